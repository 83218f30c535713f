package dev.welvonor.incantationemaddon;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part for a test: the mod is started once per JVM through the stand-in loader, as the
 * Fabric loader starts it, and each test gets a new server with one world and one player.
 */
abstract class Scene {
    static final Path CONFIG = Platform.getConfigFolder().resolve("incantationem_addon.json");

    static {
        try {
            Files.deleteIfExists(CONFIG);
            Loader.start("fabric");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = this.server.method_30002();
    final class_3222 player = new class_3222(this.world);

    Scene() throws IOException {
    }

    static class_1887 enchantment(String name) {
        return class_7923.field_41176.method_10223(IncantationemAddon.id(name));
    }

    /** A stack of a new item with that max damage and tag, enchanted at that level (0: none). */
    static class_1799 stack(int maxDamage, class_6862<class_1792> tag, String enchantment, int level) {
        class_1799 stack = new class_1799(tag == null ? new class_1792(maxDamage) : new class_1792(maxDamage, tag));
        if (level > 0) {
            stack.method_7978(enchantment(enchantment), level);
        }
        return stack;
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            this.server.method_3748(() -> true);
        }
    }
}
