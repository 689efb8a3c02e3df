// Stand-in for Minecraft: EntityAttributes, plain, for running the mod outside the game.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("max_health", 20.0);
    public static final class_6880<class_1320> field_23717 = register("follow_range", 32.0);
    public static final class_6880<class_1320> field_23718 = register("knockback_resistance", 0.0);
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0);
    public static final class_6880<class_1320> field_23727 = register("spawn_reinforcements", 0.0);
    public static final class_6880<class_1320> field_47761 = register("step_height", 0.6);

    /**
     * Builds a bare entry with no registry key, unlike the game, which registers each attribute.
     */
    private static class_6880<class_1320> register(String path, double defaultValue) {
        return class_6880.method_40223(new class_1320(class_2960.method_60655("minecraft", path), defaultValue));
    }
}
