// Stand-in for Minecraft: ClientPlayNetworkHandler, plain, for running the mod outside the game.
package net.minecraft;

/** No network: a chat command goes straight to class_310.commandRunner with the server player. */
public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    public void method_45730(String command) {
        class_3222 player = client.serverPlayer();
        if (class_310.commandRunner != null && player != null) {
            class_310.commandRunner.accept(player, command);
        }
    }
}
