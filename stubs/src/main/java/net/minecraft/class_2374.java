// Stand-in for Minecraft: Position, plain, for running the mod outside the game.
package net.minecraft;

public interface class_2374 {
    double method_10216();

    double method_10214();

    double method_10215();
}
