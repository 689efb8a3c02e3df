// Stand-in for Minecraft: Enchantments, plain, for running the mod outside the game.
package net.minecraft;

public class class_1893 {
    /**
     * Filled at class load here, while the game loads enchantments from data packs.
     */
    public static final class_2378<class_1887> REGISTRY = new class_2378<>(class_7924.field_41265);
    public static final class_5321<class_1887> field_9118 = register("sharpness");

    private static class_5321<class_1887> register(String name) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_2378.method_10230(REGISTRY, id, new class_1887(name));
        return class_5321.method_29179(class_7924.field_41265, id);
    }
}
