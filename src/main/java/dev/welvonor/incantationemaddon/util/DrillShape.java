/*
 * Computes the block positions one drill hit covers. The area is a width-by-height grid, sized
 * from AddonConfig by enchantment level and centred on the origin. It stands across the direction
 * the player looks, or lies flat along the player's horizontal facing when the look direction is
 * vertical.
 */
package dev.welvonor.incantationemaddon.util;

import dev.welvonor.incantationemaddon.config.AddonConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

public final class DrillShape {
    private DrillShape() {
    }

    public static List<class_2338> positions(class_3222 player, class_2338 origin, int level) {
        AddonConfig.Config config = AddonConfig.get();
        // Levels 1 and 2 have their own sizes, and any other level, including 0 or above 3, uses
        // the level-3 size.
        int width = switch (level) {
            case 1 -> config.drillLevel1Width;
            case 2 -> config.drillLevel2Width;
            default -> config.drillLevel3Width;
        };
        int height = switch (level) {
            case 1 -> config.drillLevel1Height;
            case 2 -> config.drillLevel2Height;
            default -> config.drillLevel3Height;
        };

        // method_10142 picks one direction from the x, y and z components of the look vector.
        class_2350 face = class_2350.method_10142(
                player.method_5720().field_1352,
                player.method_5720().field_1351,
                player.method_5720().field_1350
        );
        class_2350 right;
        class_2350 up;

        // Looking up or down: lay the area out along the player's horizontal facing
        if (face.method_10166() == class_2350.class_2351.field_11052) {
            class_2350 horizontal = player.method_5735();
            right = horizontal.method_10170();
            // Height is then measured along the horizontal facing instead of upward, so the grid
            // lies in the ground plane.
            up = horizontal;
        } else {
            right = face.method_10170();
            up = class_2350.field_11036;
        }

        // Holds width*height positions, with the outer loop over horizontal offsets. Offset 0 is
        // in both ranges for any size of 1 or more, so the origin is included.
        List<class_2338> result = new ArrayList<>(width * height);
        for (int horizontalOffset : offsets(width)) {
            for (int verticalOffset : offsets(height)) {
                result.add(origin.method_10079(right, horizontalOffset).method_10079(up, verticalOffset));
            }
        }
        return result;
    }

    /**
     * Offsets are centred on zero: size 3 gives -1, 0, 1 and size 4 gives -2, -1, 0, 1, so even
     * sizes reach one further on the negative side. Size 0 gives none, and a negative size makes
     * new int[size] throw.
     */
    private static int[] offsets(int size) {
        int[] values = new int[size];
        int start = -(size / 2);
        for (int i = 0; i < size; i++) {
            values[i] = start + i;
        }
        return values;
    }
}
