// Stand-in for Minecraft: ParticleEffect, plain, for running the mod outside the game.
package net.minecraft;

public interface class_2394 {
}
