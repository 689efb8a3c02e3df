// Stand-in for Minecraft: DynamicRegistryManager, plain, for running the mod outside the game.
package net.minecraft;

public class class_5455 {
    public static final class_5455 INSTANCE = new class_5455();

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // Only the enchantment registry is known; any other key throws.
        if (key.equals(class_7924.field_41265)) {
            return (class_2378<E>) class_1893.REGISTRY;
        }
        throw new IllegalStateException("Missing registry " + key);
    }
}
