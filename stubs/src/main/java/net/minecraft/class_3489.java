// Stand-in for Minecraft: ItemTags, plain, for running the mod outside the game.
package net.minecraft;

public class class_3489 {
    public static final class_6862<class_1792> field_54059 = new class_6862<>(class_2960.method_60655("minecraft", "tag_54059"));
}
