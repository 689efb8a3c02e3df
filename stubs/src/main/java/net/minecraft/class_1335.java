// Stand-in for Minecraft: MoveControl, plain, for running the mod outside the game.
package net.minecraft;

public class class_1335 {
    protected final class_1308 mob;

    public class_1335(class_1308 mob) {
        this.mob = mob;
    }

    // Sets the mob's horizontal velocity straight toward the point at once (no path, no later ticks).
    public void method_6239(double x, double y, double z, double speed) {
        class_1408.steer(mob, x, z, speed);
    }
}
