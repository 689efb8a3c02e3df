package cylerex;

import cylerex.block.BlastExitDoorBlock;
import cylerex.block.ControlPanelBlock;
import cylerex.block.HighVoltageDoorBlock;
import cylerex.entity.LostEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.item.AlmondWaterItem;
import cylerex.item.BackroomSwordItem;
import cylerex.item.BackroomsUtilityItem;
import cylerex.item.FlashlightItem;
import cylerex.item.LoreItem;
import cylerex.item.VhsCameraItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.minecraft.class_3620;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9886;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point. All items, blocks, entity types and sound events are registered from static
 * field initializers, which run in the order they appear, so a field that refers to another field
 * must come after it.
 */
public class FluorescentAbyss implements ModInitializer {
    /**
     * Used as the logger name; changing it renames the logger.
     */
    public static final String MOD_ID = "fluorescent-abyss-cafckzyj";

    /**
     * Upper bound of the fear scale. LOW_SANITY_THRESHOLD sits 600 below it, at about 92 percent
     * of the scale.
     */
    private static final int MAX_FEAR = 7_200;
    /**
     * At one point every 2 steps, falling from 7,200 to the 6,600 threshold takes 600 drains, or
     * 1,200 counted steps.
     */
    private static final int PASSIVE_SANITY_DRAIN_INTERVAL = 2;
    private static final int PASSIVE_SANITY_DRAIN_AMOUNT = 1;
    private static final int LOW_SANITY_THRESHOLD = 6_600;
    /**
     * Math.max keeps this at least 1 if the constant is lowered to zero or below. With 86 it has
     * no effect. A zero debuff would make horror events cost nothing.
     */
    private static final int HORROR_EVENT_SANITY_DEBUFF = Math.max(1, 86);
    /**
     * Eight times the passive interval, so a blackout adds one extra drain for every eight passive
     * ones.
     */
    private static final int BLACKOUT_EXTRA_SANITY_DRAIN_INTERVAL = 16;
    private static final int MAX_HEAT = 2_400;

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * This must be declared before LOST_SPAWN_EGG. The egg reads this field while it is being
     * built, and if the order were swapped it would get null. The same id("lost") names both the
     * registry entry and the key passed to build, so the two must stay in step.
     */
    public static final class_1299<LostEntity> LOST = class_2378.method_10230(
            class_7923.field_41177,
            id("lost"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, LostEntity::new)
                    .dimensions(class_4048.method_18385(0.48F, 1.95F))
                    .build(class_5321.method_29179(class_7924.field_41266, id("lost")))
    );

    /**
     * Same ordering rule as LOST: SKIN_DOG_SPAWN_EGG depends on this field, and both uses of
     * id("skin_dog") must match.
     */
    public static final class_1299<SkinDogEntity> SKIN_DOG = class_2378.method_10230(
            class_7923.field_41177,
            id("skin_dog"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, SkinDogEntity::new)
                    .dimensions(class_4048.method_18385(0.55F, 0.82F))
                    .build(class_5321.method_29179(class_7924.field_41266, id("skin_dog")))
    );

