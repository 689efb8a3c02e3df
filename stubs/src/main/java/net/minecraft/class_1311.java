// Stand-in for Minecraft: SpawnGroup, plain, for running the mod outside the game.
package net.minecraft;

public enum class_1311 {
    /**
     * Three groups only; the game has more.
     */
    field_6302, // monster
    field_6294, // creature
    field_17715 // misc
}
