// The start: fires once each host event the mod listens to and prints what the mod changed.
package example;

import java.util.Set;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Example {
    private Example() {
    }

    // Argument: fabric (default) or neoforge.
    public static void main(String[] args) throws Exception {
        String platform = args.length > 0 ? args[0] : "fabric";
        Loader.start(platform);
        System.out.println("Started the mod for " + platform);
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(world);

        player.method_5673(class_1304.field_6173, stack(class_3489.field_42612, "timber", 1));
        for (int y = 0; y < 3; y++) {
            world.method_8501(new class_2338(0, y, 0), new class_2680("minecraft:oak_log", 2.0F, null, Set.of(class_3481.field_15475)));
        }
        player.field_13974.method_14266(new class_2338(0, 0, 0));
        server.method_3748(() -> true);
        System.out.println("Broke the base of a 3-log trunk with a Timber axe, then a tick: top log "
                + (world.method_8320(new class_2338(0, 2, 0)).method_26215() ? "broken" : "left"));

        class_1799 boots = stack(null, "speedster", 3);
        boots.method_7978(class_7923.field_41176.method_10223(class_2960.method_60655("incantationem_addon", "parkour")), 1);
        player.method_5673(class_1304.field_6166, boots);
        player.method_5673(class_1304.field_6174, stack(null, "regeneration", 1));
        server.method_3748(() -> true);
        System.out.println("A tick in Speedster III and Parkour boots and a Regeneration chestplate: speed "
                + player.method_5996(class_5134.field_23719).method_6194() + ", step height " + player.method_5996(class_5134.field_47761).method_6194()
                + ", Regeneration " + (player.method_6112(class_1294.field_5924) != null));

        class_1799 sword = stack(class_3489.field_42611, "lifesteal", 2);
        player.method_5673(class_1304.field_6173, sword);
        player.method_6033(10.0F);
        new class_1308(world).method_5643(world.method_48963().method_48802(player), 10.0F);
        System.out.println("Hit a mob for 10 with a Lifesteal II sword at 10 health: health " + player.method_6032());

        System.out.println("The sword's tooltip:");
        for (class_2561 line : sword.method_7950()) {
            System.out.println(line.getString());
        }
    }

    private static class_1799 stack(class_6862<class_1792> tag, String enchantment, int level) {
        class_1799 stack = new class_1799(tag == null ? new class_1792(100) : new class_1792(100, tag));
        stack.method_7978(class_7923.field_41176.method_10223(class_2960.method_60655("incantationem_addon", enchantment)), level);
        return stack;
    }
}
