// Stand-in for Minecraft: ItemConvertible, plain, for running the mod outside the game.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
