// Stand-in for Minecraft: BlockSetType, plain, for running the mod outside the game.
package net.minecraft;

public record class_8177(String name) {
    public static final class_8177 field_42819 = new class_8177("iron");
    public static final class_8177 field_42823 = new class_8177("oak");
}
