// Stand-in for Minecraft: ItemCooldownManager, plain, for running the mod outside the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Cooldowns by item, in ticks left.
public class class_1796 {
    /**
     * Keyed by item here, while the game keys cooldowns by cooldown group.
     */
    private final Map<class_1792, Integer> cooldowns = new LinkedHashMap<>();

    public boolean method_7904(class_1799 stack) {
        return cooldowns.containsKey(stack.method_7909());
    }

    public void method_62835(class_1799 stack, int ticks) {
        if (ticks > 0) {
            cooldowns.put(stack.method_7909(), ticks);
        } else {
            cooldowns.remove(stack.method_7909());
        }
    }

    // One tick passes for every cooldown.
    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
