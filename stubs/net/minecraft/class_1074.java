// Stand-in for Minecraft's I18n: answers from assets/<ns>/lang/en_us.json of the loaded mods.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.Loader;

/**
 * Loads each namespace's lang/en_us.json once, on first use, with later files winning on duplicate
 * keys; this gives only English and, unlike the game, no format arguments.
 */
public final class class_1074 {
    private static Map<String, String> translations;

    private class_1074() {
    }

    public static boolean method_4663(String key) {
        return translations().containsKey(key);
    }

    public static String method_4662(String key) {
        return translations().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                for (Path assets : Loader.resources("assets")) {
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                                    .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return translations;
    }
}
