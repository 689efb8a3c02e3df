// Stand-in for Minecraft: EntityAttribute, plain, for running the mod outside the game.
package net.minecraft;

public class class_1320 {
    private final class_2960 id;
    private final double defaultValue;

    public class_1320(class_2960 id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public class_2960 id() {
        return id;
    }

    public double defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
