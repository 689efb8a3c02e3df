// Stand-in for Minecraft: RevengeGoal, plain, for running the mod outside the game.
package net.minecraft;

public class class_1399 extends class_1352 {
    public final Class<?>[] noRevengeTypes;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob);
        this.noRevengeTypes = noRevengeTypes;
    }
}
