// Stand-in for Minecraft: ActionResult, plain, for running the mod outside the game.
package net.minecraft;

public final class class_1269 {
    public static final class_1269 field_5812 = new class_1269("SUCCESS");
    public static final class_1269 field_5811 = new class_1269("PASS");
    public static final class_1269 field_5814 = new class_1269("FAIL");
    // What onUseWithItem answers by default: go on to the block's onUse.
    public static final class_1269 PASS_TO_DEFAULT_BLOCK_ACTION = new class_1269("PASS_TO_DEFAULT_BLOCK_ACTION");

    private final String name;

    private class_1269(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
