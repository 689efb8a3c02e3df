// Stand-in for Minecraft: SoundCategory, plain, for running the mod outside the game.
package net.minecraft;

public enum class_3419 {
    field_15245,
    field_15247,
    field_15248,
    field_15251,
    field_15253,
    field_15256
}
