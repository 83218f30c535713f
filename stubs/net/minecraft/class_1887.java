// Stand-in for Minecraft's Enchantment: its description's translation key.
package net.minecraft;

public final class class_1887 {
    private final String description;

    public class_1887(String description) {
        this.description = description;
    }

    public class_2561 method_8179(int level) {
        return class_2561.method_43470(class_1074.method_4662(this.description));
    }
}
