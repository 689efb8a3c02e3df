// Stand-in for Minecraft: Goal, plain, for running the mod outside the game.
package net.minecraft;

// A vanilla AI goal: never run.
public abstract class class_1352 {
    protected class_1352(class_1308 mob) {
    }
}
