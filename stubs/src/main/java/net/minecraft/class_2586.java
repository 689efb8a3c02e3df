// Stand-in for Minecraft: BlockEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_2586 {
    protected final class_2338 pos;
    protected class_2680 state;
    protected class_1937 world;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.state = state;
    }

    /**
     * Empty here; the game marks the chunk for saving.
     */
    public void method_5431() {
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }
}
