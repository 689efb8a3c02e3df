// Stand-in for Minecraft: Formatting, plain, for running the mod outside the game.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1065, field_1067, field_1068, field_1074, field_1080
}
