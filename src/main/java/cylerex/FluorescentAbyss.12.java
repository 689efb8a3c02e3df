package cylerex;
import cylerex.block.VhsTapeReaderBlock;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.LostEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;
import cylerex.item.AlmondWaterItem;
import cylerex.item.FlashlightItem;
import cylerex.item.VhsCameraItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2498;
import net.minecraft.class_2551;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3620;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8242;

public class FluorescentAbyss implements ModInitializer {

    public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));

    public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));

    public static final class_1792 ALMOND_WATER = registerItem("almond_water", new AlmondWaterItem(itemSettings("almond_water").method_7889(16)));
    public static final class_1792 FLASHLIGHT = registerItem("flashlight", new FlashlightItem(itemSettings("flashlight").method_7889(1)));
    public static final class_1792 VHS_CAMERA = registerItem("vhs_camera", new VhsCameraItem(itemSettings("vhs_camera").method_7889(1).method_7895(600)));

    public static final class_2248 BACKROOMS_WALLPAPER = registerBlock("backrooms_wallpaper", new class_2248(blockSettings("backrooms_wallpaper").method_31710(class_3620.field_16010).method_9632(1.3f).method_9626(class_2498.field_11547)));
    public static final class_2248 BACKROOMS_CARPET = registerBlock("backrooms_carpet", new class_2248(blockSettings("backrooms_carpet").method_31710(class_3620.field_16010).method_9632(0.8f).method_9626(class_2498.field_11543)));
    public static final class_2248 BACKROOMS_CEILING = registerBlock("backrooms_ceiling", new class_2248(blockSettings("backrooms_ceiling").method_31710(class_3620.field_16025).method_9632(1.0f).method_9626(class_2498.field_27203)));
    public static final class_2248 FLUORESCENT_LIGHT = registerBlock("fluorescent_light", new class_2248(blockSettings("fluorescent_light").method_31710(class_3620.field_16022).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.7f).method_9626(class_2498.field_11537)));
    public static final class_2248 CEILING_NEON = registerBlock("ceiling_neon", new class_2248(blockSettings("ceiling_neon").method_31710(class_3620.field_16022).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.7f).method_9626(class_2498.field_11537)));
    public static final class_2248 MOLD_WALL = registerBlock("mold_wall", new class_2248(blockSettings("mold_wall").method_31710(class_3620.field_16004).method_9632(1.4f).method_9626(class_2498.field_37640)));
    public static final class_2248 VHS_TAPE_READER = registerBlock("vhs_tape_reader", new VhsTapeReaderBlock(blockSettings("vhs_tape_reader").method_31710(class_3620.field_16009).method_9631(state -> 12).method_9632(1.8f).method_9626(class_2498.field_11533)));

    /**
     * These maps are keyed by player UUID. Entries stay until they are overwritten or removed
     * explicitly.
     */
    private static final Map<UUID, Integer> FEAR = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_ENTRY_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_TRANSITION_TICKS = new HashMap<>();
    private static final Map<UUID, class_2338> HOUSE_DOORS = new HashMap<>();
    private static final Map<UUID, Integer> LEARNED_SPRINTING = new HashMap<>();
    private static final Map<UUID, Integer> LEARNED_FLASHLIGHT = new HashMap<>();
    private static final Map<UUID, Integer> LEARNED_ATTACKS = new HashMap<>();
    private static final Map<UUID, Integer> BACTERIA_EVENT_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> BLACKOUT_EVENT_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> NEXT_BLACKOUT_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> RECORDING_TICKS = new HashMap<>();

    private static void placeHouseQuestion(class_3218 world, class_2338 corner, UUID owner) {
        for (int x = 0; x <= 8; x++) {
            for (int z = 0; z <= 8; z++) {
                for (int dy = -1; dy <= 5; dy++) {
                    class_2338 pos = corner.method_10069(x, dy, z);
                    if (dy == -1) world.method_8652(pos, class_2246.field_10161.method_9564(), 2);
                    else if (dy == 5) world.method_8652(pos, class_2246.field_10075.method_9564(), 2);
                    else {
                        boolean wall = x == 0 || x == 8 || z == 0 || z == 8;
                        // The doorway is two blocks high (dy 0 and 1) in the middle of the z = 0
                        // wall.
                        boolean doorHole = x == 4 && z == 0 && dy < 2;
                        // Windows are at height dy 2: two on each x wall and two on the z = 8
                        // wall. The door wall has none.
                        boolean window = dy == 2 && ((x == 0 || x == 8) && (z == 2 || z == 6) || (z == 8) && (x == 2 || x == 6));
                        world.method_8652(pos, wall && !doorHole ? (window ? class_2246.field_10285.method_9564() : class_2246.field_10161.method_9564()) : class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        }
        // This row runs one block past the house on both ends, at roof height along the front and
        // back.
        for (int x = -1; x <= 9; x++) {
            world.method_8652(corner.method_10069(x, 5, -1), class_2246.field_10563.method_9564(), 2);
            world.method_8652(corner.method_10069(x, 5, 9), class_2246.field_10563.method_9564(), 2);
        }
        class_2338 door = corner.method_10069(4, 0, 0);
        world.method_8652(door, class_2246.field_10149.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
        world.method_8652(door.method_10084(), class_2246.field_10149.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
        world.method_8652(corner.method_10069(4, 2, 1), class_2246.field_10121.method_9564(), 2);
        // The sign text is written only if the block entity really is a sign.
        if (world.method_8321(corner.method_10069(4, 2, 1)) instanceof class_2625 sign) {
            sign.method_49840(new class_8242().method_49857(0, class_2561.method_43470("HOUSE ?")).method_49857(1, class_2561.method_43470("OPEN DOOR")).method_49857(2, class_2561.method_43470("DO NOT")), true);
        }
        world.method_8652(corner.method_10069(2, 0, 4), class_2246.field_9980.method_9564(), 2);
        world.method_8652(corner.method_10069(6, 0, 5), class_2246.field_10356.method_9564(), 2);
        world.method_8652(corner.method_10069(5, 1, 7), class_2246.field_10099.method_9564(), 2);
        // Each owner keeps one door, and a new house replaces the earlier record.
        HOUSE_DOORS.put(owner, door);
    }

    private static void tickHouseDoorTrap(class_3222 player) {
        class_2338 door = HOUSE_DOORS.get(player.method_5667());
        // The distance is squared, so the trap only reacts within 3 blocks of the door's centre.
        if (door == null || player.method_5649(door.method_10263() + 0.5, door.method_10264() + 0.5, door.method_10260() + 0.5) > 9.0) return;
        // The trap fires only while the block is still this door type and is open.
        if (player.method_37908().method_8320(door).method_27852(class_2246.field_10149) && player.method_37908().method_8320(door).method_11654(class_2323.field_10945)) {
            player.method_5783(STATIC, 1.0f, 0.35f);
            player.method_7353(class_2561.method_43470("HOUSE ? // the doorway is deeper than the wall"), true);
            teleportToRoom0(player);
        }
    }

    private static void keepOnlyBackroomsEssentials(class_3222 player) {
        // The whole inventory is cleared before the two items and the armor are given back.
        player.method_31548().method_5448();
        player.method_31548().method_7394(new class_1799(FLASHLIGHT));
        player.method_31548().method_7394(new class_1799(VHS_CAMERA));
        giveHazmatArmor(player);
    }

    public static void teleportToRoom0(class_3222 player) {
        class_3218 world = player.method_5682().method_3847(LEVEL_0_KEY);
        if (world == null) return;
        class_2338 safe = ensureRoom0Base(world);
        // The generator can overwrite blocks near the origin, so the base is rebuilt afterwards
        // and the player lands in an intact room.
        Level0Generator.generateAround(world, safe);
        // The result is always (0, 64, 0), so reassigning only keeps the teleport target in step
        // with the rebuilt base.
        safe = ensureRoom0Base(world);
        player.method_48105(world, safe.method_10263() + 0.5, safe.method_10264(), safe.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
        giveStarterGear(player);
        giveHazmatArmor(player);
        // The camera is added only when none is present, so repeated teleports do not stack
        // cameras.
        if (!player.method_31548().method_7379(new class_1799(VHS_CAMERA))) player.method_31548().method_7394(new class_1799(VHS_CAMERA));
        despawnNearbyMobs(world, safe, 80);
        // Every entry resets fear to zero and clears the blackout, bacteria, transition and
        // recording state, so no timer from an earlier stay carries over.
        FEAR.put(player.method_5667(), 0);
        updateFearTags(player, 0); updateSanityHudTags(player, 0);
        // The entry countdown restarts at 4260 ticks on every teleport.
        REALITY_ENTRY_TICKS.put(player.method_5667(), 4260);
        REALITY_TRANSITION_TICKS.remove(player.method_5667());
        BACTERIA_EVENT_TICKS.remove(player.method_5667());
        BLACKOUT_EVENT_TICKS.remove(player.method_5667());
        NEXT_BLACKOUT_TICKS.remove(player.method_5667());
        player.method_5738("fa_blackout_active");
        player.method_5738("fa_camera_on");
        RECORDING_TICKS.remove(player.method_5667());
    }

    private static boolean isBackroomsWall(class_2248 block) {
        return block == BACKROOMS_WALLPAPER || block == MOLD_WALL || block == class_2246.field_10143 || block == class_2246.field_37576 || block == class_2246.field_10056;
    }

    private static boolean isBackroomsFloor(class_2338 pos, class_2248 block) {
        // Only blocks at y 63 or below count as floor.
        return pos.method_10264() <= 63 && (block == BACKROOMS_CARPET || block == class_2246.field_37576 || block == class_2246.field_28681 || block == class_2246.field_10219 || block == class_2246.field_10255 || block == class_2246.field_10253 || block == class_2246.field_10360 || block == class_2246.field_10340 || block == class_2246.field_28888 || block == class_2246.field_22091 || block == class_2246.field_23869 || block == class_2246.field_10085 || block == class_2246.field_10056 || block == class_2246.field_10161 || block == class_2246.field_10075);
    }

    public static void despawnNearbyMobs(class_3218 world, class_2338 center, int radius) {
        // Every mob in the box is removed regardless of type.
        world.method_8390(class_1308.class, new class_238(center).method_1014(radius), entity -> true).forEach(class_1297::method_31472);
    }

    private static class_2338 ensureSafeBackroomsSpawn(class_3218 world, class_2338 anchor) {
        class_2338 safe = findNearestSafeSpawn(world, anchor);
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            // A 3x3 carpet floor at y 63 and air from 64 to 73 are forced around the spot,
            // whatever the search found.
            world.method_8652(new class_2338(safe.method_10263() + dx, 63, safe.method_10260() + dz), BACKROOMS_CARPET.method_9564(), 2);
            for (int y = 64; y <= 73; y++) world.method_8652(new class_2338(safe.method_10263() + dx, y, safe.method_10260() + dz), class_2246.field_10124.method_9564(), 2);
        }
        world.method_8652(new class_2338(safe.method_10263(), 69, safe.method_10260() + 2), CEILING_NEON.method_9564(), 2);
        return safe;
    }

    private static void placeStartChest(class_3218 world, class_2338 safe, int salt) {
        class_2338 chestPos = safe.method_10069(2, 0, 0);
        // The fallback position is used without checking whether it is air.
        if (!world.method_8320(chestPos).method_26215()) chestPos = safe.method_10069(0, 0, 2);
        world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            // This gives 4 or 5 beds. floorMod keeps the result at 0 or 1 even when salt is
            // negative.
            int beds = 4 + Math.floorMod(salt, 2);
            for (int i = 0; i < beds; i++) chest.method_5447(i, new class_1799(class_1802.field_8863));
        }
    }

    private static class_2338 ensureRoom0Base(class_3218 world) {
        class_2338 center = new class_2338(0, 64, 0);
        int minX = -8, maxX = 7, minZ = -2, maxZ = 2;
        // The loop runs one cell past each interior bound so the ring of walls is included. Here x
        // runs from -9 to 8 and z from -3 to 3.
        for (int x = minX - 1; x <= maxX + 1; x++) for (int z = minZ - 1; z <= maxZ + 1; z++) {
            boolean wall = x == minX - 1 || x == maxX + 1 || z == minZ - 1 || z == maxZ + 1;
            // One doorway cell is left in the middle of each of the four walls.
            boolean door = (x == 0 && (z == minZ - 1 || z == maxZ + 1)) || ((x == minX - 1 || x == maxX + 1) && z == 0);
            world.method_8652(new class_2338(x, 63, z), BACKROOMS_CARPET.method_9564(), 2);
            for (int y = 64; y <= 68; y++) world.method_8652(new class_2338(x, y, z), wall && !door ? BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
            // Neon replaces the ceiling where (x + z) is a multiple of 3, giving diagonal rows of
            // light.
            world.method_8652(new class_2338(x, 69, z), (Math.floorMod(x + z, 3) == 0 ? CEILING_NEON : BACKROOMS_CEILING).method_9564(), 2);
        }
        // Each door faces into the room from its wall, and the lower and upper halves are set
        // separately.
        placeRoom0Door(world, new class_2338(0, 64, minZ - 1), class_2350.field_11035);
        placeRoom0Door(world, new class_2338(0, 64, maxZ + 1), class_2350.field_11043);
        placeRoom0Door(world, new class_2338(minX - 1, 64, 0), class_2350.field_11034);
        placeRoom0Door(world, new class_2338(maxX + 1, 64, 0), class_2350.field_11039);
        // The chest sits just inside the west wall on the centre line, next to its doorway, and is
        // refilled on every rebuild.
        class_2338 chestPos = new class_2338(minX + 1, 64, 0);
        world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            for (int i = 0; i < 5; i++) chest.method_5447(i, new class_1799(class_1802.field_8863));
            chest.method_5447(5, new class_1799(ALMOND_WATER, 16));
        }
        placeRoom0PhotoDetails(world, minX, maxX, minZ, maxZ);
        return center;
    }

    private static void placeRoom0PhotoDetails(class_3218 world, int minX, int maxX, int minZ, int maxZ) {
        // The reader is set in the north-facing gap of the south wall row, one block above the
        // floor.
        class_2338 tv = new class_2338(maxX - 2, 65, maxZ + 1);
        world.method_8652(tv, VHS_TAPE_READER.method_9564().method_11657(VhsTapeReaderBlock.FACING, class_2350.field_11043), 2);
        // The label is one block lower and one block further in, in front of the reader.
        class_2338 label = tv.method_10069(0, -1, -1);
        world.method_8652(label, class_2246.field_10187.method_9564().method_11657(class_2551.field_11726, class_2350.field_11043), 2);
        if (world.method_8321(label) instanceof class_2625 sign) sign.method_49840(new class_8242().method_49857(0, class_2561.method_43470("VHS TAPE")).method_49857(1, class_2561.method_43470("READER TV")).method_49857(2, class_2561.method_43470("INSERT")), true);
        for (int x = maxX - 4; x <= maxX; x++) {
            class_2338 ledge = new class_2338(x, 64, maxZ);
            // The ledge only fills air, so blocks placed earlier in that row are kept.
            if (world.method_8320(ledge).method_26215()) world.method_8652(ledge, class_2246.field_23872.method_9564(), 2);
        }
        for (int x = -2; x <= 2; x++) world.method_8652(new class_2338(x, 69, 0), FLUORESCENT_LIGHT.method_9564(), 2);
        world.method_8652(new class_2338(-3, 69, 0), class_2246.field_10453.method_9564(), 2);
        world.method_8652(new class_2338(3, 69, 0), class_2246.field_10453.method_9564(), 2);
        for (int x = minX + 2; x <= minX + 6; x++) {
            world.method_8652(new class_2338(x, 64, minZ + 1), class_2246.field_10075.method_9564(), 2);
            // The blocks alternate with the parity of x.
            world.method_8652(new class_2338(x, 65, minZ + 1), (x % 2 == 0 ? class_2246.field_27109 : class_2246.field_10271).method_9564(), 2);
        }
        world.method_8652(new class_2338(minX + 1, 64, minZ + 1), class_2246.field_16328.method_9564(), 2);
        world.method_8652(new class_2338(minX + 7, 64, minZ + 1), class_2246.field_16328.method_9564(), 2);
        class_2338 note = new class_2338(maxX - 5, 65, maxZ);
        // The note sign is skipped if its cell is already occupied.
        if (world.method_8320(note).method_26215()) {
            world.method_8652(note, class_2246.field_10187.method_9564().method_11657(class_2551.field_11726, class_2350.field_11043), 2);
            if (world.method_8321(note) instanceof class_2625 sign) sign.method_49840(new class_8242().method_49857(0, class_2561.method_43470("FOUND")).method_49857(1, class_2561.method_43470("FOOTAGE")).method_49857(2, class_2561.method_43470("ONLY")), true);
        }
    }

    private static void placeRoom0Door(class_3218 world, class_2338 lower, class_2350 facing) {
        world.method_8652(lower, class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
        world.method_8652(lower.method_10084(), class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
    }

    private static class_2338 findNearestSafeSpawn(class_3218 world, class_2338 anchor) {
        for (int radius = 0; radius <= 12; radius++) {
            for (int dx = -radius; dx <= radius; dx++) for (int dz = -radius; dz <= radius; dz++) {
                // Only cells on the square ring at this radius are tested, so nearer rings are
                // always checked first. Radius 0 tests the anchor alone.
                if (Math.abs(dx) != radius && Math.abs(dz) != radius) continue;
                class_2338 pos = new class_2338(anchor.method_10263() + dx, 64, anchor.method_10260() + dz);
                // A spot counts as a spawn when its cell and the cell above are air and the block
                // below has a full solid top.
                if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215() && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
                    return pos;
                }
            }
        }
        // If nothing within radius 12 qualifies, the anchor at y 64 is returned unchecked. The
        // caller then clears and floors it.
        return new class_2338(anchor.method_10263(), 64, anchor.method_10260());
    }

    private static void removeWrongBackroomsMobs(class_3218 world, class_3222 player) {
        // Within 160 blocks, every mob except the four Backrooms entity types is removed.
        world.method_8390(class_1308.class, player.method_5829().method_1014(160.0), entity -> !(entity instanceof BacteriaEntity) && !(entity instanceof SmilerEntity) && !(entity instanceof LostEntity) && !(entity instanceof SkinDogEntity)).forEach(class_1297::method_31472);
    }

    private static void tickEntityLearning(class_3222 player) {
        UUID id = player.method_5667();
        // Sprinting adds 3 per tick, up to 2400. Otherwise the value drops by 8 once every 20
        // ticks, never below 0. One second of sprinting (+60) takes about 7.5 seconds of rest to
        // undo.
        if (player.method_5624()) LEARNED_SPRINTING.put(id, Math.min(2400, LEARNED_SPRINTING.getOrDefault(id, 0) + 3));
        else if (player.field_6012 % 20 == 0) LEARNED_SPRINTING.put(id, Math.max(0, LEARNED_SPRINTING.getOrDefault(id, 0) - 8));
        // The flashlight counter works the same way, rising 2 per tick and falling 6 every 20
        // ticks.
        if (player.method_5752().contains("fa_flashlight_on")) LEARNED_FLASHLIGHT.put(id, Math.min(2400, LEARNED_FLASHLIGHT.getOrDefault(id, 0) + 2));
        else if (player.field_6012 % 20 == 0) LEARNED_FLASHLIGHT.put(id, Math.max(0, LEARNED_FLASHLIGHT.getOrDefault(id, 0) - 6));
        // Attacks only decay here, 5 every 20 ticks.
        if (player.field_6012 % 20 == 0) LEARNED_ATTACKS.put(id, Math.max(0, LEARNED_ATTACKS.getOrDefault(id, 0) - 5));
        // The notice appears at most once every 200 ticks, and only when some learned value passes
        // its threshold.
        if (player.field_6012 % 200 == 0 && (getLearnedSprinting(player) > 900 || getLearnedFlashlight(player) > 900 || getLearnedAttacks(player) > 600)) {
            // The counters are capped at 2400, so dividing by 24 gives a percentage: 1200 / 24 =
            // 50, 2400 / 24 = 100.
            player.method_7353(class_2561.method_43470("The entities adapt: sprint " + (getLearnedSprinting(player) / 24) + "% / light " + (getLearnedFlashlight(player) / 24) + "% / violence " + (getLearnedAttacks(player) / 24) + "%"), true);
        }
    }

}
