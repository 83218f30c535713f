/*
 * Checks how AddonConfig.load handles the shared config file. A missing file is written with the
 * defaults, and out-of-range values are clamped both in memory and in the file. A malformed file
 * falls back to the defaults, while an empty file keeps the values in use and writes them back.
 * Reading Scene.CONFIG runs Scene's static block first, which deletes the file and starts the mod.
 */
package dev.welvonor.incantationemaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;

import dev.welvonor.incantationemaddon.config.AddonConfig;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AddonConfigTest {
    /**
     * The config is static and shared by every test in the JVM, so each test ends by loading an
     * empty object to get back to the defaults.
     */
    @AfterEach
    void restoreDefaults() throws IOException {
        Files.writeString(Scene.CONFIG, "{}");
        AddonConfig.load();
    }

    private static AddonConfig.Config written() throws IOException {
        return new Gson().fromJson(Files.readString(Scene.CONFIG), AddonConfig.Config.class);
    }

    @Test
    void missingFileIsCreatedWithTheDefaults() throws IOException {
        Files.deleteIfExists(Scene.CONFIG);
        AddonConfig.load();
        assertEquals(512, written().timberMaxBlocks);
        assertEquals(0.05D, written().lifestealPercentPerLevel);
    }

    @Test
    void outOfRangeValuesAreClampedAndWrittenBack() throws IOException {
        Files.writeString(Scene.CONFIG, "{\"cleaveRadiusBase\": 20, \"timberBlocksPerTick\": 0, \"drillLevel2Width\": 12}");
        AddonConfig.load();
        // Clamping turns 20 into 8, 0 into 1 and 12 into 7, and the test checks this in the loaded
        // config and in the file written back.
        for (AddonConfig.Config config : new AddonConfig.Config[] {AddonConfig.get(), written()}) {
            assertEquals(8.0D, config.cleaveRadiusBase);
            assertEquals(1, config.timberBlocksPerTick);
            assertEquals(7, config.drillLevel2Width);
        }
    }

    @Test
    void malformedFileFallsBackToTheDefaults() throws IOException {
        AddonConfig.get().timberMaxBlocks = 64;
        Files.writeString(Scene.CONFIG, "{\"timberMaxBlocks\": 32,");
        AddonConfig.load();
        assertEquals(512, AddonConfig.get().timberMaxBlocks);
        assertEquals(512, written().timberMaxBlocks);
    }

    @Test
    void emptyFileKeepsTheValuesInUse() throws IOException {
        AddonConfig.get().timberMaxBlocks = 64;
        Files.writeString(Scene.CONFIG, "");
        AddonConfig.load();
        assertEquals(64, AddonConfig.get().timberMaxBlocks);
        assertEquals(64, written().timberMaxBlocks);
    }
}
