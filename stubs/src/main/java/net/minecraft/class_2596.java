// Stand-in for Minecraft: Packet, plain, for running the mod outside the game.
package net.minecraft;

public interface class_2596 {
}
