/*
 * Keeps enchantment effects in step with each server player's armor and with the item in slot
 * field_6166, checked every tick for every player in each world. Regeneration grants a short
 * status effect that is renewed while the enchantment lasts; speedster and parkour set attribute
 * modifiers under fixed ids, so each tick overwrites them instead of stacking them. A separate
 * server tick prunes the per-player collections of players who are no longer present.
 * rememberDamage is called from CombatEvents with every positive hit a player takes.
 */
package dev.welvonor.incantationemaddon.events;

import dev.architectury.event.events.common.TickEvent;
import dev.welvonor.incantationemaddon.IncantationemAddon;
import dev.welvonor.incantationemaddon.config.AddonConfig;
import dev.welvonor.incantationemaddon.registry.ModEnchantments;
import dev.welvonor.incantationemaddon.util.AttributeUtil;
import dev.welvonor.incantationemaddon.util.EnchantmentUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public final class PlayerTickEvents {
    private static final class_2960 SPEEDSTER_ID = IncantationemAddon.id("speedster_speed");
    private static final class_2960 PARKOUR_ID = IncantationemAddon.id("parkour_step_height");
    /**
     * World time of each player's last positive hit, keyed by UUID.
     */
    private static final Map<UUID, Long> LAST_DAMAGE_TICK = new HashMap<>();
    private static final Set<UUID> APPLIED_REGENERATION = new HashSet<>();

    private PlayerTickEvents() {
    }

    public static void register() {
        TickEvent.SERVER_POST.register(server -> {
            // Entries for players who have left or been removed are dropped each tick, so neither
            // collection keeps departed UUIDs.
            LAST_DAMAGE_TICK.entrySet().removeIf(entry -> {
                class_3222 player = server.method_3760().method_14602(entry.getKey());
                return player == null || player.method_31481();
            });

            APPLIED_REGENERATION.removeIf(uuid -> {
                class_3222 player = server.method_3760().method_14602(uuid);
                return player == null || player.method_31481();
            });
        });

        TickEvent.SERVER_LEVEL_POST.register(level -> {
            for (class_3222 player : level.method_18456()) {
                tickPlayer(level, player);
            }
        });
    }

    public static void rememberDamage(class_1309 entity, float damageTaken) {
        if (damageTaken <= 0.0F || !(entity instanceof class_3222 player)) {
            return;
        }

        // Uses method_8510 of the player's current world, so the stored value follows that world's
        // clock.
        LAST_DAMAGE_TICK.put(player.method_5667(), player.method_51469().method_8510());
    }

    private static void tickPlayer(class_3218 level, class_3222 player) {
        AddonConfig.Config config = AddonConfig.get();
        tickRegeneration(level, player, config);
        tickSpeedster(level, player, config);
        tickParkour(level, player, config);
    }

    private static void tickRegeneration(class_3218 level, class_3222 player, AddonConfig.Config config) {
        // When the feature is off or method_29504 holds, the level counts as 0, which also removes
        // any effect this class granted.
        int enchantmentLevel = config.regenerationEnabled && !player.method_29504()
            ? EnchantmentUtil.getArmorLevel(level, player, ModEnchantments.REGENERATION)
            : 0;

        if (enchantmentLevel <= 0) {
            removeAddonRegeneration(player);
            return;
        }

        // Applied with 240 ticks and amplifier 0, and renewed only once 40 or fewer are left, so the
        // duration still reaches the multiples of 50 at which it heals. The set records which
        // players got it from here, so removal only affects those players.
        class_1293 current = player.method_6112(class_1294.field_5924);
        if (current == null || current.method_5584() <= 40) {
            player.method_6092(new class_1293(class_1294.field_5924, 240, 0, true, false, true));
        }
        // Recorded on every tick the enchantment is present, including ticks where nothing is
        // reapplied.
        APPLIED_REGENERATION.add(player.method_5667());
    }

    private static void removeAddonRegeneration(class_3222 player) {
        if (!APPLIED_REGENERATION.remove(player.method_5667())) {
            return;
        }

        class_1293 current = player.method_6112(class_1294.field_5924);
        // Only an amplifier-0 effect with 240 or fewer ticks left is removed, so a stronger or
        // longer regeneration effect is kept.
        if (current != null && current.method_5578() == 0 && current.method_5584() <= 240) {
            player.method_6016(class_1294.field_5924);
        }
    }

    private static void tickSpeedster(class_3218 level, class_3222 player, AddonConfig.Config config) {
        if (!config.speedsterEnabled) {
            // Turning the feature off removes the modifier altogether.
            AttributeUtil.removeModifier(player, class_5134.field_23719, SPEEDSTER_ID);
            return;
        }

        int enchantmentLevel = EnchantmentUtil.getLevel(level, player.method_6118(class_1304.field_6166), ModEnchantments.SPEEDSTER);
        // Level 0 sets a modifier of 0 rather than removing it; at 0.035 per level, level 3 gives
        // 0.105 with operation field_6331.
        AttributeUtil.setModifier(player, class_5134.field_23719, SPEEDSTER_ID, config.speedsterSpeedPerLevel * enchantmentLevel, class_1322.class_1323.field_6331);
    }

    private static void tickParkour(class_3218 level, class_3222 player, AddonConfig.Config config) {
        if (!config.parkourEnabled) {
            AttributeUtil.removeModifier(player, class_5134.field_47761, PARKOUR_ID);
            return;
        }

        int enchantmentLevel = EnchantmentUtil.getLevel(level, player.method_6118(class_1304.field_6166), ModEnchantments.PARKOUR);
        // The bonus does not scale with level: any level gives the flat parkourStepBonus, such as
        // the default 0.5, with operation field_6328.
        AttributeUtil.setModifier(player, class_5134.field_47761, PARKOUR_ID, enchantmentLevel > 0 ? config.parkourStepBonus : 0.0D, class_1322.class_1323.field_6328);
    }
}
