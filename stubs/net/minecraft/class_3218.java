// Stand-in for Minecraft's ServerWorld: block states by position, entities and a tick counter.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Ticking only advances the counter and counts effects down; block sets always report a change,
 * and entity queries scan every entity, removed ones too.
 */
public final class class_3218 extends class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    private long time;

    public List<class_3222> method_18456() {
        return this.entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    public class_2680 method_8320(class_2338 pos) {
        return this.blocks.getOrDefault(pos, class_2680.AIR);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        this.blocks.put(pos, state);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        return this.entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.method_5829().method_994(box) && filter.test(entity)).toList();
    }

    public long method_8510() {
        return this.time;
    }

    public class_8109 method_48963() {
        return this.damageSources;
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        this.time++;
        for (class_1297 entity : this.entities) {
            if (entity instanceof class_1309 living) {
                living.tickStatusEffects();
            }
        }
    }
}
