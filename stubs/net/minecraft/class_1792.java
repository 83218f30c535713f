// Stand-in for Minecraft's Item: its max damage and item tags.
package net.minecraft;

import java.util.Set;

public class class_1792 {
    final int maxDamage;
    final Set<class_6862<class_1792>> tags;

    @SafeVarargs
    public class_1792(int maxDamage, class_6862<class_1792>... tags) {
        this.maxDamage = maxDamage;
        this.tags = Set.of(tags);
    }
}
