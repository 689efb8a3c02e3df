// Stand-in for Minecraft: Hand, plain, for running the mod outside the game.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}
