// Stand-in for Architectury's TickEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public interface TickEvent<T> {
    Event<TickEvent<MinecraftServer>> SERVER_POST = new Event<>(listeners -> server -> listeners.forEach(listener -> listener.tick(server)));
    Event<TickEvent<class_3218>> SERVER_LEVEL_POST = new Event<>(listeners -> level -> listeners.forEach(listener -> listener.tick(level)));

    void tick(T instance);
}
