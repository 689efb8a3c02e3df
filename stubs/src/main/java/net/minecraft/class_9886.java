// Stand-in for Minecraft: ToolMaterial, plain, for running the mod outside the game.
package net.minecraft;

/**
 * Keeps two of the game's fields.
 */
public record class_9886(int durability, float attackDamageBonus) {
    public static final class_9886 field_52587 = new class_9886(250, 2.0F);
    public static final class_9886 field_52590 = new class_9886(2031, 4.0F);
}
