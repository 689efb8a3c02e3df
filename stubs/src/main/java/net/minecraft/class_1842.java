// Stand-in for Minecraft: Potion, plain, for running the mod outside the game.
package net.minecraft;

/**
 * Only a name here, while the game's potion holds its effects.
 */
public record class_1842(String name) {
}
