// Stand-in for Minecraft: JumpControl, plain, for running the mod outside the game.
package net.minecraft;

public class class_1334 {
    protected final class_1308 mob;
    private boolean active;

    public class_1334(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6233() {
        active = true;
    }

    public void reset() {
        active = false;
    }
}
