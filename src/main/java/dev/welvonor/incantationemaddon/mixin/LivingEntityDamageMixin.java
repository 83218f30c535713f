/*
 * Wraps method_5643 on class_1309 with two injections that share one field. The HEAD injection
 * saves the value of method_6032 at entry. The TAIL injection runs only when the call returns
 * true, and it reports the drop since entry to CombatEvents.afterDamage along with the amount that
 * was requested.
 */
package dev.welvonor.incantationemaddon.mixin;

import dev.welvonor.incantationemaddon.events.CombatEvents;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {
    /**
     * Written at HEAD and read at TAIL of the same call, so its value means nothing outside that
     * window.
     */
    @Unique
    private float incantationemAddon$healthBeforeDamage;

    @Shadow
    public abstract float method_6032();

    @Inject(method = "method_5643", at = @At("HEAD"))
    private void incantationemAddon$beforeDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        this.incantationemAddon$healthBeforeDamage = this.method_6032();
    }

    /**
     * TAIL injects only before the final return of method_5643, and the return-value check below
     * skips calls that returned false.
     */
    @Inject(method = "method_5643", at = @At("TAIL"))
    private void incantationemAddon$afterDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) {
            // Health actually lost, compared with the value recorded before the hit
            float damageTaken = Math.max(0.0F, this.incantationemAddon$healthBeforeDamage - this.method_6032());
            // Example: 20.0 before and 14.5 after passes 5.5; if the value rose, say from 10.0 to
            // 12.0, the clamp passes 0.0 instead of -2.0.
            CombatEvents.afterDamage((class_1309) (Object) this, source, amount, damageTaken);
        }
    }
}
