// Stand-in for Minecraft's BlockPos.
package net.minecraft;

/**
 * An immutable position; each offset gives a new record.
 */
public record class_2338(int x, int y, int z) {
    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(this.x + dx, this.y + dy, this.z + dz);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        return method_10069(direction.x * distance, direction.y * distance, direction.z * distance);
    }
}
