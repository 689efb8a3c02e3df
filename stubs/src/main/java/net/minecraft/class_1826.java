// Stand-in for Minecraft: SpawnEggItem, plain, for running the mod outside the game.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<? extends class_1308> type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    // Spawns the egg's mob on the clicked face.
    @Override
    public class_1269 method_7884(class_1838 context) {
        // Every click spawns here, while the game first turns a clicked spawner to this mob.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1297 entity = type.method_5883(context.method_8045(), class_3730.field_16474);
        if (entity == null) {
            return class_1269.field_5814;
        }
        entity.method_5725(pos, 0.0F, 0.0F);
        context.method_8045().method_8649(entity);
        if (context.method_8036() == null || !context.method_8036().method_68878()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
