// Stand-in for Minecraft: ItemEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    // Nothing picks items up in the stand-in, so there is no delay to set.
    public void method_6988() {
    }
}
