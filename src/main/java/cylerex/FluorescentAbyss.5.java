package cylerex;
import cylerex.block.NoclipBlock;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.DogHoundEntity;
import cylerex.entity.LostEntity;
import cylerex.entity.SkinDogEntity;
import cylerex.entity.SmilerEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1263;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class FluorescentAbyss implements ModInitializer {
	public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
	public static final class_5321<class_1937> LEVEL_1_KEY = class_5321.method_29179(class_7924.field_41223, id("level_1"));
	public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));
	public static final class_5321<class_1937> LEVEL_3_KEY = class_5321.method_29179(class_7924.field_41223, id("level_3"));
	public static final class_5321<class_1937> LEVEL_4_KEY = class_5321.method_29179(class_7924.field_41223, id("level_4"));
	public static final class_5321<class_1937> LEVEL_5_KEY = class_5321.method_29179(class_7924.field_41223, id("level_5"));

	public static final class_3414 AMBIENCE = class_3414.method_47908(id("backrooms_ambience"));

	public static final class_2248 BACKROOMS_WALLPAPER = registerBlock("backrooms_wallpaper",
		new class_2248(blockSettings("backrooms_wallpaper").method_31710(class_3620.field_16010).method_9632(1.3F)
			.method_9626(class_2498.field_11547)));
	public static final class_2248 BACKROOMS_CARPET = registerBlock("backrooms_carpet",
		new class_2248(blockSettings("backrooms_carpet").method_31710(class_3620.field_16010).method_9632(0.8F)
			.method_9626(class_2498.field_11543)));
	public static final class_2248 INDUSTRIAL_CONCRETE_FLOOR = registerBlock("industrial_concrete_floor",
		new class_2248(blockSettings("industrial_concrete_floor").method_31710(class_3620.field_15978).method_9632(2.8F)
			.method_9626(class_2498.field_11544)));
	public static final class_2248 MOLD_WALL = registerBlock("mold_wall",
		new class_2248(blockSettings("mold_wall").method_31710(class_3620.field_16004).method_9632(1.4F)
			.method_9626(class_2498.field_37640)));
	public static final class_2248 NOCLIP_BLOCK = registerBlock("noclip_block",
		new NoclipBlock(blockSettings("noclip_block").method_31710(class_3620.field_16009).method_9632(0.2F)
			.method_9626(class_2498.field_37644)));
	public static final class_2248 GARAGE_CONCRETE_FLOOR = registerBlock("garage_concrete_floor",
		new class_2248(blockSettings("garage_concrete_floor").method_31710(class_3620.field_15978).method_9632(2.3F)
			.method_9626(class_2498.field_11544)));
	public static final class_2248 MAINTENANCE_FLOOR = registerBlock("maintenance_floor",
		new class_2248(blockSettings("maintenance_floor").method_31710(class_3620.field_15978).method_9632(2.6F)
			.method_9626(class_2498.field_11544)));

	private static final Map<UUID, Integer> FEAR = new HashMap<>();
	private static final Map<UUID, class_5321<class_1937>> LAST_BACKROOMS_LEVEL = new HashMap<>();
	private static final Map<UUID, class_2338> LAST_SAFE_LOCATION = new HashMap<>();

	private static void tickLevel4SafeRoomDoors(class_3218 world) {
		// Runs only in level 4 and only once every 100 game ticks, so each player gets at most one
		// door attempt per 100 ticks.
		if (!world.method_27983().equals(LEVEL_4_KEY) || world.method_8510() % 100L != 0L) {
			return;
		}
		for (class_3222 player : world.method_18456()) {
			class_2338 base = player.method_24515();
			// floorDiv keeps negative coordinates aligned to the 16-block grid: x = -5 gives -16,
			// not 0 as plain division would.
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

	public static class_2960 id(String path) {
		return class_2960.method_60655("fluorescent-abyss-cafckzyj", path);
	}

	private static void tuneBackroomsMobMovement(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		class_3218 world = player.method_51469();
		for (class_1308 mob : world.method_8390(class_1308.class, player.method_5829().method_1014(48.0D), ignored -> true)) {
			// Attribute may be absent on some mobs, so it is checked before setting.
			if (mob.method_5996(class_5134.field_47761) != null) {
				mob.method_5996(class_5134.field_47761).method_6192(1.25D);
			}
			// A grounded mob that hit a wall is made to jump, helping it over single-block
			// obstacles.
			if (mob.field_5976 && mob.method_24828()) {
				mob.method_5993().method_6233();
			}
		}
	}

	private static void enforceDarkerLevelVisibility(class_3222 player) {
		class_5321<class_1937> key = player.method_37908().method_27983();
		if (key.equals(LEVEL_2_KEY)) {
			// Level 3 applies a stronger amplifier and longer duration than level 2; both
			// durations are reapplied from the tick loop before expiring.
			player.method_6092(new class_1293(class_1294.field_38092, 80, 0, true, false, true));
		} else if (key.equals(LEVEL_3_KEY)) {
			player.method_6092(new class_1293(class_1294.field_38092, 100, 1, true, false, true));
		}
	}

	private static void ensureHubAmbienceAudible(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		// Plays once per 1000 ticks of the player's age, at tick 5 of each cycle, on two sound
		// categories at once.
		if ((player.field_6012 % 1000) != 5) {
			return;
		}
		player.method_51469().method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15253, 1.0f, 1.0f);
		player.method_51469().method_8396(null, player.method_24515(), AMBIENCE, class_3419.field_15256, 0.75f, 1.0f);
	}

	private static void trySpawnRareGlitchedVanillaMob(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		if (player.method_37908().method_27983().equals(LEVEL_1_KEY)) {
			return;
		}
		class_3218 world = player.method_51469();
		// Checked every 220 ticks with a 1-in-7 roll, so about one attempt per 1540 ticks on
		// average.
		if ((player.field_6012 % 220) != 0 || world.field_9229.method_43048(7) != 0) {
			return;
		}
		// Counts only mobs whose type id is outside this mod's namespace, so at most 3 non-mod
		// mobs exist within 64 blocks before spawning stops.
		int nearby = world.method_8390(class_1308.class, player.method_5829().method_1014(64.0D), mob ->
			!mob.method_5864().method_40124().method_40237().method_29177().method_12836().equals("fluorescent-abyss-cafckzyj")
		).size();
		if (nearby >= 3) {
			return;
		}
		class_2338 pos = findBackroomsSpawnNear(world, player.method_24515(), 18, 44);
		if (pos == null) {
			return;
		}
		// Eight equally weighted vanilla types; the default branch covers roll 7.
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
		mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0f);
		if (mob.method_5996(class_5134.field_47761) != null) {
			mob.method_5996(class_5134.field_47761).method_6192(1.25D);
		}
		// This tag marks mobs spawned by this routine.
		mob.method_5780("fa_glitched_vanilla");
		world.method_8649(mob);
	}

	private static void enforceRequestedSpawnLevels(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		class_3218 world = player.method_51469();
		class_5321<class_1937> key = world.method_27983();
		boolean levelTwoOrThree = key.equals(LEVEL_2_KEY) || key.equals(LEVEL_3_KEY);
		boolean levelFour = key.equals(LEVEL_4_KEY);
		boolean levelOne = key.equals(LEVEL_1_KEY);
		// Scans 128 blocks around the player and removes mod creatures outside the levels that
		// allow them, plus almost every mob in level 1.
		for (class_1297 entity : world.method_8333(null, player.method_5829().method_1014(128.0D), entity ->
			entity instanceof LostEntity
				|| entity instanceof SkinDogEntity
				|| entity instanceof DogHoundEntity
				|| entity instanceof SmilerEntity
				|| entity instanceof BacteriaEntity
				|| (levelOne && entity instanceof class_1308))) {
			// Level 1 keeps only Smilers among mobs; every other mob entity there is removed.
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

	private static void trySpawnRequestedLevelEntities(class_3222 player) {
		if (!player.method_37908().method_27983().equals(LEVEL_2_KEY)
			&& !player.method_37908().method_27983().equals(LEVEL_3_KEY)) {
			return;
		}
		class_3218 world = player.method_51469();
		// Every 260 ticks, with a 1-in-5 roll in level 3 and 1-in-7 in level 2.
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
		// Roll 0 to 19 gives Lost (20%), 20 to 64 a skin dog (45%), 65 to 99 a dog hound (35%).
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
			mob.method_5971();
			mob.method_5980(player);
			world.method_8649(mob);
		}
	}

	private static void sanitizeRequestedWorldGenRules(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		// Periodically replace blocks around the player that don't belong to the current level.
		if ((player.field_6012 % 20) != 0) {
			return;
		}
		class_3218 world = player.method_51469();
		class_5321<class_1937> key = world.method_27983();
		// Per-level floor height; every level other than 1, 2 and 3 uses 63.
		int floorY = key.equals(LEVEL_1_KEY) ? 42 : key.equals(LEVEL_2_KEY) ? 50 : key.equals(LEVEL_3_KEY) ? 56 : 63;
		int radius = 36;
		// Scans a 73 x 13 x 73 box (radius 36, from 4 below to 8 above the player) every 20 ticks,
		// about 69,000 block reads per player.
		for (class_2338 pos : class_2338.method_10097(player.method_24515().method_10069(-radius, -4, -radius), player.method_24515().method_10069(radius, 8, radius))) {
			class_2680 state = world.method_8320(pos);
			if (state.method_27852(MOLD_WALL)) {
				// Flag 2 sends the change to clients without notifying neighbouring blocks, so
				// replacements do not trigger block updates.
				world.method_8652(pos, key.equals(LEVEL_0_KEY) ? BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
			} else if (!key.equals(LEVEL_0_KEY) && state.method_27852(BACKROOMS_CARPET)) {
				world.method_8652(pos, pos.method_10264() <= floorY ? levelFloorFor(key).method_9564() : class_2246.field_10124.method_9564(), 2);
			} else if (pos.method_10264() == floorY && !state.method_26215() && !state.method_27852(class_2246.field_10458) && !state.method_27852(class_2246.field_10146) && !state.method_27852(class_2246.field_37568) && isVoidHoleBelow(world, pos)) {
				world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
			}
		}
	}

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

	private static boolean isVoidHoleBelow(class_3218 world, class_2338 floor) {
		int airBelow = 0;
		// Counts air in up to 8 blocks below, stopping at the world's minimum height.
		for (int y = floor.method_10264() - 1; y >= Math.max(world.method_31607(), floor.method_10264() - 8); y--) {
			if (world.method_8320(new class_2338(floor.method_10263(), y, floor.method_10260())).method_26215()) {
				airBelow++;
			}
		}
		// Fewer than 5 air blocks below means the floor is not over a hole.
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
		// Needs 6 of the 24 surrounding floor-level blocks to be marker blocks before the spot
		// counts as a void hole.
		return darkMarkers >= 6;
	}

	private static class_2338 findBackroomsSpawnNear(class_3218 world, class_2338 origin, int min, int max) {
		// Spawn heights sit one block above the floor heights used in
		// sanitizeRequestedWorldGenRules (42, 50, 56, 63), so a spawn position stands on the level
		// floor.
		int y = world.method_27983().equals(LEVEL_1_KEY) ? 43 : world.method_27983().equals(LEVEL_2_KEY) ? 51 : world.method_27983().equals(LEVEL_3_KEY) ? 57 : 64;
		// Up to 48 random ring samples; returns null when none has two air blocks over a
		// full-faced block below, and callers then skip spawning.
		for (int i = 0; i < 48; i++) {
			double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
			int distance = world.field_9229.method_39332(min, max);
			class_2338 pos = class_2338.method_49637(origin.method_10263() + Math.cos(angle) * distance, y, origin.method_10260() + Math.sin(angle) * distance);
			if (!world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215()) {
				continue;
			}
			if (world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
				return pos;
			}
		}
		return null;
	}

	public static int getFear(class_3222 player) {
		return FEAR.getOrDefault(player.method_5667(), 0);
	}

	private static boolean isBackroomsLevel(class_5321<class_1937> key) {
		return key.equals(LEVEL_0_KEY) || key.equals(LEVEL_1_KEY) || key.equals(LEVEL_2_KEY)
			|| key.equals(LEVEL_3_KEY) || key.equals(LEVEL_4_KEY) || key.equals(LEVEL_5_KEY);
	}

	private static void resetSanityToHalfOnDeath(class_3222 player) {
		// 3600 is half of the 7200 scale used by syncSanityTags, so a death leaves the player at
		// sanity step 10.
		FEAR.put(player.method_5667(), 3600);
		syncSanityTags(player);
		player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
	}

	private static void syncSanityTags(class_3222 player) {
		// Fear 0 maps to step 20 and fear 7200 to step 0; values outside that range clamp.
		// Example: fear 3600 gives (3600/7200)*20 = 10, so tag fa_sanity_10.
		int sanitySteps = Math.max(0, Math.min(20, Math.round(((7200 - getFear(player)) / 7200.0F) * 20.0F)));
		// All 21 possible tags are cleared first so exactly one fa_sanity_ tag remains on the
		// player after each sync.
		for (int i = 0; i <= 20; i++) {
			player.method_5738("fa_sanity_" + i);
		}
		player.method_5780("fa_sanity_" + sanitySteps);
	}

	private static void rememberSafeLocation(class_3222 player) {
		if (!isBackroomsLevel(player.method_37908().method_27983())) {
			return;
		}
		class_2338 pos = player.method_24515();
		// Dead or spectating players never update their saved position.
		if (player.method_6032() <= 0.0F || player.method_7325()) {
			return;
		}
		boolean solidFloor = player.method_37908().method_8320(pos.method_10074()).method_26212(player.method_37908(), pos.method_10074());
		boolean headClear = player.method_37908().method_8320(pos).method_26215()
			&& player.method_37908().method_8320(pos.method_10084()).method_26215();
		// Dim spots still count when the player has the fa_safe_room tag or on every 200th tick,
		// so a position is eventually recorded even in darkness.
		boolean safeLight = player.method_37908().method_22339(pos) >= 7
			|| player.method_5752().contains("fa_safe_room")
			|| player.field_6012 % 200 == 0;
		if (!solidFloor || !headClear || !safeLight) {
			return;
		}
		LAST_BACKROOMS_LEVEL.put(player.method_5667(), player.method_37908().method_27983());
		// Stores an immutable copy so later changes to the position object cannot alter the saved
		// value.
		LAST_SAFE_LOCATION.put(player.method_5667(), pos.method_10062());
	}

	private static class_2338 safeRespawnPos(class_3218 world, class_2338 fallback) {
		// With no fallback, the search starts at 0, 70, 0.
		class_2338 start = fallback == null ? new class_2338(0, 70, 0) : fallback;
		// Widens the search box by one block per ring up to radius 10, checking 3 below to 5
		// above; returns start unchanged when nothing fits.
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
		// Dying outside the backrooms sends the player to the last level they were recorded in, or
		// level 0 if none.
		class_5321<class_1937> targetKey = isBackroomsLevel(diedIn) ? diedIn : LAST_BACKROOMS_LEVEL.getOrDefault(oldPlayer.method_5667(), LEVEL_0_KEY);
		class_3218 targetWorld = oldPlayer.method_5682().method_3847(targetKey);
		// If the target dimension is not loaded, the player stays in the dimension they died in.
		if (targetWorld == null) {
			targetWorld = oldPlayer.method_51469();
		}

		class_2338 remembered = LAST_SAFE_LOCATION.getOrDefault(oldPlayer.method_5667(), oldPlayer.method_24515());
		// Terrain around the saved spot is generated before searching so the respawn check sees
		// real blocks.
		if (targetWorld.method_27983().equals(LEVEL_0_KEY)) {
			Level0Generator.generateAround(targetWorld, remembered);
		} else if (targetWorld.method_27983().equals(LEVEL_1_KEY)) {
			Level1Generator.generateAround(targetWorld, remembered);
		} else if (targetWorld.method_27983().equals(LEVEL_2_KEY)) {
			Level2Generator.preparePlayerSpawnArea(targetWorld, remembered);
		} else if (targetWorld.method_27983().equals(LEVEL_3_KEY)) {
			Level3Generator.preparePlayerSpawnArea(targetWorld, remembered);
		}

		class_2338 respawn = safeRespawnPos(targetWorld, remembered);
		// Records the new position under the new player's UUID so a second death returns to the
		// same place.
		LAST_BACKROOMS_LEVEL.put(newPlayer.method_5667(), targetWorld.method_27983());
		LAST_SAFE_LOCATION.put(newPlayer.method_5667(), respawn.method_10062());
		// The 0.2 offset starts the player slightly above the block to avoid clipping into the
		// floor.
		newPlayer.method_48105(targetWorld, respawn.method_10263() + 0.5D, respawn.method_10264() + 0.2D, respawn.method_10260() + 0.5D, Set.of(), oldPlayer.method_36454(), oldPlayer.method_36455(), true);
		newPlayer.method_7353(class_2561.method_43470("RESPAWN // nearest discovered safe location"), true);
	}

	private static void removeLegacyOverworldNoclipStarterChest(class_3222 player) {
		if (!player.method_37908().method_27983().equals(class_1937.field_25179)) {
			return;
		}
		class_3218 world = player.method_51469();
		// Any container within 12 blocks horizontally holding a noclip block item is replaced with
		// air, losing its whole inventory.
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
				// Flag 3 both notifies neighbours and updates clients.
				world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
			}
		}
	}

	public static void reduceFear(class_3222 player, int amount) {
		// Fear never goes below 0.
		FEAR.put(player.method_5667(), Math.max(0, getFear(player) - amount));
	}

}
