// Stand-in for Minecraft's Box.
package net.minecraft;

/**
 * Boxes touching only at a face do not intersect.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public class_238 method_1014(double r) {
        return new class_238(this.minX - r, this.minY - r, this.minZ - r, this.maxX + r, this.maxY + r, this.maxZ + r);
    }

    public boolean method_994(class_238 o) {
        return this.minX < o.maxX && this.maxX > o.minX && this.minY < o.maxY && this.maxY > o.minY && this.minZ < o.maxZ && this.maxZ > o.minZ;
    }
}
