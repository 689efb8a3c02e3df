// Stand-in for Minecraft: WolfEntityRenderState, plain, for running the mod outside the game.
package net.minecraft;

public class class_10085 extends class_10017 {
    public float bodyYaw;
}
