// Stand-in for Minecraft: SimpleParticleType, plain, for running the mod outside the game.
package net.minecraft;

public record class_2400(String name) implements class_2394 {
    @Override
    public String toString() {
        return name;
    }
}
