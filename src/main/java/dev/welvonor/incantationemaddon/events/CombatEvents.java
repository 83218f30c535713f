/*
 * Adds weapon enchantment effects after an entity has taken damage: extra berserk and execution
 * damage on the target, healing for the attacking player, and cleave damage to mobs near the
 * target. afterDamage first records the hit for the player-tick code, then continues only on a
 * server world, for positive damage whose source resolves to a server player holding an item with
 * the field_42611 tag. The bonus is dealt before lifesteal so that the healing also counts it.
 * Damage dealt here re-enters afterDamage, and the EXTRA_DAMAGE flag makes that nested call stop
 * before any further effects.
 */
package dev.welvonor.incantationemaddon.events;

import dev.welvonor.incantationemaddon.config.AddonConfig;
import dev.welvonor.incantationemaddon.registry.ModEnchantments;
import dev.welvonor.incantationemaddon.util.EnchantmentUtil;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

public final class CombatEvents {
    /**
     * Set only around the damage calls this class makes, and reset in finally, so an exception
     * cannot leave later hits on that thread without their effects.
     */
    private static final ThreadLocal<Boolean> EXTRA_DAMAGE = ThreadLocal.withInitial(() -> false);

    private CombatEvents() {
    }

    public static void afterDamage(class_1309 entity, class_1282 source, float baseDamageTaken, float damageTaken) {
        // Runs before the filters below, so every positive hit on a player is recorded, including
        // the extra damage this class deals.
        PlayerTickEvents.rememberDamage(entity, damageTaken);

        if (damageTaken <= 0.0F || EXTRA_DAMAGE.get()) {
            return;
        }

        if (!(entity.method_37908() instanceof class_3218 level)) {
            return;
        }

        class_3222 player = resolvePlayer(source);
        if (player == null) {
            return;
        }

        class_1799 weapon = player.method_6047();
        if (!weapon.method_31573(class_3489.field_42611)) {
            return;
        }

        AddonConfig.Config config = AddonConfig.get();
        float bonusDamageTaken = applyBonusDamage(level, player, weapon, entity, damageTaken, config);
        // Lifesteal is based on the original hit plus the health the bonus actually removed, not
        // the nominal bonus amount.
        applyLifesteal(level, player, weapon, damageTaken + bonusDamageTaken, config);
        // Cleave scales from the original hit alone; the bonus is not included.
        applyCleave(level, player, weapon, entity, damageTaken, config);
    }

    /**
     * Tries method_5529 first and falls back to method_5526, returning null when neither is a
     * server player.
     */
    private static class_3222 resolvePlayer(class_1282 source) {
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_3222 player) {
            return player;
        }

        class_1297 directSource = source.method_5526();
        return directSource instanceof class_3222 player ? player : null;
    }

    private static void applyLifesteal(class_3218 level, class_3222 player, class_1799 weapon, float damageTaken, AddonConfig.Config config) {
        if (!config.lifestealEnabled) {
            return;
        }

        int enchantmentLevel = EnchantmentUtil.getLevel(level, weapon, ModEnchantments.LIFESTEAL);
        if (enchantmentLevel <= 0 || player.method_6032() >= player.method_6063()) {
            return;
        }

        // With 8 damage, lifestealPercentPerLevel 0.05 and level 2, the player is healed 8 × 0.05
        // × 2 = 0.8; nothing happens when method_6032 has already reached method_6063.
        player.method_6025((float) (damageTaken * config.lifestealPercentPerLevel * enchantmentLevel));
    }

    private static float applyBonusDamage(class_3218 level, class_3222 player, class_1799 weapon, class_1309 target, float damageTaken, AddonConfig.Config config) {
        float bonus = 0.0F;

        if (config.berserkEnabled && EnchantmentUtil.getLevel(level, weapon, ModEnchantments.BERSERK) > 0) {
            // missingHealth is 1 minus method_6032 over method_6063, and the bonus grows with its
            // square; at a quarter of the maximum it is 0.75, so 10 damage with berserkMaxBonus
            // 0.75 adds 10 × 0.75 × 0.5625 ≈ 4.22, regardless of the berserk level.
            double missingHealth = 1.0D - (player.method_6032() / player.method_6063());
            bonus += (float) (damageTaken * config.berserkMaxBonus * missingHealth * missingHealth);
        }

        if (config.executionEnabled) {
            int executionLevel = EnchantmentUtil.getLevel(level, weapon, ModEnchantments.EXECUTION);
            // The target qualifies when its ratio is at or below the threshold: with 0.30, a
            // target at 3 of 10 qualifies, and level 2 at 0.20 per level adds 0.4 × damageTaken.
            if (executionLevel > 0 && (double) target.method_6032() / target.method_6063() <= config.executionHealthThreshold) {
                bonus += (float) (damageTaken * config.executionBonusPerLevel * executionLevel);
            }
        }

        // No bonus is dealt to a target that the original hit has already killed.
        if (bonus <= 0.0F || !target.method_5805()) {
            return 0.0F;
        }

        float healthBefore = target.method_6032();
        // The hit that just landed started the target's damage cooldown, in which a hit no larger
        // than that one deals nothing; it is cleared so the bonus lands in full.
        target.field_6008 = 0;
        EXTRA_DAMAGE.set(Boolean.TRUE);
        try {
            target.method_5643(level.method_48963().method_48802(player), bonus);
        } finally {
            EXTRA_DAMAGE.set(Boolean.FALSE);
        }

        // Returns what the bonus actually removed, which can be less than bonus after reductions;
        // the result is floored at zero in case health went up.
        return Math.max(0.0F, healthBefore - target.method_6032());
    }

    private static void applyCleave(class_3218 level, class_3222 player, class_1799 weapon, class_1309 originalTarget, float damageTaken, AddonConfig.Config config) {
        // Only fires when the struck entity is a class_1308, and only class_1308 neighbours are
        // hit.
        if (!config.cleaveEnabled || !(originalTarget instanceof class_1308)) {
            return;
        }

        int enchantmentLevel = EnchantmentUtil.getLevel(level, weapon, ModEnchantments.CLEAVE);
        if (enchantmentLevel <= 0) {
            return;
        }

        // With the defaults of base 1.75 and 0.45 per level, level 2 gives a radius of 2.65, and a
        // 10-damage hit deals 10 × 0.15 × 2 = 3 to each neighbour.
        double radius = config.cleaveRadiusBase + (config.cleaveRadiusPerLevel * enchantmentLevel);
        float cleaveDamage = (float) (damageTaken * config.cleaveDamagePerLevel * enchantmentLevel);
        if (cleaveDamage <= 0.0F) {
            return;
        }

        // The search box is the target's bounding box grown by radius on all sides; the predicate
        // then keeps only mobs whose method_5858 to the target is within radius squared, leaving
        // out the target itself.
        class_238 box = originalTarget.method_5829().method_1014(radius);
        List<class_1308> mobs = level.method_8390(
            class_1308.class,
            box,
            mob -> mob != originalTarget && mob.method_5805() && mob.method_5858(originalTarget) <= radius * radius
        );

        if (mobs.isEmpty()) {
            return;
        }

        EXTRA_DAMAGE.set(Boolean.TRUE);
        try {
            for (class_1308 mob : mobs) {
                mob.method_5643(level.method_48963().method_48802(player), cleaveDamage);
            }
        } finally {
            EXTRA_DAMAGE.set(Boolean.FALSE);
        }
    }
}
