// Stand-in for Minecraft: ItemUsageContext, plain, for running the mod outside the game.
package net.minecraft;

public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_2338 method_8037() {
        return hit.blockPos();
    }

    public class_2350 method_8038() {
        return hit.side();
    }

    public class_1799 method_8041() {
        // The stack is read from the player's hand on every call, and a null player fails here.
        return player.method_5998(hand);
    }

    public class_1268 getHand() {
        return hand;
    }

    public class_3965 getHit() {
        return hit;
    }

    public class_2350 method_8042() {
        return player == null ? class_2350.field_11043 : player.method_5735();
    }
}
