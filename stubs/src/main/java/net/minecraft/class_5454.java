// Stand-in for Minecraft: TeleportTarget, plain, for running the mod outside the game.
package net.minecraft;

public record class_5454(class_3218 world, class_243 position, class_243 velocity, float yaw, float pitch, class_9823 postDimensionTransition) {
    public static final class_9823 field_52245 = entity -> { };

    public interface class_9823 {
        void onTransition(class_1297 entity);
    }
}
