// Stand-in for Minecraft: PotionContentsComponent, plain, for running the mod outside the game.
package net.minecraft;

/**
 * The potion is held bare here, while the game's component keeps it optional, beside color and
 * custom effects.
 */
public record class_1844(class_6880<class_1842> potion) {
    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49651, new class_1844(potion));
        return stack;
    }
}
