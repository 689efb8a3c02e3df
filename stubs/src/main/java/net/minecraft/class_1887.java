// Stand-in for Minecraft: Enchantment, plain, for running the mod outside the game.
package net.minecraft;

/**
 * Only a name here, while the game's enchantment carries its definition and effects.
 */
public class class_1887 {
    private final String name;

    public class_1887(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
