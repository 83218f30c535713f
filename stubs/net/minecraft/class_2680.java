// Stand-in for Minecraft's BlockState.
package net.minecraft;

import java.util.Set;

// A hardness below 0 is unbreakable; tool is the item tag that harvests it (null: any).
public record class_2680(String id, float hardness, class_6862<class_1792> tool, Set<class_6862<class_2680>> tags) {
    static final class_2680 AIR = new class_2680("minecraft:air", 0.0F, null, Set.of());

    public boolean method_26164(class_6862<class_2680> tag) {
        return this.tags.contains(tag);
    }

    public boolean method_26215() {
        return this.id.equals(AIR.id);
    }

    public float method_26214(class_1937 world, class_2338 pos) {
        return this.hardness;
    }
}
