/*
 * Holds one process-wide Config, which load replaces from incantationem_addon.json in the platform
 * config folder. When the file exists, load parses it, clamps every numeric setting through
 * sanitized, and then always writes the result back, so a missing file is created with defaults
 * and out-of-range values are corrected on disk. get returns whatever load last installed, or the
 * field defaults before load runs. Read and parse failures fall back to defaults, and write
 * failures are swallowed without a message.
 */
package dev.welvonor.incantationemaddon.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AddonConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * load replaces this object instead of changing it, so a caller that kept an earlier result of
     * get keeps the old values after a reload.
     */
    private static Config instance = new Config();

    private AddonConfig() {
    }

    public static Config get() {
        return instance;
    }

    public static void load() {
        Path path = Platform.getConfigFolder().resolve("incantationem_addon.json");
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                Config parsed = GSON.fromJson(reader, Config.class);
                // An empty file or a file holding only JSON null parses to null; the current
                // instance is then kept, and the save below rewrites the file with it.
                if (parsed != null) {
                    instance = parsed.sanitized();
                }
            } catch (IOException | JsonParseException ignored) {
                // On a read or parse failure the defaults are used, and the save below writes them
                // over the unreadable file.
                instance = new Config();
            }
        }

        // Runs whether or not the file existed or parsed, which creates the file on first launch
        // and rewrites it with the clamped values and pretty-printed layout on every load.
        save(path);
    }

    private static void save(Path path) {
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                // Sanitizing an already sanitized config changes nothing, because clamping an
                // in-range value returns it unchanged.
                GSON.toJson(instance.sanitized(), writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static final class Config {
        public boolean timberEnabled = true;
        public boolean drillEnabled = true;
        public boolean lifestealEnabled = true;
        public boolean berserkEnabled = true;
        public boolean executionEnabled = true;
        public boolean cleaveEnabled = true;
        public boolean regenerationEnabled = true;
        public boolean speedsterEnabled = true;
        public boolean parkourEnabled = true;

        public double lifestealPercentPerLevel = 0.05D;
        public double berserkMaxBonus = 0.75D;
        public double executionHealthThreshold = 0.30D;
        public double executionBonusPerLevel = 0.20D;
        public double cleaveRadiusBase = 1.75D;
        public double cleaveRadiusPerLevel = 0.45D;
        public double cleaveDamagePerLevel = 0.15D;
        public double speedsterSpeedPerLevel = 0.035D;
        public double parkourStepBonus = 0.5D;

        public int timberMaxBlocks = 512;
        public int timberBlocksPerTick = 24;
        public int drillLevel1Width = 1;
        public int drillLevel1Height = 3;
        public int drillLevel2Width = 3;
        public int drillLevel2Height = 2;
        public int drillLevel3Width = 3;
        public int drillLevel3Height = 3;

        /**
         * Clamps in place and returns this, so the parsed object becomes the installed one. Each
         * double is held to a fixed range; for example, a lifestealPercentPerLevel of 1.5 becomes
         * 1.0 and a cleaveRadiusBase of 0.2 becomes 0.5. The two timber counts only get a floor of
         * 1 and have no upper limit.
         */
        private Config sanitized() {
            this.lifestealPercentPerLevel = clamp(this.lifestealPercentPerLevel, 0.0D, 1.0D);
            this.berserkMaxBonus = clamp(this.berserkMaxBonus, 0.0D, 5.0D);
            this.executionHealthThreshold = clamp(this.executionHealthThreshold, 0.0D, 1.0D);
            this.executionBonusPerLevel = clamp(this.executionBonusPerLevel, 0.0D, 5.0D);
            this.cleaveRadiusBase = clamp(this.cleaveRadiusBase, 0.5D, 8.0D);
            this.cleaveRadiusPerLevel = clamp(this.cleaveRadiusPerLevel, 0.0D, 4.0D);
            this.cleaveDamagePerLevel = clamp(this.cleaveDamagePerLevel, 0.0D, 2.0D);
            this.speedsterSpeedPerLevel = clamp(this.speedsterSpeedPerLevel, 0.0D, 1.0D);
            this.parkourStepBonus = clamp(this.parkourStepBonus, 0.0D, 2.0D);
            this.timberMaxBlocks = Math.max(1, this.timberMaxBlocks);
            this.timberBlocksPerTick = Math.max(1, this.timberBlocksPerTick);
            this.drillLevel1Width = normalizeSize(this.drillLevel1Width);
            this.drillLevel1Height = normalizeSize(this.drillLevel1Height);
            this.drillLevel2Width = normalizeSize(this.drillLevel2Width);
            this.drillLevel2Height = normalizeSize(this.drillLevel2Height);
            this.drillLevel3Width = normalizeSize(this.drillLevel3Width);
            this.drillLevel3Height = normalizeSize(this.drillLevel3Height);
            return this;
        }

        /**
         * Holds a drill dimension to 1..7, so 0 becomes 1 and 9 becomes 7.
         */
        private static int normalizeSize(int value) {
            return Math.max(1, Math.min(7, value));
        }

        private static double clamp(double value, double min, double max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
