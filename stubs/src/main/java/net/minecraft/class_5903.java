// Stand-in for Minecraft: SubtitleS2CPacket, plain, for running the mod outside the game.
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596 {
    @Override
    public String toString() {
        return "subtitle: " + text.getString();
    }
}
