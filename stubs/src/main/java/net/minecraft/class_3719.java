// Stand-in for Minecraft: BarrelBlockEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_3719 extends class_2595 {
    public class_3719(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}
