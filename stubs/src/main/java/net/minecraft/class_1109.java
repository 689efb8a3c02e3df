// Stand-in for Minecraft: PositionedSoundInstance, plain, for running the mod outside the game.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final String kind;

    private class_1109(class_3414 sound, String kind) {
        this.sound = sound;
        this.kind = kind;
    }

    /** A music instance of the sound, not tied to a position. */
    public static class_1109 method_4759(class_3414 sound) {
        return new class_1109(sound, "music");
    }

    @Override
    public class_3414 sound() {
        return sound;
    }

    @Override
    public String toString() {
        return kind + " " + sound.id();
    }
}
