// Stand-in for Minecraft: CommandRegistryAccess, plain, for running the mod outside the game.
package net.minecraft;

public class class_7157 {
}
