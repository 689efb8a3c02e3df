package cylerex;
import cylerex.block.NoclipBlock;
import cylerex.block.RealityCrackBlock;
import cylerex.block.SafeRoomDoorBlock;
import cylerex.block.SubstationBlock;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.LostEntity;
import cylerex.entity.PipeStalkerEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;
import cylerex.entity.WretchEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1263;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2902;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_5321;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7924;
import net.minecraft.class_8177;
import net.minecraft.class_9334;

public class FluorescentAbyss implements ModInitializer {
    private static final int HORROR_EVENT_SANITY_DEBUFF = Math.max(1, 86);
    public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
    public static final class_3414 AMBIENCE = class_3414.method_47908(id("backrooms_ambience"));
    public static final class_3414 TENSE_AMBIENCE = class_3414.method_47908(id("backrooms_tense_ambience"));
    public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));
    private static final Map<UUID, Integer> INTRO_CINEMATIC_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_CHAMBER_TICKS = new HashMap<>();
    private static final Map<UUID, class_2338> REALITY_CHAMBER_ANCHORS = new HashMap<>();

    public static final class_2248 FLUORESCENT_LIGHT = registerBlock("fluorescent_light", new class_2248(blockSettings("fluorescent_light")
            .method_31710(class_3620.field_16022)
            .method_9631(state -> 15)
            .method_26249((state, world, pos) -> true)
            .method_9632(0.7F)
            .method_9626(class_2498.field_11537)));
    public static final class_2248 CEILING_NEON = registerBlock("ceiling_neon", new class_2248(blockSettings("ceiling_neon")
            .method_31710(class_3620.field_16022)
            .method_9631(state -> 15)
            .method_26249((state, world, pos) -> true)
            .method_9632(0.7F)
            .method_9626(class_2498.field_11537)));
    public static final class_2248 NOCLIP_BLOCK = registerBlock("noclip_block", new NoclipBlock(blockSettings("noclip_block")
            .method_31710(class_3620.field_16009)
            .method_9632(0.2F)
            .method_9626(class_2498.field_37644)));
    public static final class_2248 REALITY_CRACK = registerBlock("reality_crack", new RealityCrackBlock(blockSettings("reality_crack")
            .method_31710(class_3620.field_16014)
            .method_9631(state -> 10)
            .method_9634()
            .method_22488()
            .method_9632(0.4F)
            .method_9626(class_2498.field_27197)));
    public static final class_2248 SAFE_ROOM_DOOR = registerBlock("safe_room_door", new SafeRoomDoorBlock(class_8177.field_42819, blockSettings("safe_room_door")
            .method_31710(class_3620.field_16005)
            .method_9632(5.0F)
            .method_9626(class_2498.field_11533)
            .method_22488()));
    public static final class_2248 SUBSTATION = registerBlock("substation", new SubstationBlock(blockSettings("substation")
            .method_31710(class_3620.field_16020)
            .method_9631(state -> 6)
            .method_9632(2.8F)
            .method_9626(class_2498.field_11533)));

    private static final Map<UUID, Integer> FEAR = new HashMap<>();
    private static final Map<UUID, Integer> RICKROLL_REWARD_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_TRANSITION_TICKS = new HashMap<>();

    private static final Set<UUID> HOUSE_PLACED = new HashSet<>();
    private static final Map<UUID, Integer> BACTERIA_EVENT_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> BLACKOUT_EVENT_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> NEXT_BLACKOUT_TICKS = new HashMap<>();
    private static final Map<UUID, class_3213> SANITY_BARS = new HashMap<>();
    private static final Map<UUID, Integer> RECORDING_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> FOOTAGE_COUNTERS = new HashMap<>();


    private static final Map<UUID, Integer> REALITY_COLLAPSE_TICKS = new HashMap<>();

    private static void seedRealityCrack(class_3218 world, class_2338 center, int y) {
        // Only runs on world ticks that are multiples of 200, and then with a 1 in 90 chance, so a
        // crack is rare.
        if (world.method_8510() % 200L == 0L && world.field_9229.method_43048(90) == 0) {
            // The candidate spot is within 48 blocks of the center on each horizontal axis, at the
            // given fixed height.
            class_2338 pos = new class_2338(center.method_10263() + world.field_9229.method_39332(-48, 48), y,
                    center.method_10260() + world.field_9229.method_39332(-48, 48));
            // A crack is placed only in an empty space directly above a block with a solid top
            // face.
            if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10074())
                    .method_26212(world, pos.method_10074())) {
                world.method_8652(pos, REALITY_CRACK.method_9564(), 3);
            }
        }
    }

    private static void ensureOverworldQuestionChest(class_3222 player) {
        // Runs at most once per player UUID and only in the overworld; the set is held in memory
        // only.
        if (!player.method_37908().method_27983().equals(class_1937.field_25179) || HOUSE_PLACED.contains(player.method_5667())) {
            return;
        }
        class_3218 world = player.method_51469();
        class_2338 base = player.method_24515().method_10079(player.method_5735(), 2);
        // Uses the surface height two blocks ahead of the player's facing; if that spot is
        // occupied, it falls back to the space above the player's feet.
        class_2338 pos = world.method_8598(class_2902.class_2903.field_13203, base).method_10084();
        if (!world.method_8320(pos).method_26215()) {
            pos = player.method_24515().method_10084();
        }

        world.method_8652(pos, class_2246.field_10034.method_9564(), 3);
        // Slot 13 is the middle slot of a 27-slot chest.
        fillChestSlot(world, pos, 13, new class_1799(NOCLIP_BLOCK));
        world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 0.8F, 0.6F);
        player.method_7353(class_2561.method_43470("A chest waits in front of you."), true);
        HOUSE_PLACED.add(player.method_5667());
    }

    private static void tickQuestionBlockCinematic(class_3222 player) {
        UUID id = player.method_5667();
        Integer ticks = REALITY_TRANSITION_TICKS.get(id);
        if (ticks != null) {
            // While the countdown is still running, the inventory is not scanned, so a second
            // noclip item cannot start another transition.
            if (ticks <= 0) {
                REALITY_TRANSITION_TICKS.remove(id);
                teleportToRoom0(player);
            } else {
                REALITY_TRANSITION_TICKS.put(id, ticks - 1);
                // The 80-tick countdown applies the effects and title at 80, 60, 40 and 20; the
                // teleport happens on the tick after the count reaches 0.
                if (ticks % 20 == 0) {
                    player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false, true));
                    player.method_6092(new class_1293(class_1294.field_5916, 60, 0, false, false, true));
                    player.field_13987.method_14364(new class_5904(class_2561.method_43470("???")));
                }
            }
            return;
        }

        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            // Only the first matching stack loses one item; the scan stops right there.
            if (stack.method_31574(NOCLIP_BLOCK.method_8389())) {
                stack.method_7934(1);
                player.method_5783(STATIC, 1.0F, 0.4F);
                player.field_13987.method_14364(new class_5905(10, 70, 20));
                player.field_13987.method_14364(new class_5904(class_2561.method_43470("THE FLOOR IS NOT REAL").method_27692(class_124.field_1074)));
                REALITY_TRANSITION_TICKS.put(id, 80);
                return;
            }
        }
    }

    public static boolean fillChestSlot(class_3218 world, class_2338 pos, int slot, class_1799 stack) {
        class_2586 blockEntity = world.method_8321(pos);
        // Returns false when the spot holds no inventory block entity or the slot is out of range;
        // nothing is written in that case.
        if (blockEntity instanceof class_1263 inventory && slot >= 0 && slot < inventory.method_5439()) {
            inventory.method_5447(slot, stack);
            // Marks the block entity dirty so the new slot contents are saved.
            blockEntity.method_5431();
            return true;
        }
        return false;
    }

    private void tickRickrollReward(class_3222 player) {
        Integer ticks = RICKROLL_REWARD_TICKS.get(player.method_5667());
        if (ticks == null) {
            return;
        }
        if (ticks <= 0) {
            RICKROLL_REWARD_TICKS.remove(player.method_5667());
            // Amplifier 10 for 20 * 300 = 6000 ticks, which is five minutes.
            player.method_6092(new class_1293(class_1294.field_5914, 20 * 300, 10));
            player.method_7353(class_2561.method_43470("The red room's song fades. Your body feels wrongfully stronger."), true);
        } else {
            RICKROLL_REWARD_TICKS.put(player.method_5667(), ticks - 1);
        }
    }

    private void tickRealityCollapse(class_3222 player) {
        Integer ticks = REALITY_COLLAPSE_TICKS.get(player.method_5667());
        if (ticks == null) {
            return;
        }
        if (ticks <= 0) {
            REALITY_COLLAPSE_TICKS.remove(player.method_5667());
            // When the countdown ends, lethal damage is dealt from the player's own damage source.
            player.method_64397(player.method_51469(), player.method_48923().method_48830(), Float.MAX_VALUE);
            return;
        }
        REALITY_COLLAPSE_TICKS.put(player.method_5667(), ticks - 1);
        // An exit is spawned every 200 ticks (10 s) while the countdown runs, and the countdown
        // text updates once per second.
        if (ticks % 200 == 0) {
            spawnCollapsingExit(player);
        }
        if (ticks % 20 == 0) {
            player.method_7353(class_2561.method_43470("REALITY COLLAPSE // " + (ticks / 20) + "s to reach the yellow exit"), true);
            player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
        }
    }

    private void tickBackroomsPlayer(class_3222 player) {
        class_3218 world = player.method_51469();
        giveStarterGear(player);
        giveHazmatArmor(player);
        boolean level0 = world.method_27983().equals(LEVEL_0_KEY);
        if (level0) {
            // The tag makes the pattern reroll happen once per stay in Level 0; leaving the level
            // removes it so the next entry rerolls.
            if (!player.method_5752().contains("fa_level0_pattern_rolled")) {
                Level0Generator.rerollPatternAndRegenerateAround(world, player.method_24515());
                player.method_5780("fa_level0_pattern_rolled");
                player.method_7353(class_2561.method_43470("LEVEL 0 // pattern recalculated"), true);
            }
            Level0Generator.generateAround(world, player.method_24515());
        } else {
            player.method_5738("fa_level0_pattern_rolled");
        }

        tickRealityCollapse(player);
        if (player.field_6012 % 10 == 0) {
            despawnDroppedBackroomsItems(world, player);
        }
        // Above y 72 in Level 0 an emergency floor is generated under the player's position.
        if (level0 && player.method_31478() > 72) {
            Level0Generator.generateEmergencyFloorAt(world, player.method_24515());
        }

        tickEntryAnimation(player);
        if (player.method_5752().contains("fa_smiler_screamer") && player.field_6012 % 80 == 0) {
            player.method_5738("fa_smiler_screamer");
        }

        updateFlashlightLight(player);
        boostInfiniteFlashlightLuminosity(player);
        BackroomsEvents.tickEntityReactiveLights(world, player);

        // Fear runs from 0 to 7200 and every increase below is capped at 7200; reaching the cap
        // triggers the collapse handling further down.
        int fear = FEAR.getOrDefault(player.method_5667(), 0);

        // A stale anchored tag is dropped once the anchor condition no longer holds.
        if (player.method_5752().contains("fa_reality_anchored") && !isRealityAnchored(player)) {
            player.method_5738("fa_reality_anchored");
        }
        // Passive gain is one point every other tick, so from 0 the cap is reached after 14400
        // ticks if nothing else changes fear.
        if (player.field_6012 % 2 == 0 && !isRealityAnchored(player)) {
            fear = Math.min(7200, fear + 1);
        }
        // Energy crash adds 4 fear per tick while the player lacks that effect; the tag is cleared
        // only on a tick that is a multiple of 80.
        if (player.method_5752().contains("fa_energy_crash") && !player.method_6059(class_1294.field_5904)) {
            fear = Math.min(7200, fear + 4);
            if (player.field_6012 % 80 == 0) {
                player.method_5738("fa_energy_crash");
            }
        }
        boolean blackoutActive = tickBackroomsBlackout(player);
        if (blackoutActive && player.field_6012 % 16 == 0) {
            fear = Math.min(7200, fear + 1);
        }

        FEAR.put(player.method_5667(), fear);
        updateFearTags(player, fear);
        updateSanityHudTags(player, fear);
        if (fear >= 6600) {
            player.method_6092(new class_1293(class_1294.field_5916, 100, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, false, true));
        }

        // Creative and spectator players are left alive at full fear; in that case fear is not
        // reset here.
        if (fear >= 7200 && !player.method_68878() && !player.method_7325()) {
            player.method_64397(world, player.method_48923().method_48830(), Float.MAX_VALUE);
            world.method_8437(player, player.method_23317(), player.method_23318(), player.method_23321(), 0.0F, class_1937.class_7867.field_40888);
            player.method_7353(class_2561.method_43470("Your sanity has completely collapsed."), false);
            // Fear is reset and the method returns so no later step in this tick sees the
            // collapsed value.
            FEAR.put(player.method_5667(), 0);
            updateFearTags(player, 0);
            updateSanityHudTags(player, 0);
            return;
        }

        if (level0) {
            Level0Generator.Level0Biome currentBiome = Level0Generator.getBiomeAt(world, player.method_24515());
            applyBiomePressure(player, world, currentBiome, fear);
            if (currentBiome != Level0Generator.Level0Biome.SILENT && player.field_6012 % 60 == 0) {
                world.method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 1.0F, 1.0F);
            }
            if (currentBiome != Level0Generator.Level0Biome.SILENT && player.field_6012 % 180 == 0) {
                // Tense ambience volume grows with fear: 0.45 at fear 0, reaching the 1.0 cap at
                // fear 1320.
                world.method_8396(null, player.method_24515(), TENSE_AMBIENCE, class_3419.field_15256, Math.min(1.0F, 0.45F + fear / 2400.0F), 0.72F);
            }
        } else if (player.field_6012 % 120 == 0) {
            world.method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 0.65F, 0.8F);
        }
        // The hallucination interval shrinks as fear rises: fear 0 gives every 140 ticks, fear
        // 1800 gives 40, and from fear 2070 on it stays at the floor of 25.
        if (!isRealityAnchored(player) && player.field_6012 % Math.max(25, 140 - fear / 18) == 0) {
            BackroomsEvents.spawnHallucination(world, player, fear);
        }
        BackroomsEvents.tickBlackoutRestores(world);
        // The modulus is re-rolled each tick between 220 and 399, so the event fires on an
        // irregular schedule rather than a fixed period.
        if (player.field_6012 % (220 + player.method_59922().method_43048(180)) == 0 && !isRealityAnchored(player)) {
            BackroomsEvents.runEnvironmentalEvent(world, player, fear);
            // The returned value keeps the local fear in step with the map after the horror
            // debuff.
            fear = applyHorrorEventSanityDebuff(player, fear);
        }
        if (level0 && player.field_6012 % 250 == 0) {
            BackroomsEvents.trySpawnEntity(world, player, fear);
            tickNaturalLevelTransition(player);
        }
        tickBackroomsThreatSpawns(world, player, fear);
        tickBacteriaEventSchedule(player);
        tickEntityLearning(player);
        if (player.field_6012 % 40 == 0) {
            removeWrongBackroomsMobs(world, player);
        }
        tickVhsSystems(player);
        applyPassiveSanityRecovery(player, world);

        // Fear is read back from storage because the calls above may have changed it; this second
        // check catches a cap reached after the first one.
        fear = getFear(player);
        if (fear >= 7200) {
            player.method_7353(class_2561.method_43470("Your sanity ruptures. The Backrooms detonate what is left."), false);
            world.method_8537(player, player.method_23317(), player.method_23318() + 0.8, player.method_23321(), 2.0F, false, class_1937.class_7867.field_40888);
            // The explosion may already have killed the player; the explicit kill is only done if
            // they survived it.
            if (player.method_5805()) {
                player.method_5768(world);
            }
            FEAR.put(player.method_5667(), 0);
        }
    }

    private static void applyPassiveSanityRecovery(class_3222 player, class_3218 world) {
        // Recovery runs every 60 ticks and only when there is fear to remove and no blackout.
        if (player.field_6012 % 60 != 0 || getFear(player) <= 0 || player.method_5752().contains("fa_blackout_active")) {
            return;
        }

        int light = world.method_22339(player.method_24515());
        boolean safeDoorNearby = hasSafeBlockNearby(world, player.method_24515(), 12);
        boolean noThreatNearby = world.method_8390(class_1308.class, player.method_5829().method_1014(18.0), mob ->
                mob instanceof SmilerEntity
                        || mob instanceof BacteriaEntity
                        || mob instanceof PipeStalkerEntity
                        || mob instanceof WretchEntity
                        || mob instanceof LostEntity
                        || mob instanceof SkinDogEntity).isEmpty();
        // Recovery needs no listed hostile mob within 18 blocks and at least one of: a safe block
        // nearby, block light of 11 or more, or the flashlight on.
        if (!noThreatNearby || !(safeDoorNearby || light >= 11 || player.method_5752().contains("fa_flashlight_on"))) {
            return;
        }

        // A nearby safe block heals faster: 18 instead of 10 per 60 ticks.
        reduceFear(player, safeDoorNearby ? 18 : 10);
        updateFearTags(player, getFear(player));
        updateSanityHudTags(player, getFear(player));
    }

    private static boolean hasSafeBlockNearby(class_3218 world, class_2338 center, int radius) {
        // The scan box spans 3 blocks down and 4 up, so a radius of 12 checks 25 x 8 x 25 = 5000
        // positions.
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -3, -radius), center.method_10069(radius, 4, radius))) {
            class_2248 block = world.method_8320(pos).method_26204();
            if (block == SAFE_ROOM_DOOR || block == SUBSTATION || block == FLUORESCENT_LIGHT || block == CEILING_NEON || block == CEILING_FLUORESCENT_PANEL || block == FLUORESCENT_TUBE_LIGHT) {
                return true;
            }
        }
        return false;
    }

    public static int applyHorrorEventSanityDebuff(class_3222 player, int fear) {
        // The fixed amount is 86 fear per horror event, capped at 7200.
        int nextFear = Math.min(7200, fear + HORROR_EVENT_SANITY_DEBUFF);
        FEAR.put(player.method_5667(), nextFear);
        updateFearTags(player, nextFear);
        updateSanityHudTags(player, nextFear);
        return nextFear;
    }

    private static void updateSanityHudTags(class_3222 player, int fear) {
        // Sanity shown as 0..20 steps of 360 fear each, rounded: fear 0 gives 20, fear 7200 gives
        // 0, fear 3500 gives round(10.28) = 10.
        int sanitySteps = Math.max(0, Math.min(20, Math.round((7200 - fear) / 360.0F)));
        // All 21 step tags are cleared first so exactly one fa_sanity_N tag remains after each
        // update.
        for (int i = 0; i <= 20; i++) {
            player.method_5738("fa_sanity_" + i);
        }
        player.method_5780("fa_sanity_" + sanitySteps);
        // One bar per player UUID, created lazily on first update; it stays in the map until
        // removeSanityBossBar drops it.
        class_3213 bar = SANITY_BARS.computeIfAbsent(player.method_5667(), ignored -> {
            class_3213 created = new class_3213(class_2561.method_43470("SANITY"), class_1259.class_1260.field_5782, class_1259.class_1261.field_5795);
            created.method_14088(player);
            return created;
        });
        // Re-adding the player on every update keeps the bar shown after the player object
        // changes, for example after respawn.
        bar.method_14088(player);
        // Progress follows the rounded step, not raw fear, so the bar and the HUD tag always
        // agree.
        bar.method_5408(Math.max(0.0F, Math.min(1.0F, sanitySteps / 20.0F)));
    }

    private static void removeSanityBossBar(class_3222 player) {
        class_3213 bar = SANITY_BARS.remove(player.method_5667());
        if (bar != null) {
            bar.method_14089(player);
        }
    }

    /**
     * Fear is reset and the timed event state is dropped, but the VHS recording, footage counter,
     * collapse countdown and sanity bar stay.
     */
    private static void resetSanityStateOnDeath(class_3222 player) {
        UUID id = player.method_5667();
        FEAR.put(id, 0);
        updateFearTags(player, 0);
        updateSanityHudTags(player, 0);
        BACTERIA_EVENT_TICKS.remove(id);
        BLACKOUT_EVENT_TICKS.remove(id);
        NEXT_BLACKOUT_TICKS.remove(id);
        INTRO_CINEMATIC_TICKS.remove(id);
        REALITY_CHAMBER_TICKS.remove(id);
        REALITY_CHAMBER_ANCHORS.remove(id);
        player.method_5738("fa_blackout_active");
        player.method_5738("fa_reality_collapse_cinematic");
        player.method_5738("fa_intro_cinematic");
        player.method_6016(class_1294.field_38092);
        player.method_6016(class_1294.field_5916);
        player.method_6016(class_1294.field_5911);
        player.method_6016(class_1294.field_5909);
        player.method_6016(class_1294.field_5919);
        player.method_6016(class_1294.field_5901);
        player.method_7353(class_2561.method_43470("You respawn mentally stable."), true);
    }

    public static void toggleVhsCamera(class_3222 player, class_1799 camera) {
        if (player.method_5752().contains("fa_camera_on")) {
            player.method_5738("fa_camera_on");
            player.method_6016(class_1294.field_5904);
            class_1799 tape = createFoundFootageTape(player);
            // If the inventory cannot take the tape, it is dropped in the world instead.
            if (!player.method_31548().method_7394(tape)) {
                player.method_7328(tape, false);
            }
            RECORDING_TICKS.remove(player.method_5667());
            player.method_7353(class_2561.method_43470("VHS CAMERA // STOPPED // TAPE CREATED"), true);
        } else {
            // Recording will not start when only one durability point or less is left.
            if (camera.method_7919() >= camera.method_7936() - 1) {
                player.method_7353(class_2561.method_43470("VHS CAMERA // BATTERY EMPTY"), true);
            } else {
                player.method_5780("fa_camera_on");
                RECORDING_TICKS.put(player.method_5667(), 0);
                player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, true));
                player.method_7353(class_2561.method_43470("VHS CAMERA // ● REC"), true);
            }
        }
        player.method_5783(class_3417.field_14962, 0.8F, 0.7F);
    }

    private static class_1799 createFoundFootageTape(class_3222 player) {
        // Tape numbers start at 0 per player UUID and are kept only in memory, so #000 is the
        // first tape; the %03d format pads to three digits and wider numbers simply get longer.
        int number = FOOTAGE_COUNTERS.getOrDefault(player.method_5667(), 0);
        FOOTAGE_COUNTERS.put(player.method_5667(), number + 1);
        class_1799 tape = new class_1799(VHS_TAPE);
        tape.method_57379(class_9334.field_49631, class_2561.method_43470(String.format("FOUND FOOTAGE #%03d", number)).method_27692(class_124.field_1065));
        return tape;
    }

}
