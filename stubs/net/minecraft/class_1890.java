// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft;

import java.util.Map;

/**
 * The map returned is the stack's own, so changing it changes the stack.
 */
public final class class_1890 {
    private class_1890() {
    }

    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        return stack.enchantments;
    }

    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment.value(), 0);
    }

    public static class_2960 method_37427(class_2487 nbt) {
        return nbt.get("id") instanceof class_2960 id ? id : null;
    }
}
