// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;

public final class class_2487 extends HashMap<String, Object> {
}
