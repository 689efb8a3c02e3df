/*
 * Builds a parking-garage band, floor at y 42 and ceiling at y 47, chunk by chunk around a
 * position, and runs timed per-player events. generateAround fills each chunk of a 9 by 9 square
 * the first time its key is seen, recording the key in a static set, then may place an exit door
 * and replaces one carpet block type nearby. generateChunk resets the band and then layers ceiling
 * pipes and lights, painted guidance, pillars and one sector feature, all drawing from one Random
 * seeded by world seed and chunk, so a chunk's layout repeats. tickConvoy drives blackout cycles
 * held in two static per-player maps, plus periodic messages, sound and fog particles.
 */
package cylerex;

import cylerex.block.FluorescentTubeLightBlock;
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
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5904;

public final class Level1Generator {
    /**
     * Four air layers, y 43 to 46, lie between floor and ceiling; ceiling fixtures are written to
     * a literal y 46 throughout, so changing these constants does not move them.
     */
    private static final int FLOOR_Y = 42;
    private static final int CEILING_Y = 47;
    // Chunks already generated, keyed by seed, dimension and chunk coordinates.
    private static final Set<String> GENERATED = new HashSet<>();
    // Per-player ticks until the next blackout and ticks left in the current one.
    private static final Map<UUID, Integer> NEXT_BLACKOUT = new HashMap<>();
    /**
     * An id with a positive BLACKOUT_LEFT is mid-blackout; no code here removes entries, so both
     * maps keep one entry per player that has ever ticked.
     */
    private static final Map<UUID, Integer> BLACKOUT_LEFT = new HashMap<>();

    private Level1Generator() {
    }

    /**
     * Visits chunk offsets -4 to 4 around center's chunk. Set.add returns false for a known key,
     * so each chunk is generated once per world seed and dimension while the set lives; the set
     * starts empty on each run. The exit roll and the carpet scan happen on every call, whether or
     * not anything was generated.
     */
    public static void generateAround(class_3218 world, class_2338 center) {
        class_1923 start = new class_1923(center);
        for (int dz = -4; dz <= 4; dz++) {
            for (int dx = -4; dx <= 4; dx++) {
                class_1923 pos = new class_1923(start.field_9181 + dx, start.field_9180 + dz);
                String key = world.method_8412() + ":" + world.method_27983().method_29177() + ":" + pos.field_9181 + ":" + pos.field_9180;
                if (GENERATED.add(key)) generateChunk(world, pos.field_9181, pos.field_9180);
            }
        }
        // Needs the game time to be a multiple of 600 ticks and then wins 1 in 8; every call made
        // during that tick rolls again.
        if (world.method_8510() % 600L == 0L && world.field_9229.method_43048(8) == 0) placeLevel1ExitNear(world, center);
        sanitizeNoLevel0Carpet(world, center);
    }