    /**
     * These are only keys. The code here gives no way of creating the levels themselves. Each id
     * must match the level's data under the mod namespace, or a lookup by key finds nothing.
     */
    public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
    public static final class_5321<class_1937> LEVEL_1_KEY = class_5321.method_29179(class_7924.field_41223, id("level_1"));
    public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));
    public static final class_5321<class_1937> LEVEL_3_KEY = class_5321.method_29179(class_7924.field_41223, id("level_3"));
    public static final class_5321<class_1937> LEVEL_4_KEY = class_5321.method_29179(class_7924.field_41223, id("level_4"));
    public static final class_5321<class_1937> LEVEL_5_KEY = class_5321.method_29179(class_7924.field_41223, id("level_5"));

    /**
     * Each sound id must match an entry in the mod's sound definitions for the sound to play.
     */
    public static final class_3414 AMBIENCE = class_3414.method_47908(id("backrooms_ambience"));
    public static final class_3414 TENSE_AMBIENCE = class_3414.method_47908(id("backrooms_tense_ambience"));
    public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));
    public static final class_3414 WHISPER = class_3414.method_47908(id("whisper"));
    public static final class_3414 BREATH = class_3414.method_47908(id("heavy_breathing"));
    public static final class_3414 RICKROLL_EVENT = class_3414.method_47908(id("tense_ambient_rickroll_event"));

    /**
     * Per-player state held only in memory and keyed by UUID. It is lost when the game restarts,
     * and an entry stays until something removes it. Each UUID maps to at most one value per map,
     * so writing again for the same player replaces the old value.
     */
    private static final Map<UUID, Integer> HEAT = new HashMap<>();
    private static final Map<UUID, Integer> INTRO_CINEMATIC_TICKS = new HashMap<>();
    private static final Map<UUID, Integer> REALITY_CHAMBER_TICKS = new HashMap<>();
    /**
     * Kept apart from REALITY_CHAMBER_TICKS but keyed the same way. Clearing one map without the
     * other leaves a player with a timer but no anchor, or an anchor but no timer.
     */
    private static final Map<UUID, class_2338> REALITY_CHAMBER_ANCHORS = new HashMap<>();
    private static final Map<UUID, Integer> SUFFOCATION_ENTRY_TICKS = new HashMap<>();

    /**
     * The plain variant is built without a Variant argument. The others pass one explicitly.
     */
    public static final class_1792 ALMOND_WATER = registerItem("almond_water", new AlmondWaterItem(itemSettings("almond_water").method_7889(16)));
    public static final class_1792 WARM_ALMOND_WATER = registerItem("warm_almond_water", new AlmondWaterItem(itemSettings("warm_almond_water").method_7889(16), AlmondWaterItem.Variant.WARM));
    public static final class_1792 EXPIRED_ALMOND_WATER = registerItem("expired_almond_water", new AlmondWaterItem(itemSettings("expired_almond_water").method_7889(16), AlmondWaterItem.Variant.EXPIRED));
    /**
     * The infinite and golden variants use 1 here where the common waters use 16, keeping them in
     * single slots.
     */
    public static final class_1792 INFINITE_ALMOND_WATER = registerItem("infinite_almond_water", new AlmondWaterItem(itemSettings("infinite_almond_water").method_7889(1), AlmondWaterItem.Variant.INFINITE));
    public static final class_1792 GOLDEN_ALMOND_WATER = registerItem("golden_almond_water", new AlmondWaterItem(itemSettings("golden_almond_water").method_7889(1), AlmondWaterItem.Variant.GOLDEN));
    public static final class_1792 FLASHLIGHT = registerItem("flashlight", new FlashlightItem(itemSettings("flashlight").method_7889(1)));
    public static final class_1792 VHS_CAMERA = registerItem("vhs_camera", new VhsCameraItem(itemSettings("vhs_camera").method_7889(1).method_7895(600)));
    public static final class_1792 BACKROOM_SWORD = registerItem("backroom_sword", new BackroomSwordItem(itemSettings("backroom_sword").method_66333(class_9886.field_52590, 16.0F, -2.4F).method_7895(50)));
    public static final class_1792 BACKROOM_KEY = registerItem("backroom_key", new class_1792(itemSettings("backroom_key").method_7889(16)));
    /**
     * Spawn eggs take the entity type object itself, so LOST and SKIN_DOG must already be set when
     * these lines run.
     */
    public static final class_1792 LOST_SPAWN_EGG = registerItem("lost_spawn_egg", new class_1826(LOST, itemSettings("lost_spawn_egg")));
    public static final class_1792 SKIN_DOG_SPAWN_EGG = registerItem("skin_dog_spawn_egg", new class_1826(SKIN_DOG, itemSettings("skin_dog_spawn_egg")));
    /**
     * The boolean and the strings are passed through to LoreItem in argument order. VHS_TAPE is
     * the only lore item here that passes true.
     */
    public static final class_1792 LOST_NOTE = registerItem("lost_note", new LoreItem(itemSettings("lost_note").method_7889(16), false,
            "NOTE 03: We counted fewer things today. That does not mean fewer watched us.",
            "NOTE 11: If you sprint, the black one learns your rhythm.",
            "NOTE 19: The lights are safer than silence. The smiles hate a beam."));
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
     * Utility items are built from a fresh settings object rather than itemSettings(...). The
     * behaviour of each item comes from the Behavior constant, not from the item's name.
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
     * Many unrelated items share LORE. A change to how LORE behaves reaches every one of them.
     */
    public static final class_1792 EMPLOYEE_JOURNAL = utility("employee_journal", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 DISTORTED_CASSETTE = utility("distorted_cassette", BackroomsUtilityItem.Behavior.DISTORTED_CASSETTE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 MIRROR_FRAGMENT = utility("mirror_fragment", BackroomsUtilityItem.Behavior.MIRROR_FRAGMENT, new class_1792.class_1793().method_7889(4));
    public static final class_1792 UV_FLASHLIGHT = utility("uv_flashlight", BackroomsUtilityItem.Behavior.UV_FLASHLIGHT, new class_1792.class_1793().method_7889(1).method_7895(180));
    public static final class_1792 SIGNAL_FLARE = utility("signal_flare", BackroomsUtilityItem.Behavior.SIGNAL_FLARE, new class_1792.class_1793().method_7889(16));
    /**
     * Uses method_67190 where SHOCK_BATON and BACKROOM_SWORD use method_66333, yet still routes
     * through the LORE behavior.
     */
    public static final class_1792 INDUSTRIAL_AXE = utility("industrial_axe", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_67190(class_9886.field_52587, 8.0F, -3.2F).method_7895(312));
    public static final class_1792 SHOCK_BATON = utility("shock_baton", BackroomsUtilityItem.Behavior.SHOCK_BATON, new class_1792.class_1793().method_66333(class_9886.field_52587, 4.0F, -2.0F).method_7895(180));
    public static final class_1792 NOISE_GRENADE = utility("noise_grenade", BackroomsUtilityItem.Behavior.NOISE_GRENADE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 LEVEL_KEY_FRAGMENT = utility("level_key_fragment", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 REALITY_TAPE = utility("reality_tape", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 RED_FILE_FOLDER = utility("red_file_folder", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 EMPLOYEE_ID_BADGE = utility("employee_id_badge", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(4));
    public static final class_1792 BROKEN_WALKIE_TALKIE = utility("broken_walkie_talkie", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 STRING_MARKER = utility("string_marker", BackroomsUtilityItem.Behavior.STRING_MARKER, new class_1792.class_1793().method_7889(32));
    public static final class_1792 SPRAY_PAINT = utility("spray_paint", BackroomsUtilityItem.Behavior.SPRAY_PAINT, new class_1792.class_1793().method_7889(1).method_7895(80));
    public static final class_1792 DOOR_WEDGE = utility("door_wedge", BackroomsUtilityItem.Behavior.DOOR_WEDGE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 THERMAL_SCANNER = utility("thermal_scanner", BackroomsUtilityItem.Behavior.THERMAL_SCANNER, new class_1792.class_1793().method_7889(1));
    public static final class_1792 SANITY_SYRINGE = utility("sanity_syringe", BackroomsUtilityItem.Behavior.SANITY_SYRINGE, new class_1792.class_1793().method_7889(4));
    public static final class_1792 SAFE_ROOM_KEY = utility("safe_room_key", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 FOUND_PHOTO = utility("found_photo", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    public static final class_1792 MISSING_PERSON_POSTER = utility("missing_person_poster", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    /**
     * UNKNOWN_VHS and VHS_TAPE_A through VHS_TAPE_D all share REALITY_TAPE with REALITY_TAPE
     * itself, so they act alike unless the behavior tells the items apart.
     */
    public static final class_1792 UNKNOWN_VHS = utility("unknown_vhs", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 RED_EMERGENCY_PHONE = utility("red_emergency_phone", BackroomsUtilityItem.Behavior.RED_EMERGENCY_PHONE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 WATER_DAMAGED_NOTE = utility("water_damaged_note", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 BENT_FLASHLIGHT = utility("bent_flashlight", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    /**
     * A separate registry id from EXPIRED_ALMOND_WATER. It uses the LORE behavior, not the EXPIRED
     * variant of AlmondWaterItem, so the two items do not act alike.
     */
    public static final class_1792 EXPIRED_ALMOND_WATER_LOOT = utility("expired_almond_water_loot", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 CRACKED_VHS_TAPE = utility("cracked_vhs_tape", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(8));
    /**
     * Shares THERMAL_SCANNER with THERMAL_SCANNER but adds a value of 160 through method_7895,
     * which the scanner itself lacks.
     */
    public static final class_1792 MOTION_SENSOR = utility("motion_sensor", BackroomsUtilityItem.Behavior.THERMAL_SCANNER, new class_1792.class_1793().method_7889(1).method_7895(160));
    /**
     * Shares PORTABLE_CLOCK's behavior and adds a value of 200 through method_7895.
     */
    public static final class_1792 PORTABLE_TV = utility("portable_tv", BackroomsUtilityItem.Behavior.PORTABLE_CLOCK, new class_1792.class_1793().method_7889(1).method_7895(200));
    public static final class_1792 SECURITY_KEYCARD = utility("security_keycard", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 GARAGE_ACCESS_CARD = utility("garage_access_card", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    /**
     * Unlike the other access cards, this one uses 16 instead of 1.
     */
    public static final class_1792 ELEVATOR_ACCESS_CARD = utility("elevator_access_card", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_1792 GARAGE_KEYCARD = utility("garage_keycard", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 GENERATOR_CORE = utility("generator_core", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 SECURITY_AUTHORIZATION = utility("security_authorization", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_A = utility("vhs_tape_a", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_B = utility("vhs_tape_b", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_C = utility("vhs_tape_c", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 VHS_TAPE_D = utility("vhs_tape_d", BackroomsUtilityItem.Behavior.REALITY_TAPE, new class_1792.class_1793().method_7889(1));
    public static final class_1792 DAMAGED_FUSE = utility("damaged_fuse", BackroomsUtilityItem.Behavior.LORE, new class_1792.class_1793().method_7889(16));
    public static final class_2248 BACKROOMS_WALLPAPER = registerBlock("backrooms_wallpaper", new class_2248(blockSettings("backrooms_wallpaper").method_31710(class_3620.field_16010).method_9632(1.3F).method_9626(class_2498.field_11547)));
    public static final class_2248 BACKROOMS_CARPET = registerBlock("backrooms_carpet", new class_2248(blockSettings("backrooms_carpet").method_31710(class_3620.field_16010).method_9632(0.8F).method_9626(class_2498.field_11543)));
    public static final class_2248 CONTROL_PANEL = registerBlock("control_panel", new ControlPanelBlock(blockSettings("control_panel").method_31710(class_3620.field_33532).method_9632(2.2F).method_9626(class_2498.field_11533)));
    /**
     * The lambda returns 5 for every block state, so no state changes it.
     */
    public static final class_2248 CONTROL_CONSOLE = registerBlock("control_console", new ControlPanelBlock(blockSettings("control_console").method_31710(class_3620.field_33532).method_9632(2.4F).method_9631(state -> 5).method_9626(class_2498.field_11533)));
    public static final class_2248 TRANSFORMER_BLOCK = registerBlock("transformer_block", new class_2248(blockSettings("transformer_block").method_31710(class_3620.field_16005).method_9632(3.5F).method_9626(class_2498.field_11533)));
    /**
     * Both doors call method_29292, which no other block here does.
     */
    public static final class_2248 HIGH_VOLTAGE_DOOR = registerBlock("high_voltage_door", new HighVoltageDoorBlock(blockSettings("high_voltage_door").method_31710(class_3620.field_16005).method_9632(5.0F).method_9626(class_2498.field_11533).method_29292()));
    public static final class_2248 BLAST_EXIT_DOOR = registerBlock("blast_exit_door", new BlastExitDoorBlock(blockSettings("blast_exit_door").method_31710(class_3620.field_16005).method_9632(8.0F).method_9626(class_2498.field_11533).method_29292()));
    /**
     * Returns 14 for every state, the highest value among these blocks. RED_EMERGENCY_LAMP uses 10
     * and CONTROL_CONSOLE uses 5.
     */
    public static final class_2248 INDUSTRIAL_LAMP = registerBlock("industrial_lamp", new class_2248(blockSettings("industrial_lamp").method_31710(class_3620.field_15986).method_9632(1.2F).method_9631(state -> 14).method_9626(class_2498.field_11537)));
    public static final class_2248 ELECTRICAL_CABLE = registerBlock("electrical_cable", new class_2248(blockSettings("electrical_cable").method_31710(class_3620.field_16009).method_9632(0.7F).method_9626(class_2498.field_11543)));
    public static final class_2248 POWER_CABLE = registerBlock("power_cable", new class_2248(blockSettings("power_cable").method_31710(class_3620.field_16009).method_9632(0.8F).method_9626(class_2498.field_11543)));
    /**
     * Both lambdas ignore their arguments. One always gives 10, and the other always answers true
     * for any state, world and position.
     */
    public static final class_2248 RED_EMERGENCY_LAMP = registerBlock("red_emergency_lamp", new class_2248(blockSettings("red_emergency_lamp").method_31710(class_3620.field_16020).method_9631(state -> 10).method_26249((state, world, pos) -> true).method_9632(0.8F).method_9626(class_2498.field_11537)));
    public static final class_2248 WARNING_TILE = registerBlock("warning_tile", new class_2248(blockSettings("warning_tile").method_31710(class_3620.field_15987).method_9632(1.7F).method_9626(class_2498.field_11544)));
}
