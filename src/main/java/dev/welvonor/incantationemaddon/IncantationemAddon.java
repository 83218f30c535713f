/*
 * Sets the addon up and builds its identifiers: init loads the config first, then touches the
 * enchantment registry and registers the mining and player-tick handlers, and id pairs MOD_ID with
 * a path to form this addon's namespaced ids.
 */
package dev.welvonor.incantationemaddon;

import dev.welvonor.incantationemaddon.config.AddonConfig;
import dev.welvonor.incantationemaddon.events.MiningEvents;
import dev.welvonor.incantationemaddon.events.PlayerTickEvents;
import dev.welvonor.incantationemaddon.registry.ModEnchantments;

import net.minecraft.class_2960;

public final class IncantationemAddon {
    public static final String MOD_ID = "incantationem_addon";

    private IncantationemAddon() {
    }

    public static void init() {
        AddonConfig.load();
        ModEnchantments.touch();
        MiningEvents.register();
        PlayerTickEvents.register();
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
