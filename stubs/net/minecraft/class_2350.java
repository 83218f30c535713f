// Stand-in for Minecraft's Direction: down, up, north, south, west, east.
package net.minecraft;

/**
 * Each direction holds its unit offset.
 */
public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    final int x;
    final int y;
    final int z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 nearest = field_11043;
        double best = -Double.MAX_VALUE;
        for (class_2350 direction : values()) {
            double dot = direction.x * x + direction.y * y + direction.z * z;
            if (dot > best) {
                best = dot;
                nearest = direction;
            }
        }
        return nearest;
    }

    public class_2351 method_10166() {
        return this.x != 0 ? class_2351.field_11048 : this.y != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2350 method_10170() {
        // Up and down give down here, where the game throws.
        return method_10142(-this.z, 0, this.x);
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051
    }
}
