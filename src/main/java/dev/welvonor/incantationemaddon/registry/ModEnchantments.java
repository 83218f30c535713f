/*
 * Holds registry keys for nine enchantments. key() builds each one from IncantationemAddon.id in
 * registry class_7924.field_41265, which is the same registry that EnchantmentUtil.getLevel
 * searches. A key only names an entry, and there a missing entry counts as level 0.
 */
package dev.welvonor.incantationemaddon.registry;

import dev.welvonor.incantationemaddon.IncantationemAddon;

import net.minecraft.class_1887;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class ModEnchantments {
    public static final class_5321<class_1887> TIMBER = key("timber");
    public static final class_5321<class_1887> DRILL = key("drill");
    public static final class_5321<class_1887> LIFESTEAL = key("lifesteal");
    public static final class_5321<class_1887> BERSERK = key("berserk");
    public static final class_5321<class_1887> EXECUTION = key("execution");
    public static final class_5321<class_1887> CLEAVE = key("cleave");
    public static final class_5321<class_1887> REGENERATION = key("regeneration");
    public static final class_5321<class_1887> SPEEDSTER = key("speedster");
    public static final class_5321<class_1887> PARKOUR = key("parkour");

    private ModEnchantments() {
    }

    /**
     * The body is empty, but calling it still forces class initialization, which builds all nine
     * static keys.
     */
    public static void touch() {
    }

    private static class_5321<class_1887> key(String path) {
        return class_5321.method_29179(class_7924.field_41265, IncantationemAddon.id(path));
    }
}
