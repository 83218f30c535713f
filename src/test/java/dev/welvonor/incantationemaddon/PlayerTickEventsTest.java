/*
 * Ticks the server with enchanted armour on to check the effects and attribute changes kept on a
 * player while a piece is worn, and taken off afterwards. value reads the current value of the
 * attribute Speedster changes (base 0.1) or the one Parkour changes (base 0.6). Putting
 * class_1799.field_8037 in a slot takes the piece off.
 */
package dev.welvonor.incantationemaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.welvonor.incantationemaddon.config.AddonConfig;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

class PlayerTickEventsTest extends Scene {
    PlayerTickEventsTest() throws IOException {
    }

    private double value(class_3222 player, boolean speed) {
        return player.method_5996(speed ? class_5134.field_23719 : class_5134.field_47761).method_6194();
    }

    @Test
    void regenerationCountsDownToItsHealsOnTheWearerAndIsRemovedWhenTakenOff() {
        this.player.method_5673(class_1304.field_6174, stack(100, null, "regeneration", 1));
        tick(41);
        class_1293 effect = this.player.method_6112(class_1294.field_5924);
        assertEquals(0, effect.method_5578());
        assertEquals(200, effect.method_5584());
        tick(160);
        assertEquals(240, this.player.method_6112(class_1294.field_5924).method_5584());

        this.player.method_5673(class_1304.field_6174, class_1799.field_8037);
        // The effect is gone one tick after the piece comes off.
        tick(1);
        assertNull(this.player.method_6112(class_1294.field_5924));
    }

    @Test
    void regenerationLeavesAStrongerOneAndSkipsTheDead() {
        this.player.method_5673(class_1304.field_6174, stack(100, null, "regeneration", 1));
        tick(1);
        // A stronger effect with amplifier 1, added some other way, survives taking the piece off.
        this.player.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, true, true));
        this.player.method_5673(class_1304.field_6174, class_1799.field_8037);
        tick(1);
        assertEquals(1, this.player.method_6112(class_1294.field_5924).method_5578());

        class_3222 dead = new class_3222(this.world);
        // A player at 0 health is skipped and gains no effect.
        dead.method_6033(0.0F);
        dead.method_5673(class_1304.field_6174, stack(100, null, "regeneration", 1));
        tick(1);
        assertNull(dead.method_6112(class_1294.field_5924));
    }

    @Test
    void speedsterAddsSpeedOnlyWhileWornWithoutStacking() {
        this.player.method_5673(class_1304.field_6166, stack(100, null, "speedster", 3));
        tick(3);
        // Three ticks of Speedster III give 0.1 × 1.105, so the bonus is not added again each
        // tick.
        assertEquals(0.1D * 1.105D, value(this.player, true), 1e-9);
        this.player.method_5673(class_1304.field_6166, class_1799.field_8037);
        tick(1);
        assertEquals(0.1D, value(this.player, true), 1e-9);
    }

    @Test
    void parkourAddsStepHeightOnlyWhileWorn() {
        this.player.method_5673(class_1304.field_6166, stack(100, null, "parkour", 1));
        tick(2);
        assertEquals(1.1D, value(this.player, false), 1e-9);
        this.player.method_5673(class_1304.field_6166, class_1799.field_8037);
        tick(1);
        assertEquals(0.6D, value(this.player, false), 1e-9);
    }

    @Test
    void switchesOffRemoveWhatWasApplied() {
        class_1799 boots = stack(100, null, "regeneration", 1);
        boots.method_7978(enchantment("speedster"), 3);
        boots.method_7978(enchantment("parkour"), 1);
        this.player.method_5673(class_1304.field_6166, boots);
        tick(1);
        AddonConfig.Config config = AddonConfig.get();
        // With all three switches off, the next tick removes what the previous tick applied.
        config.regenerationEnabled = config.speedsterEnabled = config.parkourEnabled = false;
        try {
            tick(1);
            assertNull(this.player.method_6112(class_1294.field_5924));
            assertEquals(0.1D, value(this.player, true), 1e-9);
            assertEquals(0.6D, value(this.player, false), 1e-9);
        } finally {
            config.regenerationEnabled = config.speedsterEnabled = config.parkourEnabled = true;
        }
    }
}
