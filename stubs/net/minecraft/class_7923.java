// Stand-in for Minecraft's Registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1887> field_41176 = new class_2378<>();

    private class_7923() {
    }
}
