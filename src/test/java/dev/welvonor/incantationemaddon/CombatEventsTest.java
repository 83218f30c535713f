/*
 * Drives the combat enchantments through real hits and then compares health values. Each target is
 * placed on the x axis, the weapon is equipped and the target takes 10 damage from the player's
 * damage source. The player starts at 10 health, so both Lifesteal's heal and Berserk's bonus can
 * show. JUnit builds a new instance, and so a new Scene, for each test.
 */
package dev.welvonor.incantationemaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.welvonor.incantationemaddon.config.AddonConfig;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

class CombatEventsTest extends Scene {
    CombatEventsTest() throws IOException {
        this.player.method_6033(10.0F);
    }

    private class_1308 mob(double x, float health) {
        class_1308 mob = new class_1308(this.world);
        mob.method_5814(x, 0.0D, 0.0D);
        mob.method_6033(health);
        return mob;
    }

    private static class_1799 sword(String enchantment, int level) {
        return stack(250, class_3489.field_42611, enchantment, level);
    }

    /**
     * Every hit deals 10, so any change to the target beyond 10 comes from an enchantment.
     */
    private void hit(class_1309 target, class_1799 weapon) {
        this.player.method_5673(class_1304.field_6173, weapon);
        target.method_5643(this.world.method_48963().method_48802(this.player), 10.0F);
    }

    @Test
    void lifestealHealsByTheHealthTheHitAndItsBonusRemoved() {
        // Lifesteal II at the default 0.05 per level heals 10 × 0.1 = 1, so health goes from 10 to
        // 11.
        hit(mob(0.0D, 20.0F), sword("lifesteal", 2));
        assertEquals(11.0F, this.player.method_6032(), 1e-5F);

        this.player.method_6033(10.0F);
        class_1799 sword = sword("lifesteal", 2);
        sword.method_7978(enchantment("berserk"), 1);
        // With Berserk the hit is worth more than 11, but the mob only has 11 health to lose. Only
        // that 11 counts, so the heal is 11 × 0.1 = 1.1.
        hit(mob(0.0D, 11.0F), sword);
        assertEquals(11.1F, this.player.method_6032(), 1e-5F);

        this.player.method_6033(20.0F);
        // At 20 health the heal leaves the player at 20.
        hit(mob(0.0D, 20.0F), sword("lifesteal", 2));
        assertEquals(20.0F, this.player.method_6032());
    }

    @Test
    void berserkAddsMoreTheLowerThePlayersHealth() {
        class_1308 target = mob(0.0D, 20.0F);
        hit(target, sword("berserk", 1));
        assertEquals(8.125F, target.method_6032(), 1e-5F);

        this.player.method_6033(20.0F);
        target.method_6033(20.0F);
        hit(target, sword("berserk", 1));
        assertEquals(10.0F, target.method_6032());
    }

    @Test
    void executionAddsToAHitThatLeavesTheTargetAtOrUnderItsThreshold() {
        class_1308 target = mob(0.0D, 16.0F);
        // From 16 the hit leaves 6, at or under the Execution II threshold, and the bonus takes 4
        // more. From 20 the hit leaves 10 and nothing is added.
        hit(target, sword("execution", 2));
        assertEquals(2.0F, target.method_6032(), 1e-5F);

        target.method_6033(20.0F);
        hit(target, sword("execution", 2));
        assertEquals(10.0F, target.method_6032());
    }

    @Test
    void cleaveHitsTheMobsNearTheTargetOnce() {
        class_1308 target = mob(0.0D, 20.0F);
        class_1308 near = mob(2.0D, 20.0F);
        class_1308 far = mob(3.0D, 20.0F);
        class_1308 nearTheNearOne = mob(4.5D, 20.0F);
        class_1799 sword = sword("cleave", 2);
        sword.method_7978(enchantment("lifesteal"), 2);
        // Cleave II reaches the mob 2 away for 3 damage but not the one 3 away. It does not spread
        // on to the mob at 4.5. Lifesteal heals only from the main hit, giving 1.
        hit(target, sword);
        assertEquals(10.0F, target.method_6032());
        assertEquals(17.0F, near.method_6032(), 1e-5F);
        assertEquals(20.0F, far.method_6032());
        assertEquals(20.0F, nearTheNearOne.method_6032());
        assertEquals(11.0F, this.player.method_6032(), 1e-5F);

        class_3222 other = new class_3222(this.world);
        other.method_5814(2.0D, 0.0D, 0.0D);
        // When the other player is the target, the mob standing at its spot takes no further
        // damage.
        hit(other, sword);
        assertEquals(17.0F, near.method_6032(), 1e-5F);
    }

    @Test
    void nothingIsAddedWithoutASwordAPlayerALivingTargetOrTheSwitches() {
        AddonConfig.Config config = AddonConfig.get();
        String[] gates = {"axe", "no player", "dead", "switches off"};
        try {
            for (String gate : gates) {
                // Each gate alone must stop all four enchantments. The 12-health target loses
                // exactly 10, the mob 1 block away loses nothing and the player keeps 10; a dead
                // target stays at 0.
                class_1308 target = mob(0.0D, gate.equals("dead") ? 0.0F : 12.0F);
                class_1308 near = mob(1.0D, 20.0F);
                class_1799 weapon = stack(250, gate.equals("axe") ? class_3489.field_42612 : class_3489.field_42611, "lifesteal", 2);
                weapon.method_7978(enchantment("berserk"), 1);
                weapon.method_7978(enchantment("execution"), 2);
                weapon.method_7978(enchantment("cleave"), 2);
                this.player.method_5673(class_1304.field_6173, weapon);
                boolean on = !gate.equals("switches off");
                config.lifestealEnabled = config.berserkEnabled = config.executionEnabled = config.cleaveEnabled = on;
                // For the no-player gate the source is built from the nearby mob instead of the
                // player.
                target.method_5643(gate.equals("no player") ? new class_1282(near, near) : this.world.method_48963().method_48802(this.player), 10.0F);
                assertEquals(gate.equals("dead") ? 0.0F : 2.0F, target.method_6032(), gate);
                assertEquals(20.0F, near.method_6032(), gate);
                assertEquals(10.0F, this.player.method_6032(), gate);
            }
        } finally {
            // The switches sit in the shared static config, so they are turned back on even when
            // an assertion fails.
            config.lifestealEnabled = config.berserkEnabled = config.executionEnabled = config.cleaveEnabled = true;
        }
    }
}
