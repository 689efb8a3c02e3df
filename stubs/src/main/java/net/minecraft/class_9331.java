// Stand-in for Minecraft: ComponentType, plain, for running the mod outside the game.
package net.minecraft;

public record class_9331<T>(String name) {
}
