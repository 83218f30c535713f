// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Ids and values map both ways; registering a used id overwrites it instead of failing as in the
 * game.
 */
public final class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T value) {
        registry.values.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return this.ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return this.values.get(id);
    }

    public Optional<class_6880<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(this.values.get(id)).map(class_6880::new);
    }
}
