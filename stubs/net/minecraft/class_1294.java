// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

/**
 * Holds a single effect entry.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5924 = new class_6880<>(new class_1291());

    private class_1294() {
    }
}
