/*
 * Builds a straight, walled hospital corridor along +Z in the Level 4 dimension and drives each
 * player's run through it. Each player tick generates 32-block segments around the player, removes
 * foreign mobs, keeps tagged chasers aimed at the player, replays the intro and ambience timers,
 * and then spawns chasers behind the player. Static state is shared by all players: a set of built
 * segment keys (seed plus segment start) so each segment is built once, and per-player tick
 * counters that are dropped when the player is in another dimension. completeLevel moves the
 * player high above the overworld spawn and tags them for a falling camera.
 */
package cylerex;

import cylerex.entity.BacteriaEntity;
import cylerex.entity.LostEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

public final class Level4Generator {
    /**
     * Vertical layout: floor blocks at y 63, walkable air at y 64 to 67, ceiling at y 68. WIDTH 7
     * gives interior columns x -3..3 (7 / 2 = 3) and wall columns at x -4 and 4.
     */
    public static final int FLOOR_Y = 63;
    public static final int AIR_Y = 64;
    public static final int CEILING_Y = 68;
    public static final int WIDTH = 7;
    /**
     * Corridor is built in runs of this many Z slices, aligned to multiples of 32.
     */
    public static final int HOSPITAL_SEGMENT = 32;
    /**
     * Z of the finish wall and exit door; generation and chaser spawning both stop short of or at
     * this value.
     */
    public static final int EXIT_Z = 700;

    /**
     * Keys look like "seed:l4_hospital:start" and are never removed, so a segment already built is
     * never rebuilt while the server runs.
     */
    private static final Set<String> GENERATED_SEGMENTS = new HashSet<>();
    /**
     * Ticks since the player entered Level 4; removing the entry on leaving makes the intro replay
     * on the next visit.
     */
    private static final Map<UUID, Integer> INTRO_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> AMBIENCE_TICKS = new HashMap<>();

    private Level4Generator() {
    }

