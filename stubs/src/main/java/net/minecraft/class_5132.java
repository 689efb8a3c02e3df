// Stand-in for Minecraft: DefaultAttributeContainer, plain, for running the mod outside the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// An entity type's default attribute base values.
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> values;

    class_5132(Map<class_6880<class_1320>, Double> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public boolean has(class_6880<class_1320> attribute) {
        return values.containsKey(attribute);
    }

    // A copy, for LivingEntity to build its attribute instances from.
    public Map<class_6880<class_1320>, Double> values() {
        return new LinkedHashMap<>(values);
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133() {
        }

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        public class_5133 method_26867(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.comp_349().defaultValue());
        }

        public class_5132 method_26866() {
            return new class_5132(values);
        }
    }
}
