// Stand-in for Minecraft: LongDoorInteractGoal, plain, for running the mod outside the game.
package net.minecraft;

public class class_4255 extends class_1352 {
    public final boolean delayedClose;

    public class_4255(class_1308 mob, boolean delayedClose) {
        super(mob);
        this.delayedClose = delayedClose;
    }
}
