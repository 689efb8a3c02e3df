package cylerex;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.LostEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7924;

public class FluorescentAbyss implements ModInitializer {
    public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
    public static final class_5321<class_1937> LEVEL_1_KEY = class_5321.method_29179(class_7924.field_41223, id("level_1"));
    public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));
    public static final class_5321<class_1937> LEVEL_3_KEY = class_5321.method_29179(class_7924.field_41223, id("level_3"));

    public static final class_3414 AMBIENCE = class_3414.method_47908(id("backrooms_ambience"));
    public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));

    private static final Map<UUID, Integer> INTRO_CINEMATIC_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> SUFFOCATION_ENTRY_TICKS = new HashMap<>();
    public static final class_2248 BACKROOMS_CARPET = registerBlock("backrooms_carpet", new class_2248(blockSettings("backrooms_carpet").method_31710(class_3620.field_16010).method_9632(0.8F).method_9626(class_2498.field_11543)));
    public static final class_2248 PIPES = registerBlock("pipes", new class_2248(blockSettings("pipes").method_31710(class_3620.field_15978).method_9632(1.6F).method_9626(class_2498.field_27204)));
    public static final class_2248 RED_FIRE_PIPE = registerBlock("red_fire_pipe", new class_2248(blockSettings("red_fire_pipe").method_31710(class_3620.field_16020).method_9632(1.6F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 LARGE_RUSTED_PIPE = registerBlock("large_rusted_pipe", new class_2248(blockSettings("large_rusted_pipe").method_31710(class_3620.field_15987).method_9632(2.0F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 MEDIUM_PIPE = registerBlock("medium_pipe", new class_2248(blockSettings("medium_pipe").method_31710(class_3620.field_15978).method_9632(1.6F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 SMALL_PIPE = registerBlock("small_pipe", new class_2248(blockSettings("small_pipe").method_31710(class_3620.field_16005).method_9632(1.1F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 VALVE_BLOCK = registerBlock("valve_block", new class_2248(blockSettings("valve_block").method_31710(class_3620.field_16020).method_9632(1.8F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 PIPE_JUNCTION_BLOCK = registerBlock("pipe_junction_block", new class_2248(blockSettings("pipe_junction_block").method_31710(class_3620.field_15978).method_9632(2.1F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 STEAM_VENT = registerBlock("steam_vent", new class_2248(blockSettings("steam_vent").method_31710(class_3620.field_16005).method_9632(1.9F).method_9626(class_2498.field_11533).method_22488()));
    private static final Map<UUID, Set<class_2338>> FLASHLIGHT_LIGHTS = new HashMap<>();
    private static final Map<UUID, class_2338> LEVEL2_WALK_ORIGINS = new HashMap<>();
    private static final Set<UUID> LEVEL2_DISTANCE_EXIT_SPAWNED = new HashSet<>();
    private static final Map<UUID, Integer> RECORDING_TICKS = new HashMap<>();

    // Vanilla mob types that are removed around every player
    private static final Set<class_1299<?>> FORBIDDEN_HOSTILES = Set.of(
            class_1299.field_6051, class_1299.field_6071, class_1299.field_6123,
            class_1299.field_6137, class_1299.field_6098, class_1299.field_6046,
            class_1299.field_6079, class_1299.field_6084, class_1299.field_6145,
            class_1299.field_6091, class_1299.field_6078, class_1299.field_6069,
            class_1299.field_6102, class_1299.field_6105, class_1299.field_6117,
            class_1299.field_6090, class_1299.field_6134, class_1299.field_6125,
            class_1299.field_6128, class_1299.field_23696, class_1299.field_21973,
            class_1299.field_6099, class_1299.field_6107, class_1299.field_25751,
            class_1299.field_6076
    );

    private static void enforceGlobalHostileReplacement(class_3218 world, class_2338 center) {
        // Once a second (every 20 ticks) the three game rules are forced back to these values, so
        // a change made by command lasts at most one second in this world.
        if (world.method_8510() % 20L == 0L) {
            world.method_64395().method_20746(class_1928.field_19422).method_20758(true, world.method_8503());
            world.method_64395().method_20746(class_1928.field_21831).method_20758(false, world.method_8503());
            world.method_64395().method_20746(class_1928.field_20637).method_20758(false, world.method_8503());
        }

        // Forbidden mobs are discarded; one in three of the first listed type is replaced by a Lost
        for (class_1297 entity : world.method_8333(null, new class_238(center).method_1014(96.0), e -> FORBIDDEN_HOSTILES.contains(e.method_5864()))) {
            // Only the first listed type can turn into a Lost, and only when nextInt(3) returns 0,
            // which is about one in three. Every other match is simply discarded.
            if (entity.method_5864() == class_1299.field_6051 && world.field_9229.method_43048(3) == 0) {
                LostEntity lost = LOST.method_5883(world, class_3730.field_16468);
                // The factory may return null. In that case the original mob is still discarded
                // below and nothing takes its place.
                if (lost != null) {
                    lost.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
                    world.method_8649(lost);
                }
            }
            // The discard runs after the replacement is created, so the Lost can copy the mob's
            // position and rotation first.
            entity.method_31472();
        }

        // The mod's own types are removed as well, inside the same 96-block box around the player.
        for (class_1297 entity : world.method_8333(null, new class_238(center).method_1014(96.0), e -> e.method_5864() == DRIVER || e.method_5864() == MECHANIC || e.method_5864() == PIPE_STALKER || e.method_5864() == WRETCH || e.method_5864() == DOG_HOUND)) {
            entity.method_31472();
        }

        // Every 100 ticks this scans a 49 by 33 by 49 box, which is about 79,000 positions, so the
        // check runs rarely on purpose.
        if (world.method_8510() % 100L == 0L) {
            for (class_2338 pos : class_2338.method_10097(center.method_10069(-24, -16, -24), center.method_10069(24, 16, 24))) {
                if (world.method_8320(pos).method_27852(class_2246.field_10260)) {
                    // Flag 3 both notifies neighbours and sends the update to clients.
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    private static void tickSparseEntitySpawns(class_3222 player) {
        class_3218 world = player.method_51469();
        // Nothing spawns for these players, or when the world's difficulty id is 0.
        if (player.method_68878() || player.method_7325() || world.method_8407().method_5461() == 0) {
            return;
        }

        boolean level0 = world.method_27983().equals(LEVEL_0_KEY);
        boolean level1 = world.method_27983().equals(LEVEL_1_KEY);
        boolean level2 = world.method_27983().equals(LEVEL_2_KEY);
        boolean level3 = world.method_27983().equals(LEVEL_3_KEY);
        boolean backrooms = level0 || level1 || level2 || level3;

        if (!backrooms && world.method_27983().equals(class_1937.field_25179)) {
            // Time of day wraps every 24000 ticks. For example, a time of 37000 gives 13000, which
            // is not above 13000, so it does not count as night. A time of 38000 gives 14000,
            // which is night.
            boolean night = world.method_8532() % 24000L > 13000L && world.method_8532() % 24000L < 23000L;
            boolean cave = player.method_31478() < 52;
            if ((night || cave)
                    && world.field_9229.method_43048(2200) == 0
                    && world.method_8390(LostEntity.class, player.method_5829().method_1014(72.0), e -> true).size() < 2) {
                spawnLostNear(world, player, 24, 48);
            }
            // Outside the Backrooms only the overworld gets spawns. Every other dimension returns
            // at one of the two checks.
            return;
        }

        if (!backrooms) {
            return;
        }

        // One-in-N chances per tick; 0 disables the spawn on this level
        int smilerChance = level1 ? 640 : 0;
        int bacteriaChance = level0 ? 520 : 0;
        // Level 0 gets no Lost from this path.
        int lostChance = level1 ? 4200 : level2 ? 5200 : level3 ? 7200 : 0;

        if (smilerChance > 0
                && world.field_9229.method_43048(smilerChance) == 0
                && world.method_8390(SmilerEntity.class, player.method_5829().method_1014(70.0), e -> true).size() < 2) {
            spawnSmilerNear(world, player, 18, 48);
        }

        if (bacteriaChance > 0
                && world.field_9229.method_43048(bacteriaChance) == 0
                && world.method_8390(BacteriaEntity.class, player.method_5829().method_1014(96.0), e -> true).isEmpty()) {
            spawnBacteriaNear(world, player, 32, 70);
        }

        if (lostChance > 0
                && world.field_9229.method_43048(lostChance) == 0
                && world.method_8390(LostEntity.class, player.method_5829().method_1014(80.0), e -> true).size() < 2) {
            spawnLostNear(world, player, 20, 58);
        }

        // Each successful roll spawns a pack of 2 to 4 Skin Dogs. The cap of 6 is checked only
        // before the roll, so the total can reach up to 9.
        if ((level2 || level3)
                && world.field_9229.method_43048(level3 ? 1800 : 1500) == 0
                && world.method_8390(SkinDogEntity.class, player.method_5829().method_1014(90.0), e -> true).size() < 6) {
            int pack = 2 + world.field_9229.method_43048(3);
            for (int i = 0; i < pack; i++) {
                spawnSkinDogNear(world, player, 24, 55);
            }
        }
    }

    // Picks a random ring position around the player with two free blocks above solid ground, or null
    private static class_2338 sparseSpawnPos(class_3218 world, class_3222 player, int min, int max) {
        // Each level uses a fixed search height, which is presumably its floor height. Level 0 and
        // the overworld search from the player's own Y instead.
        int baseY = world.method_27983().equals(LEVEL_3_KEY) ? 57
                : world.method_27983().equals(LEVEL_2_KEY) ? 52
                : world.method_27983().equals(LEVEL_1_KEY) ? 44 : player.method_31478();

        // The method makes up to 24 random attempts. Each attempt scans 13 heights, from 4 above
        // to 8 below the base Y, top down, and returns the first fit, so higher fits win.
        for (int i = 0; i < 24; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0;
            // The ring distance runs from min to max inclusive. The point is rounded to a block,
            // so the real distance can differ slightly.
            int dist = world.field_9229.method_39332(min, max);
            class_2338 pos = class_2338.method_49637(
                    player.method_23317() + Math.cos(angle) * dist,
                    baseY,
                    player.method_23321() + Math.sin(angle) * dist
            );

            for (int dy = 4; dy >= -8; dy--) {
                class_2338 p = pos.method_10069(0, dy, 0);
                if (world.method_8320(p).method_26215()
                        && world.method_8320(p.method_10084()).method_26215()
                        && world.method_8320(p.method_10074()).method_26212(world, p.method_10074())) {
                    return p;
                }
            }
        }
        return null;
    }

    private static void spawnLostNear(class_3218 world, class_3222 player, int min, int max) {
        class_2338 pos = sparseSpawnPos(world, player, min, max);
        if (pos == null) return;
        LostEntity entity = LOST.method_5883(world, class_3730.field_16459);
        if (entity == null) return;
        entity.method_5725(pos, world.field_9229.method_43057() * 360.0F, 0.0F);
        // The mob is aimed at the player who caused the spawn.
        entity.method_5980(player);
        world.method_8649(entity);
    }

    private static void spawnSkinDogNear(class_3218 world, class_3222 player, int min, int max) {
        class_2338 pos = sparseSpawnPos(world, player, min, max);
        if (pos == null) return;
        SkinDogEntity entity = SKIN_DOG.method_5883(world, class_3730.field_16459);
        if (entity == null) return;
        entity.method_5725(pos, world.field_9229.method_43057() * 360.0F, 0.0F);
        entity.method_5980(player);
        world.method_8649(entity);
    }

    private static void spawnSmilerNear(class_3218 world, class_3222 player, int min, int max) {
        class_2338 pos = sparseSpawnPos(world, player, min, max);
        if (pos == null) return;
        SmilerEntity entity = SMILER.method_5883(world, class_3730.field_16459);
        if (entity == null) return;
        // Unlike the other spawns, the Smiler is centred on the block, placed one block higher and
        // given zero rotation.
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0F, 0.0F);
        entity.method_5980(player);
        world.method_8649(entity);
    }

    private static void spawnBacteriaNear(class_3218 world, class_3222 player, int min, int max) {
        class_2338 pos = sparseSpawnPos(world, player, min, max);
        if (pos == null) return;
        BacteriaEntity entity = BACTERIA.method_5883(world, class_3730.field_16459);
        if (entity == null) return;
        entity.method_5725(pos, world.field_9229.method_43057() * 360.0F, 0.0F);
        entity.method_5980(player);
        world.method_8649(entity);
    }

    private void tickPlayer(class_3222 player) {
        // This game rule is switched on in whatever world the player is in, once every tick.
        player.method_51469().method_64395().method_20746(class_1928.field_19389).method_20758(true, player.method_5682());
        enforceGlobalHostileReplacement(player.method_51469(), player.method_24515());
        tickSparseEntitySpawns(player);
        tickRickrollReward(player);
        tickBackroomsIntroCinematic(player);
        tickRealityCollapseChamberCinematic(player);
        // The per-level branches are mutually exclusive. Only the final branch clears Backrooms
        // state, so leaving the Backrooms resets the flashlight, the camera tag, recording, the
        // sanity bar and the Level 2 progress.
        if (player.method_37908().method_27983().equals(LEVEL_0_KEY)) {
            removeYellowTerracottaNearby(player.method_51469(), player.method_24515());
            removeLevel0PipeCorridorBlocksNearby(player.method_51469(), player.method_24515());
            seedRealityCrack(player.method_51469(), player.method_24515(), 64);
            seedRealityBreachDoor(player.method_51469(), player.method_24515(), 64);
            seedLevel0TransitionMethods(player.method_51469(), player.method_24515());
            enforceBackroomsEntityRules(player.method_51469());
            tickBackroomsPlayer(player);
        } else if (player.method_37908().method_27983().equals(LEVEL_1_KEY)) {
            removeYellowTerracottaNearby(player.method_51469(), player.method_24515());
            Level1Generator.generateAround(player.method_51469(), player.method_24515());
            Level1Generator.tickConvoy(player.method_51469(), player);
            seedRealityBreachDoor(player.method_51469(), player.method_24515(), 43);
            enforceLevel1SpawnRules(player.method_51469());
            tickBackroomsPlayer(player);
        } else if (player.method_37908().method_27983().equals(LEVEL_2_KEY)) {
            removeYellowTerracottaNearby(player.method_51469(), player.method_24515());
            Level2Generator.generateAround(player.method_51469(), player.method_24515());
            Level2Generator.tick(player.method_51469(), player);
            tickLevel2DistanceExit(player);
            tickLevel2Heat(player);
            seedRealityBreachDoor(player.method_51469(), player.method_24515(), 51);
            enforceBackroomsEntityRules(player.method_51469());
            tickBackroomsPlayer(player);
        } else if (player.method_37908().method_27983().equals(LEVEL_3_KEY)) {
            removeYellowTerracottaNearby(player.method_51469(), player.method_24515());
            Level3Generator.tick(player.method_51469(), player);
            enforceBackroomsEntityRules(player.method_51469());
            tickBackroomsPlayer(player);
        } else {
            // Outside the Backrooms: reset per-player Backrooms state
            tickBackroomsSuffocationEntry(player);
            clearFlashlightLight(player);
            player.method_5738("fa_camera_on");
            RECORDING_TICKS.remove(player.method_5667());
            removeSanityBossBar(player);
            LEVEL2_WALK_ORIGINS.remove(player.method_5667());
            LEVEL2_DISTANCE_EXIT_SPAWNED.remove(player.method_5667());
            ensureOverworldQuestionChest(player);
            tickQuestionBlockCinematic(player);
        }
    }

    // Suffocating under sand or gravel for 40 ticks sends the player to Level 0
    private static void tickBackroomsSuffocationEntry(class_3222 player) {
        class_2338 head = player.method_24515().method_10084();
        // This only counts while the player is inside a block, and only when sand or gravel sits
        // at head height or one block above it.
        boolean buriedBySandOrGravel = player.method_5757()
                && (player.method_37908().method_8320(head).method_27852(class_2246.field_10102)
                || player.method_37908().method_8320(head).method_27852(class_2246.field_10255)
                || player.method_37908().method_8320(head.method_10084()).method_27852(class_2246.field_10102)
                || player.method_37908().method_8320(head.method_10084()).method_27852(class_2246.field_10255));

        UUID id = player.method_5667();
        if (!buriedBySandOrGravel) {
            // Any tick without being buried resets the count, so the 40 ticks must be in a row.
            SUFFOCATION_ENTRY_TICKS.remove(id);
            return;
        }

        int ticks = SUFFOCATION_ENTRY_TICKS.getOrDefault(id, 0) + 1;
        SUFFOCATION_ENTRY_TICKS.put(id, ticks);

        // The warning shows at exactly 20 ticks, halfway to the teleport at 40.
        if (ticks == 20) {
            player.method_7353(class_2561.method_43470("Reality compresses around your lungs..."), true);
        }

        if (ticks >= 40) {
            // The counter is cleared before teleporting, so arriving in Level 0 starts from zero.
            SUFFOCATION_ENTRY_TICKS.remove(id);
            player.method_5780("fa_intro_cinematic");
            player.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, false, true));
            player.method_51469().method_8396(null, player.method_24515(), STATIC, class_3419.field_15248, 1.0F, 0.45F);
            // The title fades in over 5 ticks, stays for 60 ticks and fades out over 25 ticks.
            player.field_13987.method_14364(new class_5905(5, 60, 25));
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("SIGNAL LOST").method_27695(class_124.field_1068, class_124.field_1067)));
            teleportToLevel0(player);
        }
    }

    private static void removeLevel0PipeCorridorBlocksNearby(class_3218 world, class_2338 center) {
        // This runs once every 20 ticks. It scans 97 by 13 by 97 blocks, which is about 122,000
        // positions.
        if (world.method_8510() % 20L != 0L) {
            return;
        }

        for (class_2338 pos : class_2338.method_10097(center.method_10069(-48, -4, -48), center.method_10069(48, 8, 48))) {
            class_2248 block = world.method_8320(pos).method_26204();
            if (block == PIPES || block == RED_FIRE_PIPE || block == LARGE_RUSTED_PIPE || block == MEDIUM_PIPE || block == SMALL_PIPE || block == PIPE_JUNCTION_BLOCK || block == STEAM_VENT || block == VALVE_BLOCK) {
                // Pipe blocks at Y 63 or lower become carpet and higher ones become air. Flag 2
                // sends the change to clients without a neighbour update.
                world.method_8652(pos, pos.method_10264() <= 63 ? BACKROOMS_CARPET.method_9564() : class_2246.field_10124.method_9564(), 2);
            }
        }
    }

    // Places light blocks in a widening cone ahead of the player and records them for later removal
    private static void boostInfiniteFlashlightLuminosity(class_3222 player) {
        if (!player.method_5752().contains("fa_flashlight_on")) {
            return;
        }

        class_3218 world = player.method_51469();
        class_243 look = player.method_5828(1.0F).method_1029();
        // This is the horizontal perpendicular of the look vector. A vertical look gives a zero
        // vector before normalising, which collapses the sideways spread.
        class_243 right = new class_243(-look.field_1350, 0.0, look.field_1352).method_1029();
        Set<class_2338> tracked = FLASHLIGHT_LIGHTS.computeIfAbsent(player.method_5667(), ignored -> new HashSet<>());

        // Seven steps, at 18, 21 and so on up to 36, each with 5 side offsets, give at most 35
        // lights. The spread grows with distance, from 1.2 blocks at 18 to 2.4 blocks at 36.
        for (int distance = 18; distance <= 36; distance += 3) {
            double spread = distance / 15.0;
            for (int side = -2; side <= 2; side++) {
                class_243 sample = player.method_33571().method_1019(look.method_1021(distance)).method_1019(right.method_1021(side * spread));
                class_2338 pos = class_2338.method_49638(sample);
                // Only air is replaced, so existing blocks are never overwritten. Each placed
                // position is recorded as an immutable copy so it can be removed later.
                if (world.method_8320(pos).method_26215()) {
                    world.method_8652(pos, class_2246.field_31037.method_9564(), 2);
                    tracked.add(pos.method_10062());
                }
            }
        }
    }

    private static void respawnInSameBackroomsDimension(class_3222 oldPlayer, class_3222 newPlayer) {
        class_5321<class_1937> key = oldPlayer.method_37908().method_27983();
        // If the target world cannot be found, the method returns and the normal respawn is left
        // as it is.
        class_3218 target = newPlayer.method_5682().method_3847(key);
        if (target == null) {
            return;
        }

        class_2338 pos = oldPlayer.method_24515();
        if (key.equals(LEVEL_0_KEY)) {
            // Level 0 always respawns at the origin, while Levels 1 and 2 keep the old X and Z at
            // a fixed floor height. Level 3 keeps the exact position where the player died.
            pos = new class_2338(0, 64, 0);
            Level0Generator.generateAround(target, pos);
        } else if (key.equals(LEVEL_1_KEY)) {
            pos = new class_2338(pos.method_10263(), 43, pos.method_10260());
            Level1Generator.generateAround(target, pos);
        } else if (key.equals(LEVEL_2_KEY)) {
            pos = new class_2338(pos.method_10263(), 51, pos.method_10260());
            Level2Generator.preparePlayerSpawnArea(target, pos);
        }

        newPlayer.method_48105(target, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, Set.of(), oldPlayer.method_36454(), oldPlayer.method_36455(), true);
        // Mobs are cleared after the teleport, within 80 blocks of the new position.
        despawnNearbyMobs(target, pos, 80);
        startBackroomsIntroCinematic(newPlayer);
    }

    private static void startBackroomsIntroCinematic(class_3222 player) {
        // The cinematic runs for 100 ticks. The tag is added alongside the counter.
        INTRO_CINEMATIC_TICKS.put(player.method_5667(), 100);
        player.method_5780("fa_intro_cinematic");
        // The title fades in over 20 ticks, stays for 80 ticks and fades out over 20 ticks.
        player.field_13987.method_14364(new class_5905(20, 80, 20));
        player.field_13987.method_14364(new class_5904(
                class_2561.method_43470("THE BACKROOMS").method_27695(class_124.field_1054, class_124.field_1067)
        ));
        player.field_13987.method_14364(new class_5903(
                class_2561.method_43470("If you're not careful and you noclip out of reality...").method_27692(class_124.field_1080)
        ));
        player.method_51469().method_8396(null, player.method_24515(), STATIC, class_3419.field_15256, 1.0F, 0.55F);
        player.method_51469().method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 0.7F, 0.75F);
    }

}
