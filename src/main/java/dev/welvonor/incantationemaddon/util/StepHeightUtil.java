/*
 * Sets an entity's step height by reflection on a class_1297 field. The field is looked up once
 * under either of two names and cached in a static. If neither name exists or the write fails,
 * calls do nothing.
 */
package dev.welvonor.incantationemaddon.util;

import java.lang.reflect.Field;

import net.minecraft.class_1297;

public final class StepHeightUtil {
    private static final Field MAX_UP_STEP_FIELD = findMaxUpStepField();

    private StepHeightUtil() {
    }

    public static void set(class_1297 entity, float value) {
        if (MAX_UP_STEP_FIELD == null) {
            return;
        }

        try {
            MAX_UP_STEP_FIELD.setFloat(entity, value);
        } catch (IllegalAccessException ignored) {
            // Leave the step height unchanged if the field cannot be written.
        }
    }

    private static Field findMaxUpStepField() {
        // Names are tried in order, and the first declared field found wins.
        String[] fieldNames = {"maxUpStep", "field_6013"};
        for (String name : fieldNames) {
            try {
                Field field = class_1297.class.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Try the next possible mapping name.
            }
        }

        return null;
    }
}
