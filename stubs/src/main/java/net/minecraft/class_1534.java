// Stand-in for Minecraft: PaintingEntity, plain, for running the mod outside the game.
package net.minecraft;

import java.util.Optional;

public class class_1534 extends class_1297 {
    public class_1534(class_1299<? extends class_1534> type, class_1937 world) {
        super(type, world);
    }

    // A painting hangs on the wall behind the given air block.
    public static Optional<class_1534> method_43401(class_1937 world, class_2338 pos, class_2350 facing) {
        // Unlike the game, the wall behind is not checked.
        if (!world.method_8320(pos).method_26215()) {
            return Optional.empty();
        }
        class_1534 painting = new class_1534(class_1299.PAINTING, world);
        painting.method_5725(pos, facing.ordinal() * 90.0F, 0.0F);
        return Optional.of(painting);
    }
}
