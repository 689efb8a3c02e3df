// Stand-in for Minecraft: Stat, plain, for running the mod outside the game.
package net.minecraft;

// One per (type, value): StatType hands back the same object, so it can key a counter map.
public class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public class_3448<T> type() {
        return type;
    }

    public T value() {
        return value;
    }

    @Override
    public String toString() {
        return type.name() + ":" + value;
    }
}
