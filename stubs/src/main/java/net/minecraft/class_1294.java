// Stand-in for Minecraft: StatusEffects, plain, for running the mod outside the game.
package net.minecraft;

// Each effect the mod names is a distinct effect under an id of its own (named after its field number).
public class class_1294 {
    public static final class_6880<class_1291> field_5899 = register("effect_5899");
    public static final class_6880<class_1291> field_5901 = register("effect_5901");
    public static final class_6880<class_1291> field_5902 = register("effect_5902");
    public static final class_6880<class_1291> field_5903 = register("effect_5903");
    public static final class_6880<class_1291> field_5904 = register("effect_5904");
    public static final class_6880<class_1291> field_5906 = register("effect_5906");
    public static final class_6880<class_1291> field_5907 = register("effect_5907");
    public static final class_6880<class_1291> field_5909 = register("effect_5909");
    public static final class_6880<class_1291> field_5911 = register("effect_5911");
    public static final class_6880<class_1291> field_5912 = register("effect_5912");
    public static final class_6880<class_1291> field_5913 = register("effect_5913");
    public static final class_6880<class_1291> field_5914 = register("effect_5914");
    public static final class_6880<class_1291> field_5916 = register("effect_5916");
    public static final class_6880<class_1291> field_5917 = register("effect_5917");
    public static final class_6880<class_1291> field_5919 = register("effect_5919");
    public static final class_6880<class_1291> field_5923 = register("effect_5923");
    public static final class_6880<class_1291> field_5924 = register("effect_5924");
    public static final class_6880<class_1291> field_5925 = register("effect_5925");
    public static final class_6880<class_1291> field_38092 = register("effect_38092");

    private static class_6880<class_1291> register(String path) {
        // Unlike the game's, these ids match no vanilla effect name, so a lookup by a real id such
        // as minecraft:speed finds none of them.
        return class_6880.method_40223(new class_1291(class_2960.method_60655("minecraft", path)));
    }
}
