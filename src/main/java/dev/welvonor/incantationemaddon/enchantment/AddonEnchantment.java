/*
 * Enchantment whose cost bounds, maximum level and treasure flag are fixed at construction and
 * returned unchanged by their overrides. A stack is accepted if it is in the given item tag or if
 * the parent class accepts it.
 */
package dev.welvonor.incantationemaddon.enchantment;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_6862;

public class AddonEnchantment extends class_1887 {
    private final class_6862<class_1792> supportedItems;
    private final int minCost;
    private final int maxCost;
    private final int maxLevel;
    private final boolean treasureOnly;

    public AddonEnchantment(
            class_1887.class_1888 rarity,
            class_1886 category,
            class_6862<class_1792> supportedItems,
            int minCost,
            int maxCost,
            int maxLevel,
            boolean treasureOnly,
            class_1304... slots
    ) {
        super(rarity, category, slots);
        this.supportedItems = supportedItems;
        this.minCost = minCost;
        this.maxCost = maxCost;
        this.maxLevel = maxLevel;
        this.treasureOnly = treasureOnly;
    }

    /**
     * Cost ignores the level: with minCost 10 and maxCost 50, every level reports 10 here and 50
     * below.
     */
    @Override
    public int method_8182(int level) {
        return this.minCost;
    }

    @Override
    public int method_20742(int level) {
        return this.maxCost;
    }

    @Override
    public int method_8183() {
        return this.maxLevel;
    }

    @Override
    public boolean method_8193() {
        return this.treasureOnly;
    }

    /**
     * The tag match only widens the parent's check; it never narrows it.
     */
    @Override
    public boolean method_8192(class_1799 stack) {
        return stack.method_31573(this.supportedItems) || super.method_8192(stack);
    }
}
