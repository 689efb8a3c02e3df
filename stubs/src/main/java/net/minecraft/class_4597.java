// Stand-in for Minecraft: VertexConsumerProvider, plain, for running the mod outside the game.
package net.minecraft;

@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
