// Stand-in for Minecraft: BlockHitResult, plain, for running the mod outside the game.
package net.minecraft;

public record class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
}
