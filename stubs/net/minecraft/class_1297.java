// Stand-in for Minecraft's Entity: 0.6 wide and 1.8 high, joined to its world when made.
package net.minecraft;

import java.util.UUID;

/**
 * Holds position, angles and a removed flag, from which box, distance, look vector and facing
 * derive.
 */
public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final class_3218 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean removed;
    // Ticks of damage cooldown left; the stand-in has no cooldown and never reads it.
    public int field_6008;

    public class_1297(class_3218 world) {
        this.world = world;
        world.entities.add(this);
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public boolean method_31481() {
        return this.removed;
    }

    /**
     * Only sets the flag; the entity stays in the world's list, where the game would drop it.
     */
    public void method_31472() {
        this.removed = true;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_238 method_5829() {
        return new class_238(this.x - 0.3D, this.y, this.z - 0.3D, this.x + 0.3D, this.y + 1.8D, this.z + 0.3D);
    }

    public double method_5858(class_1297 other) {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        double dz = this.z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_5720() {
        double pitch = Math.toRadians(this.pitch);
        double yaw = -Math.toRadians(this.yaw);
        return new class_243(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public class_2350 method_5735() {
        double yaw = Math.toRadians(this.yaw);
        return class_2350.method_10142(-Math.sin(yaw), 0.0D, Math.cos(yaw));
    }
}
