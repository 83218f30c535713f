// The start: plays the host for one short run of the mod, firing once each kind of host event that
// the mod listens to, and prints what the mod changed. Argument: fabric (default) or neoforge.
package example;

import java.util.Set;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        String platform = args.length > 0 ? args[0] : "fabric";
        Loader.start(platform);
        System.out.println("Started for " + platform + "; config: " + dev.architectury.platform.Platform.getConfigFolder().resolve("incantationem_addon.json"));

        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(world);

        // A block break: an axe with Timber breaks the base of a four-log trunk.
        class_1799 axe = new class_1799(new class_1792(250, class_3489.field_42612));
        axe.method_7978(enchantment("timber"), 1);
        player.method_5673(class_1304.field_6173, axe);
        class_2680 log = new class_2680("minecraft:oak_log", 2.0F, null, Set.of(class_3481.field_15475));
        for (int y = 0; y < 4; y++) {
            world.method_8501(new class_2338(0, y, 0), log);
        }
        player.field_13974.method_14266(new class_2338(0, 0, 0));
        server.method_3748(() -> true);
        int logs = 0;
        for (int y = 0; y < 4; y++) {
            logs += world.method_8320(new class_2338(0, y, 0)).method_26215() ? 0 : 1;
        }
        System.out.println("Broke the base of 4 logs with a Timber axe, then a server tick: " + logs + " logs left, axe damage " + axe.method_7919());

        // Server ticks: boots with Speedster III, Parkour and Regeneration.
        class_1799 boots = new class_1799(new class_1792(195));
        boots.method_7978(enchantment("speedster"), 3);
        boots.method_7978(enchantment("parkour"), 1);
        boots.method_7978(enchantment("regeneration"), 1);
        player.method_5673(class_1304.field_6166, boots);
        server.method_3748(() -> true);
        System.out.println("Server tick in Speedster III, Parkour and Regeneration boots: movement speed "
                + player.method_5996(class_5134.field_23719).method_6194() + ", step height " + player.method_5996(class_5134.field_47761).method_6194()
                + ", Regeneration " + (player.method_6112(class_1294.field_5924) != null ? "on" : "off"));

        // A hurt: the player, at 10 health, hits a mob for 10 with a Lifesteal II sword.
        class_1799 sword = new class_1799(new class_1792(250, class_3489.field_42611));
        sword.method_7978(enchantment("lifesteal"), 2);
        player.method_5673(class_1304.field_6173, sword);
        player.method_6033(10.0F);
        class_1308 mob = new class_1308(world);
        mob.method_5643(world.method_48963().method_48802(player), 10.0F);
        System.out.println("Hit a mob for 10 with a Lifesteal II sword at 10 health: mob health " + mob.method_6032() + ", player health " + player.method_6032());

        // A tooltip: the client builds the sword's tooltip.
        System.out.println("Tooltip of the sword:");
        for (class_2561 line : sword.method_7950()) {
            System.out.println(line.getString());
        }
    }

    private static class_1887 enchantment(String name) {
        return class_7923.field_41176.method_10223(class_2960.method_60655("incantationem_addon", name));
    }
}
