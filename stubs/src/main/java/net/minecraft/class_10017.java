// Stand-in for Minecraft: EntityRenderState, plain, for running the mod outside the game.
package net.minecraft;

/** What a renderer reads of an entity for one frame; filled by class_897.method_62354. */
public class class_10017 {
    public double x;
    public double y;
    public double z;
    public float age;
}
