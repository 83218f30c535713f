/*
 * Fabric entry point whose startup hook hands setup to the shared addon initializer.
 */
package dev.welvonor.incantationemaddon.fabric;

import dev.welvonor.incantationemaddon.IncantationemAddon;

import net.fabricmc.api.ModInitializer;

public final class IncantationemAddonFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Fabric invokes this during mod loading; loader-independent setup lives in init.
        IncantationemAddon.init();
    }
}
