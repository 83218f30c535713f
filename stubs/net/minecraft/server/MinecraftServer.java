// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.architectury.event.events.common.TickEvent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_7923;

public final class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager = new class_3324(this.worlds);

    // Starting, it registers each enchantment that a data/<ns>/enchantment/<name>.json defines.
    public MinecraftServer() throws IOException {
        for (Path data : Loader.resources("data")) {
            try (Stream<Path> files = Files.walk(data, 3)) {
                for (Path file : files.filter(f -> data.relativize(f).getNameCount() == 3 && f.getParent().endsWith("enchantment")).toList()) {
                    JsonElement description = JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("description");
                    String key = description.isJsonObject() ? description.getAsJsonObject().get("translate").getAsString() : description.getAsString();
                    String name = file.getFileName().toString().replaceFirst("\\.json$", "");
                    class_2378.method_10230(class_7923.field_41176, class_2960.method_60655(data.relativize(file).getName(0).toString(), name), new class_1887(key));
                }
            }
        }
        // Creates just one world, unlike Minecraft's server, which loads one per dimension.
        this.worlds.add(new class_3218());
    }

    public class_3324 method_3760() {
        return this.playerManager;
    }

    public class_3218 method_30002() {
        return this.worlds.get(0);
    }

    /**
     * Only ticks each world and fires these events, while Minecraft's tick also handles players,
     * networking and saving.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        for (class_3218 world : this.worlds) {
            world.method_18765(shouldKeepTicking);
            TickEvent.SERVER_LEVEL_POST.invoker().tick(world);
        }
        TickEvent.SERVER_POST.invoker().tick(this);
    }
}
