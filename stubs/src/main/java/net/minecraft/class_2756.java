// Stand-in for Minecraft: DoubleBlockHalf, plain, for running the mod outside the game.
package net.minecraft;

public enum class_2756 {
    field_12607, field_12609
}
