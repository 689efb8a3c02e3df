package cylerex;
import cylerex.item.AlmondWaterItem;
import cylerex.item.BackroomsUtilityItem;
import cylerex.item.LoreItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;

public class FluorescentAbyss implements ModInitializer {
	/**
	 * Each key names a dimension by this mod's id. The teleport and biome checks compare the
	 * player's current world against these keys.
	 */
	public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
	public static final class_5321<class_1937> LEVEL_1_KEY = class_5321.method_29179(class_7924.field_41223, id("level_1"));
	public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));
	public static final class_5321<class_1937> LEVEL_3_KEY = class_5321.method_29179(class_7924.field_41223, id("level_3"));

	/**
	 * These fields are initialised in declaration order when the class loads, so registration
	 * happens then. A field can only refer to registered objects declared above it.
	 */
	public static final class_1792 WARM_ALMOND_WATER = registerItem("warm_almond_water",
			new AlmondWaterItem(itemSettings("warm_almond_water").method_7889(16), AlmondWaterItem.Variant.WARM));
	public static final class_1792 EXPIRED_ALMOND_WATER = registerItem("expired_almond_water",
			new AlmondWaterItem(itemSettings("expired_almond_water").method_7889(16), AlmondWaterItem.Variant.EXPIRED));
	public static final class_1792 INFINITE_ALMOND_WATER = registerItem("infinite_almond_water",
			new AlmondWaterItem(itemSettings("infinite_almond_water").method_7889(1), AlmondWaterItem.Variant.INFINITE));
	public static final class_1792 LOST_NOTE = registerItem("lost_note",
			new LoreItem(itemSettings("lost_note").method_7889(16), false,
			"NOTE 03: We counted fewer things today. That does not mean fewer watched us.",
			"NOTE 11: If you sprint, the black one learns your rhythm.",
			"NOTE 19: The lights are safer than silence. The smiles hate a beam."));
	public static final class_1792 BATTERY_PACK = utility("battery_pack", BackroomsUtilityItem.Behavior.BATTERY_PACK,
			new class_1792.class_1793().method_7889(8));
	public static final class_1792 REALITY_ANCHOR = utility("reality_anchor",
			BackroomsUtilityItem.Behavior.REALITY_ANCHOR, new class_1792.class_1793().method_7889(1));
	public static final class_1792 EMERGENCY_OXYGEN_MASK = utility("emergency_oxygen_mask",
			BackroomsUtilityItem.Behavior.OXYGEN_MASK, new class_1792.class_1793().method_7889(1));
	public static final class_1792 PAINKILLERS = utility("painkillers", BackroomsUtilityItem.Behavior.PAINKILLERS,
			new class_1792.class_1793().method_7889(16));
	public static final class_1792 ENERGY_DRINK = utility("energy_drink", BackroomsUtilityItem.Behavior.ENERGY_DRINK,
			new class_1792.class_1793().method_7889(16));
	public static final class_1792 MAINTENANCE_TOOLKIT = utility("maintenance_toolkit",
			BackroomsUtilityItem.Behavior.MAINTENANCE_TOOLKIT,
			new class_1792.class_1793().method_7889(1).method_7895(96));
	public static final class_1792 OLD_LIGHTER = utility("old_lighter", BackroomsUtilityItem.Behavior.OLD_LIGHTER,
			new class_1792.class_1793().method_7889(1).method_7895(48));
	public static final class_1792 PORTABLE_CLOCK = utility("portable_clock",
			BackroomsUtilityItem.Behavior.PORTABLE_CLOCK, new class_1792.class_1793().method_7889(1));
	public static final class_1792 POLAROID_CAMERA = utility("polaroid_camera",
			BackroomsUtilityItem.Behavior.POLAROID_CAMERA, new class_1792.class_1793().method_7889(1).method_7895(64));
	public static final class_1792 STATIC_RECORDER = utility("static_recorder",
			BackroomsUtilityItem.Behavior.STATIC_RECORDER, new class_1792.class_1793().method_7889(1));
	public static final class_1792 EMERGENCY_PAGER = utility("emergency_pager",
			BackroomsUtilityItem.Behavior.EMERGENCY_PAGER, new class_1792.class_1793().method_7889(1));
	/**
	 * Both blocks share the same map colour, strength and sound, and differ only by id.
	 * revealHiddenWriting swaps one for the other.
	 */
	public static final class_2248 BACKROOMS_WALLPAPER = registerBlock("backrooms_wallpaper",
			new class_2248(blockSettings("backrooms_wallpaper").method_31710(class_3620.field_16010).method_9632(1.3F)
			.method_9626(class_2498.field_11547)));
	public static final class_2248 WATCHER_EYE = registerBlock("watcher_eye",
			new class_2248(blockSettings("watcher_eye").method_31710(class_3620.field_16010).method_9632(1.3F)
			.method_9626(class_2498.field_11547)));

	/**
	 * Levels 3, 2 and 1 each step down by one. Level 0 and any other dimension all send the player
	 * to level 0.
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

	private static void showBackroomsLevelTitle(class_3222 player, int level) {
		// The timing packet goes first, so the title and subtitle that follow use these fade and
		// stay timings, measured in ticks.
		player.field_13987.method_14364(new class_5905(10, 60, 20));
		player.field_13987.method_14364(new class_5904(class_2561.method_43470("BACKROOM").method_27695(class_124.field_1054, class_124.field_1067)));
		player.field_13987.method_14364(new class_5903(class_2561.method_43470("Level : " + level).method_27692(class_124.field_1054)));
	}
	public static void revealHiddenWriting(class_3218 level, class_2338 center) {
		// Turns at most one nearby wallpaper block into a watcher eye
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-10, -2, -10), center.method_10069(10, 3, 10))) {
			if (level.method_8320(pos).method_27852(BACKROOMS_WALLPAPER) && level.field_9229.method_43048(18) == 0) {
				// Flag 2 sends the change to clients without causing a neighbour block update.
				level.method_8652(pos, WATCHER_EYE.method_9564(), 2);
				return;
			}
		}
	}

	public static String currentBackroomsBiome(class_3222 player) {
		// Any dimension other than level 0, including levels 1 to 3, reports "Overworld".
		return player.method_37908().method_27983().equals(LEVEL_0_KEY) ? Level0Generator.getBiomeName(player.method_51469(), player.method_24515()) : "Overworld";
	}

	private static boolean isRealityAnchored(class_3222 player) {
		// Both conditions are needed. The command tag on its own, or the status effect on its own,
		// does not count as anchored.
		return player.method_5752().contains("fa_reality_anchored") && player.method_6059(class_1294.field_5912);
	}

	public static int fivePercentSanityAmount() {
		// 7200 times 0.05 gives 360, and ceil leaves it at 360. The max keeps the amount at least
		// 1 if the base or the rate is ever lowered.
		int drain = (int) Math.ceil(7200 * 0.05D);
		return Math.max(1, drain);
	}

	private static final Map<UUID, Integer> RICKROLL_REWARD_TICKS = new HashMap<>();

	/**
	 * 20 times 120 is 2400 ticks, which is two minutes at 20 ticks per second. Calling this again
	 * resets the countdown rather than adding to it.
	 */
	public static void scheduleRickrollReward(class_3222 player) { RICKROLL_REWARD_TICKS.put(player.method_5667(), 20 * 120); }

	private static final Map<UUID, Integer> LEARNED_SPRINTING = new HashMap<>();
	private static final Map<UUID, Integer> LEARNED_FLASHLIGHT = new HashMap<>();
	private static final Map<UUID, Integer> LEARNED_ATTACKS = new HashMap<>();

	// Each attack adds 180 to the learned counter, capped at 2400
	public static void recordPlayerAttack(class_3222 player) { LEARNED_ATTACKS.put(player.method_5667(), Math.min(2400, LEARNED_ATTACKS.getOrDefault(player.method_5667(), 0) + 180)); }
	/**
	 * A player with no entry counts as 0, so these getters never return null.
	 */
	public static int getLearnedSprinting(class_3222 player) { return LEARNED_SPRINTING.getOrDefault(player.method_5667(), 0); }
	public static int getLearnedFlashlight(class_3222 player) { return LEARNED_FLASHLIGHT.getOrDefault(player.method_5667(), 0); }
	public static int getLearnedAttacks(class_3222 player) { return LEARNED_ATTACKS.getOrDefault(player.method_5667(), 0); }

	// Weighted roll out of 1000; higher rolls give rarer items
	public static class_1799 createRareExplorationLoot(class_3218 level) {
		// The roll is uniform over 0 to 999, so each branch's chance is its range width over 1000.
		// For example, the water-damaged note covers 0 to 69, which is 70 of 1000, or 7%. The
		// order of the checks matters, because each bound only means something given that every
		// earlier check failed.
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
		// The string marker count is 2 to 5, because nextInt(4) gives 0 to 3 and two is added to
		// it.
		if (roll < 515) return new class_1799(STRING_MARKER, 2 + level.field_9229.method_43048(4));
		if (roll < 555) return new class_1799(DOOR_WEDGE, 1 + level.field_9229.method_43048(2));
		if (roll < 590) return new class_1799(EMPLOYEE_BADGE);
		if (roll < 625) return new class_1799(EMPLOYEE_ID_BADGE);
		if (roll < 660) return new class_1799(STATIC_RECORDER);
		if (roll < 690) return new class_1799(DISTORTED_CASSETTE);
		if (roll < 720) return new class_1799(FOUND_PHOTO);
		if (roll < 750) return new class_1799(MISSING_PERSON_POSTER);
		// The count rolls 1 or 2, because nextInt(2) gives 0 or 1 and one is added to it.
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
		// Each of these two exact values is a 1 in 1000 roll. Widening any range above this point
		// shifts every later item and takes chance away from them.
		if (roll == 998) return new class_1799(SAFE_ROOM_KEY);
		if (roll == 999) return new class_1799(INFINITE_ALMOND_WATER);
		return new class_1799(REDACTED_REPORT);
	}

	/**
	 * Sharpness is looked up through this level's registry access, so a server level is required.
	 * Level 1000 is applied directly to the stack, well past the levels a vanilla enchanting table
	 * offers.
	 */
	public static class_1799 createBackroomSwordStack(class_3218 level) {
		class_1799 stack = new class_1799(BACKROOM_SWORD);
		class_2378<class_1887> enchantments = level.method_30349().method_30530(class_7924.field_41265);
		class_6880<class_1887> sharpness = enchantments.method_47983(enchantments.method_31140(class_1893.field_9118));
		stack.method_7978(sharpness, 1000);
		return stack;
	}

	/**
	 * The item's registry key has to be set on the settings before the item is constructed, which
	 * is why every item route goes through a key built from the same path used to register it.
	 */
	private static class_1792.class_1793 itemSettings(String path) {
		return new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id(path)));
	}

	private static class_1792 utility(String path, BackroomsUtilityItem.Behavior behavior, class_1792.class_1793 settings) {
		// The key is applied to the settings the caller passes in, so callers build settings
		// without an id. That path must match the registration path used here.
		return registerItem(path, new BackroomsUtilityItem(settings.method_63686(class_5321.method_29179(class_7924.field_41197, id(path))), behavior));
	}

	private static class_1792 registerItem(String path, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, id(path), item);
	}

	private static class_1792 registerArmorPiece(String path, class_8051 type) {
		ModArmorMaterials.init();
		// Armor materials are initialised before they are referenced, so that HAZMAT_COMBINASON
		// exists when the first armor piece is built.
		return registerItem(path, new class_1792(itemSettings(path).method_66332(ModArmorMaterials.HAZMAT_COMBINASON, type).method_7889(1)));
	}

	private static class_4970.class_2251 blockSettings(String path) {
		return class_4970.class_2251.method_9637().method_63500(class_5321.method_29179(class_7924.field_41254, id(path)));
	}

	/**
	 * Each block is registered twice under one id: once as the block, and once as a block item
	 * with its own item key. Because the item registration reuses the path, a block path must not
	 * collide with an item path.
	 */
	private static class_2248 registerBlock(String path, class_2248 block) {
		class_2378.method_10230(class_7923.field_41175, id(path), block);
		class_2378.method_10230(class_7923.field_41178, id(path), new class_1747(block, itemSettings(path)));
		return block;
	}

	/**
	 * This order is the order in which entries appear in the item group.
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
}
