// Stand-in for Minecraft: ActiveTargetGoal, plain, for running the mod outside the game.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    public final Class<T> targetClass;
    public final boolean checkVisibility;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(mob);
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
    }
}
