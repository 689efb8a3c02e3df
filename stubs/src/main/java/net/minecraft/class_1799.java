// Stand-in for Minecraft: ItemStack, plain, for running the mod outside the game.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        // A null item gives an air stack in this stub, whereas Minecraft's constructor fails on
        // null.
        this.item = item == null ? class_1802.AIR : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == class_1802.AIR || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int getMaxCount() {
        return item.getMaxCount();
    }

    public boolean canStackWith(class_1799 other) {
        return other.item == item && !method_7963() && other.components.equals(components) && other.enchantments.equals(enchantments);
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public int method_7936() {
        return item.getMaxDamage();
    }

    public boolean method_7963() {
        return method_7936() > 0;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(damage, method_7936()));
    }

    public boolean method_7986() {
        return damage > 0;
    }

    // Wear; a stack worn past its durability breaks. Creative players wear nothing.
    public void method_61653(int amount, class_1657 player) {
        if (player != null && player.method_68878()) {
            return;
        }
        // Unbreaking and the unbreakable component are not consulted here, unlike Minecraft, where
        // they can reduce or cancel the wear.
        if (!method_7963() || amount <= 0) {
            return;
        }
        damage += amount;
        if (damage >= method_7936()) {
            method_7934(1);
            // The damage is reset to zero after a break in this stub, whereas Minecraft leaves it
            // at the value that broke the stack.
            damage = 0;
        }
    }

    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        method_61653(amount, entity instanceof class_1657 player ? player : null);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public class_2561 method_7964() {
        class_2561 name = get(class_9334.field_49631);
        return name != null ? name : class_2561.method_43470(String.valueOf(item));
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        // Enchantments are kept apart from the components here, so they are not found through get,
        // unlike Minecraft, which stores them in a component.
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        if (method_7960()) {
            return "empty";
        }
        StringBuilder text = new StringBuilder(count + " " + item);
        if (get(class_9334.field_49631) != null) {
            text.append(" \"").append(method_7964().getString()).append('"');
        }
        if (method_7963()) {
            text.append(" damage ").append(damage).append('/').append(method_7936());
        }
        enchantments.forEach((enchantment, level) -> text.append(' ').append(enchantment.comp_349()).append(' ').append(level));
        return text.toString();
    }
}
