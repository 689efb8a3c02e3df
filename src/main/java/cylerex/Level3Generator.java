/*
 * Builds an industrial maze around players on demand and runs its per-player tick events.
 * generateAround gives each unbuilt chunk in a 15 by 15 chunk square a solid shell from y 55 to
 * 60, carves one structure picked from the chunk coordinates, adds details and reopens a five-wide
 * corridor cross. Keys in the static GENERATED set limit each chunk and each 512-block hub to one
 * build while the set lives. After new chunks, wider passes reopen corridors, swap carpet and seal
 * ceiling holes. tick calls generateAround each time, then drives effects, sounds, mob spawns and
 * a per-player blackout cycle held in two UUID maps.
 */
package cylerex;

import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5904;

public final class Level3Generator {
    /**
     * Floor layer: shell columns hold a brick underlay at 55, this floor at 56 and wall blocks
     * from 57 up to the ceiling, so room objects and mobs go at FLOOR_Y + 1.
     */
    public static final int FLOOR_Y = 56;
    /**
     * Ceiling layer for chunk shells, corridors, reinforced walls and the sealing pass; only the
     * taller rooms pass a higher value (64 or 66) to fillShell and placeRoom.
     */
    private static final int CORRIDOR_CEILING_Y = 60;
    /**
     * Lighting modes returned by lightingMode: dark places no lamps, flicker uses fluorescent
     * tubes and dim uses industrial lamps (flicker corridors space them 28 apart, dim ones 22).
     */
    private static final int LIGHTING_DIM = 0;
    private static final int LIGHTING_FLICKER = 1;
    private static final int LIGHTING_DARK = 2;
    /**
     * Build keys, "seed:dimension:cx:cz" for chunks and
     * "seed:dimension:level3_control:cellX:cellZ" for hubs; add returning false means already
     * built. The set lives only in memory and nothing here removes entries, so once it starts
     * empty again, chunks are built again over whatever stands there.
     */
    private static final Set<String> GENERATED = new HashSet<>();
    /**
     * Per player, ticks left until the next blackout; created on first need and counted down only
     * while no blackout runs.
     */
    private static final Map<UUID, Integer> NEXT_BLACKOUT = new HashMap<>();
    /**
     * Per player, ticks left in the running blackout; absent or zero means none is running.
     */
    private static final Map<UUID, Integer> BLACKOUT_LEFT = new HashMap<>();

    private Level3Generator() {
    }

    /**
     * Builds the surroundings, then opens a strip 5 blocks wide in x and 17 long in z around
     * center, resetting the floor and leaving 57 to 59 as field_10124 under a panel, so the spawn
     * point never sits inside a shell wall or room object.
     */
    public static void preparePlayerSpawnArea(class_3218 world, class_2338 center) {
        generateAround(world, center);
        for (int x = center.method_10263() - 2; x <= center.method_10263() + 2; x++) {
            for (int z = center.method_10260() - 8; z <= center.method_10260() + 8; z++) {
                clearColumn(world, x, z, CORRIDOR_CEILING_Y);
            }
        }
    }

    /**
     * Looks at the 225 chunks from -7 to +7 around center's chunk and builds only those whose key
     * is new, so a repeat call with the same center costs only set lookups. The cleanup passes run
     * only when this call built at least one chunk, and cover a ±96 block square around center,
     * smaller than the ±7-chunk square itself.
     */
    public static void generateAround(class_3218 world, class_2338 center) {
        class_1923 chunk = new class_1923(center);
        boolean generatedAnyChunk = false;
        for (int dx = -7; dx <= 7; dx++) {
            for (int dz = -7; dz <= 7; dz++) {
                int cx = chunk.field_9181 + dx;
                int cz = chunk.field_9180 + dz;
                // The seed and dimension id keep equal chunk coordinates in different worlds or
                // dimensions apart; chunk (3, -2) in a world with seed 5 becomes "5:<dimension
                // id>:3:-2".
                String key = world.method_8412() + ":" + world.method_27983().method_29177() + ":" + cx + ":" + cz;
                if (GENERATED.add(key)) {
                    generateChunk(world, cx, cz);
                    generatedAnyChunk = true;
                }
            }
        }
        // Runs after the chunk loop so the hub overwrites shells built just now, and on every
        // call, since its own key check makes repeats cheap.
        generateRegionalControlRoom(world, center);
        if (generatedAnyChunk) {
            enforceAccessibleCorridorGrid(world, center);
            sanitizeNoLevel0Carpet(world, center);
            sealCeilingVoids(world, center);
        }
    }

