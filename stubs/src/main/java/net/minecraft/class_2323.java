// Stand-in for Minecraft: DoorBlock, plain, for running the mod outside the game.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2754<class_2350> field_10938 = class_2741.field_12481;
    public static final class_2746 field_10945 = class_2741.OPEN;
    public static final class_2754<class_2756> field_10946 = class_2741.DOUBLE_BLOCK_HALF;
    private final class_8177 type;

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings.method_22488());
        this.type = type;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Unlike the game's door, no hinge or powered property is added.
        builder.method_11667(field_10938, field_10945, field_10946);
    }
}
