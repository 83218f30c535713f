// Stand-in for Minecraft's World: its registries serve the static ones.
package net.minecraft;

import java.util.Map;

public abstract class class_1937 {
    private final class_5455 registries = new class_5455(Map.of(class_7924.field_41265, class_7923.field_41176));

    public class_5455 method_30349() {
        return this.registries;
    }
}
