// Stand-in for Minecraft's EnchantedBookItem.
package net.minecraft;

/**
 * Each id goes in as an identifier object, not a string as in game NBT.
 */
public final class class_1772 extends class_1792 {
    public class_1772() {
        super(0);
    }

    public static class_2499 method_7806(class_1799 stack) {
        class_2499 list = new class_2499();
        stack.stored.forEach((enchantment, level) -> {
            class_2487 tag = new class_2487();
            tag.put("id", class_7923.field_41176.method_10221(enchantment));
            tag.put("lvl", level);
            list.add(tag);
        });
        return list;
    }
}
