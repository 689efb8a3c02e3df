// Stand-in for Minecraft: SoundInstance, plain, for running the mod outside the game.
package net.minecraft;

public interface class_1113 {
    /** The sound event this instance plays. */
    class_3414 sound();
}
