// Stand-in for Minecraft's EntityAttributes: max health, movement speed and step height.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = new class_6880<>(new class_1320(20.0D));
    public static final class_6880<class_1320> field_23719 = new class_6880<>(new class_1320(0.1D));
    public static final class_6880<class_1320> field_47761 = new class_6880<>(new class_1320(0.6D));

    private class_5134() {
    }
}
