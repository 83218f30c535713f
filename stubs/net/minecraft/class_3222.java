// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

/**
 * Harvesting needs the block's tool tag, if any, on the main-hand stack.
 */
public final class class_3222 extends class_1309 {
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(class_3218 world) {
        super(world);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public boolean method_7305(class_2680 state) {
        return state.tool() == null || method_6047().method_31573(state.tool());
    }
}
