// Stand-in for Minecraft: ServerCommandSource, plain, for running the mod outside the game.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Who runs a command: a player, or the server itself when the player is null (permission 4).
public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public boolean method_9259(int level) {
        return player == null || player.permissionLevel >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }
}
