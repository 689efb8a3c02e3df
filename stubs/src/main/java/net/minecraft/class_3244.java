// Stand-in for Minecraft: ServerPlayNetworkHandler, plain, for running the mod outside the game.
package net.minecraft;

// No network: what is sent to the player lands in the player's log.
public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    public void method_14364(class_2596 packet) {
        player.log.add(packet.toString());
    }
}
