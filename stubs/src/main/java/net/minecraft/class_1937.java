// Stand-in for Minecraft: World, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

// Block states by position (air where nothing was set), block entities, entities, time and a seeded random.
public class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
    private final class_5321<class_1937> key;
    private final long seed;
    private final Map<Long, class_2680[]> sections = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new HashMap<>();
    private final Map<Long, Integer> lights = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    public final class_5819 field_9229;
    public boolean field_9236;
    protected long time;
    private class_2338 spawnPos = new class_2338(0, 64, 0);
    private final class_1267 difficulty = class_1267.field_5802;
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public class_1937(class_5321<class_1937> key, long seed) {
        this.key = key;
        this.seed = seed;
        this.field_9229 = class_5819.create(seed ^ key.method_29177().hashCode());
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8412() {
        return seed;
    }

    public MinecraftServer method_8503() {
        // This always gives null unless a subclass overrides it, whereas a Minecraft server world
        // returns its server.
        return null;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        // The time of day is the same counter as the world time here, whereas Minecraft keeps it
        // separately, so commands and sleeping can change it.
        return time;
    }

    public class_1267 method_8407() {
        return difficulty;
    }

    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.method_10062(), block, time + delay));
    }

    public class_2338 method_43126() {
        return spawnPos;
    }

    public int method_31607() {
        // The height limits are fixed here for every world, whereas Minecraft takes them from the
        // dimension type.
        return -64;
    }

    public int method_31600() {
        return 319;
    }

    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    private static long sectionKey(int x, int y, int z) {
        return ((long) (x >> 4) & 0x3FFFFF) << 42 | ((long) (y >> 4) & 0xFFFFF) << 22 | ((long) (z >> 4) & 0x3FFFFF);
    }

    private static long posKey(class_2338 pos) {
        return ((long) pos.method_10263() & 0x3FFFFFF) << 38 | ((long) pos.method_10264() & 0xFFF) << 26 | ((long) pos.method_10260() & 0x3FFFFFF);
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | (x & 15);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680[] section = sections.get(sectionKey(pos.method_10263(), pos.method_10264(), pos.method_10260()));
        class_2680 state = section == null ? null : section[index(pos.method_10263(), pos.method_10264(), pos.method_10260())];
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    // Stores the state; a block that keeps a block entity gets a new one when the block changes.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored and heights are not checked here, so there are no neighbor updates
        // or block callbacks, unlike Minecraft.
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        sections.computeIfAbsent(sectionKey(x, y, z), k -> new class_2680[4096])[index(x, y, z)] = state;
        long key = posKey(pos);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(key);
            class_2586 blockEntity = state.method_26204().createBlockEntity(pos.method_10062(), state);
            if (blockEntity != null) {
                blockEntity.setWorld(this);
                blockEntities.put(key, blockEntity);
            }
        }
        int luminance = state.getLuminance();
        if (luminance > 0) {
            lights.put(key, luminance);
        } else {
            lights.remove(key);
        }
        return true;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(posKey(pos));
    }

    // The brightest nearby block, less one for each step away.
    public int method_22339(class_2338 pos) {
        // Only block light counts here, and it passes through any block, whereas Minecraft also
        // counts sky light and opaque blocks stop light.
        int best = 0;
        for (int dx = -15; dx <= 15; dx++) {
            for (int dy = -15 + Math.abs(dx); dy <= 15 - Math.abs(dx); dy++) {
                int rest = 15 - Math.abs(dx) - Math.abs(dy);
                for (int dz = -rest; dz <= rest; dz++) {
                    Integer luminance = lights.get(posKey(pos.method_10069(dx, dy, dz)));
                    if (luminance != null) {
                        best = Math.max(best, luminance - Math.abs(dx) - Math.abs(dy) - Math.abs(dz));
                    }
                }
            }
        }
        return best;
    }

    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored here; any non-air block counts, whereas Minecraft applies
        // each heightmap's own rule.
        for (int y = method_31600(); y >= method_31607(); y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) {
                return y + 1;
            }
        }
        return method_31607();
    }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        addEntity(entity);
        return true;
    }

    public void addEntity(class_1297 entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public List<class_1297> getEntities() {
        return new ArrayList<>(entities);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, entity -> entity != except && predicate.test(entity));
    }

    public List<? extends class_1657> method_18456() {
        return method_8390(class_1657.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), player -> true);
    }

    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 closest = null;
        double best = Double.MAX_VALUE;
        for (class_1657 player : method_18456()) {
            if (player.method_7325() || ignoreCreative && player.method_68878() || !player.method_5805()) {
                continue;
            }
            double distance = player.method_5649(x, y, z);
            if ((maxDistance < 0.0 || distance < maxDistance * maxDistance) && distance < best) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_18459(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, false);
    }

    // Heard by every player within 16 blocks (more for loud sounds), but the one excluded.
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        double range = 16.0 * Math.max(1.0F, volume);
        for (class_1657 player : method_18456()) {
            if (player != except && player instanceof class_3222 serverPlayer && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) < range * range) {
                serverPlayer.log.add("sound: " + sound);
            }
        }
    }

    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        method_8537(source, x, y, z, power, false, type);
    }

    // Hurts the living entities around it; no blocks are destroyed.
    public void method_8537(class_1297 source, double x, double y, double z, float power, boolean createFire, class_7867 type) {
        // The fire flag is ignored, and the damage falls linearly with distance without regard to
        // cover, unlike Minecraft's exposure-based formula.
        double radius = power * 2.0;
        for (class_1309 entity : method_8390(class_1309.class, new class_238(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius), e -> true)) {
            double distance = Math.sqrt(entity.method_5649(x, y, z));
            if (entity instanceof class_3222 player) {
                player.log.add("explosion: power " + power);
            }
            if (power > 0.0F && distance < radius && this instanceof class_3218 world) {
                entity.method_64397(world, entity.method_48923().method_48830(), (float) ((1.0 - distance / radius) * power * 4.0));
            }
        }
    }

    protected record ScheduledTick(class_2338 pos, class_2248 block, long time) {
    }

    public enum class_7867 {
        field_40888
    }
}
