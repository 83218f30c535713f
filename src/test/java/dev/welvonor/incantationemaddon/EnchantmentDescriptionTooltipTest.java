/*
 * Reads an item's tooltip as plain strings to check the description block that follows the
 * enchantment names. Each described enchantment gets a header indented two spaces, then its text
 * wrapped into lines indented four. register adds an enchantment under any namespace and path,
 * using its translation key as the name.
 */
package dev.welvonor.incantationemaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_7923;

class EnchantmentDescriptionTooltipTest extends Scene {
    EnchantmentDescriptionTooltipTest() throws IOException {
    }

    private static class_1887 register(String namespace, String path) {
        return class_2378.method_10230(class_7923.field_41176, class_2960.method_60655(namespace, path), new class_1887("enchantment." + namespace + "." + path));
    }

    private static List<String> tooltip(class_1799 stack) {
        return stack.method_7950().stream().map(class_2561::getString).toList();
    }

    @Test
    void tooltipDescribesOnlyThisModsEnchantments() {
        class_1799 sword = stack(250, class_3489.field_42611, "lifesteal", 2);
        sword.method_7978(register("minecraft", "sharpness"), 5);
        sword.method_7978(register("incantationem", "plain"), 1);
        // Sharpness and plain keep their raw keys and get no description; only Lifesteal gets a
        // block, placed after all the names.
        assertEquals(List.of("Lifesteal", "enchantment.minecraft.sharpness", "enchantment.incantationem.plain",
                "  Lifesteal:", "    Sword hits heal you by a share of the", "    damage they deal."), tooltip(sword));

        class_1799 book = new class_1799(new class_1772());
        book.method_7978(enchantment("timber"), 1);
        assertEquals(List.of("Timber", "  Timber:", "    Breaking a log with an axe also fells", "    the logs connected to it, a few each",
                "    tick."), tooltip(book));
    }

    @Test
    void descriptionsWrapAt38WithLongWordsWholeAndEmptyTextGivingNoLines() {
        class_1799 book = new class_1799(new class_1772());
        book.method_7978(register("incantationem", "glint"), 1);
        book.method_7978(register("incantationem", "empty"), 1);
        // Glint's text breaks where the next word would pass 38 characters. A line of exactly 38
        // stays whole, a longer word sits alone, and Empty gets a header with no lines.
        assertEquals(List.of("Glint", "Empty", "  Glint:", "    Thirty eight characters make this line", "    Supercalifragilisticexpialidociouslylong",
                "    end", "  Empty:"), tooltip(book));
    }
}
