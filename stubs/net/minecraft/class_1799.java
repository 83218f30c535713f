// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
    final Map<class_1887, Integer> stored = new LinkedHashMap<>();
    private final class_1792 item;
    private int count = 1;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return this.item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && this.item.tags.contains(tag);
    }

    public boolean method_7960() {
        return this.item == null || this.count <= 0;
    }

    public int method_7919() {
        return this.damage;
    }

    // An enchanted book stores the enchantment instead of carrying it.
    public void method_7978(class_1887 enchantment, int level) {
        (this.item instanceof class_1772 ? this.stored : this.enchantments).put(enchantment, level);
    }

    // Wears the stack by one; worn to its max damage, it breaks and is empty.
    void wear() {
        if (!method_7960() && this.item.maxDamage > 0 && ++this.damage >= this.item.maxDamage) {
            this.count = 0;
        }
    }

    // The client's tooltip: a line for each enchantment, then the lines that listeners add.
    public List<class_2561> method_7950() {
        List<class_2561> lines = new ArrayList<>();
        for (Map<class_1887, Integer> levels : List.of(this.enchantments, this.stored)) {
            levels.forEach((enchantment, level) -> lines.add(enchantment.method_8179(level)));
        }
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, null, lines);
        return lines;
    }
}
