/*
 * Tests Timber and Drill by building blocks in the world, breaking one through the player's
 * field_13974 and then counting which positions became air. fill places a state in a box and
 * returns its positions; with null it only returns them, so the same box can be passed to air.
 * Timber's work spreads over ticks, so those tests call tick, while the Drill tests check right
 * after the break. Drill tests read method_7919 and expect it to match the number of blocks
 * broken.
 */
package dev.welvonor.incantationemaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvonor.incantationemaddon.config.AddonConfig;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3489;

class MiningEventsTest extends Scene {
    /**
     * Only LOG carries field_15475, and only STONE names the pickaxe tag field_42614.
     */
    private static final class_2680 LOG = new class_2680("minecraft:oak_log", 2.0F, null, Set.of(class_3481.field_15475));
    private static final class_2680 LEAVES = new class_2680("minecraft:oak_leaves", 0.2F, null, Set.of());
    private static final class_2680 STONE = new class_2680("minecraft:stone", 1.5F, class_3489.field_42614, Set.of());
    private static final class_2338 BASE = new class_2338(0, 0, 0);

    MiningEventsTest() throws IOException {
    }

    private class_1799 hold(class_1799 stack) {
        this.player.method_5673(class_1304.field_6173, stack);
        return stack;
    }

    private void trunk(int height) {
        fill(0, 0, 0, height - 1, 0, 0, LOG);
    }

    /**
     * Passes null so fill only lists the trunk's positions, then subtracts those that are air.
     */
    private int logsLeft(int height) {
        return height - air(fill(0, 0, 0, height - 1, 0, 0, null)).size();
    }