    /**
     * Intended to run once per server tick for each player. Order matters: terrain first so spawn
     * checks see built blocks, then mob cleanup, effects, and counters. For intro ticks 0 to 119
     * every allowed Level 4 mob nearby is removed instead of spawning chasers; tick 120, the "RUN"
     * title, is the first tick that can spawn.
     */
    public static void tickPlayer(class_3222 player) {
        if (!player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_4_KEY)) {
            INTRO_TICKS.remove(player.method_5667());
            AMBIENCE_TICKS.remove(player.method_5667());
            return;
        }
        class_3218 world = player.method_51469();
        // The tag of an earlier exit goes while the player is here, so the next exit's fall shakes
        // the camera again.
        player.method_5738("fa_falling_camera_cinematic");
        generateAround(world, player.method_24515());
        enforceLevel4EntityRules(player, world);
        // Both effects last 80 ticks but are reapplied every tick, so they never run out while in
        // Level 4; the flags mark them ambient with hidden particles and a shown icon.
        player.method_6092(new class_1293(class_1294.field_5904, 80, 0, true, false, true));
        player.method_6092(new class_1293(class_1294.field_5925, 80, 0, true, false, true));
        tickIntro(player, world);
        tickAmbience(player, world);
        Integer intro = INTRO_TICKS.get(player.method_5667());
        if (intro != null && intro < 120) {
            stopLevel4Mobs(world, player);
            return;
        }
        spawnChasePressure(player, world);
    }

    /**
     * Covers 128 blocks behind to 224 ahead, capped at EXIT_Z; floorDiv snaps the low end down
     * even for negative Z. Example: player at z 500 gives min 372 and max 700, so segments start
     * at 352, 384 ... 672, eleven in all; the last spans 672..703 and holds the finish wall.
     */
    public static void generateAround(class_3218 world, class_2338 center) {
        int min = center.method_10260() - 128;
        int max = Math.min(EXIT_Z, center.method_10260() + 224);
        int start = Math.floorDiv(min, HOSPITAL_SEGMENT) * HOSPITAL_SEGMENT;
        for (; start <= max; start += HOSPITAL_SEGMENT) {
            String key = world.method_8412() + ":l4_hospital:" + start;
            // add returns false for a key already present, which is what keeps each segment to a
            // single build.
            if (GENERATED_SEGMENTS.add(key)) {
                generateSegment(world, start, start + HOSPITAL_SEGMENT - 1);
            }
        }
    }

    private static void tickIntro(class_3222 player, class_3218 world) {
        // First call stores 0, later calls add one, so tick 0 is the entry tick.
        int tick = INTRO_TICKS.compute(player.method_5667(), (id, old) -> old == null ? 0 : old + 1);
        if (tick == 0) {
            cleanupAllNonAllowedLevel4Mobs(world, player);
            // Title timing in ticks: 10 fade-in, 85 stay, 25 fade-out, applied to the titles sent
            // after it.
            player.field_13987.method_14364(new class_5905(10, 85, 25));
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("LEVEL 4\nRUN FOR YOUR LIFE")));
            // The true flag shows the text above the hotbar instead of in chat.
            player.method_7353(class_2561.method_43470("EMERGENCY LOCKDOWN // RED HOSPITAL CORRIDOR"), true);
            world.method_8396(null, player.method_24515(), class_3417.field_19167, class_3419.field_15256, 2.0F, 0.5F);
            world.method_8396(null, player.method_24515(), class_3417.field_14958, class_3419.field_15256, 1.15F, 0.38F);
        }
        if (tick == 120) {
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("RUN")));
            world.method_8396(null, player.method_24515(), class_3417.field_17265, class_3419.field_15256, 2.0F, 0.55F);
        }
    }

    private static void tickAmbience(class_3222 player, class_3218 world) {
        // Kept apart from the intro counter; at tick 0 every sound fires at once because 0 is
        // divisible by each period. Negative Z offsets put sounds behind the player, who runs
        // toward +Z.
        int tick = AMBIENCE_TICKS.compute(player.method_5667(), (id, old) -> old == null ? 0 : old + 1);
        if (tick % 70 == 0) world.method_8396(null, player.method_24515(), class_3417.field_19167, class_3419.field_15256, 0.72F, 0.42F);
        if (tick % 95 == 0) world.method_8396(null, player.method_24515(), class_3417.field_15045, class_3419.field_15256, 0.52F, 0.6F);
        if (tick % 120 == 0) world.method_8396(null, player.method_24515().method_10069(0, 0, -40), class_3417.field_14621, class_3419.field_15256, 0.85F, 0.65F);
        // Random offset of -18..18 on X and 32 to 54 blocks behind, both bounds inclusive.
        if (tick % 170 == 0) world.method_8396(null, player.method_24515().method_10069(world.field_9229.method_39332(-18, 18), 0, world.field_9229.method_39332(-54, -32)), class_3417.field_14819, class_3419.field_15256, 0.9F, 0.45F);
        if (tick % 620 == 0) world.method_8396(null, player.method_24515().method_10069(0, 0, -64), class_3417.field_14958, class_3419.field_15256, 0.72F, 0.3F);
    }

    /**
     * Nothing spawns once the player is within 18 blocks of the exit (z 682 or more). Schedules
     * key off the player's age in ticks: every 38 ticks one or two Lost 54 to 96 blocks back;
     * every 145 ticks a one-in-three Bacteria; every 210 ticks a one-in-three pack of one to three
     * skin dogs, all on one side near x 8 or -8; every 160 ticks a one-in-four Smiler at x 10 or
     * -10.
     */
    private static void spawnChasePressure(class_3222 player, class_3218 world) {
        if (player.method_31479() >= EXIT_Z - 18) return;
        if (player.field_6012 % 38 == 0) {
            for (int i = 0; i < 1 + world.field_9229.method_43048(2); i++) {
                spawnMobBehind(player, world, FluorescentAbyss.LOST.method_5883(world, class_3730.field_16467), 1.0, 54 + world.field_9229.method_43048(43), world.field_9229.method_39332(-3, 3));
            }
        }
        if (player.field_6012 % 145 == 0 && world.field_9229.method_43048(3) == 0) {
            spawnMobBehind(player, world, FluorescentAbyss.BACTERIA.method_5883(world, class_3730.field_16467), 1.0, 58 + world.field_9229.method_43048(38), world.field_9229.method_39332(-2, 2));
        }
        if (player.field_6012 % 210 == 0 && world.field_9229.method_43048(3) == 0) {
            int count = 1 + world.field_9229.method_43048(3);
            int side = world.field_9229.method_43056() ? -8 : 8;
            for (int i = 0; i < count; i++) {
                spawnMobBehind(player, world, FluorescentAbyss.SKIN_DOG.method_5883(world, class_3730.field_16467), 0.82, 54 + world.field_9229.method_43048(36), side + world.field_9229.method_39332(-1, 1));
            }
        }
        if (player.field_6012 % 160 == 0 && world.field_9229.method_43048(4) == 0) {
            int side = world.field_9229.method_43056() ? -10 : 10;
            spawnMobBehind(player, world, FluorescentAbyss.SMILER.method_5883(world, class_3730.field_16467), 0.72, 58 + world.field_9229.method_43048(36), side);
        }
    }

    /**
     * Entities that are not mobs, including a null result, are dropped. The spot needs two stacked
     * air blocks; if the requested x fails, x is clamped into the interior -3..3 and tried once
     * more, otherwise nothing spawns. Example: a skin dog asked at x 9 is retried at x 3.
     */
    private static void spawnMobBehind(class_3222 player, class_3218 world, class_1297 entity, double speedMultiplier, int distance, int x) {
        if (!(entity instanceof class_1308 mob)) return;
        int z = player.method_24515().method_10260() - distance;
        class_2338 pos = new class_2338(x, AIR_Y, z);
        if (!world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215()) {
            pos = new class_2338(Math.max(-3, Math.min(3, x)), AIR_Y, z);
            if (!world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215()) return;
        }
        mob.method_5808(pos.method_10263() + 0.5, AIR_Y, pos.method_10260() + 0.5, 0.0F, 0.0F);
        if (mob.method_5996(class_5134.field_23719) != null) {
            // The new base is the multiplier times the mob's current base speed, so 0.82 and 0.72
            // slow skin dogs and Smilers while 1.0 leaves Lost and Bacteria unchanged.
            mob.method_5996(class_5134.field_23719).method_6192(speedMultiplier * mob.method_45326(class_5134.field_23719));
        }
        if (mob.method_5996(class_5134.field_47761) != null) {
            mob.method_5996(class_5134.field_47761).method_6192(1.4);
        }
        mob.method_5980(player);
        // Persistent so the chaser is not despawned by distance; the tag is how
        // enforceLevel4EntityRules finds it on later ticks.
        mob.method_5971();
        mob.method_5780("fa_level4_chase");
        world.method_8649(mob);
        // 18 particles spread 1.2, 0.5, 1.2 around the block above the spawn point.
        world.method_65096(class_2398.field_22247, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 18, 1.2, 0.5, 1.2, 0.02);
    }

    public static void completeLevel(class_3222 player, class_2338 doorPos) {
        class_3218 overworld = player.method_5682().method_30002();
        class_2338 spawn = overworld.method_43126();
        // Height of the surface column at the spawn X and Z; the player lands 75 blocks above
        // whichever is higher, that or the spawn's own Y.
        int surfaceY = overworld.method_8624(class_2902.class_2903.field_13197, spawn.method_10263(), spawn.method_10260());
        double y = Math.max(surfaceY + 75.0, spawn.method_10264() + 75.0);
        // Tag read elsewhere for the falling camera; tickPlayer removes it on the next Level 4
        // visit.
        player.method_5780("fa_falling_camera_cinematic");
        player.method_6092(new class_1293(class_1294.field_5907, 240, 4, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5906, 140, 0, false, false, true));
        player.field_13987.method_14364(new class_5905(5, 45, 20));
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("EXIT")));
        // Pitch 82 keeps the player looking almost straight down during the fall.
        player.method_48105(overworld, spawn.method_10263() + 0.5, y, spawn.method_10260() + 0.5, Set.of(), player.method_36454(), 82.0F, true);
        player.method_7353(class_2561.method_43470("LEVEL 4 EXIT // falling back into reality"), true);
        // Position is read after the teleport, so the sound plays at the player's new spot in the
        // overworld.
        overworld.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0F, 0.45F);
    }

    /**
     * Runs every tick: first every mob within 160 blocks that is not one of the four Level 4 types
     * is removed, then tagged chasers within 96 blocks more than 2 blocks ahead of the player in Z
     * are removed and the rest are aimed at the player again.
     */
    private static void enforceLevel4EntityRules(class_3222 player, class_3218 world) {
        cleanupAllNonAllowedLevel4Mobs(world, player);
        for (class_1308 mob : world.method_8390(class_1308.class, player.method_5829().method_1014(96.0), other -> other.method_5752().contains("fa_level4_chase"))) {
            if (mob.method_31479() > player.method_31479() + 2) {
                mob.method_31472();
            } else {
                mob.method_5980(player);
            }
        }
    }

    /**
     * Removes the four Level 4 types within 112 blocks whether or not they carry the chase tag.
     */
    private static void stopLevel4Mobs(class_3218 world, class_3222 player) {
        for (class_1308 mob : world.method_8390(class_1308.class, player.method_5829().method_1014(112.0), other -> true)) {
            if (mob instanceof LostEntity || mob instanceof BacteriaEntity || mob instanceof SmilerEntity || mob instanceof SkinDogEntity) mob.method_31472();
        }
    }

    private static void cleanupAllNonAllowedLevel4Mobs(class_3218 world, class_3222 player) {
        for (class_1308 mob : world.method_8390(class_1308.class, player.method_5829().method_1014(160.0), other -> true)) {
            if (!(mob instanceof LostEntity || mob instanceof BacteriaEntity || mob instanceof SmilerEntity || mob instanceof SkinDogEntity)) {
                mob.method_31472();
            }
        }
    }

    /**
     * The seed mixes world seed, segment start and a constant, so a segment's random layout
     * repeats for the same world seed. All slices are built first so doors, panels and obstacles
     * then overwrite finished walls and air. An extra barrier placed at z + 1 from a segment's
     * last slice lands in the next segment and is replaced if that segment is built afterwards.
     */
    private static void generateSegment(class_3218 world, int z0, int z1) {
        Random random = new Random(world.method_8412() ^ (z0 * 341873128712L) ^ 0x4f4c4f4e47484aL);
        for (int z = z0; z <= z1; z++) {
            buildCorridorSlice(world, z, random);
        }
        for (int z = z0; z <= z1; z++) {
            // Every third Z both wall columns get a two-high door at y 64 and 65, leaving the
            // vents at y 66 untouched.
            if (Math.floorMod(z, 3) == 0) placeIronWallDoors(world, z);
            placeCeilingEmergencyPattern(world, z);
            placeOccasionalObstacle(world, z, random);
        }
        // Only the segment containing Z 700 gets the finish wall, built last so it overwrites that
        // slice.
        if (z0 <= EXIT_Z && z1 >= EXIT_Z) placeFinishWall(world);
    }

    private static void buildCorridorSlice(class_3218 world, int z, Random random) {
        // Nine columns, x -4..4: the inner seven get floor tiles and air, the outer two get wall
        // panels, and every column gets a panel at y 62 and a ceiling tile.
        for (int x = -WIDTH / 2 - 1; x <= WIDTH / 2 + 1; x++) {
            boolean interior = x >= -WIDTH / 2 && x <= WIDTH / 2;
            world.method_8652(new class_2338(x, FLOOR_Y - 1, z), FluorescentAbyss.HOSPITAL_WALL_PANEL.method_9564(), 2);
            world.method_8652(new class_2338(x, FLOOR_Y, z), interior ? floorFor(z, x) : wallFor(z, x, FLOOR_Y), 2);
            for (int y = AIR_Y; y < CEILING_Y; y++) {
                world.method_8652(new class_2338(x, y, z), interior ? class_2246.field_10124.method_9564() : wallFor(z, x, y), 2);
            }
            world.method_8652(new class_2338(x, CEILING_Y, z), ceilingFor(z, x), 2);
        }
        // Because 7 and 31 share no factor, this holds exactly when z is a multiple of 31; the
        // right-wall test below likewise means multiples of 37.
        if (Math.floorMod(z * 7, 31) == 0) {
            world.method_8652(new class_2338(-WIDTH / 2 - 1, AIR_Y + 2, z), FluorescentAbyss.WALL_VENT.method_9564(), 2);
        }
        if (Math.floorMod(z * 11, 37) == 0) {
            world.method_8652(new class_2338(WIDTH / 2 + 1, AIR_Y + 2, z), FluorescentAbyss.WALL_VENT.method_9564(), 2);
        }
    }

    private static void placeCeilingEmergencyPattern(class_3218 world, int z) {
        // Even Z gets panels at x -2, 0 and 2 one block under the ceiling; Z one more than a
        // multiple of 4 gets an exit sign; the rest get nothing.
        if (Math.floorMod(z, 2) == 0) {
            for (int x = -2; x <= 2; x += 2) world.method_8652(new class_2338(x, CEILING_Y - 1, z), FluorescentAbyss.EMERGENCY_CEILING_PANEL.method_9564(), 2);
        } else if (Math.floorMod(z, 4) == 1) {
            placeExitSign(world, z);
        }
    }

    private static void placeOccasionalObstacle(class_3218 world, int z, Random random) {
        // Since 31 is 2 mod 29, the test reduces to 2z + 17 divisible by 29, i.e. z equal to 6 mod
        // 29. With the 18..670 window the first obstacle is at z 35, then 64, 93 and so on.
        if (z < 18 || z > EXIT_Z - 30 || Math.floorMod(z * 31 + 17, 29) != 0) return;
        int x = -2 + random.nextInt(5);
        // Cases 3 and 4 both give the barrier, so it comes up two times in five.
        class_2248 obstacle = switch (random.nextInt(5)) {
            case 0 -> FluorescentAbyss.WOODEN_BOX;
            case 1 -> FluorescentAbyss.MEDICAL_CABINET;
            case 2 -> FluorescentAbyss.METAL_SHELF;
            default -> FluorescentAbyss.EMERGENCY_BARRIER;
        };
        world.method_8652(new class_2338(x, AIR_Y, z), obstacle.method_9564(), 2);
        if (random.nextInt(4) == 0) {
            // The second barrier goes on the opposite interior edge one block further along: x
            // -2..0 puts it at x 3, x 1..2 at x -3.
            int secondX = x <= 0 ? 3 : -3;
            world.method_8652(new class_2338(secondX, AIR_Y, z + 1), FluorescentAbyss.EMERGENCY_BARRIER.method_9564(), 2);
        }
    }

    /**
     * The two walls get doors facing opposite directions, each sitting in the wall column itself.
     */
    private static void placeIronWallDoors(class_3218 world, int z) {
        placeIronDoor(world, new class_2338(-WIDTH / 2 - 1, AIR_Y, z), class_2350.field_11034);
        placeIronDoor(world, new class_2338(WIDTH / 2 + 1, AIR_Y, z), class_2350.field_11039);
    }

    private static void placeIronDoor(class_3218 world, class_2338 lower, class_2350 facing) {
        // Each half is set with its own half value; flag 2 skips neighbour updates, so placing the
        // lower half first does not break it before the upper half exists.
        world.method_8652(lower, class_2246.field_9973.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
        world.method_8652(lower.method_10084(), class_2246.field_9973.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
    }

    /**
     * Seals the full width x -4..4 at Z 700 from y 64 to the ceiling, leaving only the two-high
     * exit door at x 0; the sign hangs on the corridor side at Z 699.
     */
    private static void placeFinishWall(class_3218 world) {
        for (int x = -WIDTH / 2 - 1; x <= WIDTH / 2 + 1; x++) {
            world.method_8652(new class_2338(x, FLOOR_Y, EXIT_Z), FluorescentAbyss.REFLECTIVE_CERAMIC_TILE.method_9564(), 2);
            for (int y = AIR_Y; y <= CEILING_Y; y++) {
                boolean doorHole = x == 0 && (y == AIR_Y || y == AIR_Y + 1);
                world.method_8652(new class_2338(x, y, EXIT_Z), doorHole ? FluorescentAbyss.LEVEL4_EXIT_DOOR.method_9564() : FluorescentAbyss.HOSPITAL_WALL_PANEL.method_9564(), 2);
            }
        }
        world.method_8652(new class_2338(0, CEILING_Y - 1, EXIT_Z - 1), FluorescentAbyss.EXIT_SIGN.method_9564(), 2);
    }

    private static class_2680 floorFor(int z, int x) {
        // Gives diagonal bands: z 0, x 0 gives 0 and a reflective tile; z 3, x 0 gives 51 and a
        // polished tile.
        return Math.floorMod(z * 17 + x * 7, 100) < 50 ? FluorescentAbyss.REFLECTIVE_CERAMIC_TILE.method_9564() : FluorescentAbyss.POLISHED_HOSPITAL_TILE.method_9564();
    }

    /**
     * Position arguments are ignored; every wall block is the same panel.
     */
    private static class_2680 wallFor(int z, int x, int y) {
        return FluorescentAbyss.HOSPITAL_WALL_PANEL.method_9564();
    }

    private static class_2680 ceilingFor(int z, int x) {
        return FluorescentAbyss.HOSPITAL_CEILING_TILE.method_9564();
    }

    /**
     * Picks a wall side at random and puts a two-high door there, the open variant one time in
     * five.
     */
    private static void placeHospitalDoor(class_3218 world, int z, Random random) {
        int sideX = random.nextBoolean() ? -WIDTH / 2 - 1 : WIDTH / 2 + 1;
        class_2248 block = random.nextInt(5) == 0 ? FluorescentAbyss.HOSPITAL_DOOR_OPEN : FluorescentAbyss.HOSPITAL_DOOR;
        world.method_8652(new class_2338(sideX, AIR_Y, z), block.method_9564(), 2);
        world.method_8652(new class_2338(sideX, AIR_Y + 1, z), block.method_9564(), 2);
    }

    private static void placeExitSign(class_3218 world, int z) {
        world.method_8652(new class_2338(0, CEILING_Y - 1, z), FluorescentAbyss.EXIT_SIGN.method_9564(), 2);
        // The emergency panel replaces the ceiling tile directly above the sign.
        world.method_8652(new class_2338(0, CEILING_Y, z), FluorescentAbyss.EMERGENCY_CEILING_PANEL.method_9564(), 2);
    }

    /**
     * Opens a three-wide passage from x 5 outward to x 12 on a random side, then a walled room
     * whose near edge sits at x 12 or -12 and is centred on z. The centre prop follows z mod 4,
     * and a random loot item drops on top when the prop is a wooden box, or else one time in four.
     */
    private static void placeSideCorridorAndRoom(class_3218 world, int z, Random random) {
        int side = random.nextBoolean() ? -1 : 1;
        int sideStart = side > 0 ? WIDTH / 2 + 2 : -WIDTH / 2 - 2;
        int sideEnd = side > 0 ? 12 : -12;
        for (int x = sideStart; side > 0 ? x <= sideEnd : x >= sideEnd; x += side) {
            for (int w = -1; w <= 1; w++) {
                world.method_8652(new class_2338(x, FLOOR_Y, z + w), FluorescentAbyss.REFLECTIVE_CERAMIC_TILE.method_9564(), 2);
                for (int y = AIR_Y; y < CEILING_Y; y++) world.method_8652(new class_2338(x, y, z + w), class_2246.field_10124.method_9564(), 2);
                world.method_8652(new class_2338(x, CEILING_Y, z + w), FluorescentAbyss.HOSPITAL_CEILING_TILE.method_9564(), 2);
            }
        }
        // Width 5 to 8 and depth 5 to 9, inclusive.
        int roomWidth = 5 + random.nextInt(4);
        int roomDepth = 5 + random.nextInt(5);
        int roomX0 = side > 0 ? sideEnd : sideEnd - roomWidth + 1;
        int roomZ0 = z - roomDepth / 2;
        for (int x = roomX0; x < roomX0 + roomWidth; x++) {
            for (int dz = 0; dz < roomDepth; dz++) {
                boolean border = x == roomX0 || x == roomX0 + roomWidth - 1 || dz == 0 || dz == roomDepth - 1;
                world.method_8652(new class_2338(x, FLOOR_Y, roomZ0 + dz), FluorescentAbyss.POLISHED_HOSPITAL_TILE.method_9564(), 2);
                for (int y = AIR_Y; y < CEILING_Y; y++) world.method_8652(new class_2338(x, y, roomZ0 + dz), border ? FluorescentAbyss.AGED_HOSPITAL_WALL.method_9564() : class_2246.field_10124.method_9564(), 2);
                world.method_8652(new class_2338(x, CEILING_Y, roomZ0 + dz), FluorescentAbyss.HOSPITAL_CEILING_TILE.method_9564(), 2);
            }
        }
        class_2338 decor = new class_2338(roomX0 + roomWidth / 2, AIR_Y, roomZ0 + roomDepth / 2);
        class_2248 prop = switch (Math.floorMod(z, 4)) {
            case 0 -> FluorescentAbyss.MEDICAL_CABINET;
            case 1 -> FluorescentAbyss.WOODEN_BOX;
            case 2 -> FluorescentAbyss.EMERGENCY_BARRIER;
            default -> FluorescentAbyss.HOSPITAL_DOOR_OPEN;
        };
        world.method_8652(decor, prop.method_9564(), 2);
        if (prop == FluorescentAbyss.WOODEN_BOX || random.nextInt(4) == 0) {
            class_1792 loot = switch (random.nextInt(4)) {
                case 0 -> FluorescentAbyss.ALMOND_WATER;
                case 1 -> FluorescentAbyss.LOST_NOTE;
                case 2 -> FluorescentAbyss.BATTERY_PACK;
                default -> FluorescentAbyss.BACKROOM_KEY;
            };
            world.method_8649(new class_1542(world, decor.method_10263() + 0.5, decor.method_10264() + 1.0, decor.method_10260() + 0.5, new class_1799(loot)));
        }
    }
}
