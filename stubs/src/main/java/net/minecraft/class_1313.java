// Stand-in for Minecraft: MovementType, plain, for running the mod outside the game.
package net.minecraft;

public enum class_1313 {
    /**
     * Only the self movement type exists here.
     */
    field_6308 // self
}
