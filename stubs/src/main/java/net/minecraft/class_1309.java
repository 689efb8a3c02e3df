// Stand-in for Minecraft: LivingEntity, plain, for running the mod outside the game.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type.defaultAttributes;
        if (defaults != null) {
            defaults.values().forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        }
        health = getMaxHealth();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public double method_45326(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        // A missing attribute gives 0 here, while the game throws for an attribute the entity does
        // not have.
        return instance == null ? 0.0 : instance.method_6201();
    }

    public float getMaxHealth() {
        class_1324 instance = attributes.get(class_5134.field_23716);
        return instance == null ? 20.0F : (float) instance.method_6201();
    }

    public float method_6032() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public void method_6025(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isDead() {
        return health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && !isDead();
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (isDead() || method_31481()) {
            return false;
        }
        // The whole amount is taken off health in this stub; the game also applies armour,
        // resistance effects and the hurt-invulnerability window.
        setHealth(health - amount);
        if (isDead()) {
            onDeath(source);
        }
        return true;
    }

    protected void onDeath(class_1282 source) {
        // The entity is removed at once on death; in the game it plays a death animation for some
        // ticks before removal.
        method_31472();
    }

    @Override
    public void method_5768(class_3218 world) {
        method_64397(world, method_48923().method_48830(), Float.MAX_VALUE);
    }

    public boolean method_6121(class_3218 world, class_1297 target) {
        float damage = (float) method_45326(class_5134.field_23721);
        return target.method_64397(world, method_48923().mobAttack(this), damage);
    }

    public boolean method_6092(class_1293 effect) {
        // A new effect replaces any effect of the same kind; the game merges it with or upgrades
        // the existing one.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public Map<class_6880<class_1291>, class_1293> getStatusEffects() {
        return effects;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    // Starts using the held item; it is finished after the item's use time.
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }

    // Sight is blocked by any full block on the line between the two eyes.
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908()) {
            return false;
        }
        class_243 from = method_33571();
        class_243 to = other.method_33571();
        double length = to.method_1020(from).method_1033();
        // Points are sampled every 0.5 blocks and only full-cube blocks block sight, so thin
        // blocks are missed; the game raycasts against block collision shapes.
        for (double d = 0.5; d < length; d += 0.5) {
            class_243 at = from.method_1019(to.method_1020(from).method_1021(d / length));
            class_2338 pos = class_2338.method_49638(at);
            if (method_37908().method_8320(pos).method_26212(method_37908(), pos)) {
                return false;
            }
        }
        return true;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        Iterator<class_1293> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
        if (activeHand != null && --itemUseTimeLeft <= 0) {
            class_1268 hand = activeHand;
            activeHand = null;
            class_1799 stack = method_5998(hand);
            setStackInHand(hand, stack.method_7909().method_7861(stack, method_37908(), this));
        }
    }
}
