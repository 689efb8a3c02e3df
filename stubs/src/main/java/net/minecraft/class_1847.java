// Stand-in for Minecraft: Potions, plain, for running the mod outside the game.
package net.minecraft;

public class class_1847 {
    /**
     * Direct entries here, in no registry, unlike the game's registered potions.
     */
    public static final class_6880<class_1842> field_8966 = class_6880.method_40223(new class_1842("potion_8966"));
    public static final class_6880<class_1842> field_9005 = class_6880.method_40223(new class_1842("potion_9005"));
}
