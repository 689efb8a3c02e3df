// Stand-in for Minecraft: HungerManager, plain, for running the mod outside the game.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5.0f;

    // Food is capped at 20, saturation at the food level.
    public void method_7585(int food, float saturation) {
        this.foodLevel = Math.max(0, Math.min(20, foodLevel + food));
        this.saturation = Math.max(0.0f, Math.min(foodLevel, this.saturation + saturation));
    }

    public int foodLevel() {
        return foodLevel;
    }

    public float saturation() {
        return saturation;
    }
}
