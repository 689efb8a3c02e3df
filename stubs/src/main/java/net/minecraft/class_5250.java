// Stand-in for Minecraft: MutableText, plain, for running the mod outside the game.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    public class_5250(String text) {
        this.text = text;
    }

    /**
     * Formats are ignored and the text is returned unchanged. The game's MutableText applies them
     * to its style.
     */
    public class_5250 method_27692(class_124 format) {
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
