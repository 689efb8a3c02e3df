// Stand-in for Minecraft: RegistryKeys, plain, for running the mod outside the game.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = key("sound_event");
    /**
     * The game names this registry minecraft:creative_mode_tab, not item_group.
     */
    public static final class_5321<class_2378<class_1761>> ITEM_GROUP = key("item_group");

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", path));
    }
}
