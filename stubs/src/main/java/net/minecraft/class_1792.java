// Stand-in for Minecraft: Item, plain, for running the mod outside the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    // The item of each block that has one, filled when its BlockItem is built.
    public static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public int getMaxCount() {
        return settings.maxDamage > 0 ? 1 : settings.maxCount;
    }

    public int getMaxDamage() {
        return settings.maxDamage;
    }

    public class_1793 getSettings() {
        return settings;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.NONE;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        float attackDamage;

        public class_1793 method_7889(int count) {
            maxCount = count;
            return this;
        }

        public class_1793 method_7895(int damage) {
            maxDamage = damage;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            // The registry key is dropped here, while Minecraft's settings store it to give the
            // item its id.
            return this;
        }

        // A sword: its tool material's durability, and the given attack damage.
        public class_1793 method_66333(class_9886 material, float damage, float speed) {
            // The attack speed argument is ignored here, whereas Minecraft turns it into the
            // item's attack speed modifier.
            maxDamage = material.durability();
            attackDamage = material.attackDamageBonus() + damage;
            return this;
        }

        // An axe: the same figures as a sword.
        public class_1793 method_67190(class_9886 material, float damage, float speed) {
            return method_66333(material, damage, speed);
        }

        public class_1793 method_66332(class_1741 material, class_8051 type) {
            // Only durability is set here; Minecraft's armor settings also add armor and toughness
            // modifiers.
            maxDamage = type.baseDurability() * material.durability();
            return this;
        }

        public float attackDamage() {
            return attackDamage;
        }
    }
}
