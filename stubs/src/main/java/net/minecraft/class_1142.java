// Stand-in for Minecraft: MusicTracker, plain, for running the mod outside the game.
package net.minecraft;

/** No music plays; stop() only counts the calls. */
public class class_1142 {
    private int stopCalls;

    public void method_4859() {
        stopCalls++;
    }

    public int stopCalls() {
        return stopCalls;
    }
}
