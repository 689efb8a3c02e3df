// Stand-in for Minecraft: TitleFadeS2CPacket, plain, for running the mod outside the game.
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) implements class_2596 {
    @Override
    public String toString() {
        return "title times: " + fadeIn + " " + stay + " " + fadeOut;
    }
}
