// Stand-in for Minecraft: Items, plain, for running the mod outside the game.
package net.minecraft;

// The vanilla items the mod names, each a plain item under an id of its own.
public class class_1802 {
    public static final class_1792 AIR = register("air");
    public static final class_1792 field_8058 = register("item_8058");
    public static final class_1792 field_8118 = register("item_8118");
    public static final class_1792 field_8229 = register("item_8229");
    public static final class_1792 field_8377 = register("item_8377");
    public static final class_1792 field_8574 = register("item_8574");
    public static final class_1792 field_8606 = register("item_8606");
    public static final class_1792 field_8863 = register("item_8863");
    public static final class_1792 field_22020 = register("item_22020");
    public static final class_1792 field_22021 = register("item_22021");
    public static final class_1792 field_22027 = register("item_22027");
    public static final class_1792 field_22028 = register("item_22028");
    public static final class_1792 field_22029 = register("item_22029");
    public static final class_1792 field_22030 = register("item_22030");

    /**
     * Every item gets the default settings here, whatever stack size or durability the game gives
     * it.
     */
    private static class_1792 register(String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), new class_1792(new class_1792.class_1793()));
    }
}
