// Stand-in for Minecraft: CommandManager, plain, for running the mod outside the game.
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    // RegistrationEnvironment
    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
