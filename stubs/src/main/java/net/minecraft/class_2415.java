// Stand-in for Minecraft: BlockMirror, plain, for running the mod outside the game.
package net.minecraft;

public enum class_2415 {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public class_2470 method_10345(class_2350 direction) {
        boolean alongZ = direction == class_2350.field_11043 || direction == class_2350.field_11035;
        // FRONT_BACK flips up and down here too, unlike the game, which gives NONE.
        boolean flips = this == LEFT_RIGHT ? alongZ : this == FRONT_BACK && !alongZ;
        return flips ? class_2470.CLOCKWISE_180 : class_2470.NONE;
    }
}
