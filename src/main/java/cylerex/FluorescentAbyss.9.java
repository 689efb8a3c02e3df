package cylerex;
import cylerex.block.FreightElevatorBlock;
import cylerex.block.NoclipBlock;
import cylerex.block.RealityBreachDoorBlock;
import cylerex.block.ThinRealityWallBlock;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.DriverEntity;
import cylerex.entity.LostEntity;
import cylerex.entity.MechanicEntity;
import cylerex.entity.PipeStalkerEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;
import cylerex.entity.WretchEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

public class FluorescentAbyss implements ModInitializer {
    public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
    public static final class_5321<class_1937> LEVEL_1_KEY = class_5321.method_29179(class_7924.field_41223, id("level_1"));
    public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));
    public static final class_5321<class_1937> LEVEL_3_KEY = class_5321.method_29179(class_7924.field_41223, id("level_3"));
    public static final class_5321<class_1937> LEVEL_4_KEY = class_5321.method_29179(class_7924.field_41223, id("level_4"));

    public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));
    public static final class_3414 RICKROLL_EVENT = class_3414.method_47908(id("tense_ambient_rickroll_event"));
    private static final Map<UUID, Integer> INTRO_CINEMATIC_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_CHAMBER_TICKS = new HashMap<>();
    private static final Map<UUID, class_2338> REALITY_CHAMBER_ANCHORS = new HashMap<>();

    public static final class_2248 BACKROOMS_WALLPAPER = registerBlock("backrooms_wallpaper", new class_2248(blockSettings("backrooms_wallpaper").method_31710(class_3620.field_16010).method_9632(1.3F).method_9626(class_2498.field_11547)));
    public static final class_2248 BACKROOMS_CARPET = registerBlock("backrooms_carpet", new class_2248(blockSettings("backrooms_carpet").method_31710(class_3620.field_16010).method_9632(0.8F).method_9626(class_2498.field_11543)));
    public static final class_2248 NOCLIP_BLOCK = registerBlock("noclip_block", new NoclipBlock(blockSettings("noclip_block").method_31710(class_3620.field_16009).method_9632(0.2F).method_9626(class_2498.field_37644)));
    public static final class_2248 FREIGHT_ELEVATOR = registerBlock("freight_elevator", new FreightElevatorBlock(blockSettings("freight_elevator").method_31710(class_3620.field_16005).method_9631(state -> 5).method_9632(4.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 THIN_REALITY_WALL = registerBlock("thin_reality_wall", new ThinRealityWallBlock(blockSettings("thin_reality_wall").method_31710(class_3620.field_16010).method_9632(0.6F).method_9626(class_2498.field_11547).method_22488()));
    public static final class_2248 LARGE_RUSTED_PIPE = registerBlock("large_rusted_pipe", new class_2248(blockSettings("large_rusted_pipe").method_31710(class_3620.field_15987).method_9632(2.0F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 PIPE_JUNCTION_BLOCK = registerBlock("pipe_junction_block", new class_2248(blockSettings("pipe_junction_block").method_31710(class_3620.field_15978).method_9632(2.1F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 STEAM_VENT = registerBlock("steam_vent", new class_2248(blockSettings("steam_vent").method_31710(class_3620.field_16005).method_9632(1.9F).method_9626(class_2498.field_11533).method_22488()));
    public static final class_2248 INDUSTRIAL_VENTILATION_GRATE = registerBlock("industrial_ventilation_grate", new class_2248(blockSettings("industrial_ventilation_grate").method_31710(class_3620.field_16005).method_9632(1.7F).method_9626(class_2498.field_11533).method_22488()));
    public static final class_2248 REALITY_BREACH_DOOR = registerBlock("reality_breach_door", new RealityBreachDoorBlock(class_8177.field_42819, blockSettings("reality_breach_door").method_31710(class_3620.field_16009).method_9631(state -> 8).method_9632(5.0F).method_9626(class_2498.field_11533).method_22488()));

    /**
     * A missing entry reads as 0, which only removes the tag; the countdown must be started
     * elsewhere by putting a tick count in the map.
     */
    private static void tickBackroomsIntroCinematic(class_3222 player) {
        int left = INTRO_CINEMATIC_TICKS.getOrDefault(player.method_5667(), 0);
        if (left <= 0) {
            player.method_5738("fa_intro_cinematic");
            return;
        }
        INTRO_CINEMATIC_TICKS.put(player.method_5667(), left - 1);
        player.method_5780("fa_intro_cinematic");
        player.method_6092(new class_1293(class_1294.field_5909, 10, 255, true, false));
        player.method_6092(new class_1293(class_1294.field_5913, 10, 250, true, false));
        player.method_6092(new class_1293(class_1294.field_38092, 20, 0, true, false));
        // The level title is sent once, when 60 ticks remain; dimensions not matching levels 1 to
        // 4 show as level 0.
        if (left == 60) {
            int level = player.method_37908().method_27983().equals(LEVEL_1_KEY) ? 1
                    : player.method_37908().method_27983().equals(LEVEL_2_KEY) ? 2
                    : player.method_37908().method_27983().equals(LEVEL_3_KEY) ? 3
                    : player.method_37908().method_27983().equals(LEVEL_4_KEY) ? 4 : 0;
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("LEVEL " + level).method_27695(class_124.field_1054, class_124.field_1067)));
        }
    }

    /**
     * Starts a 180-tick countdown and stores an immutable copy of the anchor so later changes to a
     * mutable position cannot move the effect.
     */
    public static void triggerRealityCollapseChamber(class_3222 player, class_2338 anchor) {
        REALITY_CHAMBER_TICKS.put(player.method_5667(), 180);
        REALITY_CHAMBER_ANCHORS.put(player.method_5667(), anchor.method_10062());
        player.method_5780("fa_reality_collapse_cinematic");
        player.field_13987.method_14364(new class_5905(5, 80, 20));
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("REALITY BREACH DETECTED").method_27695(class_124.field_1068, class_124.field_1067)));
        player.method_51469().method_8396(null, anchor, RICKROLL_EVENT, class_3419.field_15256, 1.4F, 0.25F);
    }

    /**
     * Counts down from the 180 set by the trigger, one per server tick, reapplying short effects
     * each tick so they lapse within seconds once the countdown ends.
     */
    private static void tickRealityCollapseChamberCinematic(class_3222 player) {
        int left = REALITY_CHAMBER_TICKS.getOrDefault(player.method_5667(), 0);
        if (left <= 0) {
            player.method_5738("fa_reality_collapse_cinematic");
            return;
        }
        REALITY_CHAMBER_TICKS.put(player.method_5667(), left - 1);
        player.method_5780("fa_reality_collapse_cinematic");
        player.method_6092(new class_1293(class_1294.field_5909, 10, 255, true, false));
        player.method_6092(new class_1293(class_1294.field_5916, 40, 1, true, false));
        player.method_6092(new class_1293(class_1294.field_38092, 20, 0, true, false));
        var world = player.method_51469();
        // Falls back to the player's current block if no anchor was stored, so a countdown without
        // a recorded anchor still has a particle origin.
        class_2338 anchor = REALITY_CHAMBER_ANCHORS.getOrDefault(player.method_5667(), player.method_24515());
        // Bursts every 15 ticks: 180, 165, ... 15, twelve bursts in all.
        if (left % 15 == 0) {
            world.method_65096(class_2398.field_17909, player.method_23317(), player.method_23318() + 1.3D, player.method_23321(), 3, 8.0D, 2.0D, 8.0D, 0.0D);
            world.method_65096(class_2398.field_11204, anchor.method_10263() + 0.5D, anchor.method_10264() + 1.0D, anchor.method_10260() + 0.5D, 120, 8.0D, 2.0D, 8.0D, 0.12D);
            world.method_8396(null, player.method_24515(), STATIC, class_3419.field_15256, 1.2F, 0.35F + world.field_9229.method_43057() * 0.4F);
        }
        // Repeats the title shown at trigger time when 60 ticks (about three seconds) remain.
        if (left == 60) {
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("REALITY BREACH DETECTED").method_27695(class_124.field_1068, class_124.field_1067)));
        }
        // The teleport fires on the last counted tick; the entries are removed first so the next
        // tick reads the default 0 and only clears the tag.
        if (left == 1) {
            REALITY_CHAMBER_TICKS.remove(player.method_5667());
            REALITY_CHAMBER_ANCHORS.remove(player.method_5667());
            player.method_5738("fa_reality_collapse_cinematic");
            // Random exit: 30% overworld, 20% level 0, 20% level 1, the rest split further
            int roll = world.field_9229.method_43048(100);
            if (roll < 30) {
                escapeToOverworld(player);
            } else if (roll < 50) {
                teleportToLevel0(player);
            } else if (roll < 70) {
                teleportToLevel1(player);
            } else if (world.field_9229.method_43056()) {
                teleportToLevel2(player);
            } else if (world.field_9229.method_43056()) {
                teleportToLevel1(player);
            } else {
                teleportToLevel0(player);
            }
        }
    }

    /**
     * Runs every 40 ticks and discards every mob in the world whose type is not in the allowed
     * list.
     */
    private static void enforceLevel1SpawnRules(class_3218 world) {
        if (world.method_8510() % 40L != 0L) {
            return;
        }
        // The box spans the full horizontal world limit and the world's height range, so every
        // loaded mob is checked.
        for (class_1308 mob : world.method_8390(class_1308.class, new class_238(-30000000, world.method_31607(), -30000000, 30000000, world.method_31600(), 30000000), entity -> true)) {
            if (mob instanceof DriverEntity || mob instanceof MechanicEntity || mob instanceof BacteriaEntity || mob instanceof SmilerEntity || mob instanceof LostEntity || mob instanceof SkinDogEntity) {
                continue;
            }
            mob.method_31472();
        }
    }

    /**
     * Same 40-tick sweep, with a shared allowed set plus extra types only in level 0 (bacteria)
     * and level 1 (drivers and mechanics).
     */
    private static void enforceBackroomsEntityRules(class_3218 world) {
        if (world.method_8510() % 40L != 0L) {
            return;
        }
        for (class_1308 mob : world.method_8390(class_1308.class, new class_238(-30000000, world.method_31607(), -30000000, 30000000, world.method_31600(), 30000000), entity -> true)) {
            boolean allowed = mob instanceof SmilerEntity || mob instanceof PipeStalkerEntity || mob instanceof WretchEntity || mob instanceof LostEntity || mob instanceof SkinDogEntity;
            if (world.method_27983().equals(LEVEL_0_KEY)) {
                allowed = allowed || mob instanceof BacteriaEntity;
            }
            if (world.method_27983().equals(LEVEL_1_KEY)) {
                allowed = allowed || mob instanceof DriverEntity || mob instanceof MechanicEntity;
            }
            if (!allowed) {
                mob.method_31472();
            }
        }
    }

    /**
     * Skips creative and spectator players and any dimension outside levels 0 to 4; the rest runs
     * only once every 80 of the player's ticks.
     */
    private static void tickBackroomsThreatSpawns(class_3218 world, class_3222 player, int fear) {
        if (player.method_68878() || player.method_7325()) {
            return;
        }
        boolean backrooms = world.method_27983().equals(LEVEL_0_KEY) || world.method_27983().equals(LEVEL_1_KEY) || world.method_27983().equals(LEVEL_2_KEY) || world.method_27983().equals(LEVEL_3_KEY) || world.method_27983().equals(LEVEL_4_KEY);
        if (!backrooms || player.field_6012 % 80 != 0) {
            return;
        }

        // Caps count entities within 96 blocks horizontally and 16 vertically of the player; a
        // chance value n means a 1-in-n roll each check.
        int lostCap = world.method_27983().equals(LEVEL_3_KEY) ? 6 : 4;
        int dogCap = world.method_27983().equals(LEVEL_2_KEY) || world.method_27983().equals(LEVEL_3_KEY) ? 7 : 4;
        int lostChance = world.method_27983().equals(LEVEL_0_KEY) ? 3 : 4;
        int dogChance = world.method_27983().equals(LEVEL_2_KEY) || world.method_27983().equals(LEVEL_3_KEY) ? 3 : 5;
        // Above 3300 fear each chance drops by one, never below 1-in-2; for example dog chance 5
        // becomes 4, and 3 becomes 2.
        if (fear > 3300) {
            lostChance = Math.max(2, lostChance - 1);
            dogChance = Math.max(2, dogChance - 1);
        }

        class_238 checkArea = player.method_5829().method_1009(96.0D, 16.0D, 96.0D);
        if (world.method_8390(LostEntity.class, checkArea, e -> true).size() < lostCap && world.field_9229.method_43048(lostChance) == 0) {
            spawnLostNearPlayer(world, player);
        }
        if (world.method_8390(SkinDogEntity.class, checkArea, e -> true).size() < dogCap && world.field_9229.method_43048(dogChance) == 0) {
            spawnSkinDogNearPlayer(world, player);
        }
    }

    /**
     * Gives up silently if no standing spot is found or the entity cannot be created; the lost
     * targets the player and is pushed to persist before being added.
     */
    private static void spawnLostNearPlayer(class_3218 world, class_3222 player) {
        class_2338 pos = findBackroomsSpawnPos(world, player, 18, 44);
        if (pos == null) {
            return;
        }
        LostEntity lost = LOST.method_5883(world, class_3730.field_16459);
        if (lost == null) {
            return;
        }
        lost.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, world.field_9229.method_43057() * 360.0F, 0.0F);
        lost.method_5980(player);
        lost.method_5971();
        world.method_8649(lost);
    }

    private static void spawnSkinDogNearPlayer(class_3218 world, class_3222 player) {
        class_2338 pos = findBackroomsSpawnPos(world, player, 16, 40);
        if (pos == null) {
            return;
        }
        SkinDogEntity dog = SKIN_DOG.method_5883(world, class_3730.field_16459);
        if (dog == null) {
            return;
        }
        dog.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, world.field_9229.method_43057() * 360.0F, 0.0F);
        dog.method_5980(player);
        dog.method_5971();
        world.method_8649(dog);
    }

    /**
     * Tries 36 random points on a ring between the given distances, scanning 9 heights around the
     * player's feet at each; returns null when none fits.
     */
    private static class_2338 findBackroomsSpawnPos(class_3218 world, class_3222 player, int minDistance, int maxDistance) {
        class_2338 origin = player.method_24515();
        for (int i = 0; i < 36; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
            int distance = world.field_9229.method_39332(minDistance, maxDistance);
            // Rounding the offset can put the point slightly inside or outside the ring, e.g.
            // distance 18 at 45 degrees gives offsets of 13 and 13.
            int x = origin.method_10263() + (int) Math.round(Math.cos(angle) * distance);
            int z = origin.method_10260() + (int) Math.round(Math.sin(angle) * distance);
            for (int dy = -4; dy <= 4; dy++) {
                class_2338 candidate = new class_2338(x, origin.method_10264() + dy, z);
                // Two air blocks standing on a solid block
                if (world.method_8320(candidate).method_26215() && world.method_8320(candidate.method_10084()).method_26215() && world.method_8320(candidate.method_10074()).method_26212(world, candidate.method_10074())) {
                    return candidate.method_10062();
                }
            }
        }
        return null;
    }

    /**
     * Passes one 120-tick gate, then a 1-in-16 roll, then only places if both door cells are air;
     * level 2 delegates placement.
     */
    private static void seedRealityBreachDoor(class_3218 world, class_2338 center, int y) {
        if (world.method_8510() % 120L != 0L) {
            return;
        }
        if (world.field_9229.method_43048(16) != 0) {
            return;
        }
        // Centre of the 96-block grid cell containing the given position
        int gx = Math.floorDiv(center.method_10263(), 96) * 96 + 48;
        int gz = Math.floorDiv(center.method_10260(), 96) * 96 + 48;
        class_2338 pos = new class_2338(gx, y, gz);
        if (!world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215()) {
            return;
        }

        if (world.method_27983().equals(LEVEL_2_KEY)) {
            Level2Generator.placeRealityBreachDoor(world, pos);
            return;
        }

        // Lower half is placed before the upper half, both facing north, with update flag 3.
        world.method_8652(pos, REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
        world.method_8652(pos.method_10084(), REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
    }

    /**
     * Uses a 384-block grid with a base point 160 blocks into each cell, e.g. x = 500 gives cell 1
     * and base 544.
     */
    private static void seedLevel0TransitionMethods(class_3218 world, class_2338 center) {
        if (world.method_8510() % 200L != 0L) {
            return;
        }

        int cellX = Math.floorDiv(center.method_10263(), 384);
        int cellZ = Math.floorDiv(center.method_10260(), 384);
        int baseX = cellX * 384 + 160;
        int baseZ = cellZ * 384 + 160;

        class_2338 elevator = new class_2338(baseX, 64, baseZ);
        // Only the elevator is random (1 in 6); the service door and noclip spot are placed
        // whenever their cells are air.
        if (world.field_9229.method_43048(6) == 0 && world.method_8320(elevator).method_26215()) {
            world.method_8652(elevator.method_10074(), BACKROOMS_CARPET.method_9564(), 2);
            world.method_8652(elevator, FREIGHT_ELEVATOR.method_9564(), 3);
        }

        class_2338 serviceDoor = new class_2338(baseX + 38, 64, baseZ - 25);
        if (world.method_8320(serviceDoor).method_26215() && world.method_8320(serviceDoor.method_10084()).method_26215()) {
            // Wallpaper is placed on the west side of the door to back both halves.
            world.method_8652(serviceDoor.method_10067(), BACKROOMS_WALLPAPER.method_9564(), 2);
            world.method_8652(serviceDoor.method_10067().method_10084(), BACKROOMS_WALLPAPER.method_9564(), 2);
            world.method_8652(serviceDoor, REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11034).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
            world.method_8652(serviceDoor.method_10084(), REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11034).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
        }

        class_2338 noclip = new class_2338(baseX - 41, 64, baseZ + 29);
        if (world.method_8320(noclip).method_26215()) {
            world.method_8652(noclip.method_10074(), BACKROOMS_CARPET.method_9564(), 2);
            world.method_8652(noclip, NOCLIP_BLOCK.method_9564(), 3);
            world.method_8652(noclip.method_10084(), THIN_REALITY_WALL.method_9564(), 3);
        }
    }

    /**
     * Base gain is 1; steam vent or rusted pipe adds 2, a junction adds 1, a ventilation grate
     * subtracts 4, so the net ranges from -3 to 4; zero or less reduces heat.
     */
    private static void tickLevel2Heat(class_3222 player) {
        int heatGain = 1;
        var world = player.method_51469();
        if (hasNearbyBlock(world, player.method_24515(), STEAM_VENT, 7) || hasNearbyBlock(world, player.method_24515(), LARGE_RUSTED_PIPE, 4)) {
            heatGain += 2;
        }
        if (hasNearbyBlock(world, player.method_24515(), PIPE_JUNCTION_BLOCK, 4)) {
            heatGain += 1;
        }
        if (hasNearbyBlock(world, player.method_24515(), INDUSTRIAL_VENTILATION_GRATE, 4)) {
            heatGain -= 4;
        }

        if (heatGain > 0) {
            increaseHeat(player, heatGain);
        } else {
            reduceHeat(player, -heatGain);
        }

        int heat = getHeat(player);
        // Thresholds are cumulative: above 1320 one effect, above 1680 two, above 2015.9999 a
        // third plus 2 fear per tick.
        if (heat > 1320.0F) {
            player.method_6092(new class_1293(class_1294.field_5903, 80, 0, true, false));
        }
        if (heat > 1680.0F) {
            player.method_6092(new class_1293(class_1294.field_5909, 80, 0, true, false));
        }
        if (heat > 2015.9999F) {
            player.method_6092(new class_1293(class_1294.field_5916, 100, 0, true, false));
            increaseFear(player, 2);
        }
        if (player.field_6012 % 40 == 0) {
            // Shown as a share of 2400, e.g. heat 1800 reads 75%, and can exceed 100% if heat goes
            // above 2400.
            player.method_7353(class_2561.method_43470("HEAT " + Math.round(heat / 2400.0F * 100.0F) + "%"), true);
        }
    }

    /**
     * Scans a box radius blocks out horizontally, 3 below and 4 above; a radius of 7 is 15 by 8 by
     * 15 positions, checked every call.
     */
    private static boolean hasNearbyBlock(class_3218 world, class_2338 center, class_2248 block, int radius) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -3, -radius), center.method_10069(radius, 4, radius))) {
            if (world.method_8320(pos).method_27852(block)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every 20 ticks replaces yellow terracotta within 12 blocks horizontally with carpet at or
     * below y 63 and air above, stopping after 129 replacements.
     */
    private static void removeYellowTerracottaNearby(class_3218 world, class_2338 center) {
        if (world.method_8510() % 20L != 0L) {
            return;
        }
        int cleaned = 0;
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-12, -3, -12), center.method_10069(12, 8, 12))) {
            if (world.method_8320(pos).method_27852(class_2246.field_10143)) {
                world.method_8652(pos, pos.method_10264() <= 63 ? BACKROOMS_CARPET.method_9564() : class_2246.field_10124.method_9564(), 2);
                cleaned++;
                if (cleaned > 128) {
                    return;
                }
            }
        }
    }

}
