// Stand-in for Minecraft: MutableText, plain, for running the mod outside the game.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String text;
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    public class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) {
            method_27692(format);
        }
        return this;
    }

    public Set<class_124> formatting() {
        return formatting;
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
