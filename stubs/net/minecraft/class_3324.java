// Stand-in for Minecraft's PlayerManager: finds the players online in the server's worlds.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public final class class_3324 {
    private final List<class_3218> worlds;

    public class_3324(List<class_3218> worlds) {
        this.worlds = worlds;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3218 world : this.worlds) {
            for (class_3222 player : world.method_18456()) {
                if (player.method_5667().equals(uuid)) {
                    return player;
                }
            }
        }
        return null;
    }
}
