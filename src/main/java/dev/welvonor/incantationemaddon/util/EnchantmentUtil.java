/*
 * Reads enchantment levels from item stacks by registry key. Each key is resolved through the
 * world's registry access, and levels are summed over equipment slots to give totals across a
 * whole set.
 */
package dev.welvonor.incantationemaddon.util;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class EnchantmentUtil {
    private EnchantmentUtil() {
    }

    public static int getLevel(class_1937 level, class_1799 stack, class_5321<class_1887> key) {
        if (stack.method_7960()) {
            return 0;
        }

        // Each lookup step is optional: a missing registry or a missing entry yields 0, just as an
        // empty stack does above.
        return level.method_30349().method_33310(class_7924.field_41265)
                .flatMap(registry -> registry.method_55841(key.method_29177()))
                .map(enchantment -> class_1890.method_8225(enchantment, stack))
                .orElse(0);
    }

    public static int getArmorLevel(class_1937 level, class_1309 entity, class_5321<class_1887> key) {
        int total = 0;
        // Only slots for which method_46643 is true count; for example, levels 2 and 3 on two such
        // slots total 5.
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_46643()) {
                total += getLevel(level, entity.method_6118(slot), key);
            }
        }
        return total;
    }
}
