// Stand-in for Minecraft: TagKey, plain, for running the mod outside the game.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
