// Stand-in for Minecraft's StatusEffect.
package net.minecraft;

public final class class_1291 {
}
