// Stand-in for Minecraft: Heightmap, plain, for running the mod outside the game.
package net.minecraft;

public class class_2902 {
    // Every type answers the same here: the highest non-air block.
    public enum class_2903 {
        field_13197, field_13202, field_13203
    }
}
