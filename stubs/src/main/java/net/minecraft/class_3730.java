// Stand-in for Minecraft: SpawnReason, plain, for running the mod outside the game.
package net.minecraft;

// Only the reasons the mod names; the stand-in treats them all alike.
public enum class_3730 {
    field_16459,
    field_16467,
    field_16468,
    field_16474
}
