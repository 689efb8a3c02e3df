// Stand-in for Minecraft: RenderTickCounter, plain, for running the mod outside the game.
package net.minecraft;

public class class_9779 {
    private final float tickDelta;

    public class_9779(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    /**
     * ignoreFreeze is ignored, unlike the game.
     */
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
