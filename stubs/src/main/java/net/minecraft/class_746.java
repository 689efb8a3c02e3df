// Stand-in for Minecraft: ClientPlayerEntity, plain, for running the mod outside the game.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** The client's player: a copy of the server player that class_310.syncFrom refreshes each tick. */
public class class_746 extends class_1657 {
    public class_634 field_3944;
    private class_3222 serverPlayer;

    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    /** Copies world, position, velocity, look, age, ground state and command tags from the server player. */
    void copyFrom(class_3222 player, class_638 world) {
        serverPlayer = player;
        if (method_37908() != world) {
            setWorld(world);
        }
        setPosition(player.method_23317(), player.method_23318(), player.method_23321());
        method_18799(player.method_18798());
        method_36456(player.method_36454());
        method_36457(player.method_36455());
        field_6012 = player.field_6012;
        Set<String> wanted = player.method_5752();
        for (String tag : new HashSet<>(method_5752())) {
            if (!wanted.contains(tag)) {
                method_5738(tag);
            }
        }
        for (String tag : wanted) {
            method_5780(tag);
        }
    }

    @Override
    public boolean method_24828() {
        return serverPlayer != null ? serverPlayer.method_24828() : super.method_24828();
    }
}
