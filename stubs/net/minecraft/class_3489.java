// Stand-in for Minecraft's ItemTags.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_42611 = class_6862.of("swords");
    public static final class_6862<class_1792> field_42612 = class_6862.of("axes");
    public static final class_6862<class_1792> field_42614 = class_6862.of("pickaxes");

    private class_3489() {
    }
}
