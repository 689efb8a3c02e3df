// Stand-in for Minecraft: Text, plain, for running the mod outside the game.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    // No language files are loaded: a translatable text shows its key.
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }
}
