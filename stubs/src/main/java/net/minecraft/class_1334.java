// Stand-in for Minecraft: JumpControl, plain, for running the mod outside the game.
package net.minecraft;

public class class_1334 {
    protected final class_1308 mob;

    public class_1334(class_1308 mob) {
        this.mob = mob;
    }

    // No jumping here: the stand-in moves mobs by position and velocity only.
    public void method_6233() {
    }
}
