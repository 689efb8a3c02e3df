// Stand-in for Brigadier: CommandDispatcher, plain, for running the mod outside the game.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

// Literal commands only: words separated by single spaces, each matched against a child node.
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // Nodes whose requirement fails for the source are treated as absent.
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        int cursor = 0;
        for (String word : input.split(" ", -1)) {
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                String message = node == root ? "Unknown or incomplete command" : "Incorrect argument for command";
                throw error(message, input, cursor + word.length());
            }
            node = child;
            cursor += word.length() + 1;
        }
        if (node == root || node.getCommand() == null) {
            throw error("Unknown or incomplete command", input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, input));
    }

    private static CommandSyntaxException error(String message, String input, int cursor) {
        int at = Math.min(cursor, input.length());
        // Quotes the whole prefix before the cursor, unlike Brigadier, which shows at most ten
        // characters after "...".
        return new CommandSyntaxException(message + " at position " + at + ": " + input.substring(0, at) + "<--[HERE]");
    }
}
