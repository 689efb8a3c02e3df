// Stand-in for Minecraft: HungerManager, plain, for running the mod outside the game.
package net.minecraft;

public class class_1702 {
    /**
     * Eating changes nothing here.
     */
    public void method_7585(int food, float saturation) {
    }
}
