// Stand-in for Fabric Loader and NeoForge's mod loader.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.common.Mod;

public final class Loader {
    private Loader() {
    }

    // The file or folder of that name in each class path folder.
    public static List<Path> resources(String name) throws IOException {
        List<Path> paths = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources(name))) {
            // Only folders on the class path are found and jars are skipped, whereas the real
            // loaders also read mods packed in jars.
            if (url.getProtocol().equals("file")) {
                paths.add(Path.of(URI.create(url.toString())));
            }
        }
        return paths;
    }

    static List<JsonObject> fabricMods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (Path manifest : resources("fabric.mod.json")) {
            mods.add(JsonParser.parseString(Files.readString(manifest)).getAsJsonObject());
        }
        return mods;
    }

    // Fabric: each main entrypoint's onInitialize, then each client entrypoint's onInitializeClient.
    // NeoForge: the classes annotated @Mod with an id that a neoforge.mods.toml names are constructed.
    public static void start(String platform) throws Exception {
        if (platform.equals("neoforge")) {
            startNeoForge();
            return;
        }
        List<JsonObject> mods = fabricMods();
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all != null && all.has(kind)) {
            for (JsonElement name : all.getAsJsonArray(kind)) {
                // Each entrypoint must be a plain class name with a no-argument constructor,
                // whereas Fabric also accepts entry objects and method or field references.
                entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }

    private static void startNeoForge() throws Exception {
        for (Path manifest : resources("META-INF/neoforge.mods.toml")) {
            Set<String> ids = new HashSet<>();
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
            while (id.find()) {
                ids.add(id.group(1));
            }
            Path root = manifest.getParent().getParent();
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(file -> file.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()));
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value())) {
                        // Only the no-argument constructor is used here, whereas NeoForge can also
                        // pass the mod's event bus and container.
                        type.getDeclaredConstructor().newInstance();
                    }
                }
            }
        }
    }
}
