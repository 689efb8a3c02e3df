// Stand-in for Minecraft: ItemGroups, plain, for running the mod outside the game.
package net.minecraft;

// The vanilla groups the mod adds to, registered empty in the item group registry when this class loads.
public class class_7706 {
    public static final class_5321<class_1761> field_40197 = register("functional");
    public static final class_5321<class_1761> field_40202 = register("combat");
    public static final class_5321<class_1761> field_40205 = register("spawn_eggs");
    public static final class_5321<class_1761> field_41059 = register("colored_blocks");
    public static final class_5321<class_1761> field_41060 = register("tools");
    public static final class_5321<class_1761> field_41061 = register("food_and_drink");

    private static class_5321<class_1761> register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_1761 group = new class_1761.class_7913().method_47321(class_2561.method_43471("itemGroup." + path)).method_47324();
        class_2378.method_10230(class_7923.field_44687, id, group);
        return class_5321.method_29179(class_7924.ITEM_GROUP, id);
    }
}
