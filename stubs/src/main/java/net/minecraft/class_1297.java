// Stand-in for Minecraft: Entity, plain, for running the mod outside the game.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean removed;
    private boolean noGravity;
    private boolean sprinting;
    private final Set<String> commandTags = new LinkedHashSet<>();
    protected final class_5819 field_5974;
    public int field_6012;
    public boolean field_5960;
    public boolean field_5976;
    public boolean field_6037;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // The random is seeded from the UUID at construction, so a later setUuid does not reseed
        // it, while the game's entity random is not tied to the UUID.
        this.field_5974 = class_5819.create(uuid.getLeastSignificantBits());
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public float getHeight() {
        return type.getDimensions().height;
    }

    public double method_23320() {
        return y + getHeight() * 0.85;
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    public class_238 method_5829() {
        double half = type.getDimensions().width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + getHeight(), z + half);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) {
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, pitch);
    }

    public void method_5859(double x, double y, double z) {
        setPosition(x, y, z);
    }

    // Moves to another world (or the same one) at the given position.
    public boolean method_48105(class_3218 target, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        if (target != world) {
            if (world != null) {
                world.removeEntity(this);
            }
            world = target;
            target.addEntity(this);
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1019(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_5705(float tickDelta) {
        // This ignores tickDelta, while the game blends the previous and current yaw.
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5828(float tickDelta) {
        return class_243.method_1030(pitch, yaw);
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    public boolean method_24828() {
        // This is read from the block just below on each call, where the game keeps a flag set by
        // movement collision.
        return world != null && !world.method_8320(class_2338.method_49637(x, y - 0.01, z)).method_26215();
    }

    public boolean method_5757() {
        return world != null && world.method_8320(class_2338.method_49637(x, method_23320(), z)).method_26212(world, null);
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        if (world != null) {
            world.removeEntity(this);
        }
    }

    public void method_5768(class_3218 world) {
        method_31472();
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    // Plays near this entity: every player close by hears it.
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (world != null) {
            // This plays at the block position in a fixed category, where the game plays at the
            // exact position in the entity's own category, and not at all for a silent entity.
            world.method_8396(null, method_24515(), sound, class_3419.field_15251, volume, pitch);
        }
    }

    // Position plus velocity; the velocity then fades, and nothing else moves it.
    public void method_5784(class_1313 type, class_243 movement) {
        // No collision with blocks or entities is checked, unlike the game's move.
        setPosition(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
    }

    public void method_5773() {
        field_6012++;
        // No gravity is applied, and velocity halves each tick rather than following the game's
        // drag.
        if (velocity.method_1027() > 1.0E-7) {
            method_5784(class_1313.field_6308, velocity);
            velocity = velocity.method_1021(0.5);
        }
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.getId(type);
        return (id == null ? getClass().getSimpleName() : id.toString()) + " " + uuid;
    }
}
