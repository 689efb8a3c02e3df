// Stand-in for Minecraft: ItemPlacementContext, plain, for running the mod outside the game.
package net.minecraft;

// Where a block goes: in front of the clicked face.
public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.getHand(), context.getHit());
    }

    @Override
    public class_2338 method_8037() {
        // Always the neighbour on the clicked face here. The game keeps the clicked block itself
        // when it can be replaced.
        return super.method_8037().method_10093(method_8038());
    }
}
