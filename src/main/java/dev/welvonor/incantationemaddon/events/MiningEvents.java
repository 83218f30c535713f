/*
 * Extends block breaking by server players with two tool enchantments. On each break event, timber
 * collects the logs connected to the broken block and queues them per player, while drill breaks
 * the surrounding positions given by DrillShape at once. The queues are drained after every server
 * tick, up to timberBlocksPerTick blocks per player, so a large tree falls over several ticks.
 * Extra blocks are broken through the player's own block-breaking call, which fires the break
 * event again; EXTRA_BREAK makes those nested events pass without starting new timber or drill
 * work.
 */
package dev.welvonor.incantationemaddon.events;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.welvonor.incantationemaddon.config.AddonConfig;
import dev.welvonor.incantationemaddon.registry.ModEnchantments;
import dev.welvonor.incantationemaddon.util.DrillShape;
import dev.welvonor.incantationemaddon.util.EnchantmentUtil;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class MiningEvents {
    private static final ThreadLocal<Boolean> EXTRA_BREAK = ThreadLocal.withInitial(() -> false);
    /**
     * Pending log positions keyed by player UUID, broken in the order they were found.
     */
    private static final Map<UUID, Queue<class_2338>> TIMBER_QUEUES = new HashMap<>();
    /**
     * The world each player's queue was found in; a queue is only broken there.
     */
    private static final Map<UUID, class_3218> TIMBER_LEVELS = new HashMap<>();

    private MiningEvents() {
    }

    public static void register() {
        BlockEvent.BREAK.register((level, pos, state, player, xp) -> {
            // The handler always returns pass, so it never cancels the original break.
            if (EXTRA_BREAK.get() || !(level instanceof class_3218 serverLevel)) {
                return EventResult.pass();
            }

            handleTimber(serverLevel, player, pos, state);
            handleDrill(serverLevel, player, pos);
            return EventResult.pass();
        });

        TickEvent.SERVER_POST.register(MiningEvents::breakQueuedTimber);
    }

    private static void handleTimber(class_3218 level, class_3222 player, class_2338 origin, class_2680 brokenState) {
        AddonConfig.Config config = AddonConfig.get();
        if (!config.timberEnabled || !brokenState.method_26164(class_3481.field_15475) || !player.method_6047().method_31573(class_3489.field_42612)) {
            return;
        }
        if (EnchantmentUtil.getLevel(level, player.method_6047(), ModEnchantments.TIMBER) <= 0) {
            return;
        }

        Queue<class_2338> found = findConnectedLogs(level, origin, config.timberMaxBlocks);
        if (found.isEmpty()) {
            return;
        }

        // A queue left from another world is dropped, so its positions are never broken in this one.
        if (TIMBER_LEVELS.put(player.method_5667(), level) != level) {
            TIMBER_QUEUES.remove(player.method_5667());
        }
        // A second tree felled in the same world is appended to the player's existing queue.
        TIMBER_QUEUES.computeIfAbsent(player.method_5667(), ignored -> new ArrayDeque<>()).addAll(found);
    }

    /**
     * A breadth-first search seeded with all 26 neighbours of origin, including edges and corners,
     * but expanding from each found log only through its 6 face neighbours. origin is marked
     * visited first, so it never appears in the result.
     */
    private static Queue<class_2338> findConnectedLogs(class_3218 level, class_2338 origin, int maxBlocks) {
        Queue<class_2338> result = new ArrayDeque<>();
        Queue<class_2338> scan = new ArrayDeque<>();
        Set<class_2338> visited = new HashSet<>();

        visited.add(origin.method_10062());
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) {
                        continue;
                    }

                    class_2338 candidate = origin.method_10069(dx, dy, dz).method_10062();
                    if (visited.add(candidate) && level.method_8320(candidate).method_26164(class_3481.field_15475)) {
                        scan.add(candidate);
                    }
                }
            }
        }

        // With maxBlocks 512, the search stops once 512 logs are collected, even if more are still
        // connected.
        while (!scan.isEmpty() && result.size() < maxBlocks) {
            class_2338 current = scan.remove();
            if (!level.method_8320(current).method_26164(class_3481.field_15475)) {
                continue;
            }

            result.add(current);

            for (class_2350 direction : class_2350.values()) {
                class_2338 next = current.method_10093(direction).method_10062();
                if (visited.add(next) && level.method_8320(next).method_26164(class_3481.field_15475)) {
                    scan.add(next);
                }
            }
        }

        return result;
    }

    private static void handleDrill(class_3218 level, class_3222 player, class_2338 origin) {
        AddonConfig.Config config = AddonConfig.get();
        if (!config.drillEnabled || !player.method_6047().method_31573(class_3489.field_42614)) {
            return;
        }

        int drillLevel = EnchantmentUtil.getLevel(level, player.method_6047(), ModEnchantments.DRILL);
        if (drillLevel <= 0) {
            return;
        }

        for (class_2338 target : DrillShape.positions(player, origin, drillLevel)) {
            // origin is skipped because the event's own break already removes it.
            if (!target.equals(origin)) {
                breakExtraBlock(level, player, target, ModEnchantments.DRILL);
            }
        }
    }

    /**
     * Runs after every server tick. A failed break clears that player's whole queue; entries whose
     * queues are empty are removed, and the closing retainAll drops the world records of players
     * who no longer have a queue.
     */
    private static void breakQueuedTimber(MinecraftServer server) {
        if (TIMBER_QUEUES.isEmpty()) {
            return;
        }

        AddonConfig.Config config = AddonConfig.get();
        var iterator = TIMBER_QUEUES.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            // If the player is gone or now in another world, the pending logs are discarded.
            if (player == null || player.method_31481() || player.method_51469() != TIMBER_LEVELS.get(entry.getKey())) {
                iterator.remove();
                continue;
            }

            class_3218 level = player.method_51469();
            Queue<class_2338> queue = entry.getValue();
            int broken = 0;

            while (!queue.isEmpty() && broken < config.timberBlocksPerTick) {
                class_2338 target = queue.remove();
                // false means the held item failed the checks in breakExtraBlock, so the rest of
                // the tree is left standing.
                if (!breakExtraBlock(level, player, target, ModEnchantments.TIMBER)) {
                    queue.clear();
                    break;
                }
                broken++;
            }

            if (queue.isEmpty()) {
                iterator.remove();
            }
        }
        TIMBER_LEVELS.keySet().retainAll(TIMBER_QUEUES.keySet());
    }

    /**
     * Returns false only when the held item fails its checks, before or after the break, which
     * tells callers to stop; positions it skips through method_26215, a negative method_26214 or a
     * failed method_7305 still return true, so iteration goes on. The enchantment is checked on
     * every call because the held item can change between ticks.
     */
    private static boolean breakExtraBlock(class_3218 level, class_3222 player, class_2338 pos, class_5321<class_1887> requiredEnchantment) {
        if (player.method_6047().method_7960() || EnchantmentUtil.getLevel(level, player.method_6047(), requiredEnchantment) <= 0) {
            return false;
        }

        class_2680 state = level.method_8320(pos);
        if (state.method_26215() || state.method_26214(level, pos) < 0.0F || !player.method_7305(state)) {
            return true;
        }

        EXTRA_BREAK.set(Boolean.TRUE);
        try {
            player.field_13974.method_14266(pos);
        } finally {
            EXTRA_BREAK.set(Boolean.FALSE);
        }

        // Checked again after breaking, since the break itself can use up the held item.
        return !player.method_6047().method_7960();
    }
}
