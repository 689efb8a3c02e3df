// Stand-in for Minecraft: SignText, plain, for running the mod outside the game.
package net.minecraft;

import java.util.Arrays;

public class class_8242 {
    /**
     * Keeps only the lines; the game's SignText also holds filtered lines, a color and a glow
     * flag.
     */
    private final class_2561[] messages;

    public class_8242() {
        this(new class_2561[] {class_2561.method_43470(""), class_2561.method_43470(""), class_2561.method_43470(""), class_2561.method_43470("")});
    }

    private class_8242(class_2561[] messages) {
        this.messages = messages;
    }

    public class_8242 method_49857(int line, class_2561 text) {
        class_2561[] copy = Arrays.copyOf(messages, messages.length);
        copy[line] = text;
        return new class_8242(copy);
    }

    public class_2561 getMessage(int line) {
        return messages[line];
    }
}
