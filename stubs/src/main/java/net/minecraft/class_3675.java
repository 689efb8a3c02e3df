// Stand-in for Minecraft: InputUtil, plain, for running the mod outside the game.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** InputUtil.Type: how a key binding's code is read. */
    public enum class_307 {
        field_1668 // KEYSYM, a GLFW key code
    }
}
