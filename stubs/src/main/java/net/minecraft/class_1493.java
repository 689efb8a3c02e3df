// Stand-in for Minecraft: WolfEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_1493 extends class_1296 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26897() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26867(class_5134.field_23717);
    }

    // A pup of the same type.
    @SuppressWarnings("unchecked")
    public class_1493 method_6717(class_3218 world, class_1296 mate) {
        // Unlike the game, a tamed parent's owner is not passed on.
        return ((class_1299<class_1493>) method_5864()).method_5883(world, class_3730.field_16467);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 other) {
        return method_6717(world, other);
    }
}