    private Set<class_2338> fill(int x0, int x1, int y0, int y1, int z0, int z1, class_2680 state) {
        Set<class_2338> positions = new HashSet<>();
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    positions.add(new class_2338(x, y, z));
                    if (state != null) {
                        this.world.method_8501(new class_2338(x, y, z), state);
                    }
                }
            }
        }
        return positions;
    }

    private Set<class_2338> air(Set<class_2338> positions) {
        Set<class_2338> air = new HashSet<>(positions);
        // Keeps only the positions that are air, so an empty result means nothing there was
        // broken.
        air.removeIf(pos -> !this.world.method_8320(pos).method_26215());
        return air;
    }

    @Test
    void timberFellsTheLogsConnectedToTheBrokenOne() {
        hold(stack(250, class_3489.field_42612, "timber", 1));
        trunk(4);
        class_2338 diagonal = new class_2338(1, 1, 1);
        class_2338 edgeOnly = new class_2338(1, 3, 1);
        class_2338 alone = new class_2338(4, 0, 4);
        class_2338 leaves = new class_2338(0, 4, 0);
        for (class_2338 pos : List.of(diagonal, edgeOnly, alone)) {
            this.world.method_8501(pos, LOG);
        }
        this.world.method_8501(leaves, LEAVES);

        // One break and one tick fell the whole trunk and the log at (1,1,1). The log at (1,3,1),
        // the one at (4,0,4) and the leaves stay.
        this.player.field_13974.method_14266(BASE);
        tick(1);

        assertEquals(0, logsLeft(4));
        assertTrue(this.world.method_8320(diagonal).method_26215());
        assertEquals(Set.of(), air(Set.of(edgeOnly, alone, leaves)));
    }

    @Test
    void timberBreaksItsRatePerTickUpToItsCap() {
        AddonConfig.Config config = AddonConfig.get();
        config.timberBlocksPerTick = 2;
        config.timberMaxBlocks = 5;
        try {
            hold(stack(250, class_3489.field_42612, "timber", 1));
            trunk(10);
            this.player.field_13974.method_14266(BASE);
            // At rate 2 and cap 5 the break leaves 9, then the ticks leave 7, 5, 4 and 4. Timber
            // broke 2, 2 and 1 and stopped at 5 logs besides the base.
            for (int left : new int[] {7, 5, 4, 4}) {
                tick(1);
                assertEquals(left, logsLeft(10));
            }
        } finally {
            // Restores 24 per tick and 512 at most, the values the other tests expect from the
            // shared config.
            config.timberBlocksPerTick = 24;
            config.timberMaxBlocks = 512;
        }
    }

    @Test
    void timberDropsTheRestWhenTheAxeWearsOutOrThePlayerLeaves() {
        // An axe with 3 durability pays for the base and two felled logs. It ends empty with 3 of
        // the 6 logs left, and a fresh axe next tick does not resume the job.
        class_1799 axe = hold(stack(3, class_3489.field_42612, "timber", 1));
        trunk(6);
        this.player.field_13974.method_14266(BASE);
        tick(1);
        assertTrue(axe.method_7960());
        assertEquals(3, logsLeft(6));
        hold(stack(250, class_3489.field_42612, "timber", 1));
        tick(1);
        assertEquals(3, logsLeft(6));

        trunk(6);
        this.player.field_13974.method_14266(BASE);
        // Once the player is removed, the pending logs stay and only the base is gone.
        this.player.method_31472();
        tick(1);
        assertEquals(5, logsLeft(6));
    }

    @Test
    void onlyTheBrokenBlockGoesWithoutTheEnchantmentTheToolOrTheSwitch() {
        class_1799 both = new class_1799(new class_1792(250, class_3489.field_42612, class_3489.field_42614));
        both.method_7978(enchantment("timber"), 1);
        both.method_7978(enchantment("drill"), 3);
        AddonConfig.Config config = AddonConfig.get();
        try {
            // Five tools must each break only the block hit: Timber at level 0, meaning no
            // enchantment, and Timber on a pickaxe. Then Drill at level 0, Drill on an axe, and an
            // item with both tags and both enchantments while the switches are off.
            for (class_1799 tool : List.of(stack(250, class_3489.field_42612, "timber", 0), stack(250, class_3489.field_42614, "timber", 1),
                    stack(250, class_3489.field_42614, "drill", 0), stack(250, class_3489.field_42612, "drill", 3), both)) {
                config.timberEnabled = tool != both;
                config.drillEnabled = tool != both;
                hold(tool);
                trunk(3);
                // Each pass rebuilds the trunk and a 3×3 stone wall at z = 1, then breaks the base
                // log and the wall's centre.
                Set<class_2338> wall = fill(-1, 1, 3, 5, 1, 1, STONE);
                this.player.field_13974.method_14266(BASE);
                this.player.field_13974.method_14266(new class_2338(0, 4, 1));
                tick(1);
                assertEquals(2, logsLeft(3));
                assertEquals(Set.of(new class_2338(0, 4, 1)), air(wall));
            }
        } finally {
            config.timberEnabled = true;
            config.drillEnabled = true;
        }

        hold(stack(250, class_3489.field_42612, "timber", 1));
        trunk(3);
        // With stone as the base, breaking it with a Timber axe fells nothing above.
        this.world.method_8501(BASE, STONE);
        this.player.field_13974.method_14266(BASE);
        tick(1);
        assertEquals(2, logsLeft(3));
    }

    @Test
    void drillBreaksTheAreaOfItsLevelFacingThePlayer() {
        // Expected x and y ranges at z = 1 around the broken block (0,1,1), by level: 1×3, 3×2
        // (that block and the one below) and 3×3. These cost 3, 6 and 9 durability.
        int[][] areas = {{0, 0, 0, 2}, {-1, 1, 0, 1}, {-1, 1, 0, 2}};
        for (int level = 1; level <= 3; level++) {
            // The wall is rebuilt for each level and is larger than any area, so any extra break
            // would show.
            Set<class_2338> wall = fill(-3, 3, -2, 4, 1, 1, STONE);
            class_1799 pickaxe = hold(stack(250, class_3489.field_42614, "drill", level));
            this.player.field_13974.method_14266(new class_2338(0, 1, 1));
            int[] area = areas[level - 1];
            Set<class_2338> expected = fill(area[0], area[1], area[2], area[3], 1, 1, null);
            assertEquals(expected, air(wall));
            assertEquals(expected.size(), pickaxe.method_7919());
        }
    }

    @Test
    void drillLookingDownLiesFlatAlongTheFacing() {
        Set<class_2338> floor = fill(-3, 3, 0, 0, -3, 3, STONE);
        this.player.method_36457(90.0F);
        hold(stack(250, class_3489.field_42614, "drill", 2));
        this.player.field_13974.method_14266(BASE);
        // Looking down, Drill II breaks a flat 3 × 2 of the floor, x from -1 to 1 and z from -1 to
        // 0.
        assertEquals(fill(-1, 1, 0, 0, -1, 0, null), air(floor));
    }

    @Test
    void drillSkipsAirUnbreakableAndUnharvestableBlocksAndBreaksItsOwnBlockOnce() {
        Set<class_2338> wall = fill(-1, 1, 0, 2, 1, 1, STONE);
        Set<class_2338> kept = Set.of(new class_2338(-1, 0, 1), new class_2338(1, 0, 1));
        this.world.method_8501(new class_2338(-1, 0, 1), new class_2680("minecraft:bedrock", -1.0F, null, Set.of()));
        this.world.method_8501(new class_2338(1, 0, 1), new class_2680("minecraft:oak_planks", 2.0F, class_3489.field_42612, Set.of()));
        this.world.method_8501(new class_2338(0, 2, 1), new class_2680("minecraft:air", 0.0F, null, Set.of()));
        class_1799 pickaxe = hold(stack(250, class_3489.field_42614, "drill", 3));
        this.player.field_13974.method_14266(new class_2338(0, 1, 1));
        wall.removeAll(kept);
        // Of the nine positions, the bedrock and the axe-tag planks stay and the air block costs
        // nothing. That gives 9 - 2 - 1 = 6 durability, with the broken block counted once.
        assertEquals(wall, air(wall));
        assertEquals(Set.of(), air(kept));
        assertEquals(6, pickaxe.method_7919());
    }
}
