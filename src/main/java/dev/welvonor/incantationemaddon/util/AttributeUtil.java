/*
 * Sets or clears attribute modifiers on a player by id, so repeated calls replace a modifier
 * instead of stacking copies.
 */
package dev.welvonor.incantationemaddon.util;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

public final class AttributeUtil {
    private AttributeUtil() {
    }

    public static void setModifier(class_3222 player, class_6880<class_1320> attribute, class_2960 id, double value, class_1322.class_1323 operation) {
        class_1324 instance = player.method_5996(attribute);
        // An attribute the player lacks is ignored without error.
        if (instance == null) {
            return;
        }

        // Removing first keeps at most one modifier per id, and a value of 0.0 leaves the id
        // removed, so it acts as a clear.
        instance.method_6200(id);
        if (value != 0.0D) {
            instance.method_26835(new class_1322(id, value, operation));
        }
    }

    public static void removeModifier(class_3222 player, class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = player.method_5996(attribute);
        if (instance != null) {
            instance.method_6200(id);
        }
    }
}
