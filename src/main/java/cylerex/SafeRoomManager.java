/*
 * Runs a per-player refuge dimension and the doors that lead into it. enterSafeRoom records the
 * player's current world, rebuilds a walled 7x7 room at a grid anchor derived from the player's
 * UUID, stocks its chest and moves the player inside. exitSafeRoom reads that record, picks a new
 * far-off position from the UUID and an exit counter, regenerates the terrain there with the
 * matching level generator, and moves the player to it. Level generators call the maybePlace
 * methods to set doors against existing walls. Both maps live only in memory and are never emptied
 * by this code.
 */
package cylerex;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class SafeRoomManager {
	/**
	 * isSafeRoomWorld compares against this key, and exitSafeRoom uses it to stop a player being
	 * returned into the refuge itself.
	 */
	public static final class_5321<class_1937> SAFE_ROOM_WORLD_KEY = class_5321.method_29179(
			class_7924.field_41223,
			FluorescentAbyss.id("safe_room")
	);

	/**
	 * Floor height of every room; walls fill y 81 to 83, the ceiling sits at 84 and players arrive
	 * at 81.
	 */
	private static final int ROOM_Y = 80;
	/**
	 * Overwritten on each entry and never removed, so an exit with no recorded entry falls back to
	 * Level 0.
	 */
	private static final Map<UUID, class_5321<class_1937>> RETURN_LEVELS = new HashMap<>();
	/**
	 * Exit count per player; it only grows, pushing each return farther from the origin.
	 */
	private static final Map<UUID, Integer> RETURN_COUNTS = new HashMap<>();

	private SafeRoomManager() {
	}

	public static boolean isSafeRoomWorld(class_1937 world) {
		return world.method_27983().equals(SAFE_ROOM_WORLD_KEY);
	}

	public static void enterSafeRoom(class_3222 player) {
		// When the dimension cannot be found, the method returns before recording a return world
		// or moving the player.
		class_3218 safeWorld = player.method_5682().method_3847(SAFE_ROOM_WORLD_KEY);
		if (safeWorld == null) {
			player.method_7353(class_2561.method_43470("SAFE ROOM SIGNAL LOST"), true);
			return;
		}

		// Stored before teleporting; entering from inside the refuge stores the refuge key, which
		// exitSafeRoom replaces with Level 0.
		RETURN_LEVELS.put(player.method_5667(), player.method_37908().method_27983());
		class_2338 anchor = anchorFor(player.method_5667());
		// The room is rebuilt on every entry, so blocks are reset and the chest refilled; players
		// whose hashes reduce to the same value share one room.
		buildSafeRoom(safeWorld, anchor, player.method_5667());
		teleport(player, safeWorld, anchor.method_10069(0, 1, 0));
		// This string is added here and removed in exitSafeRoom, marking the player while inside.
		player.method_5780("fa_safe_room");
		player.method_7353(class_2561.method_43470("SAFE ROOM // 5x5 emergency cache"), true);
		safeWorld.method_8396(null, anchor, class_3417.field_14567, class_3419.field_15245, 0.8F, 0.6F);
	}

	public static void exitSafeRoom(class_3222 player) {
		class_5321<class_1937> key = RETURN_LEVELS.getOrDefault(player.method_5667(), FluorescentAbyss.LEVEL_0_KEY);
		if (key.equals(SAFE_ROOM_WORLD_KEY)) {
			key = FluorescentAbyss.LEVEL_0_KEY;
		}
		class_3218 target = player.method_5682().method_3847(key);
		if (target == null) {
			// If the recorded world is not loaded, the player goes to the server's default world,
			// but the key used for height and terrain below is still the recorded one.
			target = player.method_5682().method_30002();
		}

		// merge returns the updated total, so the first exit gives 1, the second 2.
		int visit = RETURN_COUNTS.merge(player.method_5667(), 1, Integer::sum);
		class_2338 pos = newReturnPosition(player, key, visit);
		// Terrain is prepared before teleporting so the player lands on generated blocks.
		prepareReturnArea(target, key, pos);
		teleport(player, target, pos);
		player.method_5738("fa_safe_room");
		player.method_7353(class_2561.method_43470("SAFE ROOM EXIT // level pattern rerolled"), true);
		target.method_65096(class_2398.field_11214, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 48, 0.6, 0.8, 0.6, 0.08);
		target.method_8396(null, pos, class_3417.field_14716, class_3419.field_15248, 0.45F, 1.35F);
	}

	public static void maybePlaceSafeRoomDoor(class_3218 world, int minX, int floorY, int minZ, Random random) {
		// Roughly a one in twenty chance per call; the Level 4 variant below uses one in twelve.
		if (random.nextInt(20) != 0) {
			return;
		}
		WallDoorSpot spot = findWallDoorSpot(world, minX, floorY, minZ, random);
		if (spot != null) {
			placeSafeRoomDoor(world, spot.pos(), spot.facing());
		}
	}

	public static void maybePlaceLevel4SafeRoomDoor(class_3218 world, int minX, int floorY, int minZ, Random random) {
		if (random.nextInt(12) != 0) {
			return;
		}
		WallDoorSpot spot = findWallDoorSpot(world, minX, floorY, minZ, random);
		if (spot != null) {
			placeSafeRoomDoor(world, spot.pos(), spot.facing());
		}
	}

	/**
	 * Walks the 14x14 interior of a 16-wide cell (offsets 1 to 14) starting at a random index and
	 * wrapping, so each cell is tried once; for example start 190 with i 10 gives idx 4, that is x
	 * minX+5, z minZ+1. Returns null when nothing qualifies.
	 */
	private static WallDoorSpot findWallDoorSpot(class_3218 world, int minX, int floorY, int minZ, Random random) {
		int start = random.nextInt(196);
		for (int i = 0; i < 196; i++) {
			int idx = (start + i) % 196;
			int x = minX + 1 + idx % 14;
			int z = minZ + 1 + idx / 14;
			class_2338 pos = new class_2338(x, floorY + 1, z);
			// A spot needs two empty blocks with a solid block beneath.
			if (!world.method_8320(pos).method_26215() || !world.method_8320(pos.method_10084()).method_26215() || !world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
				continue;
			}
			for (class_2350 direction : class_2350.class_2353.field_11062) {
				// The door faces away from the two-high wall found behind it; the first horizontal
				// direction with such a wall wins.
				class_2338 wall = pos.method_10093(direction.method_10153());
				if (!world.method_8320(wall).method_26215() && !world.method_8320(wall.method_10084()).method_26215()) {
					return new WallDoorSpot(pos, direction);
				}
			}
		}
		return null;
	}

	private static void placeSafeRoomDoor(class_3218 world, class_2338 pos, class_2350 facing) {
		// The block under the door and the one above its top half are replaced with this
		// dimension's floor and ceiling, so the door sits in a matching frame.
		world.method_8652(pos.method_10074(), floorFor(world), 2);
		world.method_8652(pos, FluorescentAbyss.SAFE_ROOM_DOOR.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
		world.method_8652(pos.method_10084(), FluorescentAbyss.SAFE_ROOM_DOOR.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
		world.method_8652(pos.method_10086(2), ceilingFor(world), 2);
	}

	private record WallDoorSpot(class_2338 pos, class_2350 facing) {
	}

	// Each player gets their own room on a 64-block grid, picked from the UUID hash.
	private static class_2338 anchorFor(UUID uuid) {
		// floorMod keeps h in 0..4095 even for a negative hash; h 130 gives x 128, z 128. Anchors
		// lie 64 apart, so 7-wide rooms never overlap unless h matches.
		int h = Math.floorMod(uuid.hashCode(), 4096);
		int x = (h % 64) * 64;
		int z = (h / 64) * 64;
		return new class_2338(x, ROOM_Y, z);
	}

	private static void buildSafeRoom(class_3218 world, class_2338 anchor, UUID owner) {
		// dx and dz of -3 or 3 form wall columns; the 5x5 interior is cleared to air for y 1 to 3,
		// and the ceiling layer gets a light at the centre.
		for (int dx = -3; dx <= 3; dx++) {
			for (int dz = -3; dz <= 3; dz++) {
				boolean wall = Math.abs(dx) == 3 || Math.abs(dz) == 3;
				class_2338 floor = anchor.method_10069(dx, 0, dz);
				world.method_8652(floor, FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for (int y = 1; y <= 3; y++) {
					world.method_8652(anchor.method_10069(dx, y, dz), wall ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(anchor.method_10069(dx, 4, dz), (dx == 0 && dz == 0 ? FluorescentAbyss.FLUORESCENT_LIGHT.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564()), 2);
			}
		}

		// The door occupies the +z wall at dz 3, lower half then upper half with the same facing.
		class_2338 door = anchor.method_10069(0, 1, 3);
		world.method_8652(door, FluorescentAbyss.SAFE_ROOM_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
		world.method_8652(door.method_10084(), FluorescentAbyss.SAFE_ROOM_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12609), 3);

		world.method_8652(anchor.method_10069(0, 1, 2), class_2246.field_10124.method_9564(), 2);
		world.method_8652(anchor.method_10069(0, 2, 2), class_2246.field_10124.method_9564(), 2);

		// The chest stands at dz -2, against the wall opposite the door.
		class_2338 chestPos = anchor.method_10069(0, 1, -2);
		world.method_8652(chestPos, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11035), 3);
		// The chest is only filled if the placed block holds a chest block entity.
		if (world.method_8321(chestPos) instanceof class_2595 chest) {
			fillEmergencyChest(chest);
		}
	}

	private static void fillEmergencyChest(class_1263 chest) {
		// Slots 0-7 get 16 warm almond water, 8-13 golden, 14-17 infinite, 18-24 one potion each,
		// and the rest batons (slots 25 and 26 in a 27-slot chest); fewer slots cut off the later
		// groups.
		for (int i = 0; i < chest.method_5439(); i++) {
			class_1799 stack;
			if (i < 8) {
				stack = new class_1799(FluorescentAbyss.WARM_ALMOND_WATER, 16);
			} else if (i < 14) {
				stack = new class_1799(FluorescentAbyss.GOLDEN_ALMOND_WATER, 1);
			} else if (i < 18) {
				stack = new class_1799(FluorescentAbyss.INFINITE_ALMOND_WATER, 1);
			} else if (i < 25) {
				stack = class_1844.method_57400(class_1802.field_8574, class_1847.field_9005);
			} else {
				stack = new class_1799(FluorescentAbyss.SHOCK_BATON, 1);
			}
			chest.method_5447(i, stack);
		}
	}

	private static class_2338 newReturnPosition(class_3222 player, class_5321<class_1937> key, int visit) {
		// Levels 1 to 3 have fixed floor heights; Level 0 and any other key use 64.
		int floorY = key.equals(FluorescentAbyss.LEVEL_1_KEY)
				? 43
				: key.equals(FluorescentAbyss.LEVEL_2_KEY)
				? 51
				: key.equals(FluorescentAbyss.LEVEL_3_KEY)
				? 57
				: 64;
		// The same player and visit always yield the same seed, and each exit raises visit, so
		// every return lands somewhere new.
		long salt = player.method_5667().getMostSignificantBits() ^ player.method_5667().getLeastSignificantBits() ^ (visit * 0x9E3779B97F4A7C15L);
		Random random = new Random(salt);
		// Visit 1 gives each axis a magnitude of 1408 to 1599, visit 2 gives 1792 to 1983, each
		// with a random sign.
		int ring = 1024 + visit * 384;
		int x = (random.nextBoolean() ? 1 : -1) * (ring + random.nextInt(192));
		int z = (random.nextBoolean() ? 1 : -1) * (ring + random.nextInt(192));
		return new class_2338(x, floorY, z);
	}

	/**
	 * Only Levels 0 to 3 get generated terrain; for every key the floor block and two air blocks
	 * are then forced so the arrival spot is standable.
	 */
	private static void prepareReturnArea(class_3218 world, class_5321<class_1937> key, class_2338 pos) {
		if (key.equals(FluorescentAbyss.LEVEL_0_KEY)) {
			Level0Generator.rerollPatternAndRegenerateAround(world, pos);
		} else if (key.equals(FluorescentAbyss.LEVEL_1_KEY)) {
			Level1Generator.generateAround(world, pos);
		} else if (key.equals(FluorescentAbyss.LEVEL_2_KEY)) {
			Level2Generator.preparePlayerSpawnArea(world, pos);
		} else if (key.equals(FluorescentAbyss.LEVEL_3_KEY)) {
			Level3Generator.preparePlayerSpawnArea(world, pos);
		}
		world.method_8652(pos.method_10074(), floorFor(world), 2);
		world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
		world.method_8652(pos.method_10084(), class_2246.field_10124.method_9564(), 2);
	}

	private static void teleport(class_3222 player, class_3218 world, class_2338 pos) {
		// An empty relative-flag set makes the coordinates absolute; x and z are centred on the
		// block and the player's rotation is kept.
		player.method_48105(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
		// Clears carried momentum so the player does not drift after arriving.
		player.method_18799(class_243.field_1353);
	}

	/**
	 * Chosen by the world's key; Level 0 and unmatched worlds get the carpet.
	 */
	private static class_2680 floorFor(class_3218 world) {
		class_5321<class_1937> key = world.method_27983();
		if (key.equals(FluorescentAbyss.LEVEL_1_KEY)) {
			return FluorescentAbyss.GARAGE_CONCRETE_FLOOR.method_9564();
		}
		if (key.equals(FluorescentAbyss.LEVEL_2_KEY)) {
			return FluorescentAbyss.MAINTENANCE_FLOOR.method_9564();
		}
		if (key.equals(FluorescentAbyss.LEVEL_3_KEY)) {
			return FluorescentAbyss.INDUSTRIAL_CONCRETE_FLOOR.method_9564();
		}
		return FluorescentAbyss.BACKROOMS_CARPET.method_9564();
	}

	/**
	 * Same key lookup as floorFor, defaulting to the standard ceiling block.
	 */
	private static class_2680 ceilingFor(class_3218 world) {
		class_5321<class_1937> key = world.method_27983();
		if (key.equals(FluorescentAbyss.LEVEL_1_KEY)) {
			return FluorescentAbyss.CEILING_CONCRETE.method_9564();
		}
		if (key.equals(FluorescentAbyss.LEVEL_2_KEY)) {
			return FluorescentAbyss.INDUSTRIAL_CEILING_SLAB.method_9564();
		}
		if (key.equals(FluorescentAbyss.LEVEL_3_KEY)) {
			return FluorescentAbyss.INDUSTRIAL_CEILING_PANEL.method_9564();
		}
		return FluorescentAbyss.BACKROOMS_CEILING.method_9564();
	}
}
