// Stand-in for Minecraft: ZombieEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Does nothing here, unlike the game.
     */
    public void method_7201(boolean canBreakDoors) {
    }
}
