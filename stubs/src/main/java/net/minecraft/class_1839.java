// Stand-in for Minecraft: UseAction, plain, for running the mod outside the game.
package net.minecraft;

public enum class_1839 {
    /**
     * Only two of the game's use actions.
     */
    NONE, field_8946
}
