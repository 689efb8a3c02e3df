/*
 * Drives a class_1493 subclass that exists only in the LEVEL_3 world and sets its damage attribute
 * from method_8407. A class_3222 tagged "fa_flashlight_on" that looks straight at it within 24
 * units makes it flee for a short countdown. When that countdown ends, it queues a respawn at the
 * position where the flee began in the static PENDING_RESPAWNS list, then removes itself.
 * tickRespawns must be called from outside with the MinecraftServer to count those entries down
 * and spawn a fresh DOG_HOUND when each falls due. When it is not fleeing, it picks up a nearby
 * class_1657 every 20 ticks and plays a periodic sound.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1267;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class DogHoundEntity extends class_1493 {
    /**
     * Because tickRespawns decrements before testing, an entry spawns on its 300th call.
     */
    private static final int RESPAWN_TICKS = 300;
    /**
     * Squared, to compare directly with method_5858; 24 squared is 576.
     */
    private static final double FLASHLIGHT_RANGE_SQUARED = 24.0 * 24.0;
    /**
     * Shared by every instance. It is filled by scheduleRespawn and emptied only by tickRespawns,
     * which removes each entry once it falls due.
     */
    private static final List<PendingRespawn> PENDING_RESPAWNS = new ArrayList<>();
    /**
     * Counts down the flee, which lasts 18 to 29 ticks including the tick it starts on. fleeOrigin
     * keeps the position where the flee began and becomes the respawn point.
     */
    private int fleeTicks;
    private class_2338 fleeOrigin;

    public DogHoundEntity(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
        method_5971();
        field_6194 = 7;
    }

    public static class_5132.class_5133 createDogHoundAttributes() {
        return class_1493.method_26897()
                .method_26868(class_5134.field_23716, 24.0)
                .method_26868(class_5134.field_23719, 0.21)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23717, 42.0)
                .method_26868(class_5134.field_23718, 0.08);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1366(this, 1.0, true));
        field_6201.method_6277(6, new class_1394(this, 0.72));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 24.0f));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) {
            return;
        }
        // Any world other than LEVEL_3 ends the tick with removal.
        if (!method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
            method_31472();
            return;
        }
        tuneDifficultyDamage();

        class_3222 flashlightPlayer = findFlashlightThreat();
        // A threat seen during an ongoing flee keeps pushing the hound away but does not extend
        // fleeTicks.
        if (flashlightPlayer != null) {
            beginFlee(flashlightPlayer);
        }
        // While fleeing, navigation is stopped and the target cleared every tick, and the early
        // return skips targeting and the idle sound.
        if (fleeTicks > 0) {
            fleeTicks--;
            class_1657 nearest = method_37908().method_18460(this, 32.0);
            if (nearest != null) {
                runAwayFrom(nearest);
            }
            method_5942().method_6340();
            method_5980(null);
            if (fleeTicks <= 0 && method_37908() instanceof class_3218 world) {
                // Falls back to the current position if no flee origin was recorded.
                class_2338 respawnAt = fleeOrigin == null ? method_24515().method_10062() : fleeOrigin;
                scheduleRespawn(world, respawnAt);
                world.method_65096(class_2398.field_11251, method_23317(), method_23318() + 0.35, method_23321(), 22, 0.5, 0.25, 0.5, 0.05);
                world.method_8396(null, method_24515(), class_3417.field_14905, class_3419.field_15251, 0.75f, 1.8f);
                method_31472();
            }
            return;
        }
        // Searches only when no target is held, and only on every 20th tick, within 36.0.
        if (method_5968() == null && field_6012 % 20 == 0) {
            class_1657 player = method_37908().method_18460(this, 36.0);
            if (player != null && !player.method_68878() && !player.method_7325()) {
                method_5980(player);
            }
        }

        if (field_6012 % 90 == 0) {
            method_37908().method_8396(null, method_24515(), class_3417.field_15174, class_3419.field_15251, 0.8f, 0.55f + field_5974.method_43057() * 0.18f);
        }
    }

    /**
     * Only the first call of a flee sets the countdown, records fleeOrigin and plays the sound, so
     * later calls just push the hound again.
     */
    private void beginFlee(class_3222 player) {
        if (fleeTicks <= 0) {
            fleeTicks = 18 + field_5974.method_43048(12);
            fleeOrigin = method_24515().method_10062();
            method_37908().method_8396(null, method_24515(), class_3417.field_15088, class_3419.field_15251, 0.85f, 1.7f);
        }
        runAwayFrom(player);
    }

    /**
     * The direction includes the field_1351 component when normalized, but only the other two
     * components set the velocity. For example, an offset of (0, 4, 3) normalizes to (0, 0.8, 0.6)
     * and gives a push of 0.18 instead of 0.30. Offsets with squared length under 0.01 get a
     * random horizontal direction.
     */
    private void runAwayFrom(class_1657 player) {
        class_243 away = method_19538().method_1020(player.method_19538());
        if (away.method_1027() < 0.01) {
            away = new class_243(field_5974.method_43058() - 0.5, 0.0, field_5974.method_43058() - 0.5);
        }
        class_243 dir = away.method_1029();
        method_18800(dir.field_1352 * 0.30, Math.max(method_18798().field_1351, 0.03), dir.field_1350 * 0.30);
        field_6037 = true;
        method_5962().method_6239(method_23317() + dir.field_1352 * 9.0, method_23318(), method_23321() + dir.field_1350 * 9.0, 0.95);
    }

    /**
     * Returns the first listed class_3222 that passes the alive, tag, range and method_6057 checks
     * and is aimed within the 0.965 dot limit, which is about 15 degrees. It returns null outside
     * a class_3218.
     */
    private class_3222 findFlashlightThreat() {
        if (!(method_37908() instanceof class_3218 world)) {
            return null;
        }
        for (class_3222 player : world.method_18456()) {
            if (!player.method_5805() || !player.method_5752().contains("fa_flashlight_on")
                    || method_5858(player) > FLASHLIGHT_RANGE_SQUARED || !player.method_6057(this)) {
                continue;
            }
            class_243 toHound = method_33571().method_1020(player.method_33571()).method_1029();
            double dot = player.method_5828(1.0f).method_1029().method_1026(toHound);
            if (dot > 0.965) {
                return player;
            }
        }
        return null;
    }

    /**
     * Writes the base damage only when it differs from the current value. field_5801 maps to 0.0
     * and also removes the hound, though the rest of the tick still runs.
     */
    private void tuneDifficultyDamage() {
        double damage = switch (method_37908().method_8407()) {
            case field_5801 -> 0.0;
            case field_5802 -> 4.0;
            case field_5805 -> 3.0;
            case field_5807 -> 5.0;
        };
        class_1324 attribute = method_5996(class_5134.field_23721);
        if (attribute != null && attribute.method_6201() != damage) {
            attribute.method_6192(damage);
        }
        if (method_37908().method_8407() == class_1267.field_5801) {
            method_31472();
        }
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        return super.method_6121(world, target);
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    /**
     * Stores the position with the full RESPAWN_TICKS countdown; callers are expected to pass a
     * LEVEL_3 world.
     */
    public static void scheduleRespawn(class_3218 world, class_2338 pos) {
        PENDING_RESPAWNS.add(new PendingRespawn(world, pos.method_10062(), RESPAWN_TICKS));
    }

    /**
     * Counts down entries in place and removes each one through the iterator, which is required
     * when removing from an ArrayList while iterating over it.
     */
    public static void tickRespawns(MinecraftServer server) {
        Iterator<PendingRespawn> iterator = PENDING_RESPAWNS.iterator();
        while (iterator.hasNext()) {
            PendingRespawn pending = iterator.next();
            if (--pending.ticks > 0) {
                continue;
            }
            class_3218 world = server.method_3847(FluorescentAbyss.LEVEL_3_KEY);
            // Entries are only ever created in LEVEL_3, so the world should always match; an entry
            // from another server's world (a save left since) is dropped without a respawn, as it
            // is when LEVEL_3 is not loaded.
            if (world != null && world == pending.world) {
                // method_5883 may return null, in which case nothing spawns but the entry is still
                // removed.
                DogHoundEntity hound = FluorescentAbyss.DOG_HOUND.method_5883(world, class_3730.field_16467);
                if (hound != null) {
                    class_2338 pos = pending.pos;
                    // Places the hound at the centre of the stored position, adding 0.5 on the
                    // first and third coordinates, with a random yaw from 0 up to 360.
                    hound.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360.0f, 0);
                    hound.method_5971();
                    world.method_8649(hound);
                    world.method_8396(null, pos, class_3417.field_15174, class_3419.field_15251, 0.7f, 0.55f);
                }
            }
            iterator.remove();
        }
    }

    @Override
    @Nullable
    public class_1296 method_5613(class_3218 world, class_1296 other) { return super.method_6717(world, other); }

    /**
     * world and pos are fixed at scheduling; ticks is the only field changed afterwards.
     */
    private static final class PendingRespawn {
        final class_3218 world;
        final class_2338 pos;
        int ticks;

        PendingRespawn(class_3218 world, class_2338 pos, int ticks) {
            this.world = world;
            this.pos = pos;
            this.ticks = ticks;
        }
    }
}
