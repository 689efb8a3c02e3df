/*
 * Registers the entity types, items, blocks, sounds and dimension keys of a Backrooms-themed
 * server mod, then drives per-player gameplay on every server tick. Static field initializers do
 * most of the registering as the class loads, in source order. onInitialize adds sound and
 * attribute registration, creative tabs, block-break rules, join and respawn hooks, a per-world
 * tick, a per-server tick and the /backrooms command. The server tick walks each online player
 * through a fixed chain of helpers that each check the dimension key, ending in tickPlayer, which
 * branches into Level 0, 1, 2 or 3 work or a catch-all branch. Per-player state lives in static
 * maps and sets keyed by UUID and held only in memory, next to fa_-prefixed command tags that
 * other code reads. Teleport helpers generate or rebuild the target area before searching it and
 * moving the player.
 */
package cylerex;

import cylerex.block.BlastExitDoorBlock;
import cylerex.block.CollapsingExitBlock;
import cylerex.block.ControlPanelBlock;
import cylerex.block.ExitDoorBlock;
import cylerex.block.ExposedHighVoltageCableBlock;
import cylerex.block.FluorescentTubeLightBlock;
import cylerex.block.FreightElevatorBlock;
import cylerex.block.GeneratorBlock;
import cylerex.block.HighVoltageDoorBlock;
import cylerex.block.Level4ExitDoorBlock;
import cylerex.block.NoclipBlock;
import cylerex.block.RealityBreachDoorBlock;
import cylerex.block.RealityCrackBlock;
import cylerex.block.RickrollRedBlock;
import cylerex.block.SafeRoomDoorBlock;
import cylerex.block.SecurityComputerBlock;
import cylerex.block.SubstationBlock;
import cylerex.block.ThinRealityWallBlock;
import cylerex.block.VhsTapeReaderBlock;
import cylerex.block.WoodenBoxBlock;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.DogHoundEntity;
import cylerex.entity.DriverEntity;
import cylerex.entity.LostEntity;
import cylerex.entity.MechanicEntity;
import cylerex.entity.PipeStalkerEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;
import cylerex.entity.WretchEntity;
import cylerex.item.AlmondWaterItem;
import cylerex.item.BackroomSwordItem;
import cylerex.item.BackroomsUtilityItem;
import cylerex.item.FlashlightItem;
import cylerex.item.LoreItem;
import cylerex.item.VhsCameraItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1263;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2551;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;
import net.minecraft.class_8177;
import net.minecraft.class_8242;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric loads this class and calls onInitialize once; before that, every static initializer below
 * runs in source order, so a field may only read fields declared above it. That is why each spawn
 * egg sits below the entity type it references.
 */
public class FluorescentAbyss implements ModInitializer {
    /**
     * Namespace used by id(). The same text is also written out as a literal in id(), in the
     * creative-tab translation key, in the log message and in the namespace filter of
     * trySpawnRareGlitchedVanillaMob, so renaming it means changing every one of those.
     */
    public static final String MOD_ID = "fluorescent-abyss-cafckzyj";

    /**
     * Cap of the fear score, where sanity is MAX_FEAR minus fear: fear 0 is full sanity and 7200
     * is collapse. The passive drain alone (1 point per 2 ticks) takes an empty score to the cap
     * in 14,400 ticks, twelve minutes at 20 ticks per second, before any recovery or other gains.
     */
    private static final int MAX_FEAR = 7_200;
    /**
     * Passive drain rate: whenever the player's tick age is divisible by 2, fear rises by
     * PASSIVE_SANITY_DRAIN_AMOUNT, which comes to 10 points per second unless the player is
     * reality-anchored.
     */
    private static final int PASSIVE_SANITY_DRAIN_INTERVAL = 2;
    private static final int PASSIVE_SANITY_DRAIN_AMOUNT = 1;
    /**
     * From fear 6600 upward, the last 600 points or about 8 percent of the range,
     * tickBackroomsPlayer reapplies two 100-tick status effects on every tick.
     */
    private static final int LOW_SANITY_THRESHOLD = 6_600;
    /**
     * Fear added by each horror or blackout event through applyHorrorEventSanityDebuff; Math.max
     * only guarantees at least 1, so the value is 86, about 1.2 percent of MAX_FEAR and written
     * without the 0.45 scaling of increaseFear.
     */
    private static final int HORROR_EVENT_SANITY_DEBUFF = Math.max(1, 86);
    /**
     * During a blackout, one extra fear point lands whenever the tick age is divisible by 16, on
     * top of the passive drain.
     */
    private static final int BLACKOUT_EXTRA_SANITY_DRAIN_INTERVAL = 16;
    /**
     * Cap of the Level 2 heat score. syncHeatTags maps 0..2400 onto 21 tag steps, and
     * tickLevel2Heat's thresholds 1320, 1680 and about 2016 are 55, 70 and 84 percent of this
     * value.
     */
    private static final int MAX_HEAT = 2_400;

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Entity types are built and registered while the class loads; the key given to build() uses
     * the same id as the registry entry, and the two dimension numbers are hitbox width and height
     * in blocks.
     */
    public static final class_1299<LostEntity> LOST = class_2378.method_10230(
            class_7923.field_41177,
            id("lost"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, LostEntity::new)
                    .dimensions(class_4048.method_18385(0.48F, 1.95F))
                    .build(class_5321.method_29179(class_7924.field_41266, id("lost")))
    );

    /**
     * A low, wide hitbox (0.55 by 0.82). Like LOST, no trackRangeBlocks call is made, so the
     * builder's default tracking range applies.
     */
    public static final class_1299<SkinDogEntity> SKIN_DOG = class_2378.method_10230(
            class_7923.field_41177,
            id("skin_dog"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, SkinDogEntity::new)
                    .dimensions(class_4048.method_18385(0.55F, 0.82F))
                    .build(class_5321.method_29179(class_7924.field_41266, id("skin_dog")))
    );

