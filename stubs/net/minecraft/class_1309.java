// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Health starts at 20 whatever the max-health attribute says, then is clamped to 0 and that
 * attribute's value; attribute instances are made on first use from their base.
 */
public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private float health = 20.0F;

    public class_1309(class_3218 world) {
        super(world);
    }

    public float method_6032() {
        return this.health;
    }

    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).method_6194();
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public void method_6025(float amount) {
        if (this.health > 0.0F) {
            method_6033(this.health + amount);
        }
    }

    public boolean method_29504() {
        return this.health <= 0.0F;
    }

    public boolean method_5805() {
        return !method_31481() && !method_29504();
    }

    // Lowers health by the amount, never below 0; true when a living entity was hurt.
    public boolean method_5643(class_1282 source, float amount) {
        // Source, armor, effects and damage cooldown play no part, unlike in the game.
        boolean hurt = method_5805() && amount > 0.0F;
        if (hurt) {
            method_6033(this.health - amount);
        }
        return hurt;
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6118(class_1304 slot) {
        return this.equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        this.equipment.put(slot, stack);
    }

    // As the game does, an effect already held keeps the higher amplifier and the longer duration.
    public boolean method_6092(class_1293 effect) {
        class_1293 held = this.effects.get(effect.type);
        if (held != null && (held.amplifier > effect.amplifier || held.amplifier == effect.amplifier && held.duration >= effect.duration)) {
            return false;
        }
        this.effects.put(effect.type, effect);
        return true;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return this.effects.get(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return this.effects.remove(effect) != null;
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return this.attributes.computeIfAbsent(attribute, entry -> new class_1324(entry.value().base));
    }

    void tickStatusEffects() {
        this.effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
