// Stand-in for Minecraft: Properties, plain, for running the mod outside the game.
package net.minecraft;

public class class_2741 {
    public static final class_2754<class_2350> field_12481 = class_2754.of("facing", class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2758 field_12538 = class_2758.method_11867("level", 0, 15);
    public static final class_2746 LIT = class_2746.method_11825("lit");
    public static final class_2754<class_2756> DOUBLE_BLOCK_HALF = class_2754.of("half", class_2756.field_12607, class_2756.field_12609);
    public static final class_2746 OPEN = class_2746.method_11825("open");
}
