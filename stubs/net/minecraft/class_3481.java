// Stand-in for Minecraft's BlockTags.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2680> field_15475 = class_6862.of("logs");

    private class_3481() {
    }
}
