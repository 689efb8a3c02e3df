// Stand-in for Minecraft: LookControl, plain, for running the mod outside the game.
package net.minecraft;

public class class_1333 {
    protected final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    // Turns the mob's yaw and pitch toward the entity's eyes at once.
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        // Both limits are ignored; the game's turn per tick is capped by them.
        class_243 from = mob.method_33571();
        class_243 to = entity.method_33571();
        double dx = to.field_1352 - from.field_1352;
        double dy = to.field_1351 - from.field_1351;
        double dz = to.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        mob.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }
}
