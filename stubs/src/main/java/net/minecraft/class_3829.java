// Stand-in for Minecraft: Clearable, plain, for running the mod outside the game.
package net.minecraft;

public interface class_3829 {
    void method_5448();
}