    private static void sanitizeNoLevel0Carpet(class_3218 world, class_2338 center) {
        // Scans x and z -64 to 64 and y -2 to 8 around center, 129 × 11 × 129 = 183,051 positions
        // per call; carpet at or below FLOOR_Y becomes garage floor, carpet above it becomes air.
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-64, -2, -64), center.method_10069(64, 8, 64))) {
            if (world.method_8320(pos).method_27852(FluorescentAbyss.BACKROOMS_CARPET)) {
                world.method_8652(pos, pos.method_10264() <= FLOOR_Y ? FluorescentAbyss.GARAGE_CONCRETE_FLOOR.method_9564() : class_2246.field_10124.method_9564(), 2);
            }
        }
    }

    /**
     * Picks a column within 30 blocks in x and z at center's height and builds only if that block
     * and the one above are air; otherwise the attempt is dropped without a retry. It writes floor
     * below and the two door halves at pos and above.
     */
    private static void placeLevel1ExitNear(class_3218 world, class_2338 center) {
        class_2338 pos = center.method_10069(world.field_9229.method_39332(-30, 30), 0, world.field_9229.method_39332(-30, 30));
        if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215()) {
            world.method_8652(pos.method_10074(), FluorescentAbyss.GARAGE_CONCRETE_FLOOR.method_9564(), 2);
            world.method_8652(pos, FluorescentAbyss.REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
            world.method_8652(pos.method_10084(), FluorescentAbyss.REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
        }
    }

    private static void generateChunk(class_3218 world, int chunkX, int chunkZ) {
        // The constants are long literals, so the products are computed in long. The same chunk
        // gets the same sequence, but only while the helpers below draw in the same order; adding
        // or moving one draw shifts every later choice for that chunk.
        long seed = world.method_8412() ^ chunkX * 341873128712L ^ chunkZ * 132897987541L;
        Random random = new Random(seed);
        // Shifting by 4 gives the chunk's lowest block coordinate, e.g. chunkX = -1 gives -16,
        // covering blocks -16 to -1.
        int minX = chunkX << 4, minZ = chunkZ << 4;

        // Resets every column of the chunk, so whatever was in the band before is cleared.
        for (int x = minX; x < minX + 16; x++) {
            for (int z = minZ; z < minZ + 16; z++) {
                world.method_8652(new class_2338(x, FLOOR_Y, z), floorFor(world.method_8412(), x, z), 2);
                for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
                world.method_8652(new class_2338(x, CEILING_Y, z), FluorescentAbyss.CEILING_CONCRETE.method_9564(), 2);
            }
        }

        // Later passes overwrite earlier ones where they overlap: lights replace pipes, and rooms
        // built by decorateSector clear y 43 to 46, removing pillars and ceiling fixtures inside
        // their walls.
        placeCeilingNetwork(world, minX, minZ, random);
        paintParkingGuidance(world, minX, minZ);
        placePillars(world, minX, minZ, random);
        decorateSector(world, minX, minZ, random, chunkX, chunkZ);
        // Half of all chunks get one mob in the centre column.
        if (random.nextInt(2) == 0) spawnGarageMob(world, minX + 8, minZ + 8, random, false);
    }

    /**
     * Hashes seed and block coordinates mod 97: 0 to 8 (9 of 97) give a stripe, 9 to 13 (5 of 97)
     * an arrow, the other 83 plain floor. floorMod keeps negative hashes in 0 to 96, and no Random
     * is used, so the chunk's sequence is untouched.
     */
    private static class_2680 floorFor(long seed, int x, int z) {
        int noise = Math.floorMod((int) (seed ^ x * 734287L ^ z * 912271L), 97);
        if (noise < 9) return FluorescentAbyss.PARKING_WARNING_STRIPE.method_9564();
        if (noise < 14) return FluorescentAbyss.PARKING_DIRECTION_ARROW.method_9564();
        return FluorescentAbyss.GARAGE_CONCRETE_FLOOR.method_9564();
    }

    /**
     * Paints only chunk offsets 1 to 14, leaving edges to floorFor. World coordinates with
     * floorMod keep the lines aligned across chunks and negative coordinates, e.g. x = -11 has
     * floorMod 1 and gets a stripe.
     */
    private static void paintParkingGuidance(class_3218 world, int minX, int minZ) {
        for (int x = minX + 1; x < minX + 15; x++) {
            for (int z = minZ + 1; z < minZ + 15; z++) {
                if (Math.floorMod(x, 12) == 1 || Math.floorMod(z, 16) == 7 || Math.floorMod(x + z, 53) == 0) {
                    world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.PARKING_WARNING_STRIPE.method_9564(), 2);
                } else if (Math.floorMod(x * 7 + z * 3, 67) == 0) {
                    world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.PARKING_DIRECTION_ARROW.method_9564(), 2);
                }
            }
        }
    }

    private static void placeCeilingNetwork(class_3218 world, int minX, int minZ, Random random) {
        for (int x = minX; x < minX + 16; x++) {
            for (int z = minZ; z < minZ + 16; z++) {
                // A pipe takes precedence where pipe and cable rules both match.
                boolean redPipe = Math.floorMod(x, 6) == 0 || Math.floorMod(z, 11) == 0;
                boolean cable = Math.floorMod(x + 2, 9) == 0 || Math.floorMod(z + 5, 13) == 0;
                if (redPipe) world.method_8652(new class_2338(x, 46, z), FluorescentAbyss.RED_FIRE_PIPE.method_9564(), 2);
                else if (cable) world.method_8652(new class_2338(x, 46, z), FluorescentAbyss.CEILING_CABLE_BUNDLE.method_9564(), 2);
                // Exactly four spots per chunk have x and z both 4 mod 8, and the && draws from
                // Random only there; each becomes a light 1 time in 7, replacing any pipe, with
                // mode 1 at 1 in 3, else mode 0.
                if (Math.floorMod(x, 8) == 4 && Math.floorMod(z, 8) == 4 && random.nextInt(7) == 0) {
                    int mode = random.nextInt(3) == 0 ? 1 : 0;
                    world.method_8652(new class_2338(x, 46, z), FluorescentAbyss.FLUORESCENT_TUBE_LIGHT.method_9564().method_11657(FluorescentTubeLightBlock.MODE, mode), 2);
                }
            }
        }
    }

    private static void placePillars(class_3218 world, int minX, int minZ, Random random) {
        for (int x = minX; x < minX + 16; x++) {
            for (int z = minZ; z < minZ + 16; z++) {
                // A pillar fills y 43 to 46 where x and z are multiples of 12, with stripes on its
                // four side neighbours; at a chunk edge those land in the adjacent chunk and are
                // overwritten if that chunk is generated later.
                if (Math.floorMod(x, 12) == 0 && Math.floorMod(z, 12) == 0) {
                    for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) world.method_8652(new class_2338(x, y, z), FluorescentAbyss.PARKING_PILLAR.method_9564(), 2);
                    for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
                        if (Math.abs(dx) + Math.abs(dz) == 1) world.method_8652(new class_2338(x + dx, FLOOR_Y, z + dz), FluorescentAbyss.PARKING_WARNING_STRIPE.method_9564(), 2);
                    }
                }
            }
        }
    }

    private static void decorateSector(class_3218 world, int minX, int minZ, Random random, int chunkX, int chunkZ) {
        // The sector depends only on chunk coordinates, e.g. chunk (1, 0) gives 31. Values 0 to 4
        // give a security office, 5 to 9 one room type each, 10 to 17 a collapsed sector, 18 to 27
        // an emergency sector; from 28 up a second hash mod 313 selects the rare flooded sector.
        int sector = Math.floorMod(chunkX * 31 + chunkZ * 17, 100);
        if (sector < 5) placeSecurityOffice(world, minX + 3, minZ + 3, random);
        else if (sector == 5) placeGeneratorRoom(world, minX + 4, minZ + 4, random);
        else if (sector == 6) placeStorageRoom(world, minX + 3, minZ + 3, random);
        else if (sector == 7) placePillarMaze(world, minX, minZ, random);
        else if (sector == 8) placeMaintenanceStation(world, minX + 3, minZ + 3, random);
        else if (sector == 9) placeAbandonedVehicleArea(world, minX, minZ, random);
        else if (sector >= 10 && sector < 18) placeCollapsedSector(world, minX, minZ, random);
        else if (sector >= 18 && sector < 28) placeEmergencySector(world, minX, minZ, random);
        else if (Math.floorMod(chunkX * 7349 + chunkZ * 9151, 313) == 0) placeFloodedSector(world, minX, minZ, random);
        // Independent rolls follow in fixed order: a chest at 1 in 70, the safe-room door, a crack
        // at 1 in 90 and an elevator at 1 in 45. Crack and elevator share one spot, so when both
        // roll the elevator replaces the crack.
        if (random.nextInt(70) == 0) placeLootBox(world, new class_2338(minX + 4 + random.nextInt(8), FLOOR_Y + 1, minZ + 4 + random.nextInt(8)), random);
        SafeRoomManager.maybePlaceSafeRoomDoor(world, minX, FLOOR_Y, minZ, random);
        if (random.nextInt(90) == 0) world.method_8652(new class_2338(minX + 7, FLOOR_Y + 1, minZ + 7), FluorescentAbyss.REALITY_CRACK.method_9564(), 2);
        if (random.nextInt(45) == 0) world.method_8652(new class_2338(minX + 7, FLOOR_Y + 1, minZ + 7), FluorescentAbyss.FREIGHT_ELEVATOR.method_9564(), 2);
        ExternalSkinStealerSpawner.trySpawnInChunk(world, minX, FLOOR_Y, minZ, random, 160);
    }

    /**
     * Rings a 7 by 7 area with pillar blocks and clears the inside to air from y 43 to 46, opens a
     * two-high doorway mid-way along the low-z wall and puts a chest in the centre;
     * placeGeneratorRoom later replaces that centre chest with its substation.
     */
    private static void placeSmallRoom(class_3218 world, int x0, int z0, Random random) {
        for (int x = x0; x < x0 + 7; x++) for (int z = z0; z < z0 + 7; z++) {
            boolean wall = x == x0 || z == z0 || x == x0 + 6 || z == z0 + 6;
            for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) {
                world.method_8652(new class_2338(x, y, z), wall ? FluorescentAbyss.PARKING_PILLAR.method_9564() : class_2246.field_10124.method_9564(), 2);
            }
        }
        carveEntrance(world, x0 + 3, z0);
        placeLootBox(world, new class_2338(x0 + 3, FLOOR_Y + 1, z0 + 3), random);
    }

    private static void carveEntrance(class_3218 world, int x, int z) {
        world.method_8652(new class_2338(x, FLOOR_Y + 1, z), class_2246.field_10124.method_9564(), 2);
        world.method_8652(new class_2338(x, FLOOR_Y + 2, z), class_2246.field_10124.method_9564(), 2);
    }

    private static void placeSecurityOffice(class_3218 world, int x0, int z0, Random random) {
        placeSmallRoom(world, x0, z0, random);
        world.method_8652(new class_2338(x0 + 2, FLOOR_Y + 1, z0 + 2), FluorescentAbyss.SECURITY_COMPUTER.method_9564(), 2);
        placeLootBox(world, new class_2338(x0 + 5, FLOOR_Y + 1, z0 + 4), random);
    }

    private static void placeMaintenanceStation(class_3218 world, int x0, int z0, Random random) {
        placeSmallRoom(world, x0, z0, random);
        world.method_8652(new class_2338(x0 + 2, FLOOR_Y + 1, z0 + 4), FluorescentAbyss.CEILING_CABLE_BUNDLE.method_9564(), 2);
        world.method_8652(new class_2338(x0 + 4, FLOOR_Y + 1, z0 + 4), FluorescentAbyss.RED_FIRE_PIPE.method_9564(), 2);
        placeLootBox(world, new class_2338(x0 + 5, FLOOR_Y + 1, z0 + 2), random);
    }

    private static void placeGeneratorRoom(class_3218 world, int x0, int z0, Random random) {
        placeSmallRoom(world, x0, z0, random);
        world.method_8652(new class_2338(x0 + 3, FLOOR_Y + 1, z0 + 3), FluorescentAbyss.SUBSTATION.method_9564(), 2);
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            // The eight positions at Manhattan distance 2 from the centre all fall at interior
            // offsets 1 to 5, on the layer placeSmallRoom just cleared.
            if (Math.abs(dx) + Math.abs(dz) == 2) world.method_8652(new class_2338(x0 + 3 + dx, 46, z0 + 3 + dz), FluorescentAbyss.FLUORESCENT_TUBE_LIGHT.method_9564().method_11657(FluorescentTubeLightBlock.MODE, 0), 2);
        }
    }

    private static void placeAbandonedVehicleArea(class_3218 world, int minX, int minZ, Random random) {
        for (int i = 0; i < 4; i++) {
            // Four spots at offsets 3 to 12 each get concrete with a stripe at x + 1; repeated
            // spots overwrite earlier ones.
            int x = minX + 3 + random.nextInt(10), z = minZ + 3 + random.nextInt(10);
            world.method_8652(new class_2338(x, FLOOR_Y + 1, z), FluorescentAbyss.GARAGE_CONCRETE.method_9564(), 2);
            world.method_8652(new class_2338(x + 1, FLOOR_Y + 1, z), FluorescentAbyss.PARKING_WARNING_STRIPE.method_9564(), 2);
        }
        placeLootBox(world, new class_2338(minX + 8, FLOOR_Y + 1, minZ + 8), random);
    }

    private static void placeCollapsedSector(class_3218 world, int minX, int minZ, Random random) {
        // Eighteen draws at offsets 1 to 14; duplicates overwrite, so fewer than 18 blocks may
        // appear.
        for (int i = 0; i < 18; i++) {
            int x = minX + 1 + random.nextInt(14), z = minZ + 1 + random.nextInt(14);
            world.method_8652(new class_2338(x, FLOOR_Y + 1, z), random.nextBoolean() ? FluorescentAbyss.PARKING_PILLAR.method_9564() : FluorescentAbyss.GARAGE_CONCRETE.method_9564(), 2);
        }
    }

    private static void placeEmergencySector(class_3218 world, int minX, int minZ, Random random) {
        // Stepping by 4 from offset 2 visits offsets 2, 6 and 10 on each axis, nine mode-1 lights.
        for (int x = minX + 2; x < minX + 14; x += 4) for (int z = minZ + 2; z < minZ + 14; z += 4) {
            world.method_8652(new class_2338(x, 46, z), FluorescentAbyss.FLUORESCENT_TUBE_LIGHT.method_9564().method_11657(FluorescentTubeLightBlock.MODE, 1), 2);
        }
    }

    private static void placeStorageRoom(class_3218 world, int x0, int z0, Random random) {
        placeSmallRoom(world, x0, z0, random);
        placeLootBox(world, new class_2338(x0 + 4, FLOOR_Y + 1, z0 + 3), random);
    }

    private static void placeElectricalRoom(class_3218 world, int x0, int z0, Random random) {
        placeSmallRoom(world, x0, z0, random);
        world.method_8652(new class_2338(x0 + 2, FLOOR_Y + 1, z0 + 2), FluorescentAbyss.CEILING_CABLE_BUNDLE.method_9564(), 2);
        world.method_8652(new class_2338(x0 + 3, FLOOR_Y + 1, z0 + 2), FluorescentAbyss.RED_FIRE_PIPE.method_9564(), 2);
    }

    private static void placeFloodedSector(class_3218 world, int minX, int minZ, Random random) {
        // Each of the 144 blocks at offsets 2 to 13 draws once and, 2 times in 3, gets plain floor
        // with the flooding block one above.
        for (int x = minX + 2; x < minX + 14; x++) for (int z = minZ + 2; z < minZ + 14; z++) {
            if (random.nextInt(3) != 0) {
                world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.GARAGE_CONCRETE_FLOOR.method_9564(), 2);
                world.method_8652(new class_2338(x, FLOOR_Y + 1, z), class_2246.field_10382.method_9564(), 2);
            }
        }
    }

    private static void placePillarMaze(class_3218 world, int minX, int minZ, Random random) {
        // Stepping by 3 from offset 2 gives offsets 2, 5, 8 and 11, so 16 pillars with two-block
        // gaps.
        for (int x = minX + 2; x < minX + 14; x += 3) for (int z = minZ + 2; z < minZ + 14; z += 3) {
            for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) world.method_8652(new class_2338(x, y, z), FluorescentAbyss.PARKING_PILLAR.method_9564(), 2);
        }
    }

    /**
     * The chest is placed first so its block entity exists before the inventory check; with no
     * inventory found it stays empty.
     */
    private static void placeLootBox(class_3218 world, class_2338 pos, Random random) {
        world.method_8652(pos, class_2246.field_10034.method_9564(), 2);
        // A vanilla chest, so the player can open it. Fills fixed slots 2, 5 and 11.
        if (world.method_8321(pos) instanceof class_1263 inv) {
            inv.method_5447(2, new class_1799(FluorescentAbyss.ALMOND_WATER, 1 + random.nextInt(2)));
            // One in 3 chests gets an access card in slot 5, the rest a battery pack.
            inv.method_5447(5, random.nextInt(3) == 0 ? new class_1799(FluorescentAbyss.ELEVATOR_ACCESS_CARD) : new class_1799(FluorescentAbyss.BATTERY_PACK));
            inv.method_5447(11, FluorescentAbyss.createRareExplorationLoot(world));
        }
    }

    /**
     * Centres the mob in the column and half a block above the floor surface, with a random yaw; a
     * null from the entity type spawns nothing.
     */
    private static void spawnGarageMob(class_3218 world, int x, int z, Random random, boolean blackout) {
        SmilerEntity mob = FluorescentAbyss.SMILER.method_5883(world, class_3730.field_16459);
        if (mob != null) {
            mob.method_5808(x + 0.5, FLOOR_Y + 1.5, z + 0.5, random.nextFloat() * 360.0F, 0.0F);
            world.method_8649(mob);
        }
    }

    /**
     * Timings assume one call per player per tick. Blackout state advances first; every 2400 ticks
     * of player.field_6012 a 1 in 90 roll plays the convoy message and sound, and every 160 ticks
     * the fog message and 30 particles are shown.
     */
    public static void tickConvoy(class_3218 world, class_3222 player) {
        tickBlackout(world, player);
        if (player.field_6012 % 2400 == 0 && world.field_9229.method_43048(90) == 0) {
            player.method_7353(class_2561.method_43470("CONVOY EVENT // engines, tires, radio chatter"), true);
            world.method_8396(null, player.method_24515(), class_3417.field_14784, class_3419.field_15256, 1.2f, 0.45f);
        }
        if (player.field_6012 % 160 == 0) {
            player.method_7353(class_2561.method_43470("GARAGE FOG // GPS DRIFT"), true);
            world.method_65096(class_2398.field_11204, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 30, 18.0, 2.0, 18.0, 0.02);
        }
    }

    private static void tickBlackout(class_3218 world, class_3222 player) {
        UUID id = player.method_5667();
        // The first delay is 20 × (900 to 1800), i.e. 18,000 to 36,000 ticks.
        int next = NEXT_BLACKOUT.computeIfAbsent(id, u -> 20 * (900 + world.field_9229.method_43048(901)));
        int active = BLACKOUT_LEFT.getOrDefault(id, 0);
        if (active > 0) {
            BLACKOUT_LEFT.put(id, active - 1);
            // The 60-tick effect and the tag are refreshed on every blackout tick so neither
            // lapses before the end.
            player.method_6092(new class_1293(class_1294.field_38092, 60, 1, true, false));
            player.method_5780("fa_blackout_active");
            // Every 40 remaining ticks three more mobs ring the player, but only while fewer than
            // 48 of them lie within 64 blocks of the player's box.
            if (active % 40 == 0 && world.method_8390(SmilerEntity.class, player.method_5829().method_1014(64.0), e -> true).size() < 48) {
                spawnSmilerRing(world, player, 3);
            }
            // The final tick drops the tag and stores a fresh delay; BLACKOUT_LEFT has just been
            // set to 0.
            if (active == 1) {
                player.method_5738("fa_blackout_active");
                NEXT_BLACKOUT.put(id, 20 * (900 + world.field_9229.method_43048(901)));
            }
            return;
        }
        // The idle countdown runs only outside a blackout; it may go to 0, which the blackout's
        // end overwrites.
        NEXT_BLACKOUT.put(id, next - 1);
        if (next <= 1) {
            // Lasts 20 × (45 to 90), i.e. 900 to 1,800 ticks; the start darkens lights within 36
            // blocks and spawns 15 mobs without the 48 cap.
            int duration = 20 * (45 + world.field_9229.method_43048(46));
            BLACKOUT_LEFT.put(id, duration);
            player.method_5780("fa_blackout_active");
            blackoutLights(world, player.method_24515(), 36);
            spawnSmilerRing(world, player, 15);
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("BLACKOUT")));
            world.method_8396(null, player.method_24515(), class_3417.field_19167, class_3419.field_15256, 1.4f, 0.35f);
        }
    }

    /**
     * Scans 73 × 11 × 73 = 58,619 positions and stops once 241 lights have been set to mode 2; no
     * code in this class sets them back.
     */
    private static void blackoutLights(class_3218 world, class_2338 center, int radius) {
        int changed = 0;
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -4, -radius), center.method_10069(radius, 6, radius))) {
            if (changed > 240) break;
            if (world.method_8320(pos).method_27852(FluorescentAbyss.FLUORESCENT_TUBE_LIGHT)) {
                world.method_8652(pos, world.method_8320(pos).method_11657(FluorescentTubeLightBlock.MODE, 2), 2);
                changed++;
            }
        }
    }

    private static void spawnSmilerRing(class_3218 world, class_3222 player, int count) {
        // Seeded from world seed, game time and the id's low bits, so repeated calls in one tick
        // for one player pick the same spots. Each mob lands 10 to 31 blocks away at a random
        // angle, at floor height whatever occupies it, e.g. angle 0 and distance 10 put it 10
        // blocks along +x.
        Random random = new Random(world.method_8412() ^ world.method_8510() ^ player.method_5667().getLeastSignificantBits());
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            int distance = 10 + random.nextInt(22);
            int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.method_23321() + Math.sin(angle) * distance);
            spawnGarageMob(world, x, z, random, true);
        }
    }
}
