// Stand-in for Minecraft: EntityNavigation, plain, for running the mod outside the game.
package net.minecraft;

// No pathfinding: the mob walks straight (horizontally) toward a point or an entity.
public class class_1408 {
    private static final double ARRIVE_AT_POINT = 0.5;
    private static final double ARRIVE_AT_ENTITY = 1.0;

    protected final class_1308 mob;
    private boolean moving;
    private class_1297 goalEntity;
    private double goalX, goalY, goalZ;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * This always returns true and ignores the height; the game returns false when no path is
     * found.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.goalEntity = null;
        this.goalX = x;
        this.goalY = y;
        this.goalZ = z;
        this.speed = speed;
        this.moving = true;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        if (entity == null) {
            return false;
        }
        this.goalEntity = entity;
        this.speed = speed;
        this.moving = true;
        return true;
    }

    public void method_6340() {
        if (moving) {
            moving = false;
            goalEntity = null;
            halt(mob);
        }
    }

    public boolean method_23966() {
        return moving;
    }

    // Called by MobEntity's tick: one straight step toward the goal, cleared on arrival.
    public void tick() {
        if (!moving) {
            return;
        }
        if (goalEntity != null && goalEntity.method_31481()) {
            method_6340();
            return;
        }
        double x = goalEntity != null ? goalEntity.method_23317() : goalX;
        double z = goalEntity != null ? goalEntity.method_23321() : goalZ;
        double arrive = goalEntity != null ? ARRIVE_AT_ENTITY : ARRIVE_AT_POINT;
        double dx = x - mob.method_23317();
        double dz = z - mob.method_23321();
        if (Math.sqrt(dx * dx + dz * dz) <= arrive) {
            method_6340();
            return;
        }
        steer(mob, x, z, speed);
    }

    // Horizontal velocity straight toward (x, z): speed times the mob's movement-speed base, never past the point.
    static void steer(class_1308 mob, double x, double z, double speed) {
        double dx = x - mob.method_23317();
        double dz = z - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 1.0E-4) {
            halt(mob);
            return;
        }
        double step = Math.min(distance, speed * mob.method_45326(class_5134.field_23719));
        mob.method_18800(dx / distance * step, mob.method_18798().field_1351, dz / distance * step);
        mob.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
    }

    static void halt(class_1308 mob) {
        mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
    }
}
