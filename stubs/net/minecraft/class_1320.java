// Stand-in for Minecraft's EntityAttribute: its base value.
package net.minecraft;

public final class class_1320 {
    final double base;

    class_1320(double base) {
        this.base = base;
    }
}
