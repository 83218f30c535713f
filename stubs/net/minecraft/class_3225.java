// Stand-in for Minecraft's ServerPlayerInteractionManager.
package net.minecraft;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;

public final class class_3225 {
    private final class_3222 player;

    class_3225(class_3222 player) {
        this.player = player;
    }

    // Fires BREAK (a non-pass result cancels), sets the block to air and wears the held tool.
    public boolean method_14266(class_2338 pos) {
        class_3218 world = this.player.method_51469();
        if (BlockEvent.BREAK.invoker().breakBlock(world, pos, world.method_8320(pos), this.player, null) != EventResult.pass()) {
            return false;
        }
        world.method_8501(pos, class_2680.AIR);
        this.player.method_6047().wear();
        return true;
    }
}
