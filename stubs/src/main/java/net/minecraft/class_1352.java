// Stand-in for Minecraft: Goal, plain, for running the mod outside the game.
package net.minecraft;

// A vanilla AI goal: held by a GoalSelector and never run.
public abstract class class_1352 {
    protected final class_1308 mob;

    protected class_1352(class_1308 mob) {
        this.mob = mob;
    }

    public class_1308 mob() {
        return mob;
    }
}
