// Stand-in for Minecraft: GoalSelector, plain, for running the mod outside the game.
package net.minecraft;

public class class_1355 {
    /**
     * Goals are dropped, so none ever run.
     */
    public void method_6277(int priority, class_1352 goal) {
    }
}
