// Stand-in for Minecraft's EntityAttributeInstance.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The value is recomputed on each call and, unlike the game, not clamped to the attribute's range.
 */
public final class class_1324 {
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final double base;

    class_1324(double base) {
        this.base = base;
    }

    public boolean method_6200(class_2960 id) {
        return this.modifiers.remove(id) != null;
    }

    public void method_26835(class_1322 modifier) {
        if (this.modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    // The base plus each ADD_VALUE, then times 1 + each ADD_MULTIPLIED_TOTAL.
    public double method_6194() {
        double value = this.base;
        for (class_1322 modifier : this.modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) {
                value += modifier.value();
            }
        }
        for (class_1322 modifier : this.modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) {
                value *= 1.0D + modifier.value();
            }
        }
        return value;
    }
}
