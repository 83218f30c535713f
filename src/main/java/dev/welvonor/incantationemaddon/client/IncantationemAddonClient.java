/*
 * Client entry point that hooks enchantment description lines into item tooltips when the client
 * initializes.
 */
package dev.welvonor.incantationemaddon.client;

import dev.welvonor.incantationemaddon.client.tooltip.EnchantmentDescriptionTooltip;

import net.fabricmc.api.ClientModInitializer;

public final class IncantationemAddonClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EnchantmentDescriptionTooltip.register();
    }
}
