/*
 * Appends wrapped description text for enchantments to item tooltips. On each tooltip event, the
 * stack's enchantments are merged into one ordered set. When the item is a class_1772, the
 * enchantments in its stored tag list are added to that set too. Enchantments outside the two
 * accepted namespaces, or without a description translation, are skipped. Each remaining one gets
 * a header line and indented wrapped lines. Each call to register adds another listener.
 */
package dev.welvonor.incantationemaddon.client.tooltip;

import dev.welvonor.incantationemaddon.IncantationemAddon;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class EnchantmentDescriptionTooltip {
    private static final String INCANTATIONEM_ID = "incantationem";
    /**
     * Maximum characters per wrapped line, counting the single spaces between words but not the
     * four-space indent.
     */
    private static final int WRAP_WIDTH = 38;

    private EnchantmentDescriptionTooltip() {
    }

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, lines) -> appendDescriptions(stack, lines));
    }

    private static void appendDescriptions(class_1799 stack, List<class_2561> lines) {
        // An insertion-ordered set keeps the tooltip order stable and lists an enchantment only
        // once, even if both sources hold it.
        Set<class_1887> enchantments = new LinkedHashSet<>();
        enchantments.addAll(class_1890.method_8222(stack).keySet());

        if (stack.method_7909() instanceof class_1772) {
            addBookEnchantments(enchantments, class_1772.method_7806(stack));
        }

        for (class_1887 enchantment : enchantments) {
            class_2960 id = class_7923.field_41176.method_10221(enchantment);
            // Entries with no registry id or a foreign namespace are skipped, so they get no added
            // lines.
            if (id == null || !isSupportedNamespace(id.method_12836())) {
                continue;
            }

            appendDescriptionLines(lines, enchantment, id);
        }
    }

    private static void addBookEnchantments(Set<class_1887> target, class_2499 enchantmentTags) {
        for (int i = 0; i < enchantmentTags.size(); i++) {
            class_2960 id = class_1890.method_37427(enchantmentTags.method_10602(i));
            if (id != null) {
                target.add(class_7923.field_41176.method_10223(id));
            }
        }
    }

    private static boolean isSupportedNamespace(String namespace) {
        return INCANTATIONEM_ID.equals(namespace) || IncantationemAddon.MOD_ID.equals(namespace);
    }

    private static void appendDescriptionLines(List<class_2561> lines, class_1887 enchantment, class_2960 id) {
        // For the id incantationem:foo this builds enchantment.incantationem.foo.desc; if that key
        // has no translation, the enchantment adds nothing.
        String descriptionKey = "enchantment." + id.method_12836() + "." + id.method_12832() + ".desc";
        if (!class_1074.method_4663(descriptionKey)) {
            return;
        }

        // The header is a two-space indent, a formatted copy of the level-1 name, then a colon.
        lines.add(class_2561.method_43470("  ")
                .method_10852(enchantment.method_8179(1).method_27661().method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(":").method_27692(class_124.field_1063)));

        for (String line : wrap(class_1074.method_4662(descriptionKey), WRAP_WIDTH)) {
            lines.add(class_2561.method_43470("    " + line).method_27692(class_124.field_1063));
        }
    }

    private static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder current = new StringBuilder();

        // Greedy wrap at width 38: a 30-character line plus a 7-character word fits (30+1+7=38),
        // but an 8-character word starts a new line. A word longer than the width sits alone on
        // its line.
        for (String word : text.split("\\s+")) {
            if (current.isEmpty()) {
                current.append(word);
            } else if (current.length() + 1 + word.length() <= width) {
                current.append(' ').append(word);
            } else {
                lines.add(current.toString());
                current.setLength(0);
                current.append(word);
            }
        }

        // Empty or all-whitespace text leaves the builder empty, so no line is added.
        if (!current.isEmpty()) {
            lines.add(current.toString());
        }

        return lines;
    }
}