    /**
     * Keys for the six Backrooms dimensions. The worlds themselves must exist on the server: every
     * teleport helper looks them up with method_3847 and returns, or warns, when the lookup gives
     * null.
     */
    public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
    public static final class_5321<class_1937> LEVEL_1_KEY = class_5321.method_29179(class_7924.field_41223, id("level_1"));
    public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));
    public static final class_5321<class_1937> LEVEL_3_KEY = class_5321.method_29179(class_7924.field_41223, id("level_3"));
    public static final class_5321<class_1937> LEVEL_4_KEY = class_5321.method_29179(class_7924.field_41223, id("level_4"));
    /**
     * Level 5 counts for isBackroomsLevel, so the Backrooms-only helpers in the server tick run
     * there too, but tickPlayer has no Level 5 branch and handles it in its final else.
     */
    public static final class_5321<class_1937> LEVEL_5_KEY = class_5321.method_29179(class_7924.field_41223, id("level_5"));

    /**
     * Sound events built from ids; onInitialize registers them under the same ids, so a renamed id
     * must change in both places.
     */
    public static final class_3414 AMBIENCE = class_3414.method_47908(id("backrooms_ambience"));
    public static final class_3414 TENSE_AMBIENCE = class_3414.method_47908(id("backrooms_tense_ambience"));
    public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));
    public static final class_3414 WHISPER = class_3414.method_47908(id("whisper"));
    public static final class_3414 BREATH = class_3414.method_47908(id("heavy_breathing"));
    public static final class_3414 RICKROLL_EVENT = class_3414.method_47908(id("tense_ambient_rickroll_event"));

    /**
     * Per-player state keyed by UUID and held only in memory: Level 2 heat, remaining
     * intro-cinematic ticks, remaining reality-chamber ticks with their anchor, and the run of
     * consecutive buried ticks counted by tickBackroomsSuffocationEntry.
     */
    private static final Map<UUID, Integer> HEAT = new HashMap<>();
    private static final Map<UUID, Integer> INTRO_CINEMATIC_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_CHAMBER_TICKS = new HashMap<>();
    private static final Map<UUID, class_2338> REALITY_CHAMBER_ANCHORS = new HashMap<>();
    private static final Map<UUID, Integer> SUFFOCATION_ENTRY_TICKS = new HashMap<>();

    /**
     * Items register as these fields initialize. method_7889 sets the stack limit: 16 for the
     * common almond waters, 1 for the infinite and golden ones.
     */
    public static final class_1792 ALMOND_WATER = registerItem("almond_water", new AlmondWaterItem(itemSettings("almond_water").method_7889(16)));
    public static final class_1792 WARM_ALMOND_WATER = registerItem("warm_almond_water", new AlmondWaterItem(itemSettings("warm_almond_water").method_7889(16), AlmondWaterItem.Variant.WARM));
    public static final class_1792 EXPIRED_ALMOND_WATER = registerItem("expired_almond_water", new AlmondWaterItem(itemSettings("expired_almond_water").method_7889(16), AlmondWaterItem.Variant.EXPIRED));
    public static final class_1792 INFINITE_ALMOND_WATER = registerItem("infinite_almond_water", new AlmondWaterItem(itemSettings("infinite_almond_water").method_7889(1), AlmondWaterItem.Variant.INFINITE));
    public static final class_1792 GOLDEN_ALMOND_WATER = registerItem("golden_almond_water", new AlmondWaterItem(itemSettings("golden_almond_water").method_7889(1), AlmondWaterItem.Variant.GOLDEN));
    public static final class_1792 FLASHLIGHT = registerItem("flashlight", new FlashlightItem(itemSettings("flashlight").method_7889(1)));
    /**
     * The 600 durability doubles as battery. While recording, damageFirstCamera adds 1 damage
     * every 20 ticks, and both it and toggleVhsCamera treat damage 599 as empty, so a fresh camera
     * records for about 599 seconds, roughly ten minutes.
     */
    public static final class_1792 VHS_CAMERA = registerItem("vhs_camera", new VhsCameraItem(itemSettings("vhs_camera").method_7889(1).method_7895(600)));
    /**
     * Built with tool values 16.0 and -2.4 and 50 durability; createBackroomSwordStack makes the
     * stack handed out as loot and adds an enchantment at level 1000 on top of these settings.
     */
    public static final class_1792 BACKROOM_SWORD = registerItem("backroom_sword", new BackroomSwordItem(itemSettings("backroom_sword").method_66333(class_9886.field_52590, 16.0F, -2.4F).method_7895(50)));
    /**
     * A plain item with no behaviour of its own; dropBackroomKey spawns one as an item entity on a
     * block.
     */
    public static final class_1792 BACKROOM_KEY = registerItem("backroom_key", new class_1792(itemSettings("backroom_key").method_7889(16)));
    /**
     * These eggs read LOST and SKIN_DOG, which are initialized earlier in the class; moved above
     * those fields, the constructor would receive null.
     */
    public static final class_1792 LOST_SPAWN_EGG = registerItem("lost_spawn_egg", new class_1826(LOST, itemSettings("lost_spawn_egg")));
    public static final class_1792 SKIN_DOG_SPAWN_EGG = registerItem("skin_dog_spawn_egg", new class_1826(SKIN_DOG, itemSettings("skin_dog_spawn_egg")));
    /**
     * Lore items take a boolean and their text lines in order; of the four built here, only
     * VHS_TAPE passes true.
     */
    public static final class_1792 LOST_NOTE = registerItem("lost_note", new LoreItem(itemSettings("lost_note").method_7889(16), false,
            "NOTE 03: We counted fewer things today. That does not mean fewer watched us.",
            "NOTE 11: If you sprint, the black one learns your rhythm.",
            "NOTE 19: The lights are safer than silence. The smiles hate a beam."));
    /**
     * This is also the item that playVhsTape accepts and that createFoundFootageTape renames, so
     * every found-footage tape is a VHS_TAPE stack with a custom name.
     */
    public static final class_1792 VHS_TAPE = registerItem("vhs_tape", new LoreItem(itemSettings("vhs_tape").method_7889(8), true,
            "VHS FRAME 00:33: a door opens into yellow carpet and nobody returns.",
            "VHS FRAME 02:14: the stalker repeats the camera holder's name.",
            "VHS FRAME 03:33: all unrelated life signs are absent from Level 0."));
    public static final class_1792 EMPLOYEE_BADGE = registerItem("employee_badge", new LoreItem(itemSettings("employee_badge").method_7889(4), false,
            "BADGE: Facility Maintenance / Level 0 / ACCESS REVOKED.",
            "BADGE: The photo has been scratched into a smiling face.",
            "BADGE: Emergency protocol says: explore quietly, cache everything."));
    public static final class_1792 REDACTED_REPORT = registerItem("redacted_report", new LoreItem(itemSettings("redacted_report").method_7889(4), false,
            "REPORT: Entity pressure reduced sixty percent after culling non-native spawns.",
            "REPORT: Bacteria, Smilers and the Stalker are the only confirmed organisms.",
            "REPORT: Repeated player tactics are mirrored within minutes."));
    /**
     * utility() adds the item's registry key to the given settings and wraps them in a
     * BackroomsUtilityItem with the chosen behaviour. Several items below share one behaviour
     * value (LORE, REALITY_TAPE, THERMAL_SCANNER, PORTABLE_CLOCK) and differ only in id, stack
     * limit and durability.
     */
    public static final class_1792 BATTERY_PACK = utility("battery_pack", BackroomsUtilityItem.Behavior.BATTERY_PACK, new class_1792.class_1793().method_7889(8));
    public static final class_1792 REALITY_ANCHOR = utility("reality_anchor", BackroomsUtilityItem.Behavior.REALITY_ANCHOR, new class_1792.class_1793().method_7889(1));
    public static final class_1792 EMERGENCY_OXYGEN_MASK = utility("emergency_oxygen_mask", BackroomsUtilityItem.Behavior.OXYGEN_MASK, new class_1792.class_1793().method_7889(1));
    public static final class_1792 PAINKILLERS = utility("painkillers", BackroomsUtilityItem.Behavior.PAINKILLERS, new class_1792.class_1793().method_7889(16));
    public static final class_1792 ENERGY_DRINK = utility("energy_drink", BackroomsUtilityItem.Behavior.ENERGY_DRINK, new class_1792.class_1793().method_7889(16));
    public static final class_1792 MAINTENANCE_TOOLKIT = utility("maintenance_toolkit", BackroomsUtilityItem.Behavior.MAINTENANCE_TOOLKIT, new class_1792.class_1793().method_7889(1).method_7895(96));
    public static final class_1792 OLD_LIGHTER = utility("old_lighter", BackroomsUtilityItem.Behavior.OLD_LIGHTER, new class_1792.class_1793().method_7889(1).method_7895(48));
    public static final class_1792 PORTABLE_CLOCK = utility("portable_clock", BackroomsUtilityItem.Behavior.PORTABLE_CLOCK, new class_1792.class_1793().method_7889(1));
    public static final class_1792 POLAROID_CAMERA = utility("polaroid_camera", BackroomsUtilityItem.Behavior.POLAROID_CAMERA, new class_1792.class_1793().method_7889(1).method_7895(64));
    public static final class_1792 STATIC_RECORDER = utility("static_recorder", BackroomsUtilityItem.Behavior.STATIC_RECORDER, new class_1792.class_1793().method_7889(1));
    public static final class_1792 EMERGENCY_PAGER = utility("emergency_pager", BackroomsUtilityItem.Behavior.EMERGENCY_PAGER, new class_1792.class_1793().method_7889(1));
    /**
     * The first of many LORE utilities; the rest of that group differ only in id and stack limit.
     */
    public static final class_1792 EMPLOYEE_JOURNAL = utility("employee_journal", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 DISTORTED_CASSETTE = utility("distorted_cassette", BackroomsUtilityItem.Behavior.DISTORTED_CASSETTE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 MIRROR_FRAGMENT = utility("mirror_fragment", BackroomsUtilityItem.Behavior.MIRROR_FRAGMENT, new class_1792.class_1793().method_7889(4));
    public static final class_1792 UV_FLASHLIGHT = utility("uv_flashlight", BackroomsUtilityItem.Behavior.UV_FLASHLIGHT, new class_1792.class_1793().method_7889(1).method_7895(180));
    public static final class_1792 SIGNAL_FLARE = utility("signal_flare", BackroomsUtilityItem.Behavior.SIGNAL_FLARE, new class_1792.class_1793().method_7889(16));
    /**
     * Built with method_67190 and the values 8.0 and -3.2, unlike the method_66333 used for
     * BACKROOM_SWORD and SHOCK_BATON, and given 312 durability, the highest of these utilities.
     */
    public static final class_1792 INDUSTRIAL_AXE = utility("industrial_axe", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_67190(class_9886.field_52587, 8.0F, -3.2F).method_7895(312));
    public static final class_1792 SHOCK_BATON = utility("shock_baton", BackroomsUtilityItem.Behavior.SHOCK_BATON, new class_1792.class_1793().method_66333(class_9886.field_52587, 4.0F, -2.0F).method_7895(180));
    public static final class_1792 NOISE_GRENADE = utility("noise_grenade", BackroomsUtilityItem.Behavior.NOISE_GRENADE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 LEVEL_KEY_FRAGMENT = utility("level_key_fragment", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 REALITY_TAPE = utility("reality_tape", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 RED_FILE_FOLDER = utility("red_file_folder", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 EMPLOYEE_ID_BADGE = utility("employee_id_badge", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(4));
    public static final class_1792 BROKEN_WALKIE_TALKIE = utility("broken_walkie_talkie", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    /**
     * Stack limit 32, the largest among the utilities; createRareExplorationLoot hands out 2 to 5
     * at a time.
     */
    public static final class_1792 STRING_MARKER = utility("string_marker", BackroomsUtilityItem.Behavior.STRING_MARKER, new class_1792.class_1793().method_7889(32));
    public static final class_1792 SPRAY_PAINT = utility("spray_paint", BackroomsUtilityItem.Behavior.SPRAY_PAINT, new class_1792.class_1793().method_7889(1).method_7895(80));
    public static final class_1792 DOOR_WEDGE = utility("door_wedge", BackroomsUtilityItem.Behavior.DOOR_WEDGE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 THERMAL_SCANNER = utility("thermal_scanner", BackroomsUtilityItem.Behavior.THERMAL_SCANNER, new class_1792.class_1793().method_7889(1));
    public static final class_1792 SANITY_SYRINGE = utility("sanity_syringe", BackroomsUtilityItem.Behavior.SANITY_SYRINGE, new class_1792.class_1793().method_7889(4));
    public static final class_1792 SAFE_ROOM_KEY = utility("safe_room_key", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 FOUND_PHOTO = utility("found_photo", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 MISSING_PERSON_POSTER = utility("missing_person_poster", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    /**
     * Shares the REALITY_TAPE behaviour, but submitRealityTape accepts only VHS_TAPE_A to
     * VHS_TAPE_D, so this item and REALITY_TAPE never count toward the four tapes.
     */
    public static final class_1792 UNKNOWN_VHS = utility("unknown_vhs", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 RED_EMERGENCY_PHONE = utility("red_emergency_phone", BackroomsUtilityItem.Behavior.RED_EMERGENCY_PHONE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 WATER_DAMAGED_NOTE = utility("water_damaged_note", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 BENT_FLASHLIGHT = utility("bent_flashlight", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    /**
     * A different item from EXPIRED_ALMOND_WATER above: this one is a LORE utility with no
     * AlmondWaterItem behaviour.
     */
    public static final class_1792 EXPIRED_ALMOND_WATER_LOOT = utility("expired_almond_water_loot", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 CRACKED_VHS_TAPE = utility("cracked_vhs_tape", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    /**
     * Reuses the THERMAL_SCANNER behaviour and adds 160 durability, which the scanner itself does
     * not have.
     */
    public static final class_1792 MOTION_SENSOR = utility("motion_sensor", BackroomsUtilityItem.Behavior.THERMAL_SCANNER, new class_1792.class_1793().method_7889(1).method_7895(160));
    /**
     * Reuses the PORTABLE_CLOCK behaviour, with 200 durability.
     */
    public static final class_1792 PORTABLE_TV = utility("portable_tv", BackroomsUtilityItem.Behavior.PORTABLE_CLOCK, new class_1792.class_1793().method_7889(1).method_7895(200));
    public static final class_1792 SECURITY_KEYCARD = utility("security_keycard", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 GARAGE_ACCESS_CARD = utility("garage_access_card", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 ELEVATOR_ACCESS_CARD = utility("elevator_access_card", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 GARAGE_KEYCARD = utility("garage_keycard", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 GENERATOR_CORE = utility("generator_core", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 SECURITY_AUTHORIZATION = utility("security_authorization", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    /**
     * The four tapes submitRealityTape counts; each distinct one played adds one to the per-player
     * set, and the fourth starts the reality collapse.
     */
    public static final class_1792 VHS_TAPE_A = utility("vhs_tape_a", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_B = utility("vhs_tape_b", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_C = utility("vhs_tape_c", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_D = utility("vhs_tape_d", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    /**
     * On Level 3, restoreSubstation takes one of these from the inventory the first time a player
     * throws a substation switch in each 32-block cell.
     */
    public static final class_1792 DAMAGED_FUSE = utility("damaged_fuse", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    /**
     * registerBlock registers the block and a matching block item under one id. Wallpaper is one
     * of the types isBackroomsWall recognises, so breaking it on Level 0 triggers the warning
     * broadcast and damage.
     */
    public static final class_2248 BACKROOMS_WALLPAPER = registerBlock("backrooms_wallpaper", new class_2248(blockSettings("backrooms_wallpaper").method_31710(class_3620.field_16010).method_9632(1.3F).method_9626(class_2498.field_11547)));
    /**
     * Carpet is the floor block that spawn clearing and Level 0 cleanup write at y 63 and below.
     * isBackroomsFloor makes it unbreakable there on Level 0, while sanitizeWorldGenRules swaps
     * stray carpet for each other level's own floor.
     */
    public static final class_2248 BACKROOMS_CARPET = registerBlock("backrooms_carpet", new class_2248(blockSettings("backrooms_carpet").method_31710(class_3620.field_16010).method_9632(0.8F).method_9626(class_2498.field_11543)));
    public static final class_2248 CONTROL_PANEL = registerBlock("control_panel", new ControlPanelBlock(blockSettings("control_panel").method_31710(class_3620.field_33532).method_9632(2.2F).method_9626(class_2498.field_11533)));
    /**
     * Same ControlPanelBlock class as CONTROL_PANEL, with a fixed light level of 5 returned by the
     * method_9631 lambda.
     */
    public static final class_2248 CONTROL_CONSOLE = registerBlock("control_console", new ControlPanelBlock(blockSettings("control_console").method_31710(class_3620.field_33532).method_9632(2.4F).method_9631(state -> 5).method_9626(class_2498.field_11533)));
    public static final class_2248 TRANSFORMER_BLOCK = registerBlock("transformer_block", new class_2248(blockSettings("transformer_block").method_31710(class_3620.field_16005).method_9632(3.5F).method_9626(class_2498.field_11533)));
    public static final class_2248 HIGH_VOLTAGE_DOOR = registerBlock("high_voltage_door", new HighVoltageDoorBlock(blockSettings("high_voltage_door").method_31710(class_3620.field_16005).method_9632(5.0F).method_9626(class_2498.field_11533).method_29292()));
    public static final class_2248 BLAST_EXIT_DOOR = registerBlock("blast_exit_door", new BlastExitDoorBlock(blockSettings("blast_exit_door").method_31710(class_3620.field_16005).method_9632(8.0F).method_9626(class_2498.field_11533).method_29292()));
    /**
     * The method_9631 lambda gives a constant light level of 14.
     */
    public static final class_2248 INDUSTRIAL_LAMP = registerBlock("industrial_lamp", new class_2248(blockSettings("industrial_lamp").method_31710(class_3620.field_15986).method_9632(1.2F).method_9631(state -> 14).method_9626(class_2498.field_11537)));
    public static final class_2248 ELECTRICAL_CABLE = registerBlock("electrical_cable", new class_2248(blockSettings("electrical_cable").method_31710(class_3620.field_16009).method_9632(0.7F).method_9626(class_2498.field_11543)));
    public static final class_2248 POWER_CABLE = registerBlock("power_cable", new class_2248(blockSettings("power_cable").method_31710(class_3620.field_16009).method_9632(0.8F).method_9626(class_2498.field_11543)));
    /**
     * Light level 10; the method_26249 predicate returns true for every state. The other
     * always-lit fixtures below use the same pattern.
     */
    public static final class_2248 RED_EMERGENCY_LAMP = registerBlock("red_emergency_lamp", new class_2248(blockSettings("red_emergency_lamp").method_31710(class_3620.field_16020).method_9631(state -> 10).method_26249((state, world, pos) -> true).method_9632(0.8F).method_9626(class_2498.field_11537)));
    public static final class_2248 WARNING_TILE = registerBlock("warning_tile", new class_2248(blockSettings("warning_tile").method_31710(class_3620.field_15987).method_9632(1.7F).method_9626(class_2498.field_11544)));

	public static final class_2248 ELECTRICAL_WALL_TILE = registerBlock(
		"electrical_wall_tile",
		new class_2248(
			blockSettings("electrical_wall_tile")
				.method_31710(class_3620.field_15987)
				.method_9632(2.2F)
				.method_9626(class_2498.field_42771)
		)
	);
	public static final class_2248 INDUSTRIAL_BRICK_WALL = registerBlock("industrial_brick_wall", new class_2248(blockSettings("industrial_brick_wall").method_31710(class_3620.field_16012).method_9632(3.4F).method_9626(class_2498.field_11544)));
	public static final class_2248 METAL_SUPPORT_BEAM = registerBlock("metal_support_beam", new class_2248(blockSettings("metal_support_beam").method_31710(class_3620.field_16005).method_9632(5.0F).method_9626(class_2498.field_11533).method_29292()));
	public static final class_2248 INDUSTRIAL_CONCRETE_FLOOR = registerBlock("industrial_concrete_floor", new class_2248(blockSettings("industrial_concrete_floor").method_31710(class_3620.field_15978).method_9632(2.8F).method_9626(class_2498.field_11544)));
	public static final class_2248 RED_EMERGENCY_WALL = registerBlock("red_emergency_wall", new class_2248(blockSettings("red_emergency_wall").method_31710(class_3620.field_16020).method_9632(3.0F).method_9626(class_2498.field_11544)));
	public static final class_2248 HOSPITAL_WALL_PANEL = registerBlock("hospital_wall_panel", new class_2248(blockSettings("hospital_wall_panel").method_31710(class_3620.field_16025).method_9632(2.7F).method_9626(class_2498.field_27203)));
	public static final class_2248 AGED_HOSPITAL_WALL = registerBlock("aged_hospital_wall", new class_2248(blockSettings("aged_hospital_wall").method_31710(class_3620.field_16025).method_9632(2.9F).method_9626(class_2498.field_27203)));
	public static final class_2248 HOSPITAL_CEILING_TILE = registerBlock("hospital_ceiling_tile", new class_2248(blockSettings("hospital_ceiling_tile").method_31710(class_3620.field_16025).method_9632(1.6F).method_9626(class_2498.field_27203)));
	/**
	 * Light level 15 with the always-true method_26249 predicate, matching FLUORESCENT_LIGHT and
	 * CEILING_NEON.
	 */
	public static final class_2248 EMERGENCY_CEILING_PANEL = registerBlock("emergency_ceiling_panel", new class_2248(blockSettings("emergency_ceiling_panel").method_31710(class_3620.field_16020).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.9F).method_9626(class_2498.field_11537)));
	public static final class_2248 POLISHED_HOSPITAL_TILE = registerBlock("polished_hospital_tile", new class_2248(blockSettings("polished_hospital_tile").method_31710(class_3620.field_16025).method_9632(2.4F).method_9626(class_2498.field_11544)));
	public static final class_2248 REFLECTIVE_CERAMIC_TILE = registerBlock("reflective_ceramic_tile", new class_2248(blockSettings("reflective_ceramic_tile").method_31710(class_3620.field_16022).method_9632(2.5F).method_9626(class_2498.field_11544)));
	public static final class_2248 HOSPITAL_DOOR = registerBlock("hospital_door", new class_2248(blockSettings("hospital_door").method_31710(class_3620.field_16005).method_9632(3.2F).method_9626(class_2498.field_11533)));
	public static final class_2248 HOSPITAL_DOOR_OPEN = registerBlock("hospital_door_open", new class_2248(blockSettings("hospital_door_open").method_31710(class_3620.field_16005).method_9632(3.2F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 EXIT_SIGN = registerBlock("exit_sign", new class_2248(blockSettings("exit_sign").method_31710(class_3620.field_16020).method_9631(state -> 12).method_26249((state, world, pos) -> true).method_9632(0.8F).method_9626(class_2498.field_11537)));
	public static final class_2248 WALL_VENT = registerBlock("wall_vent", new class_2248(blockSettings("wall_vent").method_31710(class_3620.field_16005).method_9632(1.5F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 MEDICAL_CABINET = registerBlock("medical_cabinet", new class_2248(blockSettings("medical_cabinet").method_31710(class_3620.field_16022).method_9632(1.8F).method_9626(class_2498.field_11533)));
	public static final class_2248 EMERGENCY_BARRIER = registerBlock("emergency_barrier", new class_2248(blockSettings("emergency_barrier").method_31710(class_3620.field_16020).method_9632(1.2F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 DAMAGED_CONCRETE_WALL = registerBlock("damaged_concrete_wall", new class_2248(blockSettings("damaged_concrete_wall").method_31710(class_3620.field_15978).method_9632(3.2F).method_9626(class_2498.field_11544)));
	public static final class_2248 INDUSTRIAL_WALL_PANEL = registerBlock("industrial_wall_panel", new class_2248(blockSettings("industrial_wall_panel").method_31710(class_3620.field_16005).method_9632(3.5F).method_9626(class_2498.field_11533)));
	public static final class_2248 RUSTED_STEEL_WALL = registerBlock("rusted_steel_wall", new class_2248(blockSettings("rusted_steel_wall").method_31710(class_3620.field_15987).method_9632(4.0F).method_9626(class_2498.field_11533).method_29292()));
	public static final class_2248 EMERGENCY_FLOOR_TILE = registerBlock("emergency_floor_tile", new class_2248(blockSettings("emergency_floor_tile").method_31710(class_3620.field_16020).method_9632(2.6F).method_9626(class_2498.field_11544)));
	public static final class_2248 METAL_GRATING = registerBlock("metal_grating", new class_2248(blockSettings("metal_grating").method_31710(class_3620.field_16005).method_9632(2.4F).method_9626(class_2498.field_11533).method_22488()));
	/**
	 * A custom block class with a fixed light level of 4; method_22488 is applied as for the other
	 * see-through fixtures.
	 */
	public static final class_2248 EXPOSED_HIGH_VOLTAGE_CABLE = registerBlock(
		"exposed_high_voltage_cable",
		new ExposedHighVoltageCableBlock(
			blockSettings("exposed_high_voltage_cable")
				.method_31710(class_3620.field_16009)
				.method_9631(state -> 4)
				.method_9632(1.0F)
				.method_9626(class_2498.field_27204)
				.method_22488()
		)
	);
	/**
	 * Same strength, 8.0, as BLAST_EXIT_DOOR, and also uses method_29292.
	 */
	public static final class_2248 LEVEL4_EXIT_DOOR = registerBlock(
		"level4_exit_door",
		new Level4ExitDoorBlock(
			blockSettings("level4_exit_door")
				.method_31710(class_3620.field_16005)
				.method_9632(8.0F)
				.method_9626(class_2498.field_11533)
				.method_29292()
		)
	);
	public static final class_2248 INDUSTRIAL_CEILING_PANEL = registerBlock("industrial_ceiling_panel", new class_2248(blockSettings("industrial_ceiling_panel").method_31710(class_3620.field_16005).method_9632(2.8F).method_9626(class_2498.field_11533)));
	/**
	 * Fixed light level 3.
	 */
	public static final class_2248 FUSE_BOX = registerBlock("fuse_box", new class_2248(blockSettings("fuse_box").method_31710(class_3620.field_16020).method_9631(state -> 3).method_9632(2.3F).method_9626(class_2498.field_11533)));
	/**
	 * GeneratorBlock with a fixed light level of 4.
	 */
	public static final class_2248 GENERATOR_BLOCK = registerBlock("generator_block", new GeneratorBlock(blockSettings("generator_block").method_31710(class_3620.field_16005).method_9631(state -> 4).method_9632(4.2F).method_9626(class_2498.field_11533)));
	public static final class_2248 METAL_SHELF = registerBlock("metal_shelf", new class_2248(blockSettings("metal_shelf").method_31710(class_3620.field_16005).method_9632(2.0F).method_9626(class_2498.field_11533)));
	/**
	 * The ceiling is excluded from the BEFORE hook's instant-break rule, so on Level 0 it goes
	 * through the normal break path; unlike walls, breaking it triggers nothing afterwards.
	 */
	public static final class_2248 BACKROOMS_CEILING = registerBlock("backrooms_ceiling", new class_2248(blockSettings("backrooms_ceiling").method_31710(class_3620.field_16025).method_9632(1.0F).method_9626(class_2498.field_27203)));
	/**
	 * One of the six block types hasSafeBlockNearby looks for, so standing within 12 blocks of one
	 * doubles passive sanity recovery from 10 to 18 points.
	 */
	public static final class_2248 FLUORESCENT_LIGHT = registerBlock("fluorescent_light", new class_2248(blockSettings("fluorescent_light").method_31710(class_3620.field_16022).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.7F).method_9626(class_2498.field_11537)));
	/**
	 * Also counts for hasSafeBlockNearby; ensureRoom0Base and ensureSafeBackroomsSpawn place it in
	 * ceilings at y 69.
	 */
	public static final class_2248 CEILING_NEON = registerBlock("ceiling_neon", new class_2248(blockSettings("ceiling_neon").method_31710(class_3620.field_16022).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.7F).method_9626(class_2498.field_11537)));
	/**
	 * Counts as a Backrooms wall. sanitizeWorldGenRules replaces it with wallpaper on Level 0 and
	 * with air on the other levels.
	 */
	public static final class_2248 MOLD_WALL = registerBlock("mold_wall", new class_2248(blockSettings("mold_wall").method_31710(class_3620.field_16004).method_9632(1.4F).method_9626(class_2498.field_37640)));
	public static final class_2248 WOODEN_BOX = registerBlock("wooden_box", new WoodenBoxBlock(blockSettings("wooden_box").method_31710(class_3620.field_15996).method_9632(1.2F).method_9626(class_2498.field_11547)));
	/**
	 * Placed in Room 0 by placeRoom0PhotoDetails, which sets its FACING property.
	 */
	public static final class_2248 VHS_TAPE_READER = registerBlock(
		"vhs_tape_reader",
			new VhsTapeReaderBlock(
				blockSettings("vhs_tape_reader")
					.method_31710(class_3620.field_16009)
					.method_9631(state -> 12)
					.method_9632(1.8F)
					.method_9626(class_2498.field_11533)
			)
	);
	/**
	 * One of the eight pipe-like types that removeLevel0PipeCorridorBlocksNearby turns into carpet
	 * or air around Level 0 players.
	 */
	public static final class_2248 PIPES = registerBlock("pipes", new class_2248(blockSettings("pipes").method_31710(class_3620.field_15978).method_9632(1.6F).method_9626(class_2498.field_27204)));
	/**
	 * ExitDoorBlock takes a block-set-type argument first, like the vanilla door class used for
	 * MAINTENANCE_DOOR; activateEmergencyExitProtocol sets its two halves through the vanilla door
	 * properties.
	 */
	public static final class_2248 EXIT_DOOR = registerBlock(
		"exit_door",
			new ExitDoorBlock(
				class_8177.field_42823,
				blockSettings("exit_door").method_31710(class_3620.field_15977).method_9632(3.0F).method_9626(class_2498.field_11547).method_22488()
			)
	);
	/**
	 * As an item, a noclip block anywhere in the inventory starts the Overworld transition in
	 * tickQuestionBlockCinematic. As a block, seedLevel0TransitionMethods and
	 * seedNearbyNoclipBlocks place it in the world.
	 */
	public static final class_2248 NOCLIP_BLOCK = registerBlock(
		"noclip_block",
		new NoclipBlock(
			blockSettings("noclip_block")
				.method_31710(class_3620.field_16009)
				.method_9632(0.2F)
				.method_9626(class_2498.field_37644)
		)
	);
	public static final class_2248 RICKROLL_RED_BLOCK = registerBlock(
		"rickroll_red_block",
		new RickrollRedBlock(
			blockSettings("rickroll_red_block")
				.method_31710(class_3620.field_16020)
				.method_9632(1.0F)
				.method_9626(class_2498.field_11544)
		)
	);
	/**
	 * The method_9631 lambda returns 0, so the nest gives no light.
	 */
	public static final class_2248 SMILER_NEST = registerBlock(
		"smiler_nest",
		new class_2248(
			blockSettings("smiler_nest")
				.method_31710(class_3620.field_16009)
				.method_9631(state -> 0)
				.method_9632(1.4F)
				.method_9626(class_2498.field_37644)
		)
	);
	/**
	 * method_9634 is set, like REALITY_CRACK, together with a very low strength of 0.2.
	 */
	public static final class_2248 BACTERIA_RESIDUE = registerBlock(
		"bacteria_residue",
		new class_2248(
			blockSettings("bacteria_residue")
				.method_31710(class_3620.field_16009)
				.method_9634()
				.method_22488()
				.method_9632(0.2F)
				.method_9626(class_2498.field_11545)
		)
	);
	/**
	 * revealHiddenWriting turns wallpaper into this block.
	 */
	public static final class_2248 WATCHER_EYE = registerBlock(
		"watcher_eye",
		new class_2248(
			blockSettings("watcher_eye")
				.method_31710(class_3620.field_16010)
				.method_9632(1.3F)
				.method_9626(class_2498.field_11547)
		)
	);
	public static final class_2248 GARAGE_CONCRETE = registerBlock("garage_concrete", new class_2248(blockSettings("garage_concrete").method_31710(class_3620.field_15978).method_9632(2.0F).method_9626(class_2498.field_11544)));
	/**
	 * levelFloorFor returns this for Level 1, and sanitizeWorldGenRules writes it where stray
	 * carpet sits at or below y 42.
	 */
	public static final class_2248 GARAGE_CONCRETE_FLOOR = registerBlock("garage_concrete_floor", new class_2248(blockSettings("garage_concrete_floor").method_31710(class_3620.field_15978).method_9632(2.3F).method_9626(class_2498.field_11544)));
	public static final class_2248 PARKING_PILLAR = registerBlock("parking_pillar", new class_2248(blockSettings("parking_pillar").method_31710(class_3620.field_15978).method_9632(3.0F).method_9626(class_2498.field_11544)));
	public static final class_2248 CEILING_CONCRETE = registerBlock("ceiling_concrete", new class_2248(blockSettings("ceiling_concrete").method_31710(class_3620.field_15978).method_9632(2.6F).method_9626(class_2498.field_11544)));
	/**
	 * Also on the Level 0 pipe-removal list.
	 */
	public static final class_2248 RED_FIRE_PIPE = registerBlock("red_fire_pipe", new class_2248(blockSettings("red_fire_pipe").method_31710(class_3620.field_16020).method_9632(1.6F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 CEILING_CABLE_BUNDLE = registerBlock("ceiling_cable_bundle", new class_2248(blockSettings("ceiling_cable_bundle").method_31710(class_3620.field_16009).method_9632(1.2F).method_9626(class_2498.field_27204).method_22488()));
	/**
	 * Light level and the method_26249 predicate both read the block's state: the lambda returns
	 * false only when MODE is 2, and getLightLevel computes the luminance. method_9640 is added
	 * only for this block.
	 */
	public static final class_2248 FLUORESCENT_TUBE_LIGHT = registerBlock(
		"fluorescent_tube_light",
		new FluorescentTubeLightBlock(
			blockSettings("fluorescent_tube_light")
				.method_31710(class_3620.field_16022)
				.method_9631(FluorescentTubeLightBlock::getLightLevel)
				.method_26249((state, world, pos) -> state.method_11654(FluorescentTubeLightBlock.MODE) != 2)
				.method_9632(0.7F)
				.method_9626(class_2498.field_11537)
				.method_9640()
				.method_22488()
		)
	);
	public static final class_2248 PARKING_WARNING_STRIPE = registerBlock("parking_warning_stripe", new class_2248(blockSettings("parking_warning_stripe").method_31710(class_3620.field_16010).method_9632(1.1F).method_9626(class_2498.field_11544)));
	public static final class_2248 PARKING_DIRECTION_ARROW = registerBlock("parking_direction_arrow", new class_2248(blockSettings("parking_direction_arrow").method_31710(class_3620.field_16022).method_9632(1.1F).method_9626(class_2498.field_11544)));
	/**
	 * Placed by seedRealityCrack on Level 0; fixed light level 10.
	 */
	public static final class_2248 REALITY_CRACK = registerBlock(
		"reality_crack",
			new RealityCrackBlock(
				blockSettings("reality_crack")
					.method_31710(class_3620.field_16014)
					.method_9631(state -> 10)
					.method_9634()
					.method_22488()
					.method_9632(0.4F)
					.method_9626(class_2498.field_27197)
			)
	);
	/**
	 * Placed on Level 0 by seedLevel0TransitionMethods at the base point of a 384-block cell.
	 */
	public static final class_2248 FREIGHT_ELEVATOR = registerBlock(
		"freight_elevator",
			new FreightElevatorBlock(
				blockSettings("freight_elevator")
					.method_31710(class_3620.field_16005)
					.method_9631(state -> 5)
					.method_9632(4.0F)
					.method_9626(class_2498.field_11533)
			)
	);
	/**
	 * Counts as a safe block in hasSafeBlockNearby.
	 */
	public static final class_2248 SAFE_ROOM_DOOR = registerBlock(
		"safe_room_door",
			new SafeRoomDoorBlock(
				class_8177.field_42819,
				blockSettings("safe_room_door").method_31710(class_3620.field_16005).method_9632(5.0F).method_9626(class_2498.field_11533).method_22488()
			)
	);
	/**
	 * Fixed light level 8.
	 */
	public static final class_2248 SECURITY_COMPUTER = registerBlock(
		"security_computer",
			new SecurityComputerBlock(
				blockSettings("security_computer")
					.method_31710(class_3620.field_16009)
					.method_9631(state -> 8)
					.method_9632(2.0F)
					.method_9626(class_2498.field_11533)
			)
	);
	/**
	 * Counts as a safe block in hasSafeBlockNearby and has a fixed light level of 6.
	 */
	public static final class_2248 SUBSTATION = registerBlock(
		"substation",
			new SubstationBlock(
				blockSettings("substation")
					.method_31710(class_3620.field_16020)
					.method_9631(state -> 6)
					.method_9632(2.8F)
					.method_9626(class_2498.field_11533)
			)
	);
	/**
	 * Placed directly above the noclip block by seedLevel0TransitionMethods.
	 */
	public static final class_2248 THIN_REALITY_WALL = registerBlock(
		"thin_reality_wall",
			new ThinRealityWallBlock(
				blockSettings("thin_reality_wall")
					.method_31710(class_3620.field_16010)
					.method_9632(0.6F)
					.method_9626(class_2498.field_11547)
					.method_22488()
			)
	);
	/**
	 * Placed by spawnCollapsingExit and tickLevel2DistanceExit; fixed light level 15.
	 */
	public static final class_2248 COLLAPSING_EXIT = registerBlock(
		"collapsing_exit",
			new CollapsingExitBlock(
				blockSettings("collapsing_exit")
					.method_31710(class_3620.field_16010)
					.method_9631(state -> 15)
					.method_9632(1.0F)
					.method_9626(class_2498.field_27197)
			)
	);
	/**
	 * Written under the Level 2 distance exit so the exit block has something to stand on.
	 */
	public static final class_2248 INDUSTRIAL_CONCRETE_WALL = registerBlock("industrial_concrete_wall", new class_2248(blockSettings("industrial_concrete_wall").method_31710(class_3620.field_15978).method_9632(3.2F).method_9626(class_2498.field_11544)));
	public static final class_2248 DARK_REINFORCED_WALL_PANEL = registerBlock("dark_reinforced_wall_panel", new class_2248(blockSettings("dark_reinforced_wall_panel").method_31710(class_3620.field_16005).method_9632(4.0F).method_9626(class_2498.field_11533)));
	/**
	 * levelFloorFor returns this for Level 2.
	 */
	public static final class_2248 MAINTENANCE_FLOOR = registerBlock("maintenance_floor", new class_2248(blockSettings("maintenance_floor").method_31710(class_3620.field_15978).method_9632(2.6F).method_9626(class_2498.field_11544)));
	public static final class_2248 INDUSTRIAL_CEILING_SLAB = registerBlock("industrial_ceiling_slab", new class_2248(blockSettings("industrial_ceiling_slab").method_31710(class_3620.field_16005).method_9632(2.8F).method_9626(class_2498.field_11533)));
	/**
	 * Standing within 4 blocks of one adds 2 heat per tick on Level 2, the same gain as a steam
	 * vent within 7.
	 */
	public static final class_2248 LARGE_RUSTED_PIPE = registerBlock("large_rusted_pipe", new class_2248(blockSettings("large_rusted_pipe").method_31710(class_3620.field_15987).method_9632(2.0F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 MEDIUM_PIPE = registerBlock("medium_pipe", new class_2248(blockSettings("medium_pipe").method_31710(class_3620.field_15978).method_9632(1.6F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 SMALL_PIPE = registerBlock("small_pipe", new class_2248(blockSettings("small_pipe").method_31710(class_3620.field_16005).method_9632(1.1F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 VALVE_BLOCK = registerBlock("valve_block", new class_2248(blockSettings("valve_block").method_31710(class_3620.field_16020).method_9632(1.8F).method_9626(class_2498.field_27204).method_22488()));
	/**
	 * Standing within 4 blocks of one adds 1 more heat per tick on Level 2.
	 */
	public static final class_2248 PIPE_JUNCTION_BLOCK = registerBlock("pipe_junction_block", new class_2248(blockSettings("pipe_junction_block").method_31710(class_3620.field_15978).method_9632(2.1F).method_9626(class_2498.field_27204).method_22488()));
	/**
	 * Counts as a safe block in hasSafeBlockNearby.
	 */
	public static final class_2248 CEILING_FLUORESCENT_PANEL = registerBlock("ceiling_fluorescent_panel", new class_2248(blockSettings("ceiling_fluorescent_panel").method_31710(class_3620.field_16022).method_9631(state -> 14).method_26249((state, world, pos) -> true).method_9632(0.8F).method_9626(class_2498.field_11537)));
	/**
	 * Placed three blocks above the Level 2 distance exit.
	 */
	public static final class_2248 EMERGENCY_RED_LIGHT = registerBlock("emergency_red_light", new class_2248(blockSettings("emergency_red_light").method_31710(class_3620.field_16020).method_9631(state -> 9).method_26249((state, world, pos) -> true).method_9632(0.7F).method_9626(class_2498.field_11537)));
	/**
	 * Adds 2 heat per tick within 7 blocks, the widest heat check in tickLevel2Heat.
	 */
	public static final class_2248 STEAM_VENT = registerBlock("steam_vent", new class_2248(blockSettings("steam_vent").method_31710(class_3620.field_16005).method_9632(1.9F).method_9626(class_2498.field_11533).method_22488()));
	/**
	 * Within 4 blocks it subtracts 4 from the per-tick heat gain, which turns the base gain of 1
	 * into a net loss of 3.
	 */
	public static final class_2248 INDUSTRIAL_VENTILATION_GRATE = registerBlock("industrial_ventilation_grate", new class_2248(blockSettings("industrial_ventilation_grate").method_31710(class_3620.field_16005).method_9632(1.7F).method_9626(class_2498.field_11533).method_22488()));
	/**
	 * A vanilla door class instance with the same block-set-type argument as SAFE_ROOM_DOOR and
	 * REALITY_BREACH_DOOR.
	 */
	public static final class_2248 MAINTENANCE_DOOR = registerBlock("maintenance_door", new class_2323(class_8177.field_42819, blockSettings("maintenance_door").method_31710(class_3620.field_16005).method_9632(4.0F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 WARNING_SIGN_BLOCK = registerBlock("warning_sign_block", new class_2248(blockSettings("warning_sign_block").method_31710(class_3620.field_16010).method_9632(1.2F).method_9626(class_2498.field_11533)));
	public static final class_2248 ELECTRICAL_CABINET_BLOCK = registerBlock("electrical_cabinet_block", new class_2248(blockSettings("electrical_cabinet_block").method_31710(class_3620.field_16005).method_9631(state -> 2).method_9632(2.3F).method_9626(class_2498.field_11533)));

	/**
	 * Placed as a two-block door by seedRealityBreachDoor and seedLevel0TransitionMethods; it is
	 * also the icon of the custom creative tab.
	 */
	public static final net.minecraft.class_2248 REALITY_BREACH_DOOR = registerBlock("reality_breach_door", new RealityBreachDoorBlock(
			net.minecraft.class_8177.field_42819,
			blockSettings("reality_breach_door")
					.method_31710(net.minecraft.class_3620.field_16009)
					.method_9631(state -> 8)
					.method_9632(5.0f)
					.method_9626(net.minecraft.class_2498.field_11533)
					.method_22488()
	));

	/**
	 * These later entity types also set a tracking range in blocks (48 to 80); LOST and SKIN_DOG
	 * above keep the builder default.
	 */
	public static final net.minecraft.class_1299<SmilerEntity> SMILER = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("smiler"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, SmilerEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(1.35f, 1.0f))
					.trackRangeBlocks(48)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("smiler")))
	);

	/**
	 * The tallest hitbox (2.9 blocks) and the widest tracking range, 80 blocks.
	 */
	public static final net.minecraft.class_1299<BacteriaEntity> BACTERIA = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("bacteria"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, BacteriaEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.8f, 2.9f))
					.trackRangeBlocks(80)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("bacteria")))
	);

	public static final net.minecraft.class_1299<DriverEntity> DRIVER = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("driver"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, DriverEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.7f, 2.8f))
					.trackRangeBlocks(72)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("driver")))
	);

	public static final net.minecraft.class_1299<MechanicEntity> MECHANIC = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("mechanic"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, MechanicEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.6f, 1.95f))
					.trackRangeBlocks(48)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("mechanic")))
	);

	/**
	 * DogHoundEntity.tickRespawns runs once per server tick from onInitialize.
	 */
	public static final net.minecraft.class_1299<DogHoundEntity> DOG_HOUND = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("dog_hound"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, DogHoundEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.65f, 0.9f))
					.trackRangeBlocks(64)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("dog_hound")))
	);

	public static final net.minecraft.class_1299<PipeStalkerEntity> PIPE_STALKER = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("pipe_stalker"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, PipeStalkerEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.7f, 2.9f))
					.trackRangeBlocks(72)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("pipe_stalker")))
	);

	/**
	 * The Level 2 block-break hook calls WretchEntity.alertNearby.
	 */
	public static final net.minecraft.class_1299<WretchEntity> WRETCH = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("wretch"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, WretchEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.55f, 1.95f))
					.trackRangeBlocks(72)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("wretch")))
	);

	/**
	 * Unlike LOST_SPAWN_EGG and SKIN_DOG_SPAWN_EGG, these set a stack limit of 64 explicitly.
	 */
	public static final net.minecraft.class_1792 SMILER_SPAWN_EGG = registerItem("smiler_spawn_egg", new net.minecraft.class_1826(SMILER, itemSettings("smiler_spawn_egg")
			.method_7889(64)));
	public static final net.minecraft.class_1792 BACTERIA_SPAWN_EGG = registerItem("bacteria_spawn_egg", new net.minecraft.class_1826(BACTERIA, itemSettings("bacteria_spawn_egg")
			.method_7889(64)));
	public static final net.minecraft.class_1792 DRIVER_SPAWN_EGG = registerItem("driver_spawn_egg", new net.minecraft.class_1826(DRIVER, itemSettings("driver_spawn_egg")
			.method_7889(64)));
	public static final net.minecraft.class_1792 MECHANIC_SPAWN_EGG = registerItem("mechanic_spawn_egg", new net.minecraft.class_1826(MECHANIC, itemSettings("mechanic_spawn_egg")
			.method_7889(64)));
	public static final net.minecraft.class_1792 DOG_HOUND_SPAWN_EGG = registerItem("dog_hound_spawn_egg", new net.minecraft.class_1826(DOG_HOUND, itemSettings("dog_hound_spawn_egg")
			.method_7889(64)));
	public static final net.minecraft.class_1792 WRETCH_SPAWN_EGG = registerItem("wretch_spawn_egg", new net.minecraft.class_1826(WRETCH, itemSettings("wretch_spawn_egg")
			.method_7889(64)));

	/**
	 * Each call runs ModArmorMaterials.init() before reading HAZMAT_COMBINASON, so the material is
	 * ready before the first piece is built.
	 */
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_HELMET = registerArmorPiece("hazmat_combinason_helmet", net.minecraft.class_8051.field_41934);
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_CHESTPLATE = registerArmorPiece("hazmat_combinason_chestplate", net.minecraft.class_8051.field_41935);
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_LEGGINGS = registerArmorPiece("hazmat_combinason_leggings", net.minecraft.class_8051.field_41936);
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_BOOTS = registerArmorPiece("hazmat_combinason_boots", net.minecraft.class_8051.field_41937);

	/**
	 * Fear per player, 0..MAX_FEAR; a missing entry reads as 0 through getOrDefault.
	 */
	private static final Map<UUID, Integer> FEAR = new HashMap<>();
	private static final Map<UUID, Integer> NOCLIP_PRESSURE = new HashMap<>();
	/**
	 * Keys of the form dimension id:chunkX:chunkZ; markChunkGenerated returns true only for the
	 * first add of a key.
	 */
	private static final Set<String> GENERATED_CHUNKS = new HashSet<>();
	/**
	 * Keys dimension id:cellX:cellZ of the 100-block cells seedNearbyNoclipBlocks has already
	 * handled.
	 */
	private static final Set<String> SEEDED_NOCLIP_CELLS = new HashSet<>();
	/**
	 * Light-block positions placed for each player so they can be removed again.
	 * updateFlashlightLight replaces the set every tick, and boostInfiniteFlashlightLuminosity
	 * adds to whichever set is current.
	 */
	private static final Map<UUID, Set<net.minecraft.class_2338>> FLASHLIGHT_LIGHTS = new HashMap<>();
	/**
	 * Countdown until the delayed rickroll reward is applied.
	 */
	private static final Map<UUID, Integer> RICKROLL_REWARD_TICKS = new HashMap<>();
	/**
	 * Entry-animation countdown and the position the player is moved to when it ends.
	 */
	private static final Map<UUID, Integer> BACKROOMS_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, net.minecraft.class_2338> BACKROOMS_WAKE_POS = new HashMap<>();
	/**
	 * REALITY_ENTRY_TICKS counts down after escaping or arriving in Room 0;
	 * REALITY_TRANSITION_TICKS counts down an active fall or noclip transition.
	 */
	private static final Map<UUID, Integer> REALITY_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_TRANSITION_TICKS = new HashMap<>();
	/**
	 * HOUSE_PLACED marks players who already got the Overworld chest or house. The join hook adds
	 * every player, so a chest is placed only after escapeToOverworld removes the mark.
	 */
	private static final Map<UUID, net.minecraft.class_2338> HOUSE_DOORS = new HashMap<>();
	private static final Set<UUID> HOUSE_PLACED = new HashSet<>();
	/**
	 * Learned-behaviour counters, each kept in 0..2400.
	 */
	private static final Map<UUID, Integer> LEARNED_SPRINTING = new HashMap<>();
	private static final Map<UUID, Integer> LEARNED_FLASHLIGHT = new HashMap<>();
	private static final Map<UUID, Integer> LEARNED_ATTACKS = new HashMap<>();
	/**
	 * Bacteria event countdown, remaining blackout ticks, and the delay until the next blackout.
	 */
	private static final Map<UUID, Integer> BACTERIA_EVENT_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> BLACKOUT_EVENT_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> NEXT_BLACKOUT_TICKS = new HashMap<>();
	/**
	 * Arrival point on Level 2 and whether the distance exit has already appeared for the current
	 * entry.
	 */
	private static final Map<UUID, net.minecraft.class_2338> LEVEL2_WALK_ORIGINS = new HashMap<>();
	private static final Set<UUID> LEVEL2_DISTANCE_EXIT_SPAWNED = new HashSet<>();
	/**
	 * One sanity boss bar per player, created on first use.
	 */
	private static final Map<UUID, net.minecraft.class_3213> SANITY_BARS = new HashMap<>();
	/**
	 * RECORDING_TICKS runs while the camera tag is set; FOOTAGE_COUNTERS numbers the tapes each
	 * player creates, starting at 0.
	 */
	private static final Map<UUID, Integer> RECORDING_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> FOOTAGE_COUNTERS = new HashMap<>();
	/**
	 * At most one running tape playback per player.
	 */
	private static final Map<UUID, VhsPlayback> VHS_PLAYBACKS = new HashMap<>();
	/**
	 * Restored substations as strings "cellX:cellZ" of 32-block cells.
	 */
	private static final Map<UUID, Set<String>> RESTORED_SUBSTATIONS = new HashMap<>();
	/**
	 * Distinct reality tapes each player has submitted.
	 */
	private static final Map<UUID, Set<net.minecraft.class_1792>> REALITY_TAPES_PLAYED = new HashMap<>();
	/**
	 * Countdown until the reality collapse kills the player.
	 */
	private static final Map<UUID, Integer> REALITY_COLLAPSE_TICKS = new HashMap<>();
	/**
	 * The last Backrooms dimension and standable position seen by rememberSafeLocation, used to
	 * place a respawn.
	 */
	private static final Map<UUID, net.minecraft.class_5321<net.minecraft.class_1937>> LAST_BACKROOMS_LEVEL = new HashMap<>();
	private static final Map<UUID, net.minecraft.class_2338> LAST_SAFE_LOCATION = new HashMap<>();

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

	/**
	 * A tape copy and its remaining playback ticks; tickVhsSystems replaces the record each tick
	 * instead of changing it.
	 */
	private record VhsPlayback(net.minecraft.class_1799 tape, int ticks) {
	}

	/**
	 * Runs once at startup, after every static field above has been initialized, and registers the
	 * runtime hooks. The registered callbacks run later, on each world tick, each server tick,
	 * block break, join, respawn and command.
	 */
	@Override
	public void onInitialize() {
		// Registered for every world, at the end of that world's tick; tickLevel4SafeRoomDoors
		// returns at once for every world except Level 4.
		ServerTickEvents.END_WORLD_TICK.register(FluorescentAbyss::tickLevel4SafeRoomDoors);

		// The sound events were created in field initializers; these calls enter them into the
		// sound registry under the same ids.
		class_2378.method_10230(class_7923.field_41172, id("backrooms_ambience"), AMBIENCE);
		class_2378.method_10230(class_7923.field_41172, id("backrooms_tense_ambience"), TENSE_AMBIENCE);
		class_2378.method_10230(class_7923.field_41172, id("static_burst"), STATIC);
		class_2378.method_10230(class_7923.field_41172, id("whisper"), WHISPER);
		class_2378.method_10230(class_7923.field_41172, id("heavy_breathing"), BREATH);
		class_2378.method_10230(class_7923.field_41172, id("tense_ambient_rickroll_event"), RICKROLL_EVENT);
		// Each entity type needs default attributes registered before any instance is created; the
		// attribute builders come from the entity classes.
		FabricDefaultAttributeRegistry.register(SMILER, SmilerEntity.createSmilerAttributes());
		FabricDefaultAttributeRegistry.register(BACTERIA, BacteriaEntity.createBacteriaAttributes());
		FabricDefaultAttributeRegistry.register(LOST, LostEntity.createLostAttributes());
		FabricDefaultAttributeRegistry.register(SKIN_DOG, SkinDogEntity.createSkinDogAttributes());
		FabricDefaultAttributeRegistry.register(DRIVER, DriverEntity.createDriverAttributes());
		FabricDefaultAttributeRegistry.register(MECHANIC, MechanicEntity.createMechanicAttributes());
		FabricDefaultAttributeRegistry.register(DOG_HOUND, DogHoundEntity.createDogHoundAttributes());
		FabricDefaultAttributeRegistry.register(PIPE_STALKER, PipeStalkerEntity.createPipeStalkerAttributes());
		FabricDefaultAttributeRegistry.register(WRETCH, WretchEntity.createWretchAttributes());
		// Breaking any block on Level 2 alerts Wretch entities within 28 blocks of the broken
		// position.
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (world instanceof class_3218 serverWorld && serverWorld.method_27983().equals(LEVEL_2_KEY)) {
				WretchEntity.alertNearby(serverWorld, pos, 28.0D, false);
			}
		});

		// Adds items to existing vanilla creative tabs; the custom Backrooms tab built below lists
		// them again along with the blocks.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
			entries.method_45421(ALMOND_WATER);
			entries.method_45421(WARM_ALMOND_WATER);
			entries.method_45421(EXPIRED_ALMOND_WATER);
			entries.method_45421(INFINITE_ALMOND_WATER);
			entries.method_45421(GOLDEN_ALMOND_WATER);
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(FLASHLIGHT);
			entries.method_45421(VHS_CAMERA);
			entries.method_45421(BACKROOM_SWORD);
			entries.method_45421(BACKROOM_KEY);
			entries.method_45421(LOST_NOTE);
			entries.method_45421(VHS_TAPE);
			entries.method_45421(EMPLOYEE_BADGE);
			entries.method_45421(REDACTED_REPORT);
			entries.method_45421(BATTERY_PACK);
			entries.method_45421(REALITY_ANCHOR);
			entries.method_45421(EMERGENCY_OXYGEN_MASK);
			entries.method_45421(PAINKILLERS);
			entries.method_45421(ENERGY_DRINK);
			entries.method_45421(MAINTENANCE_TOOLKIT);
			entries.method_45421(OLD_LIGHTER);
			entries.method_45421(PORTABLE_CLOCK);
			entries.method_45421(POLAROID_CAMERA);
			entries.method_45421(STATIC_RECORDER);
			entries.method_45421(EMERGENCY_PAGER);
			entries.method_45421(EMPLOYEE_JOURNAL);
			entries.method_45421(DISTORTED_CASSETTE);
			entries.method_45421(MIRROR_FRAGMENT);
			entries.method_45421(UV_FLASHLIGHT);
			entries.method_45421(SIGNAL_FLARE);
			entries.method_45421(NOISE_GRENADE);
			entries.method_45421(LEVEL_KEY_FRAGMENT);
			entries.method_45421(REALITY_TAPE);
			entries.method_45421(RED_FILE_FOLDER);
			entries.method_45421(EMPLOYEE_ID_BADGE);
			entries.method_45421(BROKEN_WALKIE_TALKIE);
			entries.method_45421(STRING_MARKER);
			entries.method_45421(SPRAY_PAINT);
			entries.method_45421(DOOR_WEDGE);
			entries.method_45421(THERMAL_SCANNER);
			entries.method_45421(SANITY_SYRINGE);
			entries.method_45421(SAFE_ROOM_KEY);
			entries.method_45421(FOUND_PHOTO);
			entries.method_45421(MISSING_PERSON_POSTER);
			entries.method_45421(UNKNOWN_VHS);
			entries.method_45421(RED_EMERGENCY_PHONE);
			entries.method_45421(WATER_DAMAGED_NOTE);
			entries.method_45421(BENT_FLASHLIGHT);
			entries.method_45421(EXPIRED_ALMOND_WATER_LOOT);
			entries.method_45421(CRACKED_VHS_TAPE);
			entries.method_45421(MOTION_SENSOR);
			entries.method_45421(PORTABLE_TV);
			entries.method_45421(SECURITY_KEYCARD);
			entries.method_45421(GARAGE_ACCESS_CARD);
			entries.method_45421(GARAGE_KEYCARD);
			entries.method_45421(GENERATOR_CORE);
			entries.method_45421(SECURITY_AUTHORIZATION);
			entries.method_45421(VHS_TAPE_A);
			entries.method_45421(VHS_TAPE_B);
			entries.method_45421(VHS_TAPE_C);
			entries.method_45421(VHS_TAPE_D);
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(HAZMAT_COMBINASON_HELMET);
			entries.method_45421(HAZMAT_COMBINASON_CHESTPLATE);
			entries.method_45421(HAZMAT_COMBINASON_LEGGINGS);
			entries.method_45421(HAZMAT_COMBINASON_BOOTS);
			entries.method_45421(BACKROOM_SWORD);
			entries.method_45421(INDUSTRIAL_AXE);
			entries.method_45421(SHOCK_BATON);
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(NOCLIP_BLOCK);
			entries.method_45421(EXIT_DOOR);
			entries.method_45421(RICKROLL_RED_BLOCK);
			entries.method_45421(WOODEN_BOX);
			entries.method_45421(VHS_TAPE_READER);
			entries.method_45421(FLUORESCENT_LIGHT);
			entries.method_45421(CEILING_NEON);
			entries.method_45421(PIPES);
			entries.method_45421(SMILER_NEST);
			entries.method_45421(BACTERIA_RESIDUE);
			entries.method_45421(WATCHER_EYE);
			entries.method_45421(GARAGE_CONCRETE);
			entries.method_45421(FREIGHT_ELEVATOR);
			entries.method_45421(SAFE_ROOM_DOOR);
			entries.method_45421(SECURITY_COMPUTER);
			entries.method_45421(SUBSTATION);
			entries.method_45421(ELECTRICAL_WALL_TILE);
			entries.method_45421(INDUSTRIAL_BRICK_WALL);
			entries.method_45421(METAL_SUPPORT_BEAM);
			entries.method_45421(INDUSTRIAL_CONCRETE_FLOOR);
			entries.method_45421(RED_EMERGENCY_WALL);
			entries.method_45421(HOSPITAL_WALL_PANEL);
			entries.method_45421(AGED_HOSPITAL_WALL);
			entries.method_45421(HOSPITAL_CEILING_TILE);
			entries.method_45421(EMERGENCY_CEILING_PANEL);
			entries.method_45421(POLISHED_HOSPITAL_TILE);
			entries.method_45421(REFLECTIVE_CERAMIC_TILE);
			entries.method_45421(HOSPITAL_DOOR);
			entries.method_45421(HOSPITAL_DOOR_OPEN);
			entries.method_45421(EXIT_SIGN);
			entries.method_45421(WALL_VENT);
			entries.method_45421(MEDICAL_CABINET);
			entries.method_45421(EMERGENCY_BARRIER);
			entries.method_45421(DAMAGED_CONCRETE_WALL);
			entries.method_45421(INDUSTRIAL_WALL_PANEL);
			entries.method_45421(RUSTED_STEEL_WALL);
			entries.method_45421(EMERGENCY_FLOOR_TILE);
			entries.method_45421(METAL_GRATING);
			entries.method_45421(EXPOSED_HIGH_VOLTAGE_CABLE);
			entries.method_45421(LEVEL4_EXIT_DOOR);
			entries.method_45421(INDUSTRIAL_CEILING_PANEL);
			entries.method_45421(ELECTRICAL_CABINET_BLOCK);
			entries.method_45421(FUSE_BOX);
			entries.method_45421(TRANSFORMER_BLOCK);
			entries.method_45421(GENERATOR_BLOCK);
			entries.method_45421(CONTROL_CONSOLE);
			entries.method_45421(INDUSTRIAL_LAMP);
			entries.method_45421(RED_EMERGENCY_LAMP);
			entries.method_45421(POWER_CABLE);
			entries.method_45421(HIGH_VOLTAGE_DOOR);
			entries.method_45421(BLAST_EXIT_DOOR);
			entries.method_45421(THIN_REALITY_WALL);
			entries.method_45421(COLLAPSING_EXIT);
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41059).register(entries -> {
			entries.method_45421(BACKROOMS_WALLPAPER);
			entries.method_45421(BACKROOMS_CARPET);
			entries.method_45421(BACKROOMS_CEILING);
			entries.method_45421(MOLD_WALL);
		});

		// A separate creative tab with the breach door as its icon; addBackroomsInventoryEntries
		// fills it each time its entries are built, and the translation key repeats the mod id
		// literally.
		class_2378.method_10230(class_7923.field_44687, id("backrooms"), FabricItemGroup.builder()
			.method_47320(() -> new class_1799(REALITY_BREACH_DOOR))
			.method_47321(class_2561.method_43471("itemGroup.fluorescent-abyss-cafckzyj.backrooms"))
			.method_47317((displayContext, entries) -> addBackroomsInventoryEntries(entries))
			.method_47324());

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
			entries.method_45421(SMILER_SPAWN_EGG);
			entries.method_45421(BACTERIA_SPAWN_EGG);
			entries.method_45421(LOST_SPAWN_EGG);
			entries.method_45421(SKIN_DOG_SPAWN_EGG);
		});

		// Marking the player in HOUSE_PLACED on join stops ensureOverworldQuestionChest from
		// placing a chest for them until escapeToOverworld clears the mark. Then any container
		// with a noclip block near the joining Overworld player is removed.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			HOUSE_PLACED.add(handler.method_32311().method_5667());
			removeLegacyOverworldNoclipStarterChest(handler.method_32311());
		});
		// Reads the old player's world, since the new player has not been moved yet; only deaths
		// inside a Backrooms level reset sanity to half and move the new player to the last
		// remembered spot.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			if (isBackroomsLevel(oldPlayer.method_37908().method_27983())) {
				resetSanityToHalfOnDeath(newPlayer);
				respawnAtNearestDiscoveredSafeLocation(oldPlayer, newPlayer);
			}
		});
		// Returning false cancels the normal break. On Level 0, floor blocks at or below y 63
		// never break; walls and the ceiling fall through to return true, so the normal break
		// happens and the AFTER hook below reacts to walls.
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			if (world instanceof class_3218 serverWorld
				&& (serverWorld.method_27983().equals(LEVEL_0_KEY) && isBackroomsFloor(pos, state.method_26204()))) {
				player.method_7353(class_2561.method_43470("The floor will not break."), true);
				return false;
			}
			// Other Level 0 blocks break at once and their drops go straight into the inventory
			if (world instanceof class_3218 serverWorld
				&& (serverWorld.method_27983().equals(LEVEL_0_KEY))
				&& !isBackroomsWall(state.method_26204())
				&& !isBackroomsFloor(pos, state.method_26204())
				&& !state.method_27852(BACKROOMS_CEILING)) {
				// Drops are worked out from the original state, block entity and the main-hand
				// tool before the block becomes air; flag 3 sends the change to clients and
				// updates neighbours.
				List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, blockEntity, player, player.method_6047());
				serverWorld.method_8652(pos, class_2246.field_10124.method_9564(), 3);
				for (class_1799 drop : drops) {
					// Whatever does not fit in the inventory is dropped as an item entity instead.
					// Returning false afterwards stops the normal break from dropping the items a
					// second time.
					if (!player.method_31548().method_7394(drop)) {
						player.method_7328(drop, false);
					}
				}
				return false;
			}
			return true;
		});
		// Breaking a Level 0 wall broadcasts a message to every player and damages every player in
		// that world by 8, each also getting a 100-tick effect.
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (world instanceof class_3218 serverWorld && serverWorld.method_27983().equals(LEVEL_0_KEY) && isBackroomsWall(state.method_26204())) {
				serverWorld.method_8503().method_3760().method_43514(class_2561.method_43470("DONT BREAK THE WALLS").method_27695(class_124.field_1054, class_124.field_1067), false);
				serverWorld.method_18456().forEach(p -> {
					p.method_64397(serverWorld, p.method_48923().method_48830(), 8.0f);
					p.method_6092(new class_1293(class_1294.field_5916, 100, 0));
				});
			}
		});
		// Runs once per server tick: Dog Hound respawns first, then every online player goes
		// through the same chain of helpers, each of which checks the dimension itself and returns
		// early where it does not apply.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			DogHoundEntity.tickRespawns(server);
			server.method_3760().method_14571().forEach(player -> {
			// Runs before any helper in this chain that can move the player, so the remembered
			// spot comes from where the player stood at the start of the chain.
			rememberSafeLocation(player);
			tuneBackroomsMobMovement(player);
			enforceDarkerLevelVisibility(player);
			ensureHubAmbienceAudible(player);
			sanitizeWorldGenRules(player);
			enforceSpawnLevels(player);
			trySpawnLevelEntities(player);
			Level4Generator.tickPlayer(player);
			trySpawnRareGlitchedVanillaMob(player);
			// tickPlayer is an instance method reached through this initializer, which is why it
			// and a few helpers it calls are not static.
			tickPlayer(player);
		});
		});

		// Every subcommand except flashlight needs permission level 2. method_9207 throws a
		// command error when the source is not a player, so running these from the console fails
		// instead of passing null.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
			dispatcher.register(class_2170.method_9247("backrooms")
				.then(class_2170.method_9247("enter").requires(source -> source.method_9259(2)).executes(context -> {
					teleportToRoom0(context.getSource().method_9207());
					return 1;
				}))
				.then(class_2170.method_9247("escape").requires(source -> source.method_9259(2)).executes(context -> {
					escapeToOverworld(context.getSource().method_9207());
					return 1;
				}))
				.then(class_2170.method_9247("level").requires(source -> source.method_9259(2))
					.then(class_2170.method_9247("0").executes(context -> {
						teleportToLevel0(context.getSource().method_9207());
						return 1;
					}))
					.then(class_2170.method_9247("1").executes(context -> {
						teleportToLevel1(context.getSource().method_9207());
						return 1;
					}))
					.then(class_2170.method_9247("2").executes(context -> {
						teleportToLevel2(context.getSource().method_9207());
						return 1;
					}))
					.then(class_2170.method_9247("3").executes(context -> {
						teleportToLevel3(context.getSource().method_9207());
						return 1;
					}))
					.then(class_2170.method_9247("4").executes(context -> {
						teleportToLevel4(context.getSource().method_9207());
						return 1;
					})))
				.then(class_2170.method_9247("flashlight").executes(context -> {
					class_3222 player = context.getSource().method_9207();
					if (player.method_5752().contains("fa_flashlight_on")) {
						player.method_5738("fa_flashlight_on");
						player.method_7353(class_2561.method_43470("flashlight off"), true);
					} else {
						player.method_5780("fa_flashlight_on");
						player.method_7353(class_2561.method_43470("flashlight on"), true);
					}
					return 1;
				}))));

		LOGGER.info("Initializing {}", "fluorescent-abyss-cafckzyj");
	}

	/**
	 * Every 100 world ticks on Level 4, passes each player's 16-block cell to SafeRoomManager: the
	 * cell's minimum x and z and the y just below the player. Example: a player at x = -5 gives
	 * floorDiv(-5, 16) = -1, so minX = -16. The Random seed mixes world seed, world time and the
	 * player's UUID bits, so two players in one cell on the same tick get different sequences.
	 */
	private static void tickLevel4SafeRoomDoors(class_3218 world) {
		if (!world.method_27983().equals(LEVEL_4_KEY) || world.method_8510() % 100L != 0L) {
			return;
		}
		for (class_3222 player : world.method_18456()) {
			class_2338 base = player.method_24515();
			int minX = Math.floorDiv(base.method_10263(), 16) * 16;
			int minZ = Math.floorDiv(base.method_10260(), 16) * 16;
			SafeRoomManager.maybePlaceLevel4SafeRoomDoor(
				world,
				minX,
				base.method_10264() - 1,
				minZ,
				new Random(world.method_8412() ^ world.method_8510() ^ player.method_5667().getLeastSignificantBits())
			);
		}
	}

	/**
	 * Builds an identifier in this mod's namespace; every registry entry, item key, block key and
	 * dimension key here goes through it.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655("fluorescent-abyss-cafckzyj", path);
	}

	/**
	 * On any Backrooms level, sets the base value of one attribute to 1.25 on every mob within 48
	 * blocks, every tick. A mob that has hit a wall sideways while on the ground is told to jump.
	 * The base value is absolute, so several players near one mob just write the same number
	 * again.
	 */
	private static void tuneBackroomsMobMovement(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		class_3218 world = player.method_51469();
		for (class_1308 mob : world.method_8390(class_1308.class, player.method_5829().method_1014(48.0D), ignored -> true)) {
			if (mob.method_5996(class_5134.field_47761) != null) {
				mob.method_5996(class_5134.field_47761).method_6192(1.25D);
			}
			if (mob.field_5976 && mob.method_24828()) {
				mob.method_5993().method_6233();
			}
		}
	}

	/**
	 * Renews a status effect every tick on Level 2 (80 ticks, amplifier 0) and Level 3 (100 ticks,
	 * amplifier 1); because it is renewed each tick it never runs out there, and it fades within 4
	 * to 5 seconds of leaving.
	 */
	private static void enforceDarkerLevelVisibility(class_3222 player) {
		class_5321<class_1937> key = player.method_37908().method_27983();
		if (key.equals(LEVEL_2_KEY)) {
			player.method_6092(new class_1293(class_1294.field_38092, 80, 0, true, false, true));
		} else if (key.equals(LEVEL_3_KEY)) {
			player.method_6092(new class_1293(class_1294.field_38092, 100, 1, true, false, true));
		}
	}

	/**
	 * Plays the ambience twice, in two sound categories at volumes 1.0 and 0.75, when the player's
	 * tick age is 5 modulo 1000, about every 50 seconds while in a Backrooms level.
	 */
	private static void ensureHubAmbienceAudible(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		if ((player.field_6012 % 1000) != 5) {
			return;
		}
		player.method_51469().method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15253, 1.0f, 1.0f);
		player.method_51469().method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 0.75f, 1.0f);
	}

	/**
	 * Skipped on Level 1. Checks every 220 ticks with a 1-in-7 roll, on average one attempt per
	 * 1540 ticks (77 seconds), and only when fewer than three mobs from other namespaces are
	 * within 64 blocks.
	 */
	private static void trySpawnRareGlitchedVanillaMob(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		if (player.method_37908().method_27983().equals(LEVEL_1_KEY)) {
			return;
		}
		class_3218 world = player.method_51469();
		if ((player.field_6012 % 220) != 0 || world.field_9229.method_43048(7) != 0) {
			return;
		}
		// Counts only mobs whose type id lies outside this mod's namespace, so the mod's own
		// creatures never block a glitched spawn.
		int nearby = world.method_8390(class_1308.class, player.method_5829().method_1014(64.0D), mob ->
			!mob.method_5864().method_40124().method_40237().method_29177().method_12836().equals("fluorescent-abyss-cafckzyj")
		).size();
		if (nearby >= 3) {
			return;
		}
		// Looks for a spot 18 to 44 blocks away at the level's standing height; without one,
		// nothing spawns this time.
		class_2338 pos = findBackroomsSpawnNear(world, player.method_24515(), 18, 44);
		if (pos == null) {
			return;
		}
		// Eight equally likely outcomes: cases 0 to 6 choose one type each and the value 7 falls
		// to default.
		class_1299<? extends class_1308> type = switch (world.field_9229.method_43048(8)) {
			case 0 -> class_1299.field_6085;
			case 1 -> class_1299.field_6093;
			case 2 -> class_1299.field_6115;
			case 3 -> class_1299.field_6132;
			case 4 -> class_1299.field_6051;
			case 5 -> class_1299.field_6137;
			case 6 -> class_1299.field_6079;
			default -> class_1299.field_6046;
		};
		class_1308 mob = type.method_5883(world, class_3730.field_16467);
		if (mob == null) {
			return;
		}
		// Centres the mob on the block with a random yaw from 0 up to 360 degrees, and gives it
		// the same 1.25 attribute base value that tuneBackroomsMobMovement applies.
		mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0f);
		if (mob.method_5996(class_5134.field_47761) != null) {
			mob.method_5996(class_5134.field_47761).method_6192(1.25D);
		}
		mob.method_5780("fa_glitched_vanilla");
		world.method_8649(mob);
	}

	/**
	 * Every tick, removes mod creatures within 128 blocks that do not belong to the player's
	 * level. Lost, Skin Dogs and Dog Hounds stay only on Levels 2 and 3, and Lost also on Level 4;
	 * Bacteria stay only on Levels 0 and 4; Smilers only on Levels 1 and 4. On Level 1 every mob
	 * except a Smiler is removed by the first branch.
	 */
	private static void enforceSpawnLevels(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		class_3218 world = player.method_51469();
		class_5321<class_1937> key = world.method_27983();
		boolean levelTwoOrThree = key.equals(LEVEL_2_KEY) || key.equals(LEVEL_3_KEY);
		boolean levelFour = key.equals(LEVEL_4_KEY);
		boolean levelOne = key.equals(LEVEL_1_KEY);
		for (class_1297 entity : world.method_8333(null, player.method_5829().method_1014(128.0D), entity ->
			entity instanceof LostEntity
				|| entity instanceof SkinDogEntity
				|| entity instanceof DogHoundEntity
				|| entity instanceof SmilerEntity
				|| entity instanceof BacteriaEntity
				|| (levelOne && entity instanceof class_1308))) {
			// Checked first, so on Level 1 this branch decides for every mob other than a Smiler
			// before the per-type rules are reached.
			if (levelOne && entity instanceof class_1308 && !(entity instanceof SmilerEntity)) {
				entity.method_31472();
			} else if ((entity instanceof LostEntity || entity instanceof SkinDogEntity || entity instanceof DogHoundEntity)
				&& !levelTwoOrThree && !(levelFour && entity instanceof LostEntity)) {
				entity.method_31472();
			} else if (entity instanceof BacteriaEntity && !key.equals(LEVEL_0_KEY) && !levelFour) {
				entity.method_31472();
			} else if (entity instanceof SmilerEntity && !levelOne && !levelFour) {
				entity.method_31472();
			}
		}
	}

	/**
	 * Every 260 ticks on Level 2 or 3, with a 1-in-7 roll on Level 2 (about every 91 seconds) or
	 * 1-in-5 on Level 3 (about every 65 seconds); skipped when three or more Lost, Skin Dogs or
	 * Dog Hounds are within 72 blocks.
	 */
	private static void trySpawnLevelEntities(class_3222 player) {
		if (!player.method_37908().method_27983().equals(LEVEL_2_KEY)
			&& !player.method_37908().method_27983().equals(LEVEL_3_KEY)) {
			return;
		}
		class_3218 world = player.method_51469();
		if ((player.field_6012 % 260) != 0 || world.field_9229.method_43048(player.method_37908().method_27983().equals(LEVEL_3_KEY) ? 5 : 7) != 0) {
			return;
		}
		int nearby = world.method_8390(class_1308.class, player.method_5829().method_1014(72.0D), mob ->
			mob instanceof LostEntity || mob instanceof SkinDogEntity || mob instanceof DogHoundEntity
		).size();
		if (nearby >= 3) {
			return;
		}
		class_2338 pos = findBackroomsSpawnNear(world, player.method_24515(), 16, 42);
		if (pos == null) {
			return;
		}
		class_1297 entity;
		// Rolls 0..99: 0 to 19 gives a Lost (20 percent), 20 to 64 a Skin Dog (45 percent), 65 to
		// 99 a Dog Hound (35 percent).
		int roll = world.field_9229.method_43048(100);
		if (roll < 20) {
			entity = LOST.method_5883(world, class_3730.field_16459);
		} else if (roll < 65) {
			entity = SKIN_DOG.method_5883(world, class_3730.field_16459);
		} else {
			entity = DOG_HOUND.method_5883(world, class_3730.field_16459);
		}
		if (entity instanceof class_1308 mob) {
			mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0f);
			// method_5971 keeps the mob from despawning by distance, and the target is set to the
			// player it spawned for.
			mob.method_5971();
			mob.method_5980(player);
			world.method_8649(mob);
		}
	}

	/**
	 * Every 20 ticks on a Backrooms level, scans a 73 by 13 by 73 box around the player, about
	 * 69,000 block reads, and rewrites blocks that do not fit the level.
	 */
	private static void sanitizeWorldGenRules(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		// Periodically replace blocks around the player that don't belong to the current level.
		if ((player.field_6012 % 20) != 0) {
			return;
		}
		class_3218 world = player.method_51469();
		class_5321<class_1937> key = world.method_27983();
		// Floor height per level: 42, 50 and 56 for Levels 1 to 3, and 63 for Level 0 and every
		// other key, Levels 4 and 5 included.
		int floorY = key.equals(LEVEL_1_KEY) ? 42 : key.equals(LEVEL_2_KEY) ? 50 : key.equals(LEVEL_3_KEY) ? 56 : 63;
		int radius = 36;
		for (class_2338 pos : class_2338.method_10097(player.method_24515().method_10069(-radius, -4, -radius), player.method_24515().method_10069(radius, 8, radius))) {
			class_2680 state = world.method_8320(pos);
			if (state.method_27852(MOLD_WALL)) {
				// Mold wall becomes wallpaper on Level 0 and air on any other level.
				world.method_8652(pos, key.equals(LEVEL_0_KEY) ? BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
			} else if (!key.equals(LEVEL_0_KEY) && state.method_27852(BACKROOMS_CARPET)) {
				// Outside Level 0, stray carpet at or below the floor height becomes the level's
				// own floor block and above it becomes air.
				world.method_8652(pos, pos.method_10264() <= floorY ? levelFloorFor(key).method_9564() : class_2246.field_10124.method_9564(), 2);
			} else if (pos.method_10264() == floorY && !state.method_26215() && !state.method_27852(class_2246.field_10458) && !state.method_27852(class_2246.field_10146) && !state.method_27852(class_2246.field_37568) && isVoidHoleBelow(world, pos)) {
				world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
			}
		}
	}

	/**
	 * Any key without its own branch, Level 0 included, returns carpet; for Levels 4 and 5
	 * sanitizeWorldGenRules therefore rewrites stray carpet as carpet.
	 */
	private static class_2248 levelFloorFor(class_5321<class_1937> key) {
		if (key.equals(LEVEL_1_KEY)) {
			return GARAGE_CONCRETE_FLOOR;
		}
		if (key.equals(LEVEL_2_KEY)) {
			return MAINTENANCE_FLOOR;
		}
		if (key.equals(LEVEL_3_KEY)) {
			return INDUSTRIAL_CONCRETE_FLOOR;
		}
		return BACKROOMS_CARPET;
	}

	/**
	 * Counts air in up to 8 blocks straight below, never below the world's minimum y; fewer than 5
	 * means no hole. Example: a floor at y 63 checks y 62 down to 55. It then counts marker blocks
	 * among the 24 horizontal neighbours of a 5 by 5 square, and 6 or more confirms the hole.
	 */
	private static boolean isVoidHoleBelow(class_3218 world, class_2338 floor) {
		int airBelow = 0;
		for (int y = floor.method_10264() - 1; y >= Math.max(world.method_31607(), floor.method_10264() - 8); y--) {
			if (world.method_8320(new class_2338(floor.method_10263(), y, floor.method_10260())).method_26215()) {
				airBelow++;
			}
		}
		if (airBelow < 5) {
			return false;
		}

		int darkMarkers = 0;
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				if (dx == 0 && dz == 0) {
					continue;
				}
				class_2680 neighbor = world.method_8320(floor.method_10069(dx, 0, dz));
				if (neighbor.method_27852(class_2246.field_10458) || neighbor.method_27852(class_2246.field_10146) || neighbor.method_27852(class_2246.field_37568)) {
					darkMarkers++;
				}
			}
		}
		return darkMarkers >= 6;
	}

	private static class_2338 findBackroomsSpawnNear(class_3218 world, class_2338 origin, int min, int max) {
		// Spawn heights sit one block above the floor heights used in
		// sanitizeWorldGenRules (42, 50, 56, 63), so a spawn position stands on the level
		// floor.
		int y = world.method_27983().equals(LEVEL_1_KEY) ? 43 : world.method_27983().equals(LEVEL_2_KEY) ? 51 : world.method_27983().equals(LEVEL_3_KEY) ? 57 : 64;
		// Up to 48 random tries on a ring from min to max blocks away, with both bounds passed to
		// method_39332.
		for (int i = 0; i < 48; i++) {
			double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
			int distance = world.field_9229.method_39332(min, max);
			// method_49637 floors the double coordinates to a block position, so the ring distance
			// is approximate to within a block.
			class_2338 pos = class_2338.method_49637(origin.method_10263() + Math.cos(angle) * distance, y, origin.method_10260() + Math.sin(angle) * distance);
			// A spawn spot needs two air blocks for the mob's height and, below them, a block that
			// method_26212 reports as solid.
			if (!world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215()) {
				continue;
			}
			if (world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
				return pos;
			}
		}
		return null;
	}

	/**
	 * A player with no entry reads 0, the same as full sanity.
	 */
	public static int getFear(class_3222 player) {
		return FEAR.getOrDefault(player.method_5667(), 0);
	}

	private static boolean isBackroomsLevel(class_5321<class_1937> key) {
		return key.equals(LEVEL_0_KEY) || key.equals(LEVEL_1_KEY) || key.equals(LEVEL_2_KEY)
			|| key.equals(LEVEL_3_KEY) || key.equals(LEVEL_4_KEY) || key.equals(LEVEL_5_KEY);
	}

	/**
	 * 3600 is half of MAX_FEAR, which syncSanityTags turns into fa_sanity_10.
	 */
	private static void resetSanityToHalfOnDeath(class_3222 player) {
		FEAR.put(player.method_5667(), 3600);
		syncSanityTags(player);
		player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
	}

	/**
	 * Clears all 21 fa_sanity_ tags and sets exactly one. Example: fear 1800 gives round(5400 /
	 * 7200 * 20) = 15. The step equals the one from updateSanityHudTags, since scaling by 20/7200
	 * is the same as dividing by 360.
	 */
	private static void syncSanityTags(class_3222 player) {
		int sanitySteps = Math.max(0, Math.min(20, Math.round(((MAX_FEAR - getFear(player)) / (float) MAX_FEAR) * 20.0F)));
		for (int i = 0; i <= 20; i++) {
			player.method_5738("fa_sanity_" + i);
		}
		player.method_5780("fa_sanity_" + sanitySteps);
	}

	/**
	 * Every tick on a Backrooms level, remembers the block the player stands in when it is
	 * standable: solid floor below, two free blocks for the body, and enough light or a safe-room
	 * tag. Dead players and spectators are skipped.
	 */
	private static void rememberSafeLocation(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		class_2338 pos = player.method_24515();
		if (player.method_6032() <= 0.0F || player.method_7325()) {
			return;
		}
		boolean solidFloor = player.method_37908().method_8320(pos.method_10074()).method_26212(player.method_37908(), pos.method_10074());
		boolean headClear = player.method_37908().method_8320(pos).method_26215()
			&& player.method_37908().method_8320(pos.method_10084()).method_26215();
		// Light level 7 or more, the fa_safe_room tag, or a tick age divisible by 200; the last
		// case lets a dark but standable spot be stored once every 10 seconds.
		boolean safeLight = player.method_37908().method_22339(pos) >= 7
			|| player.method_5752().contains("fa_safe_room")
			|| player.field_6012 % 200 == 0;
		if (!solidFloor || !headClear || !safeLight) {
			return;
		}
		LAST_BACKROOMS_LEVEL.put(player.method_5667(), player.method_37908().method_27983());
		LAST_SAFE_LOCATION.put(player.method_5667(), pos.method_10062());
	}

	/**
	 * Tries boxes of growing half-width r from 0 to 10, each spanning 3 blocks below to 5 above.
	 * Each box is scanned again in full, including positions already checked at smaller r, and the
	 * first match in iteration order is returned, which is not always the closest. A null fallback
	 * starts at (0, 70, 0), and with no match the start itself is returned.
	 */
	private static class_2338 safeRespawnPos(class_3218 world, class_2338 fallback) {
		class_2338 start = fallback == null ? new class_2338(0, 70, 0) : fallback;
		for (int r = 0; r <= 10; r++) {
			for (class_2338 check : class_2338.method_10097(start.method_10069(-r, -3, -r), start.method_10069(r, 5, r))) {
				if (world.method_8320(check).method_26215()
					&& world.method_8320(check.method_10084()).method_26215()
					&& world.method_8320(check.method_10074()).method_26212(world, check.method_10074())) {
					return check.method_10062();
				}
			}
		}
		return start;
	}

	private static void respawnAtNearestDiscoveredSafeLocation(class_3222 oldPlayer, class_3222 newPlayer) {
		class_5321<class_1937> diedIn = oldPlayer.method_37908().method_27983();
		// The respawn hook calls this only for deaths inside a Backrooms level, so it keeps the
		// level of death; the stored level and Level 0 are fallbacks for other callers.
		class_5321<class_1937> targetKey = isBackroomsLevel(diedIn) ? diedIn : LAST_BACKROOMS_LEVEL.getOrDefault(oldPlayer.method_5667(), LEVEL_0_KEY);
		class_3218 targetWorld = oldPlayer.method_5682().method_3847(targetKey);
		if (targetWorld == null) {
			targetWorld = oldPlayer.method_51469();
		}

		// Without a remembered spot, the death position is used.
		class_2338 remembered = LAST_SAFE_LOCATION.getOrDefault(oldPlayer.method_5667(), oldPlayer.method_24515());
		// Each level's generator runs before safeRespawnPos searches, since the search reads
		// blocks; Levels 4 and 5 get no generation here.
		if (targetWorld.method_27983().equals(LEVEL_0_KEY)) {
			Level0Generator.generateAround(targetWorld, remembered);
		} else if (targetWorld.method_27983().equals(LEVEL_1_KEY)) {
			Level1Generator.generateAround(targetWorld, remembered);
		} else if (targetWorld.method_27983().equals(LEVEL_2_KEY)) {
			Level2Generator.preparePlayerSpawnArea(targetWorld, remembered);
		} else if (targetWorld.method_27983().equals(LEVEL_3_KEY)) {
			Level3Generator.preparePlayerSpawnArea(targetWorld, remembered);
		}

		// The result is stored straight away as the new remembered level and spot, so a second
		// death before any new spot is found respawns in the same place.
		class_2338 respawn = safeRespawnPos(targetWorld, remembered);
		LAST_BACKROOMS_LEVEL.put(newPlayer.method_5667(), targetWorld.method_27983());
		LAST_SAFE_LOCATION.put(newPlayer.method_5667(), respawn.method_10062());
		newPlayer.method_48105(targetWorld, respawn.method_10263() + 0.5D, respawn.method_10264() + 0.2D, respawn.method_10260() + 0.5D, Set.of(), oldPlayer.method_36454(), oldPlayer.method_36455(), true);
		newPlayer.method_7353(class_2561.method_43470("RESPAWN // nearest discovered safe location"), true);
	}

	/**
	 * On join in the Overworld, scans a 25 by 11 by 25 box for block entities with an inventory.
	 * Any that holds a noclip block in some slot is replaced with air; the slot scan stops at the
	 * first match.
	 */
	private static void removeLegacyOverworldNoclipStarterChest(class_3222 player) {
		if (!player.method_37908().method_27983().equals(class_1937.field_25179)) {
			return;
		}
		class_3218 world = player.method_51469();
		for (class_2338 pos : class_2338.method_10097(player.method_24515().method_10069(-12, -4, -12), player.method_24515().method_10069(12, 6, 12))) {
			class_2586 blockEntity = world.method_8321(pos);
			if (!(blockEntity instanceof class_1263 inventory)) {
				continue;
			}
			boolean noclipChest = false;
			for (int i = 0; i < inventory.method_5439(); i++) {
				if (inventory.method_5438(i).method_31574(NOCLIP_BLOCK.method_8389())) {
					noclipChest = true;
					break;
				}
			}
			if (noclipChest) {
				world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
			}
		}
	}

	/**
	 * Clamps at 0 and leaves tags alone, so callers such as applyPassiveSanityRecovery refresh the
	 * fear and sanity tags themselves.
	 */
	public static void reduceFear(class_3222 player, int amount) {
		FEAR.put(player.method_5667(), Math.max(0, getFear(player) - amount));
	}

    public static int getHeat(class_3222 player) {
        return HEAT.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Clamps at 0 and refreshes the heat tags at once.
     */
    public static void reduceHeat(class_3222 player, int amount) {
        HEAT.put(player.method_5667(), Math.max(0, getHeat(player) - amount));
        syncHeatTags(player);
    }

    /**
     * Scales each increase to 45 percent, rounded up, with at least 1: 100 becomes 45 and 2
     * becomes 1, and even 0 or a negative amount adds 1. It does not refresh tags; the next
     * tickBackroomsPlayer writes them.
     */
    public static void increaseFear(class_3222 player, int amount) {
        int balancedAmount = Math.max(1, (int) Math.ceil(amount * 0.45));
        FEAR.put(player.method_5667(), Math.min(MAX_FEAR, getFear(player) + balancedAmount));
    }

    /**
     * Rolls 0..999, and each branch takes the span from the previous bound to its own. Almond
     * water is 185 of 1000 (18.5 percent) in stacks of 1 to 3, battery packs 145 (14.5 percent),
     * golden almond water 12 (1.2 percent), and the last item only rolls 998 and 999, 0.2 percent.
     */
    public static class_1799 createBalancedExplorationLoot(class_3218 world) {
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
        HEAT.put(player.method_5667(), Math.min(MAX_HEAT, getHeat(player) + amount));
        syncHeatTags(player);
    }

    // Mirrors the heat level as exactly one of the tags fa_heat_0 .. fa_heat_20.
    private static void syncHeatTags(class_3222 player) {
        // Example: heat 1320 gives round(1320 / 2400 * 20) = 11, so the player ends up with
        // fa_heat_11 alone.
        int steps = Math.max(0, Math.min(20, Math.round((getHeat(player) / (float) MAX_HEAT) * 20.0F)));
        for (int i = 0; i <= 20; i++) player.method_5738("fa_heat_" + i);
        player.method_5780("fa_heat_" + steps);
    }

    /**
     * Passes at least 1200 as the intensity even for a calm player, and does nothing while the
     * player is reality-anchored.
     */
    public static void triggerHallucination(class_3218 world, class_3222 player) {
        if (!isRealityAnchored(player)) BackroomsEvents.spawnHallucination(world, player, Math.max(1200, getFear(player)));
    }

    public static void generateBackroomsAround(class_3218 world, class_2338 pos) {
        Level0Generator.generateAround(world, pos);
    }

    /**
     * 6624 is 92 percent of MAX_FEAR, 24 points above LOW_SANITY_THRESHOLD.
     */
    public static int nearZeroRealityThreshold() {
        return 6624;
    }

    /**
     * Groups positions into 32-block cells. Example: x 70 and z -5 give cell 2, -1, the tag
     * fa_level3_fuse_2_-1 and the key "2:-1". On Level 3 the first throw in a cell needs one
     * damaged fuse, and a missing fuse returns the current count unchanged. On any other level no
     * fuse is asked for. The tag lives on the player and the cell set only in memory, so a cell
     * that already has the tag is counted again without a fuse.
     */
    public static int restoreSubstation(class_3222 player, class_2338 pos) {
        if (player.method_37908().method_27983().equals(LEVEL_3_KEY) && !player.method_5752().contains("fa_level3_fuse_" + Math.floorDiv(pos.method_10263(), 32) + "_" + Math.floorDiv(pos.method_10260(), 32))) {
            if (!consumeItem(player, DAMAGED_FUSE)) {
                player.method_7353(class_2561.method_43470("Insert a damaged fuse before throwing this substation switch. (0/1 fuse)"), true);
                return countRestoredSubstations(player);
            }
            player.method_5780("fa_level3_fuse_" + Math.floorDiv(pos.method_10263(), 32) + "_" + Math.floorDiv(pos.method_10260(), 32));
            player.method_7353(class_2561.method_43470("Damaged fuse seated. Switch engaged."), true);
        }
        Set<String> set = RESTORED_SUBSTATIONS.computeIfAbsent(player.method_5667(), id -> new HashSet<>());
        set.add((Math.floorDiv(pos.method_10263(), 32)) + ":" + (Math.floorDiv(pos.method_10260(), 32)));
        // The third distinct cell shows the restored message once; its own tag keeps later throws
        // from showing it again.
        if (set.size() >= 3 && !player.method_5752().contains("fa_power_grid_restored_message")) {
            player.method_5780("fa_power_grid_restored_message");
            player.method_7353(class_2561.method_43470("POWER GRID RESTORED"), false);
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("POWER GRID RESTORED")));
        }
        return Math.min(3, set.size());
    }

    /**
     * Creative players succeed without losing anything. Otherwise the first matching stack in slot
     * order loses one item.
     */
    private static boolean consumeItem(class_3222 player, class_1792 item) {
        if (player.method_68878()) return true;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(item)) { stack.method_7934(1); return true; }
        }
        return false;
    }

    public static int countRestoredSubstations(class_3222 player) {
        return Math.min(3, RESTORED_SUBSTATIONS.getOrDefault(player.method_5667(), Set.of()).size());
    }

    /**
     * Picks a point up to 35 blocks away on each axis from the player, moves it to y 64, builds
     * emergency floor there, and places the lower half of the door before the upper half, both
     * facing the same way.
     */
    public static void activateEmergencyExitProtocol(class_3222 player, class_2338 computerPos) {
        class_3218 world = player.method_51469();
        class_2338 door = player.method_24515().method_10069(player.method_59922().method_39332(-35, 35), 0, player.method_59922().method_39332(-35, 35));
        door = new class_2338(door.method_10263(), 64, door.method_10260());
        Level0Generator.generateEmergencyFloorAt(world, door);
        world.method_8652(door, EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
        world.method_8652(door.method_10084(), EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("EXIT PROTOCOL ACTIVE")));
        player.method_7353(class_2561.method_43470("A giant white steel door has appeared somewhere nearby."), false);
    }

    /**
     * Accepts only tapes A to D. The set stores item types, so a repeated tape counts once, yet
     * the stack still loses one item. The fourth distinct tape starts a 6000-tick collapse (20 *
     * 60 * 5, five minutes) once, since an active timer is not restarted.
     */
    public static boolean submitRealityTape(class_3222 player, class_1799 stack) {
        if (!stack.method_31574(VHS_TAPE_A) && !stack.method_31574(VHS_TAPE_B) && !stack.method_31574(VHS_TAPE_C) && !stack.method_31574(VHS_TAPE_D)) return false;
        Set<class_1792> set = REALITY_TAPES_PLAYED.computeIfAbsent(player.method_5667(), id -> new HashSet<>());
        set.add(stack.method_7909());
        player.method_7353(class_2561.method_43470("Reality VHS accepted (" + set.size() + "/4)"), true);
        if (set.size() >= 4 && !REALITY_COLLAPSE_TICKS.containsKey(player.method_5667())) {
            REALITY_COLLAPSE_TICKS.put(player.method_5667(), 20 * 60 * 5);
            spawnCollapsingExit(player);
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("REALITY COLLAPSE")));
        }
        if (!player.method_68878()) stack.method_7934(1);
        return true;
    }

    /**
     * Picks a point up to 20 blocks away, builds emergency floor one block above y 63, and places
     * the exit block at y 63.
     */
    private static void spawnCollapsingExit(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 base = player.method_24515().method_10069(player.method_59922().method_39332(-20, 20), 0, player.method_59922().method_39332(-20, 20));
        class_2338 pos = new class_2338(base.method_10263(), 63, base.method_10260());
        Level0Generator.generateEmergencyFloorAt(world, pos.method_10084());
        world.method_8652(pos, COLLAPSING_EXIT.method_9564(), 3);
    }

    /**
     * The arrival point comes from the world seed and the level number alone, so every player
     * reaches the same spot on Level 1; the area is generated before the move.
     */
    public static void teleportToLevel1(class_3222 player) {
        class_3218 target = player.method_5682().method_3847(LEVEL_1_KEY);
        if (target != null) {
            class_2338 pos = backroomsWorldPatternOrigin(target, 43, 1);
            Level1Generator.generateAround(target, pos);
            player.method_48105(target, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, java.util.Set.of(), player.method_36454(), player.method_36455(), true);
            showBackroomsLevelTitle(player, 1);
            startBackroomsIntroCinematic(player);
        }
    }

    /**
     * Resets the walk origin to the arrival point and clears the exit flag, so the 250-block
     * distance count restarts on every entry to Level 2.
     */
    public static void teleportToLevel2(class_3222 player) {
        class_3218 target = player.method_5682().method_3847(LEVEL_2_KEY);
        if (target != null) {
            class_2338 pos = backroomsWorldPatternOrigin(target, 51, 2);
            Level2Generator.preparePlayerSpawnArea(target, pos);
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

    /**
     * Arrival is always (0, 64, 0). After generation, a 7 by 7 pad is forced: one block type at y
     * 63 and air at y 64 and 65, so the player lands standing whatever the generator left there.
     */
    public static void teleportToLevel4(class_3222 player) {
        class_3218 target = player.method_5682().method_3847(LEVEL_4_KEY);
        if (target != null) {
            class_2338 pos = new class_2338(0, 64, 0);
            Level4Generator.generateAround(target, pos);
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

    /**
     * Locked until countRestoredSubstations reaches 3. On success it tags the player and fills a
     * column 3 wide and 4 tall with HIGH_VOLTAGE_DOOR at x + 6 to x + 8 and y + 1 to y + 4 of the
     * switch.
     */
    public static void activateLevel3MasterSwitch(class_3222 player, class_2338 pos) {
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
        for (int dx = -1; dx <= 1; dx++) for (int y = 1; y <= 4; y++) world.method_8652(pos.method_10069(7 + dx, y, 0), HIGH_VOLTAGE_DOOR.method_9564(), 3);
    }

    /**
     * Opens only after the master switch tag is set; the player then gets an 80-tick effect and is
     * sent to Level 4.
     */
    public static void tryUseLevel3Exit(class_3222 player, class_2338 pos) {
        if (!player.method_5752().contains("fa_level3_power_restored")) {
            player.method_7353(class_2561.method_43470("EXIT DOOR LOCKED // power offline"), true);
            return;
        }
        player.method_51469().method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 1.0F, 0.55F);
        player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true));
        teleportToLevel4(player);
    }

    /**
     * Distance is the larger of the x and z offsets from the arrival point, so 250 blocks along
     * one axis is enough. LEVEL2_DISTANCE_EXIT_SPAWNED.add returns false after the first success,
     * so the exit appears once per entry.
     */
    private static void tickLevel2DistanceExit(class_3222 player) {
        UUID id = player.method_5667();
        class_2338 origin = LEVEL2_WALK_ORIGINS.computeIfAbsent(id, uuid -> player.method_24515().method_10062());
        int walked = Math.max(Math.abs(player.method_31477() - origin.method_10263()), Math.abs(player.method_31479() - origin.method_10260()));
        if (walked >= 250 && LEVEL2_DISTANCE_EXIT_SPAWNED.add(id)) {
            class_3218 world = player.method_51469();
            class_2350 facing = player.method_5735();
            class_2338 exit = new class_2338(player.method_31477(), 50, player.method_31479()).method_10079(facing, 4);
            // Looks 4 to 10 blocks ahead in the facing direction at y 50 for a spot with air above
            // it; if none is found before 10, the spot at 10 is taken anyway.
            for (int distance = 4; distance <= 10; distance++) {
                class_2338 candidate = new class_2338(player.method_31477(), 50, player.method_31479()).method_10079(facing, distance);
                if (world.method_8320(candidate.method_10084()).method_26215() || distance == 10) { exit = candidate; break; }
            }
            // Builds the exit as a column: wall block below, exit at y 50, two air blocks, and a
            // red light on top.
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
        // The salt is multiplied by an odd constant and XOR-ed into the seed, so each level gets
        // its own point; floorMod keeps x and z in -8192..8191 before snapping. Example: x = -100
        // becomes floorDiv(-100, 16) * 16 + 8 = -104, the centre of its chunk. After snapping, x
        // and z stay within -8184..8184.
        long seed = world.method_8412() ^ (7640891576956012809L * (levelSalt + 1L));
        int x = Math.floorMod(seed ^ (seed >>> 24), 16384) - 8192;
        int z = Math.floorMod((seed * 0x9E3779B97F4A7C15L) ^ (seed >>> 31), 16384) - 8192;
        x = Math.floorDiv(x, 16) * 16 + 8;
        z = Math.floorDiv(z, 16) * 16 + 8;
        return new class_2338(x, y, z);
    }

    /**
     * Level 0 goes to 1, 1 to 2, 2 to 3 and 3 to 4; any other dimension, including Level 4 and the
     * Overworld, goes to Level 3.
     */
    public static void teleportToNextBackroomsLevel(class_3222 player) {
        if (player.method_37908().method_27983().equals(LEVEL_0_KEY)) teleportToLevel1(player);
        else if (player.method_37908().method_27983().equals(LEVEL_1_KEY)) teleportToLevel2(player);
        else if (player.method_37908().method_27983().equals(LEVEL_2_KEY)) teleportToLevel3(player);
        else if (player.method_37908().method_27983().equals(LEVEL_3_KEY)) teleportToLevel4(player);
        else teleportToLevel3(player);
    }

	/**
	 * Level 3 goes to 2, 2 to 1, and 1 to 0; any other dimension, Level 0 and Level 4 included,
	 * goes to Level 0.
	 */
	public static void teleportToPreviousBackroomsLevel(class_3222 player) {
		if (player.method_37908().method_27983().equals(LEVEL_3_KEY)) {
			teleportToLevel2(player);
		} else if (player.method_37908().method_27983().equals(LEVEL_2_KEY)) {
			teleportToLevel1(player);
		} else if (player.method_37908().method_27983().equals(LEVEL_1_KEY)) {
			teleportToLevel0(player);
		} else {
			teleportToLevel0(player);
		}
	}

	/**
	 * Sends the timing first (fade in 10, stay 60, fade out 20 ticks) and then title and subtitle,
	 * so the new timing applies to this title.
	 */
	private static void showBackroomsLevelTitle(class_3222 player, int level) {
		player.field_13987.method_14364(new class_5905(10, 60, 20));
		player.field_13987.method_14364(new class_5904(class_2561.method_43470("BACKROOM").method_27695(class_124.field_1054, class_124.field_1067)));
		player.field_13987.method_14364(new class_5903(class_2561.method_43470("Level : " + level).method_27692(class_124.field_1054)));
	}

	public static void revealHiddenWriting(class_3218 level, class_2338 center) {
		// Turns at most one nearby wallpaper block into a watcher eye
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-10, -2, -10), center.method_10069(10, 3, 10))) {
			// Checks the positions of a 21 by 6 by 21 box in iteration order, and each wallpaper
			// block has a 1-in-18 chance, so blocks early in the scan change most often and
			// sometimes none changes.
			if (level.method_8320(pos).method_27852(BACKROOMS_WALLPAPER) && level.field_9229.method_43048(18) == 0) {
				level.method_8652(pos, WATCHER_EYE.method_9564(), 2);
				return;
			}
		}
	}

	/**
	 * Every dimension other than Level 0, the other Backrooms levels included, reports
	 * "Overworld".
	 */
	public static String currentBackroomsBiome(class_3222 player) {
		return player.method_37908().method_27983().equals(LEVEL_0_KEY) ? Level0Generator.getBiomeName(player.method_51469(), player.method_24515()) : "Overworld";
	}

	/**
	 * Needs both the tag and an active status effect; tickBackroomsPlayer removes the tag once the
	 * effect has worn off.
	 */
	private static boolean isRealityAnchored(class_3222 player) {
		return player.method_5752().contains("fa_reality_anchored") && player.method_6059(class_1294.field_5912);
	}

	/**
	 * ceil(7200 * 0.05) = 360, which is exactly one of the 20 sanity steps.
	 */
	public static int fivePercentSanityAmount() {
		int drain = (int) Math.ceil(MAX_FEAR * 0.05D);
		return Math.max(1, drain);
	}

	/**
	 * 2400 ticks is two minutes; calling it again restarts the countdown.
	 */
	public static void scheduleRickrollReward(class_3222 player) { RICKROLL_REWARD_TICKS.put(player.method_5667(), 20 * 120); }

	// Each attack adds 180 to the learned counter, capped at 2400
	public static void recordPlayerAttack(class_3222 player) { LEARNED_ATTACKS.put(player.method_5667(), Math.min(2400, LEARNED_ATTACKS.getOrDefault(player.method_5667(), 0) + 180)); }

	/**
	 * The learned counters run 0..2400; tickEntityLearning divides them by 24 to show 0..100
	 * percent.
	 */
	public static int getLearnedSprinting(class_3222 player) { return LEARNED_SPRINTING.getOrDefault(player.method_5667(), 0); }

	public static int getLearnedFlashlight(class_3222 player) { return LEARNED_FLASHLIGHT.getOrDefault(player.method_5667(), 0); }

	public static int getLearnedAttacks(class_3222 player) { return LEARNED_ATTACKS.getOrDefault(player.method_5667(), 0); }

	// Weighted roll out of 1000; higher rolls give rarer items
	public static class_1799 createRareExplorationLoot(class_3218 level) {
		// The width of each branch sets its odds: the first, rolls 0 to 69, is 7 percent, most
		// later ones are 20 to 45 wide, and rolls 998 and 999 have one item each, 0.1 percent
		// apiece.
		int roll = level.field_9229.method_43048(1000);
		if (roll < 70) return new class_1799(WATER_DAMAGED_NOTE);
		if (roll < 125) return new class_1799(LOST_NOTE);
		if (roll < 180) return new class_1799(VHS_TAPE);
		if (roll < 225) return new class_1799(CRACKED_VHS_TAPE);
		if (roll < 265) return new class_1799(EMPLOYEE_JOURNAL);
		if (roll < 305) return new class_1799(EMERGENCY_PAGER);
		if (roll < 350) return new class_1799(PAINKILLERS, 1 + level.field_9229.method_43048(2));
		if (roll < 395) return new class_1799(ENERGY_DRINK, 1 + level.field_9229.method_43048(2));
		if (roll < 435) return new class_1799(BATTERY_PACK);
		if (roll < 475) return new class_1799(SIGNAL_FLARE, 1 + level.field_9229.method_43048(2));
		if (roll < 515) return new class_1799(STRING_MARKER, 2 + level.field_9229.method_43048(4));
		if (roll < 555) return new class_1799(DOOR_WEDGE, 1 + level.field_9229.method_43048(2));
		if (roll < 590) return new class_1799(EMPLOYEE_BADGE);
		if (roll < 625) return new class_1799(EMPLOYEE_ID_BADGE);
		if (roll < 660) return new class_1799(STATIC_RECORDER);
		if (roll < 690) return new class_1799(DISTORTED_CASSETTE);
		if (roll < 720) return new class_1799(FOUND_PHOTO);
		if (roll < 750) return new class_1799(MISSING_PERSON_POSTER);
		if (roll < 780) return new class_1799(WARM_ALMOND_WATER, 1 + level.field_9229.method_43048(2));
		if (roll < 810) return new class_1799(EXPIRED_ALMOND_WATER, 1 + level.field_9229.method_43048(2));
		if (roll < 835) return new class_1799(BENT_FLASHLIGHT);
		if (roll < 858) return new class_1799(MAINTENANCE_TOOLKIT);
		if (roll < 880) return new class_1799(OLD_LIGHTER);
		if (roll < 900) return new class_1799(PORTABLE_CLOCK);
		if (roll < 918) return new class_1799(POLAROID_CAMERA);
		if (roll < 936) return new class_1799(MOTION_SENSOR);
		if (roll < 952) return new class_1799(PORTABLE_TV);
		if (roll < 965) return new class_1799(EMERGENCY_OXYGEN_MASK);
		if (roll < 976) return new class_1799(SHOCK_BATON);
		if (roll < 985) return new class_1799(INDUSTRIAL_AXE);
		if (roll < 991) return new class_1799(THERMAL_SCANNER);
		if (roll < 994) return new class_1799(LEVEL_KEY_FRAGMENT);
		if (roll < 996) return new class_1799(REALITY_ANCHOR);
		if (roll < 998) return new class_1799(UV_FLASHLIGHT);
		if (roll == 998) return new class_1799(SAFE_ROOM_KEY);
		if (roll == 999) return new class_1799(INFINITE_ALMOND_WATER);
		return new class_1799(REDACTED_REPORT);
	}

	/**
	 * The enchantment entry is looked up through the world's registry manager, so it can only be
	 * built once a world exists; level 1000 is the value passed in.
	 */
	public static class_1799 createBackroomSwordStack(class_3218 level) {
		class_1799 stack = new class_1799(BACKROOM_SWORD);
		class_2378<class_1887> enchantments = level.method_30349().method_30530(class_7924.field_41265);
		class_6880<class_1887> sharpness = enchantments.method_47983(enchantments.method_31140(class_1893.field_9118));
		stack.method_7978(sharpness, 1000);
		return stack;
	}

	/**
	 * Item settings carry the item's registry key from the same id that registerItem later uses,
	 * so the key and the registry entry agree.
	 */
	private static class_1792.class_1793 itemSettings(String path) {
		return new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id(path)));
	}

	/**
	 * Attaches the registry key to the given settings, then registers the wrapped utility item
	 * under the same path.
	 */
	private static class_1792 utility(String path, BackroomsUtilityItem.Behavior behavior, class_1792.class_1793 settings) {
		return registerItem(path, new BackroomsUtilityItem(settings.method_63686(class_5321.method_29179(class_7924.field_41197, id(path))), behavior));
	}

	private static class_1792 registerItem(String path, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, id(path), item);
	}

	/**
	 * Runs ModArmorMaterials.init() before reading HAZMAT_COMBINASON each time, then builds a
	 * single-stack armour piece of the given type.
	 */
	private static class_1792 registerArmorPiece(String path, class_8051 type) {
		ModArmorMaterials.init();
		return registerItem(path, new class_1792(itemSettings(path).method_66332(ModArmorMaterials.HAZMAT_COMBINASON, type).method_7889(1)));
	}

	/**
	 * Block settings carry the block's registry key; registerBlock must be called with the same
	 * path so the key matches the entry.
	 */
	private static class_4970.class_2251 blockSettings(String path) {
		return class_4970.class_2251.method_9637().method_63500(class_5321.method_29179(class_7924.field_41254, id(path)));
	}

	/**
	 * Registers the block, then a block item under the same id whose settings get the matching
	 * item key.
	 */
	private static class_2248 registerBlock(String path, class_2248 block) {
		class_2378.method_10230(class_7923.field_41175, id(path), block);
		class_2378.method_10230(class_7923.field_41178, id(path), new class_1747(block, itemSettings(path)));
		return block;
	}

	/**
	 * Fills the custom tab in display order: almond waters, tools and utilities, tapes and cards,
	 * then blocks, armour and spawn eggs.
	 */
	private static void addBackroomsInventoryEntries(class_1761.class_7704 entries) {
		entries.method_45421(ALMOND_WATER);
		entries.method_45421(WARM_ALMOND_WATER);
		entries.method_45421(EXPIRED_ALMOND_WATER);
		entries.method_45421(INFINITE_ALMOND_WATER);
		entries.method_45421(GOLDEN_ALMOND_WATER);
		entries.method_45421(FLASHLIGHT);
		entries.method_45421(VHS_CAMERA);
		entries.method_45421(BACKROOM_SWORD);
		entries.method_45421(BACKROOM_KEY);
		entries.method_45421(LOST_NOTE);
		entries.method_45421(VHS_TAPE);
		entries.method_45421(EMPLOYEE_BADGE);
		entries.method_45421(REDACTED_REPORT);
		entries.method_45421(BATTERY_PACK);
		entries.method_45421(REALITY_ANCHOR);
		entries.method_45421(EMERGENCY_OXYGEN_MASK);
		entries.method_45421(PAINKILLERS);
		entries.method_45421(ENERGY_DRINK);
		entries.method_45421(MAINTENANCE_TOOLKIT);
		entries.method_45421(OLD_LIGHTER);
		entries.method_45421(PORTABLE_CLOCK);
		entries.method_45421(POLAROID_CAMERA);
		entries.method_45421(STATIC_RECORDER);
		entries.method_45421(EMERGENCY_PAGER);
		entries.method_45421(EMPLOYEE_JOURNAL);
		entries.method_45421(DISTORTED_CASSETTE);
		entries.method_45421(MIRROR_FRAGMENT);
		entries.method_45421(UV_FLASHLIGHT);
		entries.method_45421(SIGNAL_FLARE);
		entries.method_45421(INDUSTRIAL_AXE);
		entries.method_45421(SHOCK_BATON);
		entries.method_45421(NOISE_GRENADE);
		entries.method_45421(LEVEL_KEY_FRAGMENT);
		entries.method_45421(REALITY_TAPE);
		entries.method_45421(RED_FILE_FOLDER);
		entries.method_45421(EMPLOYEE_ID_BADGE);
		entries.method_45421(BROKEN_WALKIE_TALKIE);
		entries.method_45421(STRING_MARKER);
		entries.method_45421(SPRAY_PAINT);
		entries.method_45421(DOOR_WEDGE);
		entries.method_45421(THERMAL_SCANNER);
		entries.method_45421(SANITY_SYRINGE);
		entries.method_45421(SAFE_ROOM_KEY);
		entries.method_45421(FOUND_PHOTO);
		entries.method_45421(MISSING_PERSON_POSTER);
		entries.method_45421(UNKNOWN_VHS);
		entries.method_45421(RED_EMERGENCY_PHONE);
		entries.method_45421(WATER_DAMAGED_NOTE);
		entries.method_45421(BENT_FLASHLIGHT);
		entries.method_45421(CRACKED_VHS_TAPE);
		entries.method_45421(MOTION_SENSOR);
		entries.method_45421(PORTABLE_TV);
		entries.method_45421(SECURITY_KEYCARD);
		entries.method_45421(GARAGE_ACCESS_CARD);
		entries.method_45421(ELEVATOR_ACCESS_CARD);
		entries.method_45421(GARAGE_KEYCARD);
		entries.method_45421(GENERATOR_CORE);
		entries.method_45421(SECURITY_AUTHORIZATION);
		entries.method_45421(VHS_TAPE_A);
		entries.method_45421(VHS_TAPE_B);
		entries.method_45421(VHS_TAPE_C);
		entries.method_45421(VHS_TAPE_D);
		entries.method_45421(DAMAGED_FUSE);
		entries.method_45421(BACKROOMS_WALLPAPER);
		entries.method_45421(BACKROOMS_CARPET);
		entries.method_45421(BACKROOMS_CEILING);
		entries.method_45421(FLUORESCENT_LIGHT);
		entries.method_45421(CEILING_NEON);
		entries.method_45421(MOLD_WALL);
		entries.method_45421(WOODEN_BOX);
		entries.method_45421(VHS_TAPE_READER);
		entries.method_45421(PIPES);
		entries.method_45421(EXIT_DOOR);
		entries.method_45421(NOCLIP_BLOCK);
		entries.method_45421(RICKROLL_RED_BLOCK);
		entries.method_45421(SMILER_NEST);
		entries.method_45421(BACTERIA_RESIDUE);
		entries.method_45421(WATCHER_EYE);
		entries.method_45421(REALITY_CRACK);
		entries.method_45421(FREIGHT_ELEVATOR);
		entries.method_45421(SAFE_ROOM_DOOR);
		entries.method_45421(SECURITY_COMPUTER);
		entries.method_45421(SUBSTATION);
		entries.method_45421(COLLAPSING_EXIT);
		entries.method_45421(REALITY_BREACH_DOOR);
		entries.method_45421(CONTROL_PANEL);
		entries.method_45421(TRANSFORMER_BLOCK);
		entries.method_45421(HIGH_VOLTAGE_DOOR);
		entries.method_45421(INDUSTRIAL_LAMP);
		entries.method_45421(ELECTRICAL_CABLE);
		entries.method_45421(WARNING_TILE);
		entries.method_45421(METAL_SHELF);
		entries.method_45421(GARAGE_CONCRETE);
		entries.method_45421(GARAGE_CONCRETE_FLOOR);
		entries.method_45421(PARKING_PILLAR);
		entries.method_45421(CEILING_CONCRETE);
		entries.method_45421(RED_FIRE_PIPE);
		entries.method_45421(CEILING_CABLE_BUNDLE);
		entries.method_45421(FLUORESCENT_TUBE_LIGHT);
		entries.method_45421(PARKING_WARNING_STRIPE);
		entries.method_45421(PARKING_DIRECTION_ARROW);
		entries.method_45421(INDUSTRIAL_CONCRETE_WALL);
		entries.method_45421(DARK_REINFORCED_WALL_PANEL);
		entries.method_45421(MAINTENANCE_FLOOR);
		entries.method_45421(INDUSTRIAL_CEILING_SLAB);
		entries.method_45421(LARGE_RUSTED_PIPE);
		entries.method_45421(MEDIUM_PIPE);
		entries.method_45421(SMALL_PIPE);
		entries.method_45421(VALVE_BLOCK);
		entries.method_45421(PIPE_JUNCTION_BLOCK);
		entries.method_45421(CEILING_FLUORESCENT_PANEL);
		entries.method_45421(EMERGENCY_RED_LIGHT);
		entries.method_45421(STEAM_VENT);
		entries.method_45421(INDUSTRIAL_VENTILATION_GRATE);
		entries.method_45421(MAINTENANCE_DOOR);
		entries.method_45421(WARNING_SIGN_BLOCK);
		entries.method_45421(ELECTRICAL_CABINET_BLOCK);
		entries.method_45421(HAZMAT_COMBINASON_HELMET);
		entries.method_45421(HAZMAT_COMBINASON_CHESTPLATE);
		entries.method_45421(HAZMAT_COMBINASON_LEGGINGS);
		entries.method_45421(HAZMAT_COMBINASON_BOOTS);
		entries.method_45421(SMILER_SPAWN_EGG);
		entries.method_45421(BACTERIA_SPAWN_EGG);
		entries.method_45421(LOST_SPAWN_EGG);
		entries.method_45421(SKIN_DOG_SPAWN_EGG);
	}

    /**
     * Called from tickPlayer for every player in every dimension, Overworld included. Within 96
     * blocks it removes the listed vanilla types and five of this mod's types, and every 100 world
     * ticks it clears one block type from a 49 by 33 by 49 box, about 79,000 reads.
     */
    private static void enforceGlobalHostileReplacement(class_3218 world, class_2338 center) {
        // Once a second (every 20 ticks) the three game rules are forced back to these values, so
        // a change made by command lasts at most one second.
        if (world.method_8510() % 20L == 0L) {
            // Writes three game rules: the first set to true, the other two to false.
            world.method_64395().method_20746(class_1928.field_19422).method_20758(true, world.method_8503());
            world.method_64395().method_20746(class_1928.field_21831).method_20758(false, world.method_8503());
            world.method_64395().method_20746(class_1928.field_20637).method_20758(false, world.method_8503());
        }

        // Forbidden mobs are discarded; one in three of the first listed type is replaced by a Lost
        for (class_1297 entity : world.method_8333(null, new class_238(center).method_1014(96.0), e -> FORBIDDEN_HOSTILES.contains(e.method_5864()))) {
            // The Lost takes the removed mob's position and rotation; the original mob is
            // discarded either way.
            if (entity.method_5864() == class_1299.field_6051 && world.field_9229.method_43048(3) == 0) {
                LostEntity lost = LOST.method_5883(world, class_3730.field_16468);
                if (lost != null) {
                    lost.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
                    world.method_8649(lost);
                }
            }
            entity.method_31472();
        }

        // No replacement here: Drivers, Mechanics, Pipe Stalkers, Wretches and Dog Hounds within
        // 96 blocks are simply discarded.
        for (class_1297 entity : world.method_8333(null, new class_238(center).method_1014(96.0), e -> e.method_5864() == DRIVER || e.method_5864() == MECHANIC || e.method_5864() == PIPE_STALKER || e.method_5864() == WRETCH || e.method_5864() == DOG_HOUND)) {
            entity.method_31472();
        }

        // Every 100 world ticks (5 seconds), replaces one block type with air inside the box,
        // using flag 3 so clients and neighbours are updated.
        if (world.method_8510() % 100L == 0L) {
            for (class_2338 pos : class_2338.method_10097(center.method_10069(-24, -16, -24), center.method_10069(24, 16, 24))) {
                if (world.method_8320(pos).method_27852(class_2246.field_10260)) {
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    /**
     * Per-tick chance spawns. Creative players, spectators and difficulty id 0 (peaceful) are
     * skipped. In the Overworld, a Lost may spawn at night or below y 52; in Levels 0 to 3, each
     * creature has its own 1-in-N roll and a local population cap.
     */
    private static void tickSparseEntitySpawns(class_3222 player) {
        class_3218 world = player.method_51469();
        if (player.method_68878() || player.method_7325() || world.method_8407().method_5461() == 0) {
            return;
        }

        boolean level0 = world.method_27983().equals(LEVEL_0_KEY);
        boolean level1 = world.method_27983().equals(LEVEL_1_KEY);
        boolean level2 = world.method_27983().equals(LEVEL_2_KEY);
        boolean level3 = world.method_27983().equals(LEVEL_3_KEY);
        boolean backrooms = level0 || level1 || level2 || level3;

        if (!backrooms && world.method_27983().equals(class_1937.field_25179)) {
            // Uses time of day modulo the 24,000-tick day and counts 13000 to 23000, both ends
            // excluded, as night.
            boolean night = world.method_8532() % 24000L > 13000L && world.method_8532() % 24000L < 23000L;
            boolean cave = player.method_31478() < 52;
            // A 1-in-2200 roll per tick averages one spawn every 110 seconds, and only while fewer
            // than two Lost are within 72 blocks.
            if ((night || cave)
                    && world.field_9229.method_43048(2200) == 0
                    && world.method_8390(LostEntity.class, player.method_5829().method_1014(72.0), e -> true).size() < 2) {
                spawnLostNear(world, player, 24, 48);
            }
            return;
        }

        if (!backrooms) {
            return;
        }

        // One-in-N chances per tick; 0 disables the spawn on this level
        int smilerChance = level1 ? 640 : 0;
        int bacteriaChance = level0 ? 520 : 0;
        // 1 in 4200 on Level 1 averages one Lost every 3.5 minutes at 20 ticks per second; Levels
        // 2 and 3 are slower at 5200 and 7200, and Level 0 gets none from this path.
        int lostChance = level1 ? 4200 : level2 ? 5200 : level3 ? 7200 : 0;

        // Smilers come from this path only on Level 1, and only while fewer than two are within 70
        // blocks.
        if (smilerChance > 0
                && world.field_9229.method_43048(smilerChance) == 0
                && world.method_8390(SmilerEntity.class, player.method_5829().method_1014(70.0), e -> true).size() < 2) {
            spawnSmilerNear(world, player, 18, 48);
        }

        // At most one Bacteria within 96 blocks; another only spawns from this path once that area
        // is empty.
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

        // On Levels 2 and 3 a pack of 2 to 4 Skin Dogs may spawn. The cap of 6 is checked once
        // before the pack, so with 5 nearby a pack of 4 raises the count to 9.
        if ((level2 || level3)
                && world.field_9229.method_43048(level3 ? 1800 : 1500) == 0
                && world.method_8390(SkinDogEntity.class, player.method_5829().method_1014(90.0), e -> true).size() < 6) {
            int pack = 2 + world.field_9229.method_43048(3);
            for (int i = 0; i < pack; i++) {
                // Each member searches its own spot, so a pack can scatter, and a member whose
                // search fails is skipped.
                spawnSkinDogNear(world, player, 24, 55);
            }
        }
    }

    // Picks a random ring position around the player with two free blocks above solid ground, or null
    private static class_2338 sparseSpawnPos(class_3218 world, class_3222 player, int min, int max) {
        // Search height is 57, 52 or 44 on Levels 3, 2 and 1, and the player's own y elsewhere.
        int baseY = world.method_27983().equals(LEVEL_3_KEY) ? 57
                : world.method_27983().equals(LEVEL_2_KEY) ? 52
                : world.method_27983().equals(LEVEL_1_KEY) ? 44 : player.method_31478();

        for (int i = 0; i < 24; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0;
            int dist = world.field_9229.method_39332(min, max);
            class_2338 pos = class_2338.method_49637(
                    player.method_23317() + Math.cos(angle) * dist,
                    baseY,
                    player.method_23321() + Math.sin(angle) * dist
            );

            // Scans from 4 blocks above down to 8 below, so the highest standable spot in the
            // column wins; at most 24 columns are tried.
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
        // The new Lost targets the player it was spawned for straight away.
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
        // Raised one block above the found spot with yaw 0, unlike the other spawn helpers, which
        // place on the spot with a random yaw.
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

    /**
     * Per-player tick. The common part runs in every dimension; after it, the branch is chosen by
     * dimension. The final else serves every dimension besides Levels 0 to 3, including Level 4
     * and Level 5.
     */
    private void tickPlayer(class_3222 player) {
        // This game rule is switched on once every tick; the server has one set for all worlds.
        player.method_51469().method_64395().method_20746(class_1928.field_19389).method_20758(true, player.method_5682());
        // The game-rule write above and this cull both run in every dimension.
        enforceGlobalHostileReplacement(player.method_51469(), player.method_24515());
        tickSparseEntitySpawns(player);
        tickRickrollReward(player);
        tickBackroomsIntroCinematic(player);
        tickRealityCollapseChamberCinematic(player);
        // Every blackout still running adds the tag back below, the level's own as well.
        player.method_5738("fa_blackout_active");
        if (player.method_37908().method_27983().equals(LEVEL_0_KEY)) {
            removeYellowTerracottaNearby(player.method_51469(), player.method_24515());
            removeLevel0PipeCorridorBlocksNearby(player.method_51469(), player.method_24515());
            // On Level 0, cracks and breach doors are seeded at y 64, one above the y 63 floor.
            seedRealityCrack(player.method_51469(), player.method_24515(), 64);
            seedRealityBreachDoor(player.method_51469(), player.method_24515(), 64);
            seedLevel0TransitionMethods(player.method_51469(), player.method_24515());
            enforceBackroomsEntityRules(player.method_51469());
            tickBackroomsPlayer(player);
        } else if (player.method_37908().method_27983().equals(LEVEL_1_KEY)) {
            removeYellowTerracottaNearby(player.method_51469(), player.method_24515());
            Level1Generator.generateAround(player.method_51469(), player.method_24515());
            Level1Generator.tickConvoy(player.method_51469(), player);
            // Breach doors are seeded at each level's standing height: 43 here, 51 on Level 2 and
            // 64 on Level 0.
            seedRealityBreachDoor(player.method_51469(), player.method_24515(), 43);
            // Level 1 uses its own whitelist instead of enforceBackroomsEntityRules.
            enforceLevel1SpawnRules(player.method_51469());
            tickBackroomsPlayer(player);
        } else if (player.method_37908().method_27983().equals(LEVEL_2_KEY)) {
            removeYellowTerracottaNearby(player.method_51469(), player.method_24515());
            Level2Generator.generateAround(player.method_51469(), player.method_24515());
            Level2Generator.tick(player.method_51469(), player);
            // The distance exit and heat are handled only on Level 2.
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
            // Removes the light blocks recorded for this player, checked in the world the player
            // is in now.
            clearFlashlightLight(player);
            player.method_5738("fa_camera_on");
            // Dropping the recording count along with the camera tag ends recording without
            // creating a tape, unlike a stop through toggleVhsCamera.
            RECORDING_TICKS.remove(player.method_5667());
            removeSanityBossBar(player);
            LEVEL2_WALK_ORIGINS.remove(player.method_5667());
            LEVEL2_DISTANCE_EXIT_SPAWNED.remove(player.method_5667());
            // ensureOverworldQuestionChest acts only in the Overworld for unmarked players;
            // tickQuestionBlockCinematic runs in every dimension this branch serves.
            ensureOverworldQuestionChest(player);
            tickQuestionBlockCinematic(player);
        }
    }

    // Suffocating under sand or gravel for 40 ticks sends the player to Level 0
    private static void tickBackroomsSuffocationEntry(class_3222 player) {
        // Looks for either of two falling-block types in the head block or the block above it, and
        // only while method_5757 reports the player inside a block.
        class_2338 head = player.method_24515().method_10084();
        boolean buriedBySandOrGravel = player.method_5757()
                && (player.method_37908().method_8320(head).method_27852(class_2246.field_10102)
                || player.method_37908().method_8320(head).method_27852(class_2246.field_10255)
                || player.method_37908().method_8320(head.method_10084()).method_27852(class_2246.field_10102)
                || player.method_37908().method_8320(head.method_10084()).method_27852(class_2246.field_10255));

        UUID id = player.method_5667();
        // Any tick without the condition clears the count, so the 40 ticks must be consecutive.
        if (!buriedBySandOrGravel) {
            SUFFOCATION_ENTRY_TICKS.remove(id);
            return;
        }

        int ticks = SUFFOCATION_ENTRY_TICKS.getOrDefault(id, 0) + 1;
        SUFFOCATION_ENTRY_TICKS.put(id, ticks);

        // A warning one second in; the move happens at 40 ticks.
        if (ticks == 20) {
            player.method_7353(class_2561.method_43470("Reality compresses around your lungs..."), true);
        }

        if (ticks >= 40) {
            SUFFOCATION_ENTRY_TICKS.remove(id);
            // Sets the intro tag without starting INTRO_CINEMATIC_TICKS, so
            // tickBackroomsIntroCinematic, finding a zero countdown, removes it again on the next
            // tick.
            player.method_5780("fa_intro_cinematic");
            player.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, false, true));
            player.method_51469().method_8396(null, player.method_24515(), STATIC, class_3419.field_15248, 1.0F, 0.45F);
            player.field_13987.method_14364(new class_5905(5, 60, 25));
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("SIGNAL LOST").method_27695(class_124.field_1068, class_124.field_1067)));
            teleportToLevel0(player);
        }
    }

    /**
     * Every 20 world ticks on Level 0, scans a 97 by 13 by 97 box, about 122,000 reads, turning
     * each of the eight pipe-like types into carpet at or below y 63 and into air above.
     */
    private static void removeLevel0PipeCorridorBlocksNearby(class_3218 world, class_2338 center) {
        if (world.method_8510() % 20L != 0L) {
            return;
        }

        for (class_2338 pos : class_2338.method_10097(center.method_10069(-48, -4, -48), center.method_10069(48, 8, 48))) {
            class_2248 block = world.method_8320(pos).method_26204();
            if (block == PIPES || block == RED_FIRE_PIPE || block == LARGE_RUSTED_PIPE || block == MEDIUM_PIPE || block == SMALL_PIPE || block == PIPE_JUNCTION_BLOCK || block == STEAM_VENT || block == VALVE_BLOCK) {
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
        // Sideways vector: look rotated a quarter turn about the vertical axis, (x, z) becomes
        // (-z, x), then normalized.
        class_243 right = new class_243(-look.field_1350, 0.0, look.field_1352).method_1029();
        Set<class_2338> tracked = FLASHLIGHT_LIGHTS.computeIfAbsent(player.method_5667(), ignored -> new HashSet<>());

        // Seven distances, 18, 21 and so on up to 36. The spread grows from 1.2 to 2.4 blocks, so
        // at 36 the five samples cover about 4.8 blocks to each side.
        for (int distance = 18; distance <= 36; distance += 3) {
            double spread = distance / 15.0;
            for (int side = -2; side <= 2; side++) {
                class_243 sample = player.method_33571().method_1019(look.method_1021(distance)).method_1019(right.method_1021(side * spread));
                class_2338 pos = class_2338.method_49638(sample);
                // Only air is replaced, so the cone never overwrites terrain.
                // updateFlashlightLight runs first in the same tick and clears the previous set,
                // so these blocks last a single tick unless placed again.
                if (world.method_8320(pos).method_26215()) {
                    world.method_8652(pos, class_2246.field_31037.method_9564(), 2);
                    tracked.add(pos.method_10062());
                }
            }
        }
    }

    /**
     * Respawn within the same dimension: Level 0 always uses (0, 64, 0), Levels 1 and 2 keep the
     * death x and z at their standing heights, and any other level reuses the death position as it
     * is. Each case prepares the area first, then clears mobs within 80 blocks and starts the
     * intro.
     */
    private static void respawnInSameBackroomsDimension(class_3222 oldPlayer, class_3222 newPlayer) {
        class_5321<class_1937> key = oldPlayer.method_37908().method_27983();
        class_3218 target = newPlayer.method_5682().method_3847(key);
        if (target == null) {
            return;
        }

        class_2338 pos = oldPlayer.method_24515();
        if (key.equals(LEVEL_0_KEY)) {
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
        despawnNearbyMobs(target, pos, 80);
        startBackroomsIntroCinematic(newPlayer);
    }

    private static void startBackroomsIntroCinematic(class_3222 player) {
        // 100 ticks is five seconds; the title's own timing (20, 80, 20) runs separately on the
        // client.
        INTRO_CINEMATIC_TICKS.put(player.method_5667(), 100);
        player.method_5780("fa_intro_cinematic");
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

    /**
     * Called every tick in every dimension; with no countdown it only clears the tag. Each active
     * tick renews three short effects, two with very high amplifiers (255 and 250), for the 100
     * ticks.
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
        // At 60 ticks left, two seconds in, sends LEVEL n. Any dimension not matched, Level 0
        // included, shows 0.
        if (left == 60) {
            int level = player.method_37908().method_27983().equals(LEVEL_1_KEY) ? 1
                    : player.method_37908().method_27983().equals(LEVEL_2_KEY) ? 2
                    : player.method_37908().method_27983().equals(LEVEL_3_KEY) ? 3
                    : player.method_37908().method_27983().equals(LEVEL_4_KEY) ? 4 : 0;
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("LEVEL " + level).method_27695(class_124.field_1054, class_124.field_1067)));
        }
    }

    /**
     * 180 ticks is nine seconds; the anchor is stored for the particle burst in the tick method.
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
     * Each active tick renews three effects. Every 15 ticks it sends particles at the player and
     * around the anchor and plays static at a random pitch from 0.35 to 0.75.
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
        class_2338 anchor = REALITY_CHAMBER_ANCHORS.getOrDefault(player.method_5667(), player.method_24515());
        if (left % 15 == 0) {
            world.method_65096(class_2398.field_17909, player.method_23317(), player.method_23318() + 1.3D, player.method_23321(), 3, 8.0D, 2.0D, 8.0D, 0.0D);
            world.method_65096(class_2398.field_11204, anchor.method_10263() + 0.5D, anchor.method_10264() + 1.0D, anchor.method_10260() + 0.5D, 120, 8.0D, 2.0D, 8.0D, 0.12D);
            world.method_8396(null, player.method_24515(), STATIC, class_3419.field_15256, 1.2F, 0.35F + world.field_9229.method_43057() * 0.4F);
        }
        if (left == 60) {
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("REALITY BREACH DETECTED").method_27695(class_124.field_1068, class_124.field_1067)));
        }
        // The countdown is removed at 1, so the zero case is never reached here; this branch
        // clears all state and sends the player on.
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
     * Every 40 world ticks, takes every mob in a box spanning plus or minus 30,000,000 blocks and
     * the full height; Drivers, Mechanics, Bacteria, Smilers, Lost and Skin Dogs stay and every
     * other mob is discarded.
     */
    private static void enforceLevel1SpawnRules(class_3218 world) {
        if (world.method_8510() % 40L != 0L) {
            return;
        }
        for (class_1308 mob : world.method_8390(class_1308.class, new class_238(-30000000, world.method_31607(), -30000000, 30000000, world.method_31600(), 30000000), entity -> true)) {
            if (mob instanceof DriverEntity || mob instanceof MechanicEntity || mob instanceof BacteriaEntity || mob instanceof SmilerEntity || mob instanceof LostEntity || mob instanceof SkinDogEntity) {
                continue;
            }
            mob.method_31472();
        }
    }

    /**
     * Same world-wide scan every 40 ticks. Smilers, Pipe Stalkers, Wretches, Lost and Skin Dogs
     * are kept everywhere, Bacteria only on Level 0, and Drivers and Mechanics only on Level 1.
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
     * Every 80 ticks on Levels 0 to 4, for players who are neither creative nor spectators, tries
     * one Lost and one Skin Dog, each below its cap inside a box widened 96 blocks sideways and 16
     * up and down.
     */
    private static void tickBackroomsThreatSpawns(class_3218 world, class_3222 player, int fear) {
        if (player.method_68878() || player.method_7325()) {
            return;
        }
        boolean backrooms = world.method_27983().equals(LEVEL_0_KEY) || world.method_27983().equals(LEVEL_1_KEY) || world.method_27983().equals(LEVEL_2_KEY) || world.method_27983().equals(LEVEL_3_KEY) || world.method_27983().equals(LEVEL_4_KEY);
        if (!backrooms || player.field_6012 % 80 != 0) {
            return;
        }

        int lostCap = world.method_27983().equals(LEVEL_3_KEY) ? 6 : 4;
        int dogCap = world.method_27983().equals(LEVEL_2_KEY) || world.method_27983().equals(LEVEL_3_KEY) ? 7 : 4;
        int lostChance = world.method_27983().equals(LEVEL_0_KEY) ? 3 : 4;
        int dogChance = world.method_27983().equals(LEVEL_2_KEY) || world.method_27983().equals(LEVEL_3_KEY) ? 3 : 5;
        // Above fear 3300 both odds improve by one step, never below 1 in 2; for example, Level
        // 0's Lost roll goes from 1 in 3 to 1 in 2.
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
     * 36 random columns at 16 to 40 or 18 to 44 blocks. Each column is scanned from 4 below to 4
     * above the player's y, lowest first, so the lowest standable spot wins, the reverse of
     * sparseSpawnPos.
     */
    private static class_2338 findBackroomsSpawnPos(class_3218 world, class_3222 player, int minDistance, int maxDistance) {
        class_2338 origin = player.method_24515();
        for (int i = 0; i < 36; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
            int distance = world.field_9229.method_39332(minDistance, maxDistance);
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
     * Every 120 world ticks with a 1-in-16 roll, on average one attempt per 1920 ticks (96
     * seconds) for each calling player. The door goes to the centre of the player's 96-block cell;
     * for example, x 100 gives 96 + 48 = 144. Once the spot is no longer air, later attempts stop
     * there.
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

        // Level 2 hands placement to its generator.
        if (world.method_27983().equals(LEVEL_2_KEY)) {
            Level2Generator.placeRealityBreachDoor(world, pos);
            return;
        }

        // Lower half first, then the upper half, both facing one way, using flag 3.
        world.method_8652(pos, REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
        world.method_8652(pos.method_10084(), REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
    }

    /**
     * Every 200 world ticks, works from the player's 384-block cell with its base point 160 blocks
     * in on each axis; for example, x 500 gives cell 1 and base 544. Each feature is placed only
     * if its spot is still air, so it is not placed twice.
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
        // The elevator has an extra 1-in-6 roll; the service door and noclip spot do not.
        if (world.field_9229.method_43048(6) == 0 && world.method_8320(elevator).method_26215()) {
            world.method_8652(elevator.method_10074(), BACKROOMS_CARPET.method_9564(), 2);
            world.method_8652(elevator, FREIGHT_ELEVATOR.method_9564(), 3);
        }

        class_2338 serviceDoor = new class_2338(baseX + 38, 64, baseZ - 25);
        if (world.method_8320(serviceDoor).method_26215() && world.method_8320(serviceDoor.method_10084()).method_26215()) {
            // The block west of the service door becomes wallpaper at both heights, then the two
            // halves of the breach door are set facing east.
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
     * Base gain is 1 heat per tick. A steam vent within 7 or a large pipe within 4 adds 2, a
     * junction within 4 adds 1, and a ventilation grate within 4 subtracts 4. Examples: vent only
     * gives 3; grate only gives -3, so heat falls by 3. At +1 per tick, heat climbs from 0 to 1320
     * in 66 seconds.
     */
    private static void tickLevel2Heat(class_3222 player) {
        int heatGain = 1;
        var world = player.method_51469();
        // Up to four box scans per tick: 1800 blocks for the radius-7 check and 648 for each
        // radius-4 check.
        if (hasNearbyBlock(world, player.method_24515(), STEAM_VENT, 7) || hasNearbyBlock(world, player.method_24515(), LARGE_RUSTED_PIPE, 4)) {
            heatGain += 2;
        }
        if (hasNearbyBlock(world, player.method_24515(), PIPE_JUNCTION_BLOCK, 4)) {
            heatGain += 1;
        }
        if (hasNearbyBlock(world, player.method_24515(), INDUSTRIAL_VENTILATION_GRATE, 4)) {
            heatGain -= 4;
        }

        // A net gain of 0 takes the else branch and reduces by 0, which still refreshes the tags.
        if (heatGain > 0) {
            increaseHeat(player, heatGain);
        } else {
            reduceHeat(player, -heatGain);
        }

        int heat = getHeat(player);
        if (heat > 1320.0F) {
            player.method_6092(new class_1293(class_1294.field_5903, 80, 0, true, false));
        }
        if (heat > 1680.0F) {
            player.method_6092(new class_1293(class_1294.field_5909, 80, 0, true, false));
        }
        // Since heat is an int, heat > 2015.9999 is true from 2016 upward, 84 percent of MAX_HEAT.
        if (heat > 2015.9999F) {
            player.method_6092(new class_1293(class_1294.field_5916, 100, 0, true, false));
            // increaseFear scales the 2 down to 1, so overheating adds one fear point per tick.
            increaseFear(player, 2);
        }
        if (player.field_6012 % 40 == 0) {
            // Every 40 ticks shows heat as a rounded percentage; for example, 1200 shows 50
            // percent.
            player.method_7353(class_2561.method_43470("HEAT " + Math.round(heat / (float) MAX_HEAT * 100.0F) + "%"), true);
        }
    }

    /**
     * Scans from 3 blocks below to 4 above within the given horizontal radius and stops at the
     * first match.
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
     * Every 20 world ticks, scans a 25 by 12 by 25 box and turns one block type into carpet at or
     * below y 63 or air above. It stops after 129 replacements, because the count is checked after
     * being increased.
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

    /**
     * Every 200 world ticks with a 1-in-90 roll, on average once per 18,000 ticks (15 minutes) for
     * each calling player. It picks a point up to 48 blocks away on each axis at the given height
     * and places a crack only on air over a solid block.
     */
    private static void seedRealityCrack(class_3218 world, class_2338 center, int y) {
        if (world.method_8510() % 200L == 0L && world.field_9229.method_43048(90) == 0) {
            class_2338 pos = new class_2338(center.method_10263() + world.field_9229.method_39332(-48, 48), y,
                    center.method_10260() + world.field_9229.method_39332(-48, 48));
            if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10074())
                    .method_26212(world, pos.method_10074())) {
                world.method_8652(pos, REALITY_CRACK.method_9564(), 3);
            }
        }
    }

    /**
     * Places a chest two blocks in front of the player, one above the top heightmap position
     * there, or just above the player's feet if that spot is not air. Slot 13 is the middle of a
     * 27-slot chest, where the noclip block goes. Marking the player afterwards makes it happen
     * once until escapeToOverworld clears the mark.
     */
    private static void ensureOverworldQuestionChest(class_3222 player) {
        if (!player.method_37908().method_27983().equals(class_1937.field_25179) || HOUSE_PLACED.contains(player.method_5667())) {
            return;
        }
        class_3218 world = player.method_51469();
        class_2338 base = player.method_24515().method_10079(player.method_5735(), 2);
        class_2338 pos = world.method_8598(class_2902.class_2903.field_13203, base).method_10084();
        if (!world.method_8320(pos).method_26215()) {
            pos = player.method_24515().method_10084();
        }

        world.method_8652(pos, class_2246.field_10034.method_9564(), 3);
        fillChestSlot(world, pos, 13, new class_1799(NOCLIP_BLOCK));
        world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 0.8F, 0.6F);
        player.method_7353(class_2561.method_43470("A chest waits in front of you."), true);
        HOUSE_PLACED.add(player.method_5667());
    }

    /**
     * Two phases. While a countdown exists it ticks down, applying effects and a title every 20
     * ticks, and moves the player to Room 0 once the value has reached 0. With no countdown, the
     * first noclip block item found in the inventory loses one item and starts an 80-tick
     * countdown; the whole sequence takes 81 ticks.
     */
    private static void tickQuestionBlockCinematic(class_3222 player) {
        UUID id = player.method_5667();
        Integer ticks = REALITY_TRANSITION_TICKS.get(id);
        if (ticks != null) {
            if (ticks <= 0) {
                REALITY_TRANSITION_TICKS.remove(id);
                teleportToRoom0(player);
            } else {
                REALITY_TRANSITION_TICKS.put(id, ticks - 1);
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

    /**
     * Returns false when the block has no inventory or the slot is out of range; on success it
     * marks the block entity changed so the new content is saved.
     */
    public static boolean fillChestSlot(class_3218 world, class_2338 pos, int slot, class_1799 stack) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_1263 inventory && slot >= 0 && slot < inventory.method_5439()) {
            inventory.method_5447(slot, stack);
            blockEntity.method_5431();
            return true;
        }
        return false;
    }

    /**
     * After the 2400-tick wait, applies a 6000-tick (five minute) effect at amplifier 10 and
     * removes the entry.
     */
    private void tickRickrollReward(class_3222 player) {
        Integer ticks = RICKROLL_REWARD_TICKS.get(player.method_5667());
        if (ticks == null) {
            return;
        }
        if (ticks <= 0) {
            RICKROLL_REWARD_TICKS.remove(player.method_5667());
            player.method_6092(new class_1293(class_1294.field_5914, 20 * 300, 10));
            player.method_7353(class_2561.method_43470("The red room's song fades. Your body feels wrongfully stronger."), true);
        } else {
            RICKROLL_REWARD_TICKS.put(player.method_5667(), ticks - 1);
        }
    }

    /**
     * Only runs from tickBackroomsPlayer, so it counts down only on Levels 0 to 3. At 0 it deals
     * Float.MAX_VALUE damage.
     */
    private void tickRealityCollapse(class_3222 player) {
        Integer ticks = REALITY_COLLAPSE_TICKS.get(player.method_5667());
        if (ticks == null) {
            return;
        }
        if (ticks <= 0) {
            REALITY_COLLAPSE_TICKS.remove(player.method_5667());
            player.method_64397(player.method_51469(), player.method_48923().method_48830(), Float.MAX_VALUE);
            return;
        }
        REALITY_COLLAPSE_TICKS.put(player.method_5667(), ticks - 1);
        // 6000 is divisible by 200, so a new exit appears on the very first tick and every 10
        // seconds after, 30 in all.
        if (ticks % 200 == 0) {
            spawnCollapsingExit(player);
        }
        if (ticks % 20 == 0) {
            // Ticks divided by 20 is whole seconds; the first message reads 300.
            player.method_7353(class_2561.method_43470("REALITY COLLAPSE // " + (ticks / 20) + "s to reach the yellow exit"), true);
            player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
        }
    }

    /**
     * Per-tick sequence for Levels 0 to 3. Fear is held in a local variable and gains the passive
     * drain, any energy crash and blackout extra, then is written back with its tags. Later steps
     * read the score again where they need it.
     */
    private void tickBackroomsPlayer(class_3222 player) {
        class_3218 world = player.method_51469();
        // Run every tick: a missing flashlight and any empty armour slot are refilled, so removed
        // hazmat armour is back on the next tick.
        giveStarterGear(player);
        giveHazmatArmor(player);
        boolean level0 = world.method_27983().equals(LEVEL_0_KEY);
        if (level0) {
            // The pattern is rerolled once per stay in Level 0. teleportToLevel0 and
            // teleportToRoom0 set the tag themselves, and the else below clears it on any other
            // Backrooms level, so a player who reaches Level 0 another way rerolls around
            // themselves on the first tick.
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
        // Every 10 ticks removes every item entity within 160 blocks, including items a player
        // drops.
        if (player.field_6012 % 10 == 0) {
            despawnDroppedBackroomsItems(world, player);
        }
        // teleportToLevel0 puts the player at y 73, so this builds emergency floor on each tick of
        // the entry animation until tickEntryAnimation moves them down to y 64.
        if (level0 && player.method_31478() > 72) {
            Level0Generator.generateEmergencyFloorAt(world, player.method_24515());
        }

        tickEntryAnimation(player);
        // The screamer tag is cleared the next time the tick age is divisible by 80.
        if (player.method_5752().contains("fa_smiler_screamer") && player.field_6012 % 80 == 0) {
            player.method_5738("fa_smiler_screamer");
        }

        // Order matters: updateFlashlightLight clears last tick's blocks and stores a fresh set,
        // and the boost then adds into that set.
        updateFlashlightLight(player);
        boostInfiniteFlashlightLuminosity(player);
        BackroomsEvents.tickEntityReactiveLights(world, player);

        int fear = FEAR.getOrDefault(player.method_5667(), 0);

        if (player.method_5752().contains("fa_reality_anchored") && !isRealityAnchored(player)) {
            player.method_5738("fa_reality_anchored");
        }
        // Passive drain: one point whenever the tick age is even, 10 per second.
        if (player.field_6012 % PASSIVE_SANITY_DRAIN_INTERVAL == 0 && !isRealityAnchored(player)) {
            fear = Math.min(MAX_FEAR, fear + PASSIVE_SANITY_DRAIN_AMOUNT);
        }
        // +4 per tick while the crash tag is set and the effect is absent. The tag is removed at
        // the next tick age divisible by 80, so one crash lasts at most 80 ticks and adds up to
        // 320.
        if (player.method_5752().contains("fa_energy_crash") && !player.method_6059(class_1294.field_5904)) {
            fear = Math.min(MAX_FEAR, fear + 4);
            if (player.field_6012 % 80 == 0) {
                player.method_5738("fa_energy_crash");
            }
        }
        boolean blackoutActive = tickBackroomsBlackout(player);
        if (blackoutActive && player.field_6012 % BLACKOUT_EXTRA_SANITY_DRAIN_INTERVAL == 0) {
            fear = Math.min(MAX_FEAR, fear + 1);
        }

        FEAR.put(player.method_5667(), fear);
        updateFearTags(player, fear);
        updateSanityHudTags(player, fear);
        if (fear >= LOW_SANITY_THRESHOLD) {
            player.method_6092(new class_1293(class_1294.field_5916, 100, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, false, true));
        }

        // At the cap, a player who is not creative or spectating takes Float.MAX_VALUE damage, an
        // explosion of power 0 is created at their position, fear resets to 0, and the rest of the
        // tick is skipped.
        if (fear >= MAX_FEAR && !player.method_68878() && !player.method_7325()) {
            player.method_64397(world, player.method_48923().method_48830(), Float.MAX_VALUE);
            world.method_8437(player, player.method_23317(), player.method_23318(), player.method_23321(), 0.0F, class_1937.class_7867.field_40888);
            player.method_7353(class_2561.method_43470("Your sanity has completely collapsed."), false);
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
                // Volume rises with fear and reaches 1.0 at fear 1320, since 0.45 + 1320 / 2400 =
                // 1.0.
                world.method_8396(null, player.method_24515(), TENSE_AMBIENCE, class_3419.field_15256, Math.min(1.0F, 0.45F + fear / 2400.0F), 0.72F);
            }
        } else if (player.field_6012 % 120 == 0) {
            world.method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 0.65F, 0.8F);
        }
        // Interval max(25, 140 - fear / 18): 140 ticks at fear 0, 90 at fear 900, and 25 from fear
        // 2070 up.
        if (!isRealityAnchored(player) && player.field_6012 % Math.max(25, 140 - fear / 18) == 0) {
            BackroomsEvents.spawnHallucination(world, player, fear);
        }
        BackroomsEvents.tickBlackoutRestores(world);
        // Draws a new divisor from 220 to 399 every tick, so events come at irregular times
        // instead of on a fixed period.
        if (player.field_6012 % (220 + player.method_59922().method_43048(180)) == 0 && !isRealityAnchored(player)) {
            BackroomsEvents.runEnvironmentalEvent(world, player, fear);
            // The event's debuff is written to storage and returned, so later steps in this method
            // use the raised score.
            fear = applyHorrorEventSanityDebuff(player, fear);
        }
        // Every 250 ticks on Level 0, tries an entity spawn and a natural transition.
        if (level0 && player.field_6012 % 250 == 0) {
            BackroomsEvents.trySpawnEntity(world, player, fear);
            tickNaturalLevelTransition(player);
        }
        tickBackroomsThreatSpawns(world, player, fear);
        if (level0) tickBacteriaEventSchedule(player);
        tickEntityLearning(player);
        // Every 40 ticks, removes mobs within 160 blocks other than Bacteria, Smilers, Lost and
        // Skin Dogs.
        if (player.field_6012 % 40 == 0) {
            removeWrongBackroomsMobs(world, player);
        }
        tickVhsSystems(player);
        applyPassiveSanityRecovery(player, world);

        // Fear is read back from storage because the calls above may have changed it; this second
        // check catches a cap reached after the first one, and also leaves creative and spectator
        // players alive.
        fear = getFear(player);
        if (fear >= MAX_FEAR && !player.method_68878() && !player.method_7325()) {
            player.method_7353(class_2561.method_43470("Your sanity ruptures. The Backrooms detonate what is left."), false);
            // Explosion of power 2 centred 0.8 above the player; if the player survives the blast,
            // method_5768 kills them.
            world.method_8537(player, player.method_23317(), player.method_23318() + 0.8, player.method_23321(), 2.0F, false, class_1937.class_7867.field_40888);
            if (player.method_5805()) {
                player.method_5768(world);
            }
            FEAR.put(player.method_5667(), 0);
        }
    }

    /**
     * Every 60 ticks, cuts fear by 18 near a safe block or by 10 otherwise. This needs fear above
     * 0, no blackout tag, none of the six creature types within 18 blocks, and a safe block, light
     * level 11 or the flashlight tag. Over those 60 ticks the passive drain adds 30, so recovery
     * of 18 still leaves a net gain of 12.
     */
    private static void applyPassiveSanityRecovery(class_3222 player, class_3218 world) {
        if (player.field_6012 % 60 != 0 || getFear(player) <= 0 || player.method_5752().contains("fa_blackout_active")) {
            return;
        }

        int light = world.method_22339(player.method_24515());
        boolean safeBlockNearby = hasSafeBlockNearby(world, player.method_24515(), 12);
        boolean noThreatNearby = world.method_8390(class_1308.class, player.method_5829().method_1014(18.0), mob ->
                mob instanceof SmilerEntity
                        || mob instanceof BacteriaEntity
                        || mob instanceof PipeStalkerEntity
                        || mob instanceof WretchEntity
                        || mob instanceof LostEntity
                        || mob instanceof SkinDogEntity).isEmpty();
        if (!noThreatNearby || !(safeBlockNearby || light >= 11 || player.method_5752().contains("fa_flashlight_on"))) {
            return;
        }

        reduceFear(player, safeBlockNearby ? 18 : 10);
        updateFearTags(player, getFear(player));
        updateSanityHudTags(player, getFear(player));
    }

    /**
     * Searches a box of the given radius that spans 3 below to 4 above the player, about 5000
     * blocks at radius 12, and stops at the first safe block.
     */
    private static boolean hasSafeBlockNearby(class_3218 world, class_2338 center, int radius) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -3, -radius), center.method_10069(radius, 4, radius))) {
            class_2248 block = world.method_8320(pos).method_26204();
            if (block == SAFE_ROOM_DOOR || block == SUBSTATION || block == FLUORESCENT_LIGHT || block == CEILING_NEON || block == CEILING_FLUORESCENT_PANEL || block == FLUORESCENT_TUBE_LIGHT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the full 86 without the 0.45 scaling of increaseFear, writes storage and tags, and
     * returns the new value for the caller's local copy.
     */
    public static int applyHorrorEventSanityDebuff(class_3222 player, int fear) {
        int nextFear = Math.min(MAX_FEAR, fear + HORROR_EVENT_SANITY_DEBUFF);
        FEAR.put(player.method_5667(), nextFear);
        updateFearTags(player, nextFear);
        updateSanityHudTags(player, nextFear);
        return nextFear;
    }

    private static void updateSanityHudTags(class_3222 player, int fear) {
        // Example: fear 2000 gives round(5200 / 360) = 14, so the tag is fa_sanity_14 and the bar
        // shows 0.7. The bar moves in 5 percent steps.
        int sanitySteps = Math.max(0, Math.min(20, Math.round((MAX_FEAR - fear) / 360.0F)));
        for (int i = 0; i <= 20; i++) {
            player.method_5738("fa_sanity_" + i);
        }
        player.method_5780("fa_sanity_" + sanitySteps);
        // The bar is created once per player and kept in SANITY_BARS; the player is added again on
        // each call so a bar survives a respawn.
        class_3213 bar = SANITY_BARS.computeIfAbsent(player.method_5667(), ignored -> {
            class_3213 created = new class_3213(class_2561.method_43470("SANITY"), class_1259.class_1260.field_5782, class_1259.class_1261.field_5795);
            created.method_14088(player);
            return created;
        });
        bar.method_14088(player);
        bar.method_5408(Math.max(0.0F, Math.min(1.0F, sanitySteps / 20.0F)));
    }

    /**
     * Drops the stored bar and removes the player from it, so the next update creates a fresh one.
     */
    private static void removeSanityBossBar(class_3222 player) {
        class_3213 bar = SANITY_BARS.remove(player.method_5667());
        if (bar != null) {
            bar.method_14089(player);
        }
    }

    /**
     * Resets fear to 0, clears the blackout, bacteria, cinematic and chamber state and their tags,
     * and removes six status effects.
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

    /**
     * Stopping removes the camera tag and the effect, creates a numbered tape for the inventory
     * (dropped if it does not fit) and ends the count. Starting is refused at damage max minus 1,
     * the same point damageFirstCamera treats as empty. A click sound plays either way.
     */
    public static void toggleVhsCamera(class_3222 player, class_1799 camera) {
        if (player.method_5752().contains("fa_camera_on")) {
            player.method_5738("fa_camera_on");
            player.method_6016(class_1294.field_5904);
            class_1799 tape = createFoundFootageTape(player);
            if (!player.method_31548().method_7394(tape)) {
                player.method_7328(tape, false);
            }
            RECORDING_TICKS.remove(player.method_5667());
            player.method_7353(class_2561.method_43470("VHS CAMERA // STOPPED // TAPE CREATED"), true);
        } else {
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
        // Numbers count up from 0 per player and are held only in memory. %03d pads to three
        // digits, so the first tape is #000 and #1000 onward shows four.
        int number = FOOTAGE_COUNTERS.getOrDefault(player.method_5667(), 0);
        FOOTAGE_COUNTERS.put(player.method_5667(), number + 1);
        class_1799 tape = new class_1799(VHS_TAPE);
        tape.method_57379(class_9334.field_49631, class_2561.method_43470(String.format("FOUND FOOTAGE #%03d", number)).method_27692(class_124.field_1065));
        return tape;
    }

	/**
	 * Only reached through tickBackroomsPlayer, so recording and playback advance only on Levels 0
	 * to 3. While recording, a 40-tick effect is renewed each tick and the camera is worn down
	 * once a second.
	 */
	private static void tickVhsSystems(class_3222 player) {
		UUID id = player.method_5667();
		if (player.method_5752().contains("fa_camera_on")) {
			RECORDING_TICKS.put(id, RECORDING_TICKS.getOrDefault(id, 0) + 1);
			player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, true));
			if (player.field_6012 % 20 == 0) {
				damageFirstCamera(player);
			}
		}
		VhsPlayback playback = VHS_PLAYBACKS.get(id);
		if (playback != null) {
			// A playback of 240 ticks ends 12 seconds after it starts, giving a copy of the tape
			// back or dropping it, with a status message every 40 ticks in between.
			int ticks = playback.ticks() - 1;
			if (ticks <= 0) {
				player.method_5738("fa_vhs_playback");
				class_1799 returned = playback.tape().method_7972();
				if (!player.method_31548().method_7394(returned)) {
					player.method_7328(returned, false);
				}
				VHS_PLAYBACKS.remove(id);
				player.method_7353(class_2561.method_43470("VHS TAPE READER // EJECT"), true);
			} else {
				VHS_PLAYBACKS.put(id, new VhsPlayback(playback.tape(), ticks));
				if (ticks % 40 == 0) {
					player.method_7353(class_2561.method_43470("VHS TAPE READER // playing found footage on the screen..."), true);
				}
			}
		}
	}

	/**
	 * Wears down the first camera in slot order by 1. Recording stops once damage reaches max
	 * minus 1, so the camera never reaches full damage from this path. With no camera in the
	 * inventory, recording stops at once.
	 */
	private static void damageFirstCamera(class_3222 player) {
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			class_1799 stack = player.method_31548().method_5438(slot);
			if (stack.method_31574(VHS_CAMERA)) {
				stack.method_61653(1, player);
				if (stack.method_7919() >= stack.method_7936() - 1) {
					player.method_5738("fa_camera_on");
					player.method_7353(class_2561.method_43470("VHS CAMERA // BATTERY EMPTY"), true);
				}
				return;
			}
		}
		player.method_5738("fa_camera_on");
	}

	/**
	 * One playback per player at a time. The stored copy is taken before the stack is reduced, so
	 * it keeps the tape's name; creative players keep their stack.
	 */
	public static boolean playVhsTape(class_3222 player, class_1799 stack) {
		if (!stack.method_31574(VHS_TAPE) || VHS_PLAYBACKS.containsKey(player.method_5667())) {
			return false;
		}
		class_1799 tape = stack.method_46651(1);
		if (!player.method_68878()) {
			stack.method_7934(1);
		}
		player.method_5780("fa_vhs_playback");
		VHS_PLAYBACKS.put(player.method_5667(), new VhsPlayback(tape, 240));
		player.method_7353(class_2561.method_43470("VHS TAPE READER // PLAY"), true);
		player.method_5783(STATIC, 0.9F, 0.65F);
		return true;
	}

	private static void applyBiomePressure(class_3222 player, class_3218 world,
			Level0Generator.Level0Biome biome, int fear) {
		// Each Level 0 biome adds its own timed pressure, keyed to the player's tick age. Biomes
		// without a case, and the ones listed with an empty body, add nothing here.
		switch (biome) {
			case FLOODED:
				// Only while the player's own block is one fluid type; the effect is renewed each
				// tick there.
				if (world.method_8320(player.method_24515()).method_27852(class_2246.field_10382)) {
					player.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true));
				}
				if (player.field_6012 % 120 == 0) {
					world.method_8396(null, player.method_24515(), class_3417.field_28035, class_3419.field_15256, 0.65F, 0.55F);
				}
				break;
			case MOLD:
				if (player.field_6012 % 160 == 0) {
					// Duration grows with fear: 80 ticks at fear 0 and 440 ticks (22 seconds) at
					// the cap.
					player.method_6092(new class_1293(class_1294.field_5916, 80 + fear / 20, 0, false, false, true));
				}
				if (player.field_6012 % 70 == 0) {
					world.method_65096(class_2398.field_28803, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 8, 3.0, 1.0, 3.0, 0.01);
				}
				break;
			case DARK_HALLWAY:
				if (player.field_6012 % 100 == 0) {
					// Breathing plays at a random point up to 20 blocks away on each axis.
					world.method_8396(null, player.method_24515().method_10069(player.method_59922().method_39332(-20, 20), 0, player.method_59922().method_39332(-20, 20)), BREATH, class_3419.field_15256, 0.45F, 0.45F);
				}
				break;
			case SILENT:
				if (player.field_6012 % 220 == 0) {
					player.method_7353(class_2561.method_43470("The silence has a shape."), true);
				}
				break;
			case MAINTENANCE:
			case INDUSTRIAL_GIANT:
				if (player.field_6012 % 140 == 0) {
					world.method_8396(null, player.method_24515(), class_3417.field_19199, class_3419.field_15256, 0.8F, 0.6F);
				}
				break;
			case UNSTABLE_ROOMS:
				if (player.field_6012 % 120 == 0) {
					player.method_6092(new class_1293(class_1294.field_5902, 25, 0, false, false, true));
					player.method_6092(new class_1293(class_1294.field_5906, 80, 0, false, false, true));
					world.method_8396(null, player.method_24515().method_10069(player.method_59922().method_39332(-10, 10), 0, player.method_59922().method_39332(-10, 10)), WHISPER, class_3419.field_15256, 0.75F, 0.35F);
					player.method_7353(class_2561.method_43470("The corridor repeats after you look away."), true);
				}
				if (player.field_6012 % 200 == 0) {
					// Every 200 ticks, places a block five blocks behind the player, facing
					// reversed, but only on air over a solid block.
					class_2338 pos = player.method_24515().method_10079(player.method_5735().method_10153(), 5);
					if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
						world.method_8652(pos, class_2246.field_10119.method_9564(), 2);
						world.method_65096(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 0.2, pos.method_10260() + 0.5, 12, 0.25, 0.1, 0.25, 0.01);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Blackout state machine. While active, each tick counts down, sets the tag, renews an 80-tick
	 * effect and runs an event with its debuff every 40 ticks. The end clears the tag and draws
	 * the next delay. While idle, the delay counts down, and at 0 a 600-tick blackout starts with
	 * its own event.
	 */
	private static boolean tickBackroomsBlackout(class_3222 player) {
		UUID id = player.method_5667();
		class_3218 world = player.method_51469();
		int activeTicks = BLACKOUT_EVENT_TICKS.getOrDefault(id, 0);
		if (activeTicks > 0) {
			activeTicks--;
			BLACKOUT_EVENT_TICKS.put(id, activeTicks);
			player.method_5780("fa_blackout_active");
			player.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, true));
			if (player.field_6012 % 40 == 0) {
				BackroomsEvents.runEnvironmentalEvent(world, player, Math.max(1200, getFear(player)));
				applyHorrorEventSanityDebuff(player, getFear(player));
			}
			if (activeTicks == 0) {
				player.method_5738("fa_blackout_active");
				NEXT_BLACKOUT_TICKS.put(id, nextBlackoutDelay(player));
			}
			return true;
		}

		// The default is a fresh random delay, drawn on every call and used only when no entry
		// exists yet.
		int next = NEXT_BLACKOUT_TICKS.getOrDefault(id, nextBlackoutDelay(player)) - 1;
		if (next <= 0) {
			BLACKOUT_EVENT_TICKS.put(id, 600);
			// This stored value is replaced when the blackout ends, so the delay until the next
			// one is always measured from the end of the last.
			NEXT_BLACKOUT_TICKS.put(id, 600 + nextBlackoutDelay(player));
			player.method_5780("fa_blackout_active");
			player.method_6092(new class_1293(class_1294.field_38092, 600, 0, false, false, true));
			world.method_8396(null, player.method_24515(), STATIC, class_3419.field_15256, 1.0F, 0.35F);
			BackroomsEvents.runEnvironmentalEvent(world, player, Math.max(1400, getFear(player)));
			applyHorrorEventSanityDebuff(player, getFear(player));
			return true;
		}

		NEXT_BLACKOUT_TICKS.put(id, next);
		return false;
	}

	/**
	 * 20 * (300 + 0..300) gives 6000 to 12000 ticks, five to ten minutes.
	 */
	private static int nextBlackoutDelay(class_3222 player) {
		return 20 * (300 + player.method_59922().method_43048(301));
	}

	/**
	 * Removes every live item entity within 160 blocks and leaves a small puff of particles at
	 * each.
	 */
	private static void despawnDroppedBackroomsItems(class_3218 world, class_3222 player) {
		world.method_8390(class_1542.class, player.method_5829().method_1014(160.0), item -> item.method_5805()).forEach(item -> {
			world.method_65096(class_2398.field_11251, item.method_23317(), item.method_23318() + 0.15, item.method_23321(), 6, 0.15, 0.08, 0.15, 0.01);
			item.method_31472();
		});
	}

	public static void teleportToLevel0(class_3222 player) {
		class_3218 level0 = player.method_5682().method_3847(LEVEL_0_KEY);
		if (level0 == null) {
			player.method_7353(class_2561.method_43470("Level 0 is missing from the data pack."), false);
			return;
		}
		player.method_5783(STATIC, 1.0F, 0.5F);
		player.method_7353(class_2561.method_43470("REALITY://UNDERGROUND_FALL"), true);
		giveStarterGear(player);
		giveHazmatArmor(player);
		int spread = 9000;
		// floorMod keeps each coordinate in 0..8999 even when hashCode * 41 overflows or is
		// negative; subtracting 4500 gives -4500..4499, and the chunk snap below moves it to a
		// chunk centre. The tick age changes the point on every entry.
		int x = Math.floorMod(player.method_5667().hashCode() * 41 + player.field_6012 * 7, spread) - spread / 2;
		int z = Math.floorMod(player.method_5667().hashCode() * 17 + player.field_6012 * 13, spread) - spread / 2;
		x = Math.floorDiv(x, 16) * 16 + 8;
		z = Math.floorDiv(z, 16) * 16 + 8;
		class_2338 anchor = new class_2338(x, 65, z);
		// The area must be generated before searching for a safe spawn, otherwise the search would
		// inspect ungenerated terrain. Each entry rolls a fresh pattern here and records the roll,
		// so the first tick in Level 0 does not roll again over the start chest.
		Level0Generator.rerollPatternAndRegenerateAround(level0, anchor);
		player.method_5780("fa_level0_pattern_rolled");
		// The anchor column is cleared and topped with carpet before the chest, the bacteria and
		// the player arrive.
		class_2338 safe = ensureSafeBackroomsSpawn(level0, anchor);
		despawnNearbyMobs(level0, safe, 80);
		placeStartChest(level0, safe, player.field_6012);
		spawnInitialDistantBacteria(level0, safe, player);
		BACTERIA_EVENT_TICKS.put(player.method_5667(), 2400);
		player.method_6092(new class_1293(class_1294.field_5906, 140, 1));
		player.method_6092(new class_1293(class_1294.field_5907, 140, 4));
		player.method_6092(new class_1293(class_1294.field_5919, 100, 0));
		// Arrives at y 73, the top of the column ensureSafeBackroomsSpawn cleared, looking down at
		// pitch 65; tickEntryAnimation moves the player to y 64 after 100 ticks.
		player.method_48105(level0, safe.method_10263() + 0.5, 73.0, safe.method_10260() + 0.5, Set.of(), player.method_36454(), 65.0F, true);
		BACKROOMS_WAKE_POS.put(player.method_5667(), safe);
		BACKROOMS_ENTRY_TICKS.put(player.method_5667(), 100);
		// Fear is raised to at least 120 and never lowered here.
		FEAR.put(player.method_5667(), Math.max(FEAR.getOrDefault(player.method_5667(), 0), 120));
	}

	public static void escapeToOverworld(class_3222 player) {
		class_3218 overworld = player.method_5682().method_30002();
		class_2338 spawn = overworld.method_43126();
		// Arrives at the world spawn x and z, at least y 80 or two above the spawn y, whichever is
		// higher.
		player.method_48105(overworld, spawn.method_10263() + 0.5, Math.max(80.0, spawn.method_10264() + 2.0), spawn.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
		FEAR.put(player.method_5667(), 0);
		updateFearTags(player, 0);
		updateSanityHudTags(player, 0);
		// 4260 ticks (213 seconds) until tickRealityThinness starts the fall back.
		REALITY_ENTRY_TICKS.put(player.method_5667(), 4260);
		REALITY_TRANSITION_TICKS.remove(player.method_5667());
		// Removing the mark makes ensureOverworldQuestionChest place a fresh noclip chest in front
		// of the player on the next tick.
		HOUSE_PLACED.remove(player.method_5667());
		BACTERIA_EVENT_TICKS.remove(player.method_5667());
		BLACKOUT_EVENT_TICKS.remove(player.method_5667());
		NEXT_BLACKOUT_TICKS.remove(player.method_5667());
		REALITY_COLLAPSE_TICKS.remove(player.method_5667());
		player.method_5738("fa_blackout_active");
	}

	/**
	 * Returns true only the first time a dimension and chunk pair is seen during this server run.
	 */
	public static boolean markChunkGenerated(class_3218 world, int chunkX, int chunkZ) {
		return GENERATED_CHUNKS.add(world.method_27983().method_29177() + ":" + chunkX + ":" + chunkZ);
	}

	/**
	 * Only on Level 0. Up to 48 tries: a random direction at 96 to 191 blocks, each generating
	 * that area first since the search reads blocks. findNearestSafeSpawn can land up to 12 blocks
	 * from the point, so a result closer than 96 blocks to the player is rejected; squared
	 * distances avoid a square root. With no success, nothing spawns.
	 */
	public static void respawnBacteriaAwayFrom(class_3222 player, BacteriaEntity old) {
		class_3218 world = player.method_51469();
		if (!world.method_27983().equals(LEVEL_0_KEY)) {
			return;
		}
		for (int tries = 0; tries < 48; tries++) {
			double angle = player.method_59922().method_43058() * Math.PI * 2.0;
			int distance = 96 + player.method_59922().method_43048(96);
			class_2338 anchor = class_2338.method_49637(player.method_23317() + Math.cos(angle) * distance, 64.0, player.method_23321() + Math.sin(angle) * distance);
			Level0Generator.generateAround(world, anchor);
			class_2338 pos = findNearestSafeSpawn(world, anchor);
			if (pos.method_10262(player.method_24515()) < 96 * 96) {
				continue;
			}
			BacteriaEntity bacteria = BACTERIA.method_5883(world, class_3730.field_16459);
			if (bacteria != null) {
				bacteria.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, old.method_36454(), 0.0F);
				bacteria.method_5980(player);
				world.method_8649(bacteria);
				return;
			}
		}
	}

	private static void spawnInitialDistantBacteria(class_3218 world, class_2338 safe, class_3222 player) {
		// nextFloat below 0.28 continues, so 28 percent of entries get an early distant Bacteria,
		// 128 to 179 blocks out.
		if (player.method_59922().method_43057() >= 0.28F) {
			return;
		}
		spawnTimedBacteriaNear(world, safe, player, 128, 180);
	}

	/**
	 * Counts down from 2400 by default. At 0, the next delay depends on the biome, and a Bacteria
	 * spawns only when none is within 112 blocks. Graveyard puts it exactly 19 blocks away, since
	 * a span of 1 draws 0; Infinite uses 24 to 55, and the rest 96 to 175.
	 */
	private static void tickBacteriaEventSchedule(class_3222 player) {
		UUID id = player.method_5667();
		int ticks = BACTERIA_EVENT_TICKS.getOrDefault(id, 2400) - 1;
		if (ticks <= 0) {
			Level0Generator.Level0Biome biome = Level0Generator.getBiomeAt(player.method_51469(), player.method_24515());
			ticks = switch (biome) {
				case SILENT, MAINTENANCE, INDUSTRIAL_GIANT, OPEN_ROOM -> 1500;
				case GRAVEYARD, INFINITE -> 700;
				default -> 2000;
			};
			class_3218 world = player.method_51469();
			if (world.method_8390(BacteriaEntity.class, player.method_5829().method_1014(112.0), entity -> true).isEmpty()) {
				if (biome == Level0Generator.Level0Biome.GRAVEYARD) {
					spawnTimedBacteriaNear(world, player.method_24515(), player, 19, 20);
				} else if (biome == Level0Generator.Level0Biome.INFINITE) {
					spawnTimedBacteriaNear(world, player.method_24515(), player, 24, 56);
				} else {
					spawnTimedBacteriaNear(world, player.method_24515(), player, 96, 176);
				}
			}
		}
		BACTERIA_EVENT_TICKS.put(id, ticks);
	}

	private static void spawnTimedBacteriaNear(class_3218 world, class_2338 origin, class_3222 player, int minDistance, int maxDistance) {
		// UUID bits modulo 6283, divided by 1000, give a fixed angle of 0 to 6.282 radians, about
		// one full turn. The term age * 0.013 then turns it 0.26 radians per second, a full circle
		// in about 24 seconds, so spawn direction depends on both player and time.
		double angle = Math.floorMod(player.method_5667().getMostSignificantBits(), 6283) / 1000.0;
		// The upper bound is exclusive: distance runs from min to max - 1, and Math.max keeps the
		// bound at least 1.
		int distance = minDistance + player.method_59922().method_43048(Math.max(1, maxDistance - minDistance));
		class_2338 far = class_2338.method_49637(origin.method_10263() + Math.cos(angle + player.field_6012 * 0.013) * distance, 64.0,
				origin.method_10260() + Math.sin(angle + player.field_6012 * 0.013) * distance);
		Level0Generator.generateAround(world, far);
		class_2338 pos = findNearestSafeSpawn(world, far);
		BacteriaEntity bacteria = BACTERIA.method_5883(world, class_3730.field_16467);
		if (bacteria != null) {
			bacteria.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, player.method_36454(), 0.0F);
			bacteria.method_5980(player);
			world.method_8649(bacteria);
		}
	}

	/**
	 * Adds a flashlight when the inventory check finds none; if the inventory is full nothing is
	 * added and nothing is dropped.
	 */
	private static void giveStarterGear(class_3222 player) {
		if (!player.method_31548().method_7379(new class_1799(FLASHLIGHT))) {
			player.method_31548().method_7394(new class_1799(FLASHLIGHT));
		}
	}

	/**
	 * Fills only empty armour slots, so armour the player wears stays as it is.
	 */
	private static void giveHazmatArmor(class_3222 player) {
		if (player.method_6118(class_1304.field_6169).method_7960()) {
			player.method_5673(class_1304.field_6169, new class_1799(HAZMAT_COMBINASON_HELMET));
		}
		if (player.method_6118(class_1304.field_6174).method_7960()) {
			player.method_5673(class_1304.field_6174, new class_1799(HAZMAT_COMBINASON_CHESTPLATE));
		}
		if (player.method_6118(class_1304.field_6172).method_7960()) {
			player.method_5673(class_1304.field_6172, new class_1799(HAZMAT_COMBINASON_LEGGINGS));
		}
		if (player.method_6118(class_1304.field_6166).method_7960()) {
			player.method_5673(class_1304.field_6166, new class_1799(HAZMAT_COMBINASON_BOOTS));
		}
	}

	/**
	 * HOUSE_PLACED.add returns false for a marked player, so this runs once per mark. The house
	 * centre lies 3 to 5 chunks (48 to 80 blocks) away in a direction taken from the UUID bits, at
	 * the top heightmap y, and the corner is moved 4 back on each axis so the 9 by 9 house is
	 * centred on that point.
	 */
	private static void ensureHouseQuestion(class_3222 player) {
		if (!HOUSE_PLACED.add(player.method_5667())) {
			return;
		}
		class_3218 world = player.method_51469();
		class_2338 origin = player.method_24515();
		int chunkDistance = 3 + Math.floorMod(player.method_5667().hashCode(), 3);
		double angle = Math.floorMod(player.method_5667().getLeastSignificantBits(), 6283) / 1000.0;
		int x = origin.method_10263() + (int) Math.round(Math.cos(angle) * chunkDistance * 16.0);
		int z = origin.method_10260() + (int) Math.round(Math.sin(angle) * chunkDistance * 16.0);
		int y = world.method_8624(class_2902.class_2903.field_13202, x, z);
		class_2338 corner = new class_2338(x - 4, y, z - 4);
		placeHouseQuestion(world, corner, player.method_5667());
		player.method_7353(class_2561.method_43470("Somewhere nearby, a house that should not be there has appeared."), true);
	}

    /**
     * Builds a 9 by 9 shell: floor at dy -1, roof at dy 5, and walls on the border for dy 0 to 4.
     * A two-high doorway sits at x 4 on the z 0 side, and windows at dy 2 sit on the x sides at z
     * 2 and 6 and on the z 8 side at x 2 and 6. All the rest inside is cleared to air.
     */
    private static void placeHouseQuestion(class_3218 world, class_2338 corner, UUID owner) {
        for (int x = 0; x <= 8; x++) {
            for (int z = 0; z <= 8; z++) {
                for (int dy = -1; dy <= 5; dy++) {
                    class_2338 pos = corner.method_10069(x, dy, z);
                    if (dy == -1) world.method_8652(pos, class_2246.field_10161.method_9564(), 2);
                    else if (dy == 5) world.method_8652(pos, class_2246.field_10075.method_9564(), 2);
                    else {
                        boolean wall = x == 0 || x == 8 || z == 0 || z == 8;
                        boolean doorHole = x == 4 && z == 0 && dy < 2;
                        boolean window = dy == 2 && ((x == 0 || x == 8) && (z == 2 || z == 6) || (z == 8) && (x == 2 || x == 6));
                        world.method_8652(pos, wall && !doorHole ? (window ? class_2246.field_10285.method_9564() : class_2246.field_10161.method_9564()) : class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        }
        // An extra roof row hangs one block outside the z 0 and z 8 walls.
        for (int x = -1; x <= 9; x++) {
            world.method_8652(corner.method_10069(x, 5, -1), class_2246.field_10563.method_9564(), 2);
            world.method_8652(corner.method_10069(x, 5, 9), class_2246.field_10563.method_9564(), 2);
        }
        class_2338 door = corner.method_10069(4, 0, 0);
        // The door goes lower half first, then upper, into the doorway hole; the sign sits one
        // block inside above it.
        world.method_8652(door, class_2246.field_10149.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
        world.method_8652(door.method_10084(), class_2246.field_10149.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
        world.method_8652(corner.method_10069(4, 2, 1), class_2246.field_10121.method_9564(), 2);
        if (world.method_8321(corner.method_10069(4, 2, 1)) instanceof class_2625 sign) {
            sign.method_49840(new class_8242().method_49857(0, class_2561.method_43470("HOUSE ?")).method_49857(1, class_2561.method_43470("OPEN DOOR")).method_49857(2, class_2561.method_43470("DO NOT")), true);
        }
        world.method_8652(corner.method_10069(2, 0, 4), class_2246.field_9980.method_9564(), 2);
        world.method_8652(corner.method_10069(6, 0, 5), class_2246.field_10356.method_9564(), 2);
        world.method_8652(corner.method_10069(5, 1, 7), class_2246.field_10099.method_9564(), 2);
        HOUSE_DOORS.put(owner, door);
    }

    /**
     * Within 3 blocks of the door centre (squared distance 9), an open door of that vanilla type
     * sends the player to Room 0.
     */
    private static void tickHouseDoorTrap(class_3222 player) {
        class_2338 door = HOUSE_DOORS.get(player.method_5667());
        if (door == null || player.method_5649(door.method_10263() + 0.5, door.method_10264() + 0.5, door.method_10260() + 0.5) > 9.0) return;
        if (player.method_37908().method_8320(door).method_27852(class_2246.field_10149) && player.method_37908().method_8320(door).method_11654(class_2323.field_10945)) {
            player.method_5783(STATIC, 1.0f, 0.35f);
            player.method_7353(class_2561.method_43470("HOUSE ? // the doorway is deeper than the wall"), true);
            teleportToRoom0(player);
        }
    }

    /**
     * Empties the inventory, gives back a flashlight and a camera, and refills any empty armour
     * slot.
     */
    private static void keepOnlyBackroomsEssentials(class_3222 player) {
        player.method_31548().method_5448();
        player.method_31548().method_7394(new class_1799(FLASHLIGHT));
        player.method_31548().method_7394(new class_1799(VHS_CAMERA));
        giveHazmatArmor(player);
    }

    public static void teleportToRoom0(class_3222 player) {
        class_3218 world = player.method_5682().method_3847(LEVEL_0_KEY);
        if (world == null) return;
        // The room is built, the area generated, and the room built again, so whatever generation
        // placed over it is overwritten before the player arrives.
        class_2338 safe = ensureRoom0Base(world);
        Level0Generator.generateAround(world, safe);
        safe = ensureRoom0Base(world);
        player.method_48105(world, safe.method_10263() + 0.5, safe.method_10264(), safe.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
        // The stay counts as already rolled, so the first tick does not reroll over the room.
        player.method_5780("fa_level0_pattern_rolled");
        giveStarterGear(player);
        giveHazmatArmor(player);
        // A camera is given only when the inventory check finds none.
        if (!player.method_31548().method_7379(new class_1799(VHS_CAMERA))) player.method_31548().method_7394(new class_1799(VHS_CAMERA));
        despawnNearbyMobs(world, safe, 80);
        FEAR.put(player.method_5667(), 0);
        updateFearTags(player, 0); updateSanityHudTags(player, 0);
        // Fear resets to 0 and the 4260-tick countdown for tickRealityThinness starts, as with
        // escapeToOverworld.
        REALITY_ENTRY_TICKS.put(player.method_5667(), 4260);
        REALITY_TRANSITION_TICKS.remove(player.method_5667());
        BACTERIA_EVENT_TICKS.remove(player.method_5667());
        BLACKOUT_EVENT_TICKS.remove(player.method_5667());
        NEXT_BLACKOUT_TICKS.remove(player.method_5667());
        player.method_5738("fa_blackout_active");
        player.method_5738("fa_camera_on");
        RECORDING_TICKS.remove(player.method_5667());
    }

    /**
     * Two of these types also appear in isBackroomsFloor. At or below y 63 the BEFORE hook treats
     * them as floor and refuses the break; above it they break normally and set off the wall
     * warning.
     */
    private static boolean isBackroomsWall(class_2248 block) {
        return block == BACKROOMS_WALLPAPER || block == MOLD_WALL || block == class_2246.field_10143 || block == class_2246.field_37576 || block == class_2246.field_10056;
    }

    /**
     * Fifteen block types count as floor, and only at y 63 or below.
     */
    private static boolean isBackroomsFloor(class_2338 pos, class_2248 block) {
        return pos.method_10264() <= 63 && (block == BACKROOMS_CARPET || block == class_2246.field_37576 || block == class_2246.field_28681 || block == class_2246.field_10219 || block == class_2246.field_10255 || block == class_2246.field_10253 || block == class_2246.field_10360 || block == class_2246.field_10340 || block == class_2246.field_28888 || block == class_2246.field_22091 || block == class_2246.field_23869 || block == class_2246.field_10085 || block == class_2246.field_10056 || block == class_2246.field_10161 || block == class_2246.field_10075);
    }

    /**
     * Removes every mob within the given cube, passive animals and this mod's own creatures
     * included.
     */
    public static void despawnNearbyMobs(class_3218 world, class_2338 center, int radius) {
        world.method_8390(class_1308.class, new class_238(center).method_1014(radius), entity -> true).forEach(class_1297::method_31472);
    }

    /**
     * Finds a spot and forces a 3 by 3 column around it: carpet at y 63, air from y 64 to 73, and
     * a neon light at y 69 two blocks toward +z.
     */
    private static class_2338 ensureSafeBackroomsSpawn(class_3218 world, class_2338 anchor) {
        class_2338 safe = findNearestSafeSpawn(world, anchor);
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            world.method_8652(new class_2338(safe.method_10263() + dx, 63, safe.method_10260() + dz), BACKROOMS_CARPET.method_9564(), 2);
            for (int y = 64; y <= 73; y++) world.method_8652(new class_2338(safe.method_10263() + dx, y, safe.method_10260() + dz), class_2246.field_10124.method_9564(), 2);
        }
        world.method_8652(new class_2338(safe.method_10263(), 69, safe.method_10260() + 2), CEILING_NEON.method_9564(), 2);
        return safe;
    }

    private static void placeStartChest(class_3218 world, class_2338 safe, int salt) {
        class_2338 chestPos = safe.method_10069(2, 0, 0);
        // Falls back to the +z side when +x is blocked; that second spot is used without a check.
        if (!world.method_8320(chestPos).method_26215()) chestPos = safe.method_10069(0, 0, 2);
        world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            // floorMod keeps the count at 4 for an even salt and 5 for an odd one, negative salts
            // included.
            int beds = 4 + Math.floorMod(salt, 2);
            for (int i = 0; i < beds; i++) chest.method_5447(i, new class_1799(class_1802.field_8863));
        }
    }

    /**
     * Interior x -8 to 7 and z -2 to 2, walls one block outside, y 64 to 68. Doorways sit at x 0
     * on the two z walls and at z 0 on the two x walls. The return value is always (0, 64, 0).
     */
    private static class_2338 ensureRoom0Base(class_3218 world) {
        class_2338 center = new class_2338(0, 64, 0);
        int minX = -8, maxX = 7, minZ = -2, maxZ = 2;
        for (int x = minX - 1; x <= maxX + 1; x++) for (int z = minZ - 1; z <= maxZ + 1; z++) {
            boolean wall = x == minX - 1 || x == maxX + 1 || z == minZ - 1 || z == maxZ + 1;
            boolean door = (x == 0 && (z == minZ - 1 || z == maxZ + 1)) || ((x == minX - 1 || x == maxX + 1) && z == 0);
            world.method_8652(new class_2338(x, 63, z), BACKROOMS_CARPET.method_9564(), 2);
            for (int y = 64; y <= 68; y++) world.method_8652(new class_2338(x, y, z), wall && !door ? BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
            // Neon where x + z is divisible by 3, ceiling elsewhere; for example, x -8, z -3 gives
            // floorMod(-11, 3) = 1, so ceiling.
            world.method_8652(new class_2338(x, 69, z), (Math.floorMod(x + z, 3) == 0 ? CEILING_NEON : BACKROOMS_CEILING).method_9564(), 2);
        }
        placeRoom0Door(world, new class_2338(0, 64, minZ - 1), class_2350.field_11035);
        placeRoom0Door(world, new class_2338(0, 64, maxZ + 1), class_2350.field_11043);
        placeRoom0Door(world, new class_2338(minX - 1, 64, 0), class_2350.field_11034);
        placeRoom0Door(world, new class_2338(maxX + 1, 64, 0), class_2350.field_11039);
        class_2338 chestPos = new class_2338(minX + 1, 64, 0);
        world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            // Each call writes slots 0 to 5 again, so returning to Room 0 restores the chest
            // contents.
            for (int i = 0; i < 5; i++) chest.method_5447(i, new class_1799(class_1802.field_8863));
            chest.method_5447(5, new class_1799(ALMOND_WATER, 16));
        }
        placeRoom0PhotoDetails(world, minX, maxX, minZ, maxZ);
        return center;
    }

    private static void placeRoom0PhotoDetails(class_3218 world, int minX, int maxX, int minZ, int maxZ) {
        // The tape reader sits in the south wall at (5, 65, 3), with its sign one block lower
        // inside the room.
        class_2338 tv = new class_2338(maxX - 2, 65, maxZ + 1);
        world.method_8652(tv, VHS_TAPE_READER.method_9564().method_11657(VhsTapeReaderBlock.FACING, class_2350.field_11043), 2);
        class_2338 label = tv.method_10069(0, -1, -1);
        world.method_8652(label, class_2246.field_10187.method_9564().method_11657(class_2551.field_11726, class_2350.field_11043), 2);
        if (world.method_8321(label) instanceof class_2625 sign) sign.method_49840(new class_8242().method_49857(0, class_2561.method_43470("VHS TAPE")).method_49857(1, class_2561.method_43470("READER TV")).method_49857(2, class_2561.method_43470("INSERT")), true);
        for (int x = maxX - 4; x <= maxX; x++) {
            class_2338 ledge = new class_2338(x, 64, maxZ);
            // Air-only, so x 5, already taken by the sign, keeps the sign.
            if (world.method_8320(ledge).method_26215()) world.method_8652(ledge, class_2246.field_23872.method_9564(), 2);
        }
        for (int x = -2; x <= 2; x++) world.method_8652(new class_2338(x, 69, 0), FLUORESCENT_LIGHT.method_9564(), 2);
        world.method_8652(new class_2338(-3, 69, 0), class_2246.field_10453.method_9564(), 2);
        world.method_8652(new class_2338(3, 69, 0), class_2246.field_10453.method_9564(), 2);
        for (int x = minX + 2; x <= minX + 6; x++) {
            world.method_8652(new class_2338(x, 64, minZ + 1), class_2246.field_10075.method_9564(), 2);
            // x % 2 == 0 still finds even negative x, since Java's remainder for them is 0.
            world.method_8652(new class_2338(x, 65, minZ + 1), (x % 2 == 0 ? class_2246.field_27109 : class_2246.field_10271).method_9564(), 2);
        }
        world.method_8652(new class_2338(minX + 1, 64, minZ + 1), class_2246.field_16328.method_9564(), 2);
        world.method_8652(new class_2338(minX + 7, 64, minZ + 1), class_2246.field_16328.method_9564(), 2);
        class_2338 note = new class_2338(maxX - 5, 65, maxZ);
        if (world.method_8320(note).method_26215()) {
            world.method_8652(note, class_2246.field_10187.method_9564().method_11657(class_2551.field_11726, class_2350.field_11043), 2);
            if (world.method_8321(note) instanceof class_2625 sign) sign.method_49840(new class_8242().method_49857(0, class_2561.method_43470("FOUND")).method_49857(1, class_2561.method_43470("FOOTAGE")).method_49857(2, class_2561.method_43470("ONLY")), true);
        }
    }

    /**
     * Lower half first, then upper, both with the same facing, with flag 2.
     */
    private static void placeRoom0Door(class_3218 world, class_2338 lower, class_2350 facing) {
        world.method_8652(lower, class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
        world.method_8652(lower.method_10084(), class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
    }

    /**
     * Walks square rings at y 64 from radius 0 to 12, skipping interior cells so each ring is
     * checked once; ring r has 8r cells. The first standable spot in ring order wins. With none,
     * the anchor at y 64 is returned unchecked.
     */
    private static class_2338 findNearestSafeSpawn(class_3218 world, class_2338 anchor) {
        for (int radius = 0; radius <= 12; radius++) {
            for (int dx = -radius; dx <= radius; dx++) for (int dz = -radius; dz <= radius; dz++) {
                if (Math.abs(dx) != radius && Math.abs(dz) != radius) continue;
                class_2338 pos = new class_2338(anchor.method_10263() + dx, 64, anchor.method_10260() + dz);
                if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215() && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
                    return pos;
                }
            }
        }
        return new class_2338(anchor.method_10263(), 64, anchor.method_10260());
    }

    /**
     * Keeps only Bacteria, Smilers, Lost and Skin Dogs within 160 blocks.
     */
    private static void removeWrongBackroomsMobs(class_3218 world, class_3222 player) {
        world.method_8390(class_1308.class, player.method_5829().method_1014(160.0), entity -> !(entity instanceof BacteriaEntity) && !(entity instanceof SmilerEntity) && !(entity instanceof LostEntity) && !(entity instanceof SkinDogEntity)).forEach(class_1297::method_31472);
    }

    /**
     * Sprinting adds 3 per tick, reaching 2400 in 40 seconds, and decays 8 per second, taking 300
     * seconds back to 0. The flashlight adds 2 per tick and decays 6 per second. Attacks only
     * decay, by 5 per second.
     */
    private static void tickEntityLearning(class_3222 player) {
        UUID id = player.method_5667();
        if (player.method_5624()) LEARNED_SPRINTING.put(id, Math.min(2400, LEARNED_SPRINTING.getOrDefault(id, 0) + 3));
        else if (player.field_6012 % 20 == 0) LEARNED_SPRINTING.put(id, Math.max(0, LEARNED_SPRINTING.getOrDefault(id, 0) - 8));
        if (player.method_5752().contains("fa_flashlight_on")) LEARNED_FLASHLIGHT.put(id, Math.min(2400, LEARNED_FLASHLIGHT.getOrDefault(id, 0) + 2));
        else if (player.field_6012 % 20 == 0) LEARNED_FLASHLIGHT.put(id, Math.max(0, LEARNED_FLASHLIGHT.getOrDefault(id, 0) - 6));
        if (player.field_6012 % 20 == 0) LEARNED_ATTACKS.put(id, Math.max(0, LEARNED_ATTACKS.getOrDefault(id, 0) - 5));
        // Every 10 seconds, while any counter passes its threshold, shows all three as
        // percentages; 2400 divided by 24 is 100.
        if (player.field_6012 % 200 == 0 && (getLearnedSprinting(player) > 900 || getLearnedFlashlight(player) > 900 || getLearnedAttacks(player) > 600)) {
            player.method_7353(class_2561.method_43470("The entities adapt: sprint " + (getLearnedSprinting(player) / 24) + "% / light " + (getLearnedFlashlight(player) / 24) + "% / violence " + (getLearnedAttacks(player) / 24) + "%"), true);
        }
    }

    /**
     * Called every 250 ticks on Level 0. Standing in one fluid type triggers 1 time in 4; an open
     * door of one type in the 5 by 4 by 5 box around the feet, 1 in 18; a vent block there, 1 in
     * 16. The player is then moved 64 to 159 blocks away inside Level 0 after the area is
     * generated and cleared.
     */
    private static void tickNaturalLevelTransition(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 feet = player.method_24515();
        boolean wet = world.method_8320(feet).method_27852(class_2246.field_10382) && player.method_59922().method_43048(4) == 0;
        boolean irregularDoor = false;
        boolean vent = false;
        for (class_2338 pos : class_2338.method_10097(feet.method_10069(-2, -1, -2), feet.method_10069(2, 2, 2))) {
            // method_28498 checks the state has the property before it is read, since reading a
            // property a state lacks throws.
            if (world.method_8320(pos).method_27852(class_2246.field_10403) && world.method_8320(pos).method_28498(class_2323.field_10945) && world.method_8320(pos).method_11654(class_2323.field_10945)) {
                irregularDoor = player.method_59922().method_43048(18) == 0;
            }
            if (world.method_8320(pos).method_27852(class_2246.field_10453)) vent = player.method_59922().method_43048(16) == 0;
        }
        if (!wet && !irregularDoor && !vent) return;
        double angle = player.method_59922().method_43058() * Math.PI * 2;
        int dist = 64 + player.method_59922().method_43048(96);
        class_2338 target = class_2338.method_49637(player.method_23317() + Math.cos(angle) * dist, 64, player.method_23321() + Math.sin(angle) * dist);
        Level0Generator.generateAround(world, target);
        target = ensureSafeBackroomsSpawn(world, target);
        player.method_6092(new class_1293(class_1294.field_5919, 70, 0, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5916, 90, 1, false, false, true));
        player.method_5783(STATIC, 1.2f, 0.4f);
        player.method_7353(class_2561.method_43470(wet ? "The wet carpet gives way." : irregularDoor ? "The wrong door opens into the same place, wronger." : "The vent is longer on the inside."), true);
        player.method_48105(world, target.method_10263() + 0.5, 64, target.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
    }

    /**
     * Counts down from 100. At 74 an effect starts, at 54 the BACKROOMS title appears, and at 0
     * the player moves from the y 73 drop point to the wake position at y 64, level pitch, with
     * the effect removed; 101 ticks in all.
     */
    private static void tickEntryAnimation(class_3222 player) {
        UUID id = player.method_5667();
        Integer timer = BACKROOMS_ENTRY_TICKS.get(id);
        if (timer == null) return;
        if (timer == 74) player.method_6092(new class_1293(class_1294.field_5919, 45, 0));
        if (timer == 54) {
            class_2561 text = class_2561.method_43470("BACKROOMS").method_27695(class_124.field_1054, class_124.field_1067);
            player.field_13987.method_14364(new class_5905(10, 55, 20));
            player.field_13987.method_14364(new class_5904(text));
        }
        if (timer <= 0) {
            class_2338 wake = BACKROOMS_WAKE_POS.remove(id);
            if (wake != null) {
                player.method_48105(player.method_51469(), wake.method_10263() + 0.5, 64, wake.method_10260() + 0.5, Set.of(), player.method_36454(), 0f, true);
                player.method_6016(class_1294.field_5919);
                player.method_7353(class_2561.method_43470("You wake up under buzzing lights."), true);
            }
            BACKROOMS_ENTRY_TICKS.remove(id);
        } else BACKROOMS_ENTRY_TICKS.put(id, timer - 1);
    }

    /**
     * Covers 100-block cells within 160 blocks on each axis, 4 or 5 per axis; for example, x 0
     * gives cells -2 to 1 and x 50 gives -2 to 2. Each cell is marked the first time it is seen,
     * whether or not a block is placed.
     */
    private static void seedNearbyNoclipBlocks(class_3218 world, class_2338 pos) {
        int cell = 100;
        for (int x = Math.floorDiv(pos.method_10263() - 160, cell); x <= Math.floorDiv(pos.method_10263() + 160, cell); x++) for (int z = Math.floorDiv(pos.method_10260() - 160, cell); z <= Math.floorDiv(pos.method_10260() + 160, cell); z++) {
            String key = world.method_27983().method_29177() + ":" + x + ":" + z;
            if (!SEEDED_NOCLIP_CELLS.add(key)) continue;
            // Deterministic per-cell position derived from the cell coordinates and the world seed
            long seed = x * 341873128712L ^ z * 132897987541L ^ world.method_8412();
            int localX = Math.floorMod((int) (seed >> 7), cell);
            int localZ = Math.floorMod((int) (seed >> 19), cell);
            int bx = x * cell + localX, bz = z * cell + localZ;
            int top = world.method_8624(class_2902.class_2903.field_13202, bx, bz) - 1;
            class_2338 p = new class_2338(bx, top, bz);
            // Replaces the top surface block only when it is above the world bottom, is not air,
            // and has air above it.
            if (top <= world.method_31607() || world.method_8320(p).method_26215() || !world.method_8320(p.method_10084()).method_26215()) continue;
            world.method_8652(p, NOCLIP_BLOCK.method_9564(), 2);
        }
    }

    public static void dropBackroomKey(class_3218 world, class_2338 pos) {
        // The key entity starts at the block's centre, 0.15 above its base.
        class_1542 key = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.15, pos.method_10260() + 0.5, new class_1799(BACKROOM_KEY));
        key.method_6988();
        world.method_8649(key);
    }

    private static void updateFearTags(class_3222 player, int fear) {
        player.method_5752().removeIf(tag -> tag.startsWith("fa_fear_"));
        // Divides by 24 and caps at 100, so fa_fear_100 is reached at fear 2400 and stays through
        // the rest of the range; fear 1200 gives fa_fear_50.
        player.method_5780("fa_fear_" + Math.min(100, fear / 24));
    }

    /**
     * Clears last tick's blocks first, then steps 2 to 8 blocks along the view from the eye,
     * stopping at the first block that is neither air nor an earlier light block, and places light
     * blocks at level 12. The set is stored only when something was placed.
     */
    private static void updateFlashlightLight(class_3222 player) {
        clearFlashlightLight(player);
        if (!player.method_5752().contains("fa_flashlight_on")) return;
        class_3218 world = player.method_51469();
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        Set<class_2338> placed = new HashSet<>();
        for (int i = 2; i <= 8; i++) {
            class_243 sample = eye.method_1019(look.method_1021(i));
            class_2338 pos = class_2338.method_49638(sample);
            if (!world.method_8320(pos).method_26215() && !world.method_8320(pos).method_27852(class_2246.field_31037)) break;
            world.method_8652(pos, class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, 12), 18);
            placed.add(pos.method_10062());
        }
        if (!placed.isEmpty()) FLASHLIGHT_LIGHTS.put(player.method_5667(), placed);
    }

    /**
     * Removes a recorded position only if it still holds a light block, so anything built there
     * since stays.
     */
    private static void clearFlashlightLight(class_3222 player) {
        Set<class_2338> old = FLASHLIGHT_LIGHTS.remove(player.method_5667());
        if (old == null) return;
        class_3218 world = player.method_51469();
        for (class_2338 pos : old) if (world.method_8320(pos).method_27852(class_2246.field_31037)) world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
    }

    /**
     * Two phases. During a transition it renews two effects each tick, plays static every 20, and
     * at 0 sends the player to Level 0. Otherwise it counts down the 4260-tick entry timer; at 0
     * it starts a 70-tick transition and pushes the player down at -1.1 blocks per tick.
     */
    private void tickRealityThinness(class_3222 player) {
        UUID id = player.method_5667();
        Integer transition = REALITY_TRANSITION_TICKS.get(id);
        if (transition != null) {
            player.method_6092(new class_1293(class_1294.field_5919, 80, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5916, 80, 1, false, false, true));
            if (transition % 20 == 0) {
                player.method_5783(STATIC, 1.0f, 0.45f + player.method_59922().method_43057() * 0.2f);
                player.method_7353(class_2561.method_43470("REALITY://FALLING // SIGNAL CORRUPTED"), true);
            }
            if (transition <= 0) {
                REALITY_TRANSITION_TICKS.remove(id);
                REALITY_ENTRY_TICKS.remove(id);
                teleportToLevel0(player);
            } else REALITY_TRANSITION_TICKS.put(id, transition - 1);
            return;
        }
        int countdown = REALITY_ENTRY_TICKS.getOrDefault(id, 4260) - 1;
        if (countdown <= 0) {
            REALITY_TRANSITION_TICKS.put(id, 70);
            player.method_6092(new class_1293(class_1294.field_5919, 90, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5906, 90, 1, false, false, true));
            player.method_18800(player.method_18798().field_1352, -1.1, player.method_18798().field_1350);
            player.method_5783(STATIC, 1.2f, 0.35f);
        } else REALITY_ENTRY_TICKS.put(id, countdown);
    }
}
