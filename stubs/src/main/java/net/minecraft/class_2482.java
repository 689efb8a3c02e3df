// Stand-in for Minecraft: SlabBlock, plain, for running the mod outside the game.
package net.minecraft;

public class class_2482 extends class_2248 {
    /**
     * The game's slab has type and waterlogged properties.
     */
    public class_2482(class_4970.class_2251 settings) {
        super(settings.method_22488());
    }
}
