// Stand-in for Architectury's Event (Fabric API's Event too): listeners and the invoker that calls them.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerOfListeners) {
        this.invoker = invokerOfListeners.apply(this.listeners);
    }

    public T invoker() {
        return this.invoker;
    }

    public void register(T listener) {
        this.listeners.add(listener);
    }
}
