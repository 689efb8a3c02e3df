// Stand-in for Minecraft: OverlayTexture, plain, for running the mod outside the game.
package net.minecraft;

public final class class_4608 {
    /** No hurt flash, no white flash: u 0, v 10, packed as v << 16 | u. */
    public static final int field_21444 = 10 << 16;

    private class_4608() {
    }
}
