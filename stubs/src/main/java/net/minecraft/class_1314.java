// Stand-in for Minecraft: PathAwareEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }
}
