// Stand-in for Minecraft: BlockItem, plain, for running the mod outside the game.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    // Places the block against the clicked face.
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        class_2338 pos = placement.method_8037();
        class_1937 world = context.method_8045();
        if (!world.method_8320(pos).method_26215()) {
            return class_1269.field_5814;
        }
        // Unlike the game, there are no collision or placement-state checks.
        world.method_8652(pos, block.method_9605(placement), 3);
        if (context.method_8036() == null || !context.method_8036().method_68878()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
