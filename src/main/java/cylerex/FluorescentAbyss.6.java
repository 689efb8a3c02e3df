package cylerex;
import cylerex.block.CollapsingExitBlock;
import cylerex.block.ExitDoorBlock;
import cylerex.item.AlmondWaterItem;
import cylerex.item.BackroomsUtilityItem;
import cylerex.item.FlashlightItem;
import cylerex.item.LoreItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_5321;
import net.minecraft.class_5904;
import net.minecraft.class_7924;
import net.minecraft.class_8177;
import net.minecraft.class_9886;

public class FluorescentAbyss implements ModInitializer {
    public static final class_5321<class_1937> LEVEL_1_KEY = class_5321.method_29179(class_7924.field_41223, id("level_1"));
    public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));
    public static final class_5321<class_1937> LEVEL_3_KEY = class_5321.method_29179(class_7924.field_41223, id("level_3"));
    private static final Map<UUID, Integer> HEAT = new HashMap<>();

    public static final class_1792 ALMOND_WATER = registerItem("almond_water",
            new AlmondWaterItem(itemSettings("almond_water").method_7889(16)));
    public static final class_1792 GOLDEN_ALMOND_WATER = registerItem("golden_almond_water",
            new AlmondWaterItem(itemSettings("golden_almond_water").method_7889(1), AlmondWaterItem.Variant.GOLDEN));
    public static final class_1792 FLASHLIGHT = registerItem("flashlight",
            new FlashlightItem(itemSettings("flashlight").method_7889(1)));
    public static final class_1792 LOST_NOTE = registerItem("lost_note",
            new LoreItem(itemSettings("lost_note").method_7889(16), false,
                    "NOTE 03: We counted fewer things today. That does not mean fewer watched us.",
                    "NOTE 11: If you sprint, the black one learns your rhythm.",
                    "NOTE 19: The lights are safer than silence. The smiles hate a beam."));
    public static final class_1792 BATTERY_PACK = utility("battery_pack", BackroomsUtilityItem.Behavior.BATTERY_PACK,
            new class_1792.class_1793().method_7889(8));
    public static final class_1792 REALITY_ANCHOR = utility("reality_anchor", BackroomsUtilityItem.Behavior.REALITY_ANCHOR,
            new class_1792.class_1793().method_7889(1));
    public static final class_1792 ENERGY_DRINK = utility("energy_drink", BackroomsUtilityItem.Behavior.ENERGY_DRINK,
            new class_1792.class_1793().method_7889(16));
    public static final class_1792 MAINTENANCE_TOOLKIT = utility("maintenance_toolkit", BackroomsUtilityItem.Behavior.MAINTENANCE_TOOLKIT,
            new class_1792.class_1793().method_7889(1).method_7895(96));
    public static final class_1792 UV_FLASHLIGHT = utility("uv_flashlight", BackroomsUtilityItem.Behavior.UV_FLASHLIGHT,
            new class_1792.class_1793().method_7889(1).method_7895(180));
    public static final class_1792 SHOCK_BATON = utility("shock_baton", BackroomsUtilityItem.Behavior.SHOCK_BATON,
            new class_1792.class_1793().method_66333(class_9886.field_52587, 4.0F, -2.0F).method_7895(180));
    public static final class_1792 SANITY_SYRINGE = utility("sanity_syringe", BackroomsUtilityItem.Behavior.SANITY_SYRINGE,
            new class_1792.class_1793().method_7889(4));
    public static final class_1792 VHS_TAPE_A = utility("vhs_tape_a", BackroomsUtilityItem.Behavior.REALITY_TAPE,
            new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_B = utility("vhs_tape_b", BackroomsUtilityItem.Behavior.REALITY_TAPE,
            new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_C = utility("vhs_tape_c", BackroomsUtilityItem.Behavior.REALITY_TAPE,
            new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_D = utility("vhs_tape_d", BackroomsUtilityItem.Behavior.REALITY_TAPE,
            new class_1792.class_1793().method_7889(1));
    public static final class_1792 DAMAGED_FUSE = utility("damaged_fuse", BackroomsUtilityItem.Behavior.LORE,
            new class_1792.class_1793().method_7889(16));

    public static final class_2248 EXIT_DOOR = registerBlock("exit_door",
            new ExitDoorBlock(class_8177.field_42823, blockSettings("exit_door")
                    .method_31710(class_3620.field_15977)
                    .method_9632(3.0F)
                    .method_9626(class_2498.field_11547)
                    .method_22488()));

    public static final class_2248 COLLAPSING_EXIT = registerBlock("collapsing_exit",
            new CollapsingExitBlock(blockSettings("collapsing_exit")
                    .method_31710(class_3620.field_16010)
                    .method_9631(state -> 15)
                    .method_9632(1.0F)
                    .method_9626(class_2498.field_27197)));

    private static final Map<UUID, Integer> FEAR = new HashMap<>();
    private static final Map<UUID, Set<String>> RESTORED_SUBSTATIONS = new HashMap<>();
    private static final Map<UUID, Set<class_1792>> REALITY_TAPES_PLAYED = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_COLLAPSE_TICKS = new HashMap<>();

    public static int getHeat(class_3222 player) {
        return HEAT.getOrDefault(player.method_5667(), 0);
    }

    public static void reduceHeat(class_3222 player, int amount) {
        HEAT.put(player.method_5667(), Math.max(0, getHeat(player) - amount));
        syncHeatTags(player);
    }

    public static void increaseFear(class_3222 player, int amount) {
        // Fear gains are scaled to 45 percent and rounded up, with a floor of 1. A gain of 10 adds
        // 5, and a gain of 1 still adds 1. Fear is capped at 7200.
        int balancedAmount = Math.max(1, (int) Math.ceil(amount * 0.45));
        FEAR.put(player.method_5667(), Math.min(7200, getFear(player) + balancedAmount));
    }


    public static class_1799 createBalancedExplorationLoot(class_3218 world) {
        // The roll is in 0..999, and each threshold is a cumulative bound, so an item's chance is
        // the gap from the previous bound in tenths of a percent. Almond water is 18.5%, and the
        // final fallback item is 0.2%. If you insert a tier, shift the bounds after it.
        int roll = world.field_9229.method_43048(1000);
        if (roll < 185) return new class_1799(ALMOND_WATER, 1 + world.field_9229.method_43048(3));
        if (roll < 330) return new class_1799(BATTERY_PACK, 1 + world.field_9229.method_43048(3));
        if (roll < 420) return new class_1799(LOST_NOTE);
        if (roll < 505) return new class_1799(VHS_TAPE);
        if (roll < 570) return new class_1799(EMPLOYEE_BADGE);
        if (roll < 640) return new class_1799(FLASHLIGHT);
        if (roll < 720) return new class_1799(MAINTENANCE_TOOLKIT);
        if (roll < 795) return new class_1799(UV_FLASHLIGHT);
        if (roll < 850) return new class_1799(SANITY_SYRINGE);
        if (roll < 890) return new class_1799(ENERGY_DRINK, 1 + world.field_9229.method_43048(2));
        if (roll < 920) return new class_1799(SHOCK_BATON);
        if (roll < 945) return new class_1799(REALITY_ANCHOR);
        if (roll < 965) return new class_1799(class_1802.field_8377);
        if (roll < 980) return new class_1799(class_1802.field_8058);
        if (roll < 992) return new class_1799(GOLDEN_ALMOND_WATER);
        if (roll < 998) return new class_1799(class_1802.field_22021);
        return new class_1799(class_1802.field_22020);
    }

    private static void increaseHeat(class_3222 player, int amount) {
        HEAT.put(player.method_5667(), Math.min(2400, getHeat(player) + amount));
        syncHeatTags(player);
    }

    // Mirrors the heat level as exactly one of the tags fa_heat_0 .. fa_heat_20.
    private static void syncHeatTags(class_3222 player) {
        // Heat is capped at 2400, so each tag step is 120 heat; for example, 1260 heat rounds 10.5
        // up to step 11. The clamp keeps the tag inside 0..20 even if heat ever leaves its range.
        int steps = Math.max(0, Math.min(20, Math.round((getHeat(player) / 2400.0F) * 20.0F)));
        // Every heat tag is removed before the current one is added, so a player never carries two
        // heat tags at once.
        for (int i = 0; i <= 20; i++) player.method_5738("fa_heat_" + i);
        player.method_5780("fa_heat_" + steps);
    }

    public static void triggerHallucination(class_3218 world, class_3222 player) {
        if (!isRealityAnchored(player)) BackroomsEvents.spawnHallucination(world, player, Math.max(1200, getFear(player)));
    }

    public static void generateBackroomsAround(class_3218 world, class_2338 pos) {
        Level0Generator.generateAround(world, pos);
    }

    public static int nearZeroRealityThreshold() {
        return 6624;
    }


    public static int restoreSubstation(class_3222 player, class_2338 pos) {
        // The fuse tag is keyed on the 32-block cell of the switch, so each cell needs one fuse
        // only once per player. Outside level 3, no fuse is asked for.
        if (player.method_37908().method_27983().equals(LEVEL_3_KEY) && !player.method_5752().contains("fa_level3_fuse_" + Math.floorDiv(pos.method_10263(), 32) + "_" + Math.floorDiv(pos.method_10260(), 32))) {
            if (!consumeItem(player, DAMAGED_FUSE)) {
                player.method_7353(class_2561.method_43470("Insert a damaged fuse before throwing this substation switch. (0/1 fuse)"), true);
                // When no fuse is available, the call returns early without recording the
                // substation, and the current count comes back unchanged.
                return countRestoredSubstations(player);
            }
            player.method_5780("fa_level3_fuse_" + Math.floorDiv(pos.method_10263(), 32) + "_" + Math.floorDiv(pos.method_10260(), 32));
            player.method_7353(class_2561.method_43470("Damaged fuse seated. Switch engaged."), true);
        }
        // Substations are tracked per player by their 32-block cell. Using the switch again in the
        // same cell adds nothing, because the set ignores duplicates.
        Set<String> set = RESTORED_SUBSTATIONS.computeIfAbsent(player.method_5667(), id -> new HashSet<>());
        set.add((Math.floorDiv(pos.method_10263(), 32)) + ":" + (Math.floorDiv(pos.method_10260(), 32)));
        // The tag makes the grid-restored title show once per player, however many substations are
        // restored after the third.
        if (set.size() >= 3 && !player.method_5752().contains("fa_power_grid_restored_message")) {
            player.method_5780("fa_power_grid_restored_message");
            player.method_7353(class_2561.method_43470("POWER GRID RESTORED"), false);
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("POWER GRID RESTORED")));
        }
        // The returned count is capped at 3, to match the master switch's requirement.
        return Math.min(3, set.size());
    }

    private static boolean consumeItem(class_3222 player, class_1792 item) {
        // Players who pass this check never lose an item and always succeed.
        if (player.method_68878()) return true;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // Only one item is taken, from the first matching slot in inventory order.
            if (stack.method_31574(item)) { stack.method_7934(1); return true; }
        }
        return false;
    }


    public static int countRestoredSubstations(class_3222 player) {
        return Math.min(3, RESTORED_SUBSTATIONS.getOrDefault(player.method_5667(), Set.of()).size());
    }

    public static void activateEmergencyExitProtocol(class_3222 player, class_2338 computerPos) {
        class_3218 world = player.method_51469();
        // The door goes at a random offset of up to 35 blocks on each horizontal axis, then is
        // forced to y 64. A floor is generated under it first, so the door has something to stand
        // on.
        class_2338 door = player.method_24515().method_10069(player.method_59922().method_39332(-35, 35), 0, player.method_59922().method_39332(-35, 35));
        door = new class_2338(door.method_10263(), 64, door.method_10260());
        Level0Generator.generateEmergencyFloorAt(world, door);
        // The lower half is placed before the upper half, so both halves of the door exist once
        // the method returns.
        world.method_8652(door, EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
        world.method_8652(door.method_10084(), EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("EXIT PROTOCOL ACTIVE")));
        player.method_7353(class_2561.method_43470("A giant white steel door has appeared somewhere nearby."), false);
    }

    public static boolean submitRealityTape(class_3222 player, class_1799 stack) {
        // Only the four tape items are accepted; anything else returns false and the stack is left
        // untouched.
        if (!stack.method_31574(VHS_TAPE_A) && !stack.method_31574(VHS_TAPE_B) && !stack.method_31574(VHS_TAPE_C) && !stack.method_31574(VHS_TAPE_D)) return false;
        Set<class_1792> set = REALITY_TAPES_PLAYED.computeIfAbsent(player.method_5667(), id -> new HashSet<>());
        set.add(stack.method_7909());
        player.method_7353(class_2561.method_43470("Reality VHS accepted (" + set.size() + "/4)"), true);
        // The collapse starts once, when all four distinct tapes have been played. While a
        // countdown entry exists, playing more tapes does not restart it. The 6000 ticks equal
        // five minutes at 20 ticks per second.
        if (set.size() >= 4 && !REALITY_COLLAPSE_TICKS.containsKey(player.method_5667())) {
            REALITY_COLLAPSE_TICKS.put(player.method_5667(), 20 * 60 * 5);
            spawnCollapsingExit(player);
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("REALITY COLLAPSE")));
        }
        // The tape is consumed after it is recorded, so the count shown already includes it.
        if (!player.method_68878()) stack.method_7934(1);
        return true;
    }

    private static void spawnCollapsingExit(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 base = player.method_24515().method_10069(player.method_59922().method_39332(-20, 20), 0, player.method_59922().method_39332(-20, 20));
        // The exit sits at y 63, and the floor is generated one block above it.
        class_2338 pos = new class_2338(base.method_10263(), 63, base.method_10260());
        Level0Generator.generateEmergencyFloorAt(world, pos.method_10084());
        world.method_8652(pos, COLLAPSING_EXIT.method_9564(), 3);
    }

    public static void teleportToLevel1(class_3222 player) {
        class_3218 target = player.method_5682().method_3847(LEVEL_1_KEY);
        if (target != null) {
            class_2338 pos = backroomsWorldPatternOrigin(target, 43, 1);
            Level1Generator.generateAround(target, pos);
            // The player is teleported to the block centre (+0.5), keeping their yaw and pitch.
            // Terrain is generated before the teleport so the player lands in built space.
            player.method_48105(target, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, java.util.Set.of(), player.method_36454(), player.method_36455(), true);
            showBackroomsLevelTitle(player, 1);
            startBackroomsIntroCinematic(player);
        }
    }

    public static void teleportToLevel2(class_3222 player) {
        class_3218 target = player.method_5682().method_3847(LEVEL_2_KEY);
        if (target != null) {
            class_2338 pos = backroomsWorldPatternOrigin(target, 51, 2);
            Level2Generator.preparePlayerSpawnArea(target, pos);
            // The walk origin is reset and the exit flag cleared on every entry, so each visit to
            // level 2 needs a fresh walk of 250 blocks.
            LEVEL2_WALK_ORIGINS.put(player.method_5667(), pos.method_10062());
            LEVEL2_DISTANCE_EXIT_SPAWNED.remove(player.method_5667());
            player.method_48105(target, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, java.util.Set.of(), player.method_36454(), player.method_36455(), true);
            showBackroomsLevelTitle(player, 2);
            startBackroomsIntroCinematic(player);

        }
    }


    public static void teleportToLevel3(class_3222 player) {
        class_3218 target = player.method_5682().method_3847(LEVEL_3_KEY);
        if (target != null) {
            class_2338 pos = backroomsWorldPatternOrigin(target, 57, 3);
            Level3Generator.preparePlayerSpawnArea(target, pos);
            player.method_48105(target, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, java.util.Set.of(), player.method_36454(), player.method_36455(), true);
            showBackroomsLevelTitle(player, 3);
            startBackroomsIntroCinematic(player);
            player.method_7353(class_2561.method_43470("LEVEL 3 // ELECTRICAL STATION"), true);
        }
    }

    public static void teleportToLevel4(class_3222 player) {
        class_3218 target = player.method_5682().method_3847(LEVEL_4_KEY);
        if (target != null) {
            class_2338 pos = new class_2338(0, 64, 0);
            Level4Generator.generateAround(target, pos);
            // This clears a 7x7 pocket, two blocks high, with a floor beneath it around the
            // arrival point, so the player always arrives with room to stand, whatever was
            // generated there.
            for (int x = -3; x <= 3; x++) {
                for (int z = -3; z <= 3; z++) {
                    target.method_8652(pos.method_10069(x, -1, z), class_2246.field_10360.method_9564(), 2);
                    target.method_8652(pos.method_10069(x, 0, z), class_2246.field_10124.method_9564(), 2);
                    target.method_8652(pos.method_10069(x, 1, z), class_2246.field_10124.method_9564(), 2);
                }
            }
            player.method_48105(target, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, java.util.Set.of(), player.method_36454(), player.method_36455(), true);
            showBackroomsLevelTitle(player, 4);
            startBackroomsIntroCinematic(player);
        }
    }

    public static void activateLevel3MasterSwitch(class_3222 player, class_2338 pos) {
        // The master switch stays locked until three distinct substation cells are restored. A
        // failed attempt plays a sound and leaves no tag behind.
        if (countRestoredSubstations(player) < 3) {
            player.method_7353(class_2561.method_43470("MASTER SWITCH LOCKED // restore 3 substations with damaged fuses first (" + countRestoredSubstations(player) + "/3)"), true);
            player.method_37908().method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.6F, 0.45F);
            return;
        }
        player.method_5780("fa_level3_power_restored");
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("POWER RESTORED")));
        player.method_7353(class_2561.method_43470("SIREN // Exit blast doors unlocked. Follow the industrial lamps."), false);
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, class_3417.field_17265, class_3419.field_15256, 1.0F, 0.7F);
        // This places a 3-wide, 4-tall block of doors 7 blocks east of the switch, from y+1 to
        // y+4.
        for (int dx = -1; dx <= 1; dx++) for (int y = 1; y <= 4; y++) world.method_8652(pos.method_10069(7 + dx, y, 0), HIGH_VOLTAGE_DOOR.method_9564(), 3);
    }

    public static void tryUseLevel3Exit(class_3222 player, class_2338 pos) {
        // The exit only opens for players who carry the power-restored tag set by the master
        // switch.
        if (!player.method_5752().contains("fa_level3_power_restored")) {
            player.method_7353(class_2561.method_43470("EXIT DOOR LOCKED // power offline"), true);
            return;
        }
        player.method_51469().method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 1.0F, 0.55F);
        player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true));
        teleportToLevel4(player);
    }

    private static void tickLevel2DistanceExit(class_3222 player) {
        UUID id = player.method_5667();
        // If a player has no origin yet, for example after a restart, their current position
        // becomes the start point.
        class_2338 origin = LEVEL2_WALK_ORIGINS.computeIfAbsent(id, uuid -> player.method_24515().method_10062());
        // Distance is the larger of the x and z offsets, so walking 250 blocks along either axis,
        // or diagonally, qualifies.
        int walked = Math.max(Math.abs(player.method_31477() - origin.method_10263()), Math.abs(player.method_31479() - origin.method_10260()));
        // The add call returns false once an exit has been recorded, so the exit spawns at most
        // once per visit.
        if (walked >= 250 && LEVEL2_DISTANCE_EXIT_SPAWNED.add(id)) {
            class_3218 world = player.method_51469();
            class_2350 facing = player.method_5735();
            class_2338 exit = new class_2338(player.method_31477(), 50, player.method_31479()).method_10079(facing, 4);
            // The exit goes at the first spot 4 to 10 blocks ahead where the block above is air.
            // If none is found, it falls back to 10 blocks ahead, at a fixed y of 50.
            for (int distance = 4; distance <= 10; distance++) {
                class_2338 candidate = new class_2338(player.method_31477(), 50, player.method_31479()).method_10079(facing, distance);
                if (world.method_8320(candidate.method_10084()).method_26215() || distance == 10) { exit = candidate; break; }
            }
            // A base goes below the exit, two blocks of air are cleared above it so the player can
            // step on it, and a light is placed on top.
            world.method_8652(exit.method_10074(), INDUSTRIAL_CONCRETE_WALL.method_9564(), 2);
            world.method_8652(exit, COLLAPSING_EXIT.method_9564(), 3);
            world.method_8652(exit.method_10084(), class_2246.field_10124.method_9564(), 3);
            world.method_8652(exit.method_10086(2), class_2246.field_10124.method_9564(), 3);
            world.method_8652(exit.method_10086(3), EMERGENCY_RED_LIGHT.method_9564(), 2);
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("EXIT BLOCK")));
            player.method_7353(class_2561.method_43470("An EXIT BLOCK has appeared in front of you. Step on it to return to the Overworld.").method_27692(class_124.field_1060), false);
            world.method_8396(null, exit, class_3417.field_14981, class_3419.field_15245, 0.9F, 1.35F);
            return;
        }
    }


    // Derives a per-level spawn origin from the world seed, centred in a chunk within +-8192 blocks.
    private static class_2338 backroomsWorldPatternOrigin(class_3218 world, int y, int levelSalt) {
        // Each level salt mixes a different multiple of the constant into the seed, so levels 1, 2
        // and 3 get distinct origins from the same world seed.
        long seed = world.method_8412() ^ (7640891576956012809L * (levelSalt + 1L));
        // floorMod keeps the value in 0..16383 even when the mixed seed is negative; subtracting
        // 8192 gives a range of -8192..8191.
        int x = Math.floorMod(seed ^ (seed >>> 24), 16384) - 8192;
        int z = Math.floorMod((seed * 0x9E3779B97F4A7C15L) ^ (seed >>> 31), 16384) - 8192;
        // floorDiv snaps to the chunk's low corner even for negative x, so -8192 gives -8184 and
        // 8191 gives 8184; the result always sits at block 8 of a chunk.
        x = Math.floorDiv(x, 16) * 16 + 8;
        z = Math.floorDiv(z, 16) * 16 + 8;
        return new class_2338(x, y, z);
    }

    public static void teleportToNextBackroomsLevel(class_3222 player) {
        // The destination depends on the player's current dimension. From any other dimension, the
        // player is sent to level 3.
        if (player.method_37908().method_27983().equals(LEVEL_0_KEY)) teleportToLevel1(player);
        else if (player.method_37908().method_27983().equals(LEVEL_1_KEY)) teleportToLevel2(player);
        else if (player.method_37908().method_27983().equals(LEVEL_2_KEY)) teleportToLevel3(player);
        else if (player.method_37908().method_27983().equals(LEVEL_3_KEY)) teleportToLevel4(player);
        else teleportToLevel3(player);
    }
}