    /**
     * Replaces every BACKROOMS_CARPET block within ±80 of center and from 2 below to 12 above it:
     * at or under FLOOR_Y with concrete floor, above it with field_10124. The vertical band
     * follows center's y, so a center at y 57 checks y 55 to 69.
     */
    private static void sanitizeNoLevel0Carpet(class_3218 world, class_2338 center) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-80, -2, -80), center.method_10069(80, 12, 80))) {
            if (world.method_8320(pos).method_27852(FluorescentAbyss.BACKROOMS_CARPET)) {
                world.method_8652(pos, pos.method_10264() <= FLOOR_Y ? FluorescentAbyss.INDUSTRIAL_CONCRETE_FLOOR.method_9564() : class_2246.field_10124.method_9564(), 2);
            }
        }
    }

    /**
     * Puts a ceiling panel at y 60 in any column within ±96 of center whose y 60 block is empty
     * (method_26215) and that has something below: the floor at 56 passes method_26212, or some
     * block from 57 to 59 is not empty. Columns with neither stay open.
     */
    private static void sealCeilingVoids(class_3218 world, class_2338 center) {
        for (int x = center.method_10263() - 96; x <= center.method_10263() + 96; x++) {
            for (int z = center.method_10260() - 96; z <= center.method_10260() + 96; z++) {
                class_2338 ceiling = new class_2338(x, CORRIDOR_CEILING_Y, z);
                if (world.method_8320(ceiling).method_26215()) {
                    boolean level3Interior = world.method_8320(new class_2338(x, FLOOR_Y, z)).method_26212(world, new class_2338(x, FLOOR_Y, z));
                    // Runs only while nothing has been found yet, and stops at the first non-empty
                    // block.
                    for (int y = FLOOR_Y + 1; y < CORRIDOR_CEILING_Y && !level3Interior; y++) {
                        level3Interior = !world.method_8320(new class_2338(x, y, z)).method_26215();
                    }
                    if (level3Interior) {
                        world.method_8652(ceiling, FluorescentAbyss.INDUSTRIAL_CEILING_PANEL.method_9564(), 2);
                    }
                }
            }
        }
    }

    /**
     * Seeds a Random from the world seed and chunk coordinates, so each draw made here and by the
     * callees given this Random follows from seed and chunk; any extra or missing draw shifts all
     * later ones, including those used by the safe room and spawner calls at the end.
     */
    private static void generateChunk(class_3218 world, int cx, int cz) {
        Random random = new Random(world.method_8412() ^ (cx * 92837111L) ^ (cz * 689287499L) ^ 0x3E13L);
        // Chunk to block corner by shift, which keeps the sign: chunk 3 gives 48, chunk -1 gives
        // -16.
        int minX = cx << 4;
        int minZ = cz << 4;
        int lightingMode = lightingMode(world, cx, cz);
        boolean darkZone = lightingMode == LIGHTING_DARK;
        // The whole chunk is first made solid from 55 to 60; every structure below carves into
        // this shell.
        fillShell(world, minX, minZ, minX + 15, minZ + 15, CORRIDOR_CEILING_Y);
        // The structure pick ignores the seed: roll 0-59 corridor, 60-74 storage room, 75-84
        // transformer hall, 85-94 generator room, 95-99 control room. Chunk (1, 2) gives 37 + 38 =
        // 75, a transformer hall; chunk (-1, 0) gives floorMod(-37, 100) = 63, a storage room.
        int roll = Math.floorMod(cx * 37 + cz * 19, 100);
        if (roll < 60) {
            // Corridor of length 20 to 80 through the chunk centre; with half up to 40 it runs
            // into neighbouring chunks, overwriting what they already hold.
            placeCorridor(world, minX + 8, minZ + 8, 20 + random.nextInt(61), random.nextBoolean(), lightingMode, random);
        } else if (roll < 75) {
            placeStorageRoom(world, minX + 4, minZ + 4, random, lightingMode);
        } else if (roll < 85) {
            placeTransformerHall(world, minX, minZ, random, lightingMode);
        } else if (roll < 95) {
            // A 20-block room starting 2 blocks before the corner spans local -2 to 17, reaching 2
            // blocks into the neighbours on each side.
            placeGeneratorRoom(world, minX - 2, minZ - 2, random, lightingMode);
        } else {
            placeControlRoom(world, minX + 2, minZ + 3, random, lightingMode);
        }
        placeAmbientDetails(world, minX, minZ, random, cx, cz, lightingMode);
        // Runs after the structure and the details, so the walls on the 5-wide cross at local
        // offsets 6 to 10 are always cleared. This keeps every chunk connected to its four
        // neighbours.
        carveChunkCorridorGrid(world, minX, minZ);
        // Both calls get the chunk corner, FLOOR_Y and the same Random after all structure and
        // detail draws.
        SafeRoomManager.maybePlaceSafeRoomDoor(world, minX, FLOOR_Y, minZ, random);
        ExternalSkinStealerSpawner.trySpawnInChunk(world, minX, FLOOR_Y, minZ, random, 150);
    }

    private static void carveChunkCorridorGrid(class_3218 world, int minX, int minZ) {
        for (int x = minX; x <= minX + 15; x++) {
            for (int z = minZ; z <= minZ + 15; z++) {
                // floorMod keeps negative coordinates aligned with the chunk grid: x -10 gives 6,
                // the same local offset as x 6 in chunk 0.
                int mx = Math.floorMod(x, 16);
                int mz = Math.floorMod(z, 16);
                // Only a cell still walled by the shell is cleared, so room objects on the cross
                // stay.
                if (((mx >= 6 && mx <= 10) || (mz >= 6 && mz <= 10)) && isShellWall(world, x, z)) {
                    clearColumn(world, x, z, CORRIDOR_CEILING_Y);
                }
            }
        }
    }

    // True while the block over the floor is still the wall block the shell put there.
    private static boolean isShellWall(class_3218 world, int x, int z) {
        // wallFor depends only on seed and coordinates, so the expected block is recomputed rather
        // than stored. Room walls and corridor side walls come from the same wallFor and pass too,
        // while a cleared cell or a room object fails.
        return world.method_8320(new class_2338(x, FLOOR_Y + 1, z)).method_27852(wallFor(world.method_8412(), x, FLOOR_Y + 1, z).method_26204());
    }

    private static boolean isDarkZone(class_3218 world, int cx, int cz) {
        return lightingMode(world, cx, cz) == LIGHTING_DARK;
    }

    /**
     * The seed mixed with the chunk coordinates is cut to its low 32 bits before floorMod; rolls
     * 0-34 give dark, 35-64 flicker and 65-99 dim. Seed 0, chunk (1, 0): 0 ^ 53 ^ 0 = 53, a
     * flicker chunk.
     */
    private static int lightingMode(class_3218 world, int cx, int cz) {
        int roll = Math.floorMod((int) (world.method_8412() ^ (cx * 53L) ^ (cz * 97L)), 100);
        if (roll < 35) {
            return LIGHTING_DARK;
        }
        if (roll < 65) {
            return LIGHTING_FLICKER;
        }
        return LIGHTING_DIM;
    }

    /**
     * Overwrites every column of the inclusive rectangle, whatever it held: brick at 55, floorFor
     * at 56, wallFor from 57 to ceilingY - 1 and a ceiling panel at ceilingY.
     */
    private static void fillShell(class_3218 world, int minX, int minZ, int maxX, int maxZ, int ceilingY) {
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                world.method_8652(new class_2338(x, FLOOR_Y - 1, z), FluorescentAbyss.INDUSTRIAL_BRICK_WALL.method_9564(), 2);
                world.method_8652(new class_2338(x, FLOOR_Y, z), floorFor(world.method_8412(), x, z), 2);
                for (int y = FLOOR_Y + 1; y < ceilingY; y++) {
                    world.method_8652(new class_2338(x, y, z), wallFor(world.method_8412(), x, y, z), 2);
                }
                world.method_8652(new class_2338(x, ceilingY, z), FluorescentAbyss.INDUSTRIAL_CEILING_PANEL.method_9564(), 2);
            }
        }
    }

    /**
     * About 6 of every 100 hash values give field_10161 instead of concrete. Seed 0 at (0, 0)
     * gives 0, so field_10161; at (1, 0) it gives 13, so concrete. clearColumn uses it too, so
     * reset floors return to the same pattern.
     */
    private static class_2680 floorFor(long seed, int x, int z) {
        int n = Math.floorMod((int) (seed ^ x * 13L ^ z * 41L), 100);
        if (n < 6) return class_2246.field_10161.method_9564();
        return FluorescentAbyss.INDUSTRIAL_CONCRETE_FLOOR.method_9564();
    }

    /**
     * Additive hash that includes y, so each column mixes bands: 0-4 warning sign, 5-11
     * ventilation grate, 12-17 electrical cabinet, 18-23 dark panel, 24-99 brick. Seed 0 at (0,
     * 57, 0): 57 * 17 = 969, floorMod 69, brick.
     */
    private static class_2680 wallFor(long seed, int x, int y, int z) {
        int n = Math.floorMod((int) (seed + x * 11L + y * 17L + z * 23L), 100);
        if (n < 5) return FluorescentAbyss.WARNING_SIGN_BLOCK.method_9564();
        if (n < 12) return FluorescentAbyss.INDUSTRIAL_VENTILATION_GRATE.method_9564();
        if (n < 18) return FluorescentAbyss.ELECTRICAL_CABINET_BLOCK.method_9564();
        if (n < 24) return FluorescentAbyss.DARK_REINFORCED_WALL_PANEL.method_9564();
        return FluorescentAbyss.INDUSTRIAL_BRICK_WALL.method_9564();
    }

    /**
     * Runs along z when northSouth, else along x, for offsets -half to +half, so length 20 covers
     * 21 cells. Of the five lateral cells, ±2 become full wall columns and the middle three are
     * cleared, then modulo patterns add ceiling fixtures at 59, pipes at 58 and floor patches. For
     * a chunk corridor centred on local 8, the side walls fall on offsets 6 and 10, inside the
     * cross strip, so the carve passes can reopen them.
     */
    private static void placeCorridor(class_3218 world, int centerX, int centerZ, int length, boolean northSouth, int lightingMode, Random random) {
        int half = length / 2;
        for (int i = -half; i <= half; i++) {
            for (int lateral = -2; lateral <= 2; lateral++) {
                int x = northSouth ? centerX + lateral : centerX + i;
                int z = northSouth ? centerZ + i : centerZ + lateral;
                if (Math.abs(lateral) == 2) {
                    reinforceCorridorWall(world, x, z);
                    continue;
                }
                clearColumn(world, x, z, CORRIDOR_CEILING_Y);
                if (lightingMode != LIGHTING_DARK && Math.floorMod(i, lightingMode == LIGHTING_FLICKER ? 28 : 22) == 0 && lateral == 0) {
                    world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 1, z), lightingMode == LIGHTING_FLICKER ? FluorescentAbyss.FLUORESCENT_TUBE_LIGHT.method_9564() : FluorescentAbyss.INDUSTRIAL_LAMP.method_9564(), 2);
                }
                if (Math.floorMod(i + lateral, 11) == 0) {
                    world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 1, z), FluorescentAbyss.POWER_CABLE.method_9564(), 2);
                }
                if (Math.floorMod(i, 17) == 0 && Math.abs(lateral) == 1) {
                    world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 1, z), FluorescentAbyss.CEILING_CABLE_BUNDLE.method_9564(), 2);
                }
                if (Math.floorMod(i + lateral * 3, 19) == 0 && Math.abs(lateral) == 1) {
                    // Draws from random only on pattern hits, so the number of draws grows with
                    // length.
                    world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 2, z), random.nextBoolean() ? FluorescentAbyss.MEDIUM_PIPE.method_9564() : FluorescentAbyss.SMALL_PIPE.method_9564(), 2);
                }
                if (Math.floorMod(i * 5 + lateral, 43) == 0 && Math.abs(lateral) == 1) {
                    world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10161.method_9564(), 2);
                }
            }
        }
        // Frames come after the cells, so they replace fixtures at their offsets.
        placeGateFrames(world, centerX, centerZ, length, northSouth, random);
    }

    /**
     * The first frame lands 6 to 12 cells past the start, then one every 10 to 25 cells, stopping
     * before half - 3. For length 20 (half 10) the first offset is -4 to 2 and the last allowed is
     * 6.
     */
    private static void placeGateFrames(class_3218 world, int centerX, int centerZ, int length, boolean northSouth, Random random) {
        int half = length / 2;
        for (int i = -half + 6 + random.nextInt(7); i < half - 3; i += 10 + random.nextInt(16)) {
            placeGateFrame(world, centerX, centerZ, i, northSouth, random);
        }
    }

    /**
     * Spans the three open lateral cells at one offset: ceiling blocks at 59 (field_10576 in the
     * middle, field_10085 at the sides), and at each side a support beam at 57 under field_10576
     * at 58. Each of the three optional extras draws a number whether or not it is placed; a
     * chosen warning sign replaces one post's top block.
     */
    private static void placeGateFrame(class_3218 world, int centerX, int centerZ, int offset, boolean northSouth, Random random) {
        for (int lateral = -1; lateral <= 1; lateral++) {
            int x = northSouth ? centerX + lateral : centerX + offset;
            int z = northSouth ? centerZ + offset : centerZ + lateral;
            world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 1, z), lateral == 0 ? class_2246.field_10576.method_9564() : class_2246.field_10085.method_9564(), 2);
            if (lateral != 0) {
                world.method_8652(new class_2338(x, FLOOR_Y + 1, z), FluorescentAbyss.METAL_SUPPORT_BEAM.method_9564(), 2);
                world.method_8652(new class_2338(x, FLOOR_Y + 2, z), class_2246.field_10576.method_9564(), 2);
            }
        }
        if (random.nextInt(3) == 0) {
            int x = northSouth ? centerX : centerX + offset;
            int z = northSouth ? centerZ + offset : centerZ;
            world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 1, z), FluorescentAbyss.CEILING_CABLE_BUNDLE.method_9564(), 2);
        }
        if (random.nextInt(4) == 0) {
            int side = random.nextBoolean() ? -1 : 1;
            int x = northSouth ? centerX + side : centerX + offset;
            int z = northSouth ? centerZ + offset : centerZ + side;
            world.method_8652(new class_2338(x, FLOOR_Y + 2, z), FluorescentAbyss.WARNING_SIGN_BLOCK.method_9564(), 2);
        }
        if (random.nextInt(5) == 0) {
            int x = northSouth ? centerX : centerX + offset;
            int z = northSouth ? centerZ + offset : centerZ;
            world.method_8652(new class_2338(x, FLOOR_Y + 2, z), FluorescentAbyss.RED_EMERGENCY_LAMP.method_9564(), 2);
        }
    }

    /**
     * Rebuilds one column the way fillShell does at the standard ceiling, so a corridor keeps
     * walls even where it crosses rooms or cleared cells.
     */
    private static void reinforceCorridorWall(class_3218 world, int x, int z) {
        world.method_8652(new class_2338(x, FLOOR_Y - 1, z), FluorescentAbyss.INDUSTRIAL_BRICK_WALL.method_9564(), 2);
        world.method_8652(new class_2338(x, FLOOR_Y, z), floorFor(world.method_8412(), x, z), 2);
        for (int y = FLOOR_Y + 1; y < CORRIDOR_CEILING_Y; y++) {
            world.method_8652(new class_2338(x, y, z), wallFor(world.method_8412(), x, y, z), 2);
        }
        world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y, z), FluorescentAbyss.INDUSTRIAL_CEILING_PANEL.method_9564(), 2);
    }

    /**
     * Resets the floor to floorFor, fills 57 to ceilingY - 1 with field_10124 and puts a panel at
     * ceilingY; the underlay at 55 and anything above ceilingY are left alone.
     */
    private static void clearColumn(class_3218 world, int x, int z, int ceilingY) {
        world.method_8652(new class_2338(x, FLOOR_Y, z), floorFor(world.method_8412(), x, z), 2);
        for (int y = FLOOR_Y + 1; y < ceilingY; y++) world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
        world.method_8652(new class_2338(x, ceilingY, z), FluorescentAbyss.INDUSTRIAL_CEILING_PANEL.method_9564(), 2);
    }

    /**
     * 8 by 8 room at x0..x0 + 7, z0..z0 + 7: a row of four shelves at z0 + 6, a fuse box in the
     * inner corner and a loot chest at the centre.
     */
    private static void placeStorageRoom(class_3218 world, int x0, int z0, Random random, int lightingMode) {
        placeRoom(world, x0, z0, 8, 8, CORRIDOR_CEILING_Y, random, lightingMode);
        for (int i = 0; i < 4; i++) world.method_8652(new class_2338(x0 + 2 + i, FLOOR_Y + 1, z0 + 6), FluorescentAbyss.METAL_SHELF.method_9564(), 2);
        world.method_8652(new class_2338(x0 + 1, FLOOR_Y + 1, z0 + 1), FluorescentAbyss.FUSE_BOX.method_9564(), 2);
        placeLootBox(world, new class_2338(x0 + 4, FLOOR_Y + 1, z0 + 4), random, true);
    }

    private static void placeControlRoom(class_3218 world, int x0, int z0, Random random, int lightingMode) {
        placeRoom(world, x0, z0, 12, 10, CORRIDOR_CEILING_Y, random, lightingMode);
        world.method_8652(new class_2338(x0 + 5, FLOOR_Y + 1, z0 + 5), FluorescentAbyss.SUBSTATION.method_9564(), 2);
        world.method_8652(new class_2338(x0 + 6, FLOOR_Y + 1, z0 + 5), FluorescentAbyss.CONTROL_CONSOLE.method_9564(), 2);
        world.method_8652(new class_2338(x0 + 2, FLOOR_Y + 1, z0 + 2), FluorescentAbyss.FUSE_BOX.method_9564(), 2);
    }

    /**
     * 15 by 15 hall with its ceiling 4 higher: transformers on a 3 by 3 grid at offsets 3, 7 and
     * 11, the centre one then replaced by the substation.
     */
    private static void placeTransformerHall(class_3218 world, int x0, int z0, Random random, int lightingMode) {
        placeRoom(world, x0, z0, 15, 15, CORRIDOR_CEILING_Y + 4, random, lightingMode);
        for (int x = x0 + 3; x <= x0 + 11; x += 4) for (int z = z0 + 3; z <= z0 + 11; z += 4) world.method_8652(new class_2338(x, FLOOR_Y + 1, z), FluorescentAbyss.TRANSFORMER_BLOCK.method_9564(), 2);
        world.method_8652(new class_2338(x0 + 7, FLOOR_Y + 1, z0 + 7), FluorescentAbyss.SUBSTATION.method_9564(), 2);
    }

    /**
     * 20 by 20 room with its ceiling at 66: generators at offsets 4, 9 and 14 in each axis, a
     * substation at (10, 10) between them and a loot chest at (2, 2).
     */
    private static void placeGeneratorRoom(class_3218 world, int x0, int z0, Random random, int lightingMode) {
        placeRoom(world, x0, z0, 20, 20, CORRIDOR_CEILING_Y + 6, random, lightingMode);
        for (int x = x0 + 4; x <= x0 + 14; x += 5) for (int z = z0 + 4; z <= z0 + 14; z += 5) world.method_8652(new class_2338(x, FLOOR_Y + 1, z), FluorescentAbyss.GENERATOR_BLOCK.method_9564(), 2);
        world.method_8652(new class_2338(x0 + 10, FLOOR_Y + 1, z0 + 10), FluorescentAbyss.SUBSTATION.method_9564(), 2);
        placeLootBox(world, new class_2338(x0 + 2, FLOOR_Y + 1, z0 + 2), random, true);
    }

    /**
     * Builds the full shell, clears offsets 1 to w - 2 and 1 to d - 2 to leave one-block walls,
     * and opens a door in the west wall (x0) at z0 + 2 to z0 + 4, cut short when d is small. For w
     * = 8, d = 8 the inside is 6 by 6.
     */
    private static void placeRoom(class_3218 world, int x0, int z0, int w, int d, int ceilingY, Random random, int lightingMode) {
        fillShell(world, x0, z0, x0 + w - 1, z0 + d - 1, ceilingY);
        for (int x = x0 + 1; x < x0 + w - 1; x++) for (int z = z0 + 1; z < z0 + d - 1; z++) clearColumn(world, x, z, ceilingY);
        for (int z = z0 + 2; z <= z0 + 4 && z < z0 + d - 1; z++) clearColumn(world, x0, z, ceilingY);
        if (lightingMode != LIGHTING_DARK) {
            // Lamps start at offset 3 and repeat every 9 while below w - 2: rooms 8 or 12 wide get
            // x offset 3 only, rooms 15 or 20 wide get 3 and 12. In flicker mode the && stops
            // before nextInt(4), so no number is drawn per lamp.
            for (int x = x0 + 3; x < x0 + w - 2; x += 9) {
                for (int z = z0 + 3; z < z0 + d - 2; z += 9) {
                    world.method_8652(new class_2338(x, ceilingY - 1, z), lightingMode != LIGHTING_FLICKER && random.nextInt(4) != 0 ? FluorescentAbyss.INDUSTRIAL_LAMP.method_9564() : FluorescentAbyss.FLUORESCENT_TUBE_LIGHT.method_9564(), 2);
                }
            }
        }
        // Every fourth x from offset 2 along the inner north row gets a cable bundle or rusted
        // pipe at ceilingY - 1, one nextBoolean each.
        for (int x = x0 + 2; x < x0 + w - 1; x += 4) {
            world.method_8652(new class_2338(x, ceilingY - 1, z0 + 1), random.nextBoolean() ? FluorescentAbyss.CEILING_CABLE_BUNDLE.method_9564() : FluorescentAbyss.LARGE_RUSTED_PIPE.method_9564(), 2);
        }
    }

    /**
     * Decorates inner offsets 1 to 14, only cells whose block at 57 is empty, so walls and room
     * objects are skipped. Cable, pipe and lamp spots follow coordinate patterns; floor patches of
     * field_10161 (1 in 180) and field_10382 (1 in 900) take two draws for every open cell. A last
     * draw spawns a hound at the chunk centre, 1 in 5 in dark chunks and 1 in 18 otherwise.
     */
    private static void placeAmbientDetails(class_3218 world, int minX, int minZ, Random random, int cx, int cz, int lightingMode) {
        boolean darkZone = lightingMode == LIGHTING_DARK;
        for (int x = minX + 1; x < minX + 15; x++) {
            for (int z = minZ + 1; z < minZ + 15; z++) {
                if (!world.method_8320(new class_2338(x, FLOOR_Y + 1, z)).method_26215()) continue;
                if (Math.floorMod(x + z, 17) == 0) world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 1, z), random.nextBoolean() ? FluorescentAbyss.POWER_CABLE.method_9564() : FluorescentAbyss.CEILING_CABLE_BUNDLE.method_9564(), 2);
                if (Math.floorMod(x * 3 + z, 29) == 0) world.method_8652(new class_2338(x, FLOOR_Y + 2, z), random.nextBoolean() ? FluorescentAbyss.MEDIUM_PIPE.method_9564() : FluorescentAbyss.INDUSTRIAL_VENTILATION_GRATE.method_9564(), 2);
                if (!darkZone && Math.floorMod(x * 7 + z * 3, 157) == 0) world.method_8652(new class_2338(x, CORRIDOR_CEILING_Y - 1, z), lightingMode == LIGHTING_FLICKER ? FluorescentAbyss.FLUORESCENT_TUBE_LIGHT.method_9564() : FluorescentAbyss.INDUSTRIAL_LAMP.method_9564(), 2);
                if (random.nextInt(180) == 0) world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10161.method_9564(), 2);
                if (random.nextInt(900) == 0) world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10382.method_9564(), 2);
            }
        }
        if (random.nextInt(darkZone ? 5 : 18) == 0) spawnLevel3Mob(world, minX + 8, minZ + 8, random, darkZone);
    }

    private static void generateRegionalControlRoom(class_3218 world, class_2338 center) {
        // One fixed hub per 512 x 512 cell, at offset 240 in each axis. Its key shares the
        // chunk-key set but has a different format; like theirs, it holds the dimension id.
        int cellX = Math.floorDiv(center.method_10263(), 512);
        int cellZ = Math.floorDiv(center.method_10260(), 512);
        // Cell corner plus 240: center x 600 gives cell 1 and x0 752; center x -1 gives cell -1
        // and x0 -272.
        int x0 = cellX * 512 + 240;
        int z0 = cellZ * 512 + 240;
        String key = world.method_8412() + ":" + world.method_27983().method_29177() + ":level3_control:" + cellX + ":" + cellZ;
        if (!GENERATED.add(key)) return;
        // Builds the room's chunks first, so they cannot overwrite it later. The nested call
        // returns at the key just added.
        generateAround(world, new class_2338(x0, FLOOR_Y, z0));
        // The control room uses its own Random, so its draws leave the sequence of the Random
        // below unchanged.
        placeControlRoom(world, x0, z0, new Random(world.method_8412() ^ cellX ^ cellZ), LIGHTING_DIM);
        // This Random feeds every later placement in order, so moving or adding a call changes
        // what each following one draws.
        Random random = new Random(world.method_8412() ^ (cellX * 31L) ^ (cellZ * 67L) ^ 0xE13C7A1L);
        // East-west corridor of half 44 from x0 - 80 to x0 + 8 along z0 + 5, and a north-south one
        // of half 48 from z0 - 90 to z0 + 6 along x0 + 6; both reach into the control room at
        // x0..x0 + 11, z0..z0 + 9.
        placeCorridor(world, x0 - 36, z0 + 5, 88, false, LIGHTING_DIM, random);
        placeCorridor(world, x0 + 6, z0 - 42, 96, true, LIGHTING_FLICKER, random);
        placeTransformerHall(world, x0 - 62, z0 - 18, random, LIGHTING_DIM);
        placeTransformerHall(world, x0 + 35, z0 + 28, random, LIGHTING_DIM);
        placeGeneratorRoom(world, x0 - 18, z0 + 48, random, LIGHTING_FLICKER);
        placeGeneratorRoom(world, x0 + 54, z0 - 42, random, LIGHTING_DIM);
        placeStorageRoom(world, x0 - 38, z0 + 20, random, LIGHTING_DIM);
        placeStorageRoom(world, x0 + 22, z0 - 20, random, LIGHTING_DIM);
        world.method_8652(new class_2338(x0 + 5, FLOOR_Y + 1, z0 + 5), FluorescentAbyss.CONTROL_CONSOLE.method_9564(), 2);
        placeObjectiveCluster(world, x0, z0, random);
        // A 4 by 5 face of door blocks from x0 + 11 to x0 + 14 at z0 + 5, y 57 to 61, starting on
        // the control room's east wall.
        for (int dx = 0; dx < 4; dx++) for (int y = 1; y <= 5; y++) world.method_8652(new class_2338(x0 + 11 + dx, FLOOR_Y + y, z0 + 5), FluorescentAbyss.BLAST_EXIT_DOOR.method_9564(), 2);
    }

    /**
     * Five anchors, each cleared to the standard ceiling and given a block: index 0 a control
     * console, 1 and 3 a fuse box, 2 and 4 a substation; a loot chest goes one block east of each.
     * Each anchor lies inside one of the hub's rooms: the control room, the two storage rooms and
     * the two transformer halls.
     */
    private static void placeObjectiveCluster(class_3218 world, int x0, int z0, Random random) {
        class_2338[] anchors = new class_2338[] {
                new class_2338(x0 + 5, FLOOR_Y + 1, z0 + 5),
                new class_2338(x0 - 34, FLOOR_Y + 1, z0 + 24),
                new class_2338(x0 + 26, FLOOR_Y + 1, z0 - 16),
                new class_2338(x0 - 58, FLOOR_Y + 1, z0 - 12),
                new class_2338(x0 + 42, FLOOR_Y + 1, z0 + 34)
        };
        for (int i = 0; i < anchors.length; i++) {
            class_2338 pos = anchors[i];
            clearColumn(world, pos.method_10263(), pos.method_10260(), CORRIDOR_CEILING_Y);
            world.method_8652(pos, i == 0 ? FluorescentAbyss.CONTROL_CONSOLE.method_9564() : (i % 2 == 0 ? FluorescentAbyss.SUBSTATION.method_9564() : FluorescentAbyss.FUSE_BOX.method_9564()), 2);
            placeLootBox(world, pos.method_10069(1, 0, 0), random, true);
        }
    }

    private static void placeLootBox(class_3218 world, class_2338 pos, Random random, boolean fuses) {
        world.method_8652(pos, class_2246.field_10034.method_9564(), 2);
        // A vanilla chest, so the player can open it. Fills slots 2, 5 and 8.
        if (world.method_8321(pos) instanceof class_1263 inv) {
            // Slots are set directly, replacing their contents: 1 or 2 almond water, one damaged
            // fuse, and the stack from createBalancedExplorationLoot. If the block there has no
            // inventory, nothing is filled.
            inv.method_5447(2, new class_1799(FluorescentAbyss.ALMOND_WATER, 1 + random.nextInt(2)));
            inv.method_5447(5, new class_1799(FluorescentAbyss.DAMAGED_FUSE));
            inv.method_5447(8, FluorescentAbyss.createBalancedExplorationLoot(world));
        }
    }

    /**
     * Does nothing when the box ±64 around (x, z), from y 52 to 68, already holds 9 SkinDogEntity
     * (dark or blackout) or 5 otherwise; the cap counts only that box. Up to 12 tries look within
     * ±4 blocks for two empty blocks over a floor passing method_26212; if none fits, the
     * unchecked centre at FLOOR_Y + 1 is used.
     */
    private static void spawnLevel3Mob(class_3218 world, int x, int z, Random random, boolean darkOrBlackout) {
        if (world.method_8390(SkinDogEntity.class, new class_238(x - 64, FLOOR_Y - 4, z - 64, x + 64, FLOOR_Y + 12, z + 64), h -> true).size() >= (darkOrBlackout ? 9 : 5)) {
            return;
        }
        class_2338 pos = new class_2338(x, FLOOR_Y + 1, z);
        for (int i = 0; i < 12; i++) {
            class_2338 candidate = pos.method_10069(random.nextInt(9) - 4, 0, random.nextInt(9) - 4);
            if (world.method_8320(candidate).method_26215() && world.method_8320(candidate.method_10084()).method_26215() && world.method_8320(candidate.method_10074()).method_26212(world, candidate.method_10074())) {
                pos = candidate;
                break;
            }
        }
        // Creation may return null, and then nothing spawns. The mob is centred on the block with
        // a random yaw and given the player that method_18459 returns within range 80, if any,
        // before method_5971 and adding it to the world.
        SkinDogEntity hound = FluorescentAbyss.SKIN_DOG.method_5883(world, class_3730.field_16459);
        if (hound != null) {
            hound.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.nextFloat() * 360.0F, 0.0F);
            class_1657 target = world.method_18459(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 80.0, false);
            if (target != null) hound.method_5980(target);
            hound.method_5971();
            world.method_8649(hound);
        }
    }

    /**
     * Same pattern for Smilers with a cap of 5 within ±40 and tries within ±6, but no target is
     * set.
     */
    private static void spawnSmiler(class_3218 world, int x, int z, Random random) {
        if (world.method_8390(SmilerEntity.class, new class_238(x - 40, FLOOR_Y - 4, z - 40, x + 40, FLOOR_Y + 12, z + 40), s -> true).size() >= 5) {
            return;
        }
        class_2338 pos = new class_2338(x, FLOOR_Y + 1, z);
        for (int i = 0; i < 12; i++) {
            class_2338 candidate = pos.method_10069(random.nextInt(13) - 6, 0, random.nextInt(13) - 6);
            if (world.method_8320(candidate).method_26215() && world.method_8320(candidate.method_10084()).method_26215() && world.method_8320(candidate.method_10074()).method_26212(world, candidate.method_10074())) {
                pos = candidate;
                break;
            }
        }
        SmilerEntity smiler = FluorescentAbyss.SMILER.method_5883(world, class_3730.field_16459);
        if (smiler != null) {
            smiler.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.nextFloat() * 360.0F, 0.0F);
            smiler.method_5971();
            world.method_8649(smiler);
        }
    }

    /**
     * Turns industrial lamps, red emergency lamps and emergency red lights within ±20 blocks, from
     * 2 below to 8 above center, into ceiling panels; tubes are left. Nothing in this class puts
     * the lamps back.
     */
    private static void blackoutNearbyLights(class_3218 world, class_2338 center) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-20, -2, -20), center.method_10069(20, 8, 20))) {
            if (world.method_8320(pos).method_27852(FluorescentAbyss.INDUSTRIAL_LAMP) || world.method_8320(pos).method_27852(FluorescentAbyss.RED_EMERGENCY_LAMP) || world.method_8320(pos).method_27852(FluorescentAbyss.EMERGENCY_RED_LIGHT)) {
                world.method_8652(pos, FluorescentAbyss.INDUSTRIAL_CEILING_PANEL.method_9564(), 2);
            }
        }
    }

    /**
     * Same test as carveChunkCorridorGrid over the ±96 square, reopening crosses a later neighbour
     * refilled, such as a generator room spilling 2 blocks over or a corridor's side walls.
     */
    private static void enforceAccessibleCorridorGrid(class_3218 world, class_2338 center) {
        for (int x = center.method_10263() - 96; x <= center.method_10263() + 96; x++) {
            for (int z = center.method_10260() - 96; z <= center.method_10260() + 96; z++) {
                int mx = Math.floorMod(x, 16);
                int mz = Math.floorMod(z, 16);
                boolean corridor = (mx >= 6 && mx <= 10) || (mz >= 6 && mz <= 10);
                // Corridor cells are reopened only where the shell's own wall block still stands,
                // which keeps the objectives, loot boxes and what players built in place.
                if (corridor && isShellWall(world, x, z)) {
                    clearColumn(world, x, z, CORRIDOR_CEILING_Y);
                }
            }
        }
    }

    /**
     * Clears a 9 by 9 square of columns around center to the standard ceiling.
     */
    private static void clearPlayerBuffer(class_3218 world, class_2338 center) {
        for (int x = center.method_10263() - 4; x <= center.method_10263() + 4; x++) {
            for (int z = center.method_10260() - 4; z <= center.method_10260() + 4; z++) {
                clearColumn(world, x, z, CORRIDOR_CEILING_Y);
            }
        }
    }

    /**
     * Calls generateAround for the player's position on every call, then applies zone effects; the
     * dark zone is judged from the player's chunk, found with floorDiv so x -1 is chunk -1.
     */
    public static void tick(class_3218 world, class_3222 player) {
        generateAround(world, player.method_24515());
        boolean darkZone = isDarkZone(world, Math.floorDiv(player.method_31477(), 16), Math.floorDiv(player.method_31479(), 16));
        // Level 1 of the effect in dark zones, 0 elsewhere; dark zones also get a second
        // application with 80 and level 0 below.
        player.method_6092(new class_1293(class_1294.field_38092, 60, darkZone ? 1 : 0, false, false, true));
        // Timed events use player.field_6012 modulo: an ambient sound every 100, a hound attempt
        // every 70 in dark zones and particles every 33.
        if (player.field_6012 % 100 == 0) {
            world.method_8396(null, player.method_24515(), darkZone ? FluorescentAbyss.WHISPER : class_3417.field_15045, class_3419.field_15256, darkZone ? 0.7F : 0.55F, darkZone ? 0.45F : 0.45F);
        }
        if (darkZone) {
            player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true));
            // The spawn gets a fresh Random seeded from world.method_8510() and lands within ±18
            // of the player using world.field_9229.
            if (player.field_6012 % 70 == 0) spawnLevel3Mob(world, player.method_31477() + world.field_9229.method_39332(-18, 18), player.method_31479() + world.field_9229.method_39332(-18, 18), new Random(world.method_8510()), true);
        }
        if (player.field_6012 % 33 == 0) {
            world.method_65096(class_2398.field_29644, player.method_23317() + world.field_9229.method_39332(-12, 12), player.method_23318() + world.field_9229.method_43048(4), player.method_23321() + world.field_9229.method_39332(-12, 12), 5, 0.1, 0.1, 0.1, 0.02);
        }
        UUID id = player.method_5667();
        // While blackout ticks are left, count down and harass; otherwise count down to the next
        // blackout and start it at zero.
        int left = BLACKOUT_LEFT.getOrDefault(id, 0);
        if (left > 0) {
            BLACKOUT_LEFT.put(id, left - 1);
            player.method_6092(new class_1293(class_1294.field_38092, 80, 1, false, false, true));
            player.method_5780("fa_blackout_active");
            // Uses the count read before the decrement: every 20 ticks lamps are knocked out again
            // and one hound is tried, two when the count is a multiple of 60 (600 gives two, 580
            // one), plus a coin-flip attempt under the lower cap of 5.
            if (left % 20 == 0) {
                blackoutNearbyLights(world, player.method_24515());
                for (int i = 0; i < (left % 60 == 0 ? 2 : 1); i++) spawnLevel3Mob(world, player.method_31477() + world.field_9229.method_39332(-24, 24), player.method_31479() + world.field_9229.method_39332(-24, 24), new Random(world.method_8510() + i), true);
                if (world.field_9229.method_43056()) spawnLevel3Mob(world, player.method_31477() + world.field_9229.method_39332(-18, 18), player.method_31479() + world.field_9229.method_39332(-18, 18), new Random(world.method_8510() ^ 0x3DFL), false);
            }
        } else {
            player.method_5738("fa_blackout_active");
            // The first call for a player schedules 20 × (600 + draw) ticks, 12000 for a draw of
            // 0. NEXT_BLACKOUT is left alone during a blackout, so the countdown resumes when it
            // ends.
            int next = NEXT_BLACKOUT.computeIfAbsent(id, u -> 20 * (600 + world.field_9229.method_43048(601)));
            if (next <= 0) {
                // Starts a blackout of 20 × (30 + draw) ticks, 600 for a draw of 0, and schedules
                // the following one right away; the class_5904 packet with the text BLACKOUT goes
                // to this player only.
                BLACKOUT_LEFT.put(id, 20 * (30 + world.field_9229.method_43048(31)));
                NEXT_BLACKOUT.put(id, 20 * (600 + world.field_9229.method_43048(601)));
                player.field_13987.method_14364(new class_5904(class_2561.method_43470("BLACKOUT")));
                world.method_8396(null, player.method_24515(), class_3417.field_17265, class_3419.field_15256, 1.0F, 0.55F);
                blackoutNearbyLights(world, player.method_24515());
                // Each burst spawn gets its own Random, seeded from method_8510() + i * 31, and
                // the local cap in spawnLevel3Mob can turn any of them away.
                for (int i = 0; i < 4 + world.field_9229.method_43048(3); i++) spawnLevel3Mob(world, player.method_31477() + world.field_9229.method_39332(-30, 30), player.method_31479() + world.field_9229.method_39332(-30, 30), new Random(world.method_8510() + i * 31L), true);
            } else {
                NEXT_BLACKOUT.put(id, next - 1);
            }
        }
    }
}
