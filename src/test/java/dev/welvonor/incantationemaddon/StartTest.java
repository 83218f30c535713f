/*
 * Checks a real start: Scene's static block runs the Fabric entrypoints, which must write the
 * config and hook up the tick handler behind Parkour's 1.1 step height.
 */
package dev.welvonor.incantationemaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1304;
import net.minecraft.class_5134;

class StartTest extends Scene {
    StartTest() throws IOException {
    }

    @Test
    void fabricStartWritesTheConfigAndReachesTheTickHandlers() {
        assertTrue(Files.exists(CONFIG));
        this.player.method_5673(class_1304.field_6166, stack(100, null, "parkour", 1));
        tick(1);
        assertEquals(1.1D, this.player.method_5996(class_5134.field_47761).method_6194(), 1e-9);
    }
}
