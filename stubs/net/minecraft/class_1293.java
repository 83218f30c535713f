// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

/**
 * Keeps type, amplifier and duration; the ambient, particle and icon flags are dropped.
 */
public final class class_1293 {
    final class_6880<class_1291> type;
    final int amplifier;
    int duration;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5578() {
        return this.amplifier;
    }

    public int method_5584() {
        return this.duration;
    }
}
