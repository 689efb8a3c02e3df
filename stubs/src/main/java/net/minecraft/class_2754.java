// Stand-in for Minecraft: EnumProperty, plain, for running the mod outside the game.
package net.minecraft;

import java.util.List;

public final class class_2754<T extends Enum<T>> extends class_2769<T> {
    private class_2754(String name, List<T> values) {
        super(name, values);
    }

    @SafeVarargs
    public static <T extends Enum<T>> class_2754<T> of(String name, T... values) {
        return new class_2754<>(name, List.of(values));
    }
}
