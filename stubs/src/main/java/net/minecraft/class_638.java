// Stand-in for Minecraft: ClientWorld, plain, for running the mod outside the game.
package net.minecraft;

/** The client's copy of a world: same registry key, isClient set, time read from the server world. */
public class class_638 extends class_1937 {
    private final class_1937 serverWorld;

    public class_638(class_5321<class_1937> key, class_1937 serverWorld) {
        super(key, key.hashCode());
        this.serverWorld = serverWorld;
        this.field_9236 = true;
    }

    public class_1937 serverWorld() {
        return serverWorld;
    }

    @Override
    public long method_8510() {
        return serverWorld.method_8510();
    }
}
