/*
 * NeoForge entry class for IncantationemAddon.MOD_ID; the loader constructs it, which runs
 * IncantationemAddon.init.
 */
package dev.welvonor.incantationemaddon.forge;

import dev.welvonor.incantationemaddon.IncantationemAddon;

import net.neoforged.fml.common.Mod;

@Mod(IncantationemAddon.MOD_ID)
public final class IncantationemAddonForge {
    public IncantationemAddonForge() {
        IncantationemAddon.init();
    }
}
