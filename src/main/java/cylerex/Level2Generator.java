/*
 * Builds a layered industrial maze between a floor at y 50 and a ceiling slab at y 55, and runs
 * timed per-player events on it. generateAround walks an 11 by 11 square of chunks and builds each
 * one only once, using the shared GENERATED key set. It may then add a one-off chamber and ends
 * with a cleanup pass over the area around the center. Each chunk is first filled solid and then
 * carved, piped and lit, using a Random seeded from the world seed and chunk coordinates, so the
 * same seed gives the same layout. tick applies effects and ambience and counts down per-player
 * timers kept in three maps keyed by player UUID.
 */
package cylerex;

import cylerex.entity.BacteriaEntity;
import cylerex.entity.MechanicEntity;
import cylerex.entity.PipeStalkerEntity;
import cylerex.entity.SmilerEntity;
import cylerex.entity.WretchEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * Technical Backrooms level 2.
 *
 * Generates pipe corridors, cabinets, ventilation, rare maintenance rooms and
 * red emergency lights, and drives the per-player atmosphere and events.
 */
public final class Level2Generator {
	/**
	 * Y of the walkable floor. The foundation row is FLOOR_Y - 1 and the open layers run from
	 * FLOOR_Y + 1 to CEILING_Y - 1, so corridors are four blocks tall.
	 */
	public static final int FLOOR_Y = 50;
	/**
	 * Y of the ceiling slab row. Pipes and lights hang at CEILING_Y - 1 and CEILING_Y - 2.
	 */
	private static final int CEILING_Y = 55;
	/**
	 * Keys of finished work, shared by chunk generation and the collapse chamber. A successful add
	 * claims the work, and a key already present skips it. Keys begin with the world seed and
	 * dimension id, so different worlds do not block each other.
	 */
	private static final Set<String> GENERATED = new HashSet<>();
	/**
	 * Per-player countdown to the next random event, lowered by one on each tickEvents call.
	 */
	private static final Map<UUID, Integer> NEXT_EVENT = new HashMap<>();
	/**
	 * Remaining counts of an active power failure for each player. Zero or absent means none is
	 * active.
	 */
	private static final Map<UUID, Integer> POWER_FAILURE = new HashMap<>();
	/**
	 * Remaining counts of an active pressure surge for each player. Zero or absent means none is
	 * active.
	 */
	private static final Map<UUID, Integer> PRESSURE_SURGE = new HashMap<>();

	private Level2Generator() {
	}


	public static void generateAround(class_3218 level, class_2338 center) {
		// Converts the center to chunk coordinates. With dx and dz from -5 to 5 this covers 121
		// chunks; for example, a center in chunk (3, -2) covers chunks -2..8 by -7..3.
		class_1923 c = new class_1923(center);
		for (int dx = -5; dx <= 5; dx++) {
			for (int dz = -5; dz <= 5; dz++) {
				int cx = c.field_9181 + dx;
				int cz = c.field_9180 + dz;
				// The key is seed:dimension:cx:cz. The same chunk in another dimension or world
				// therefore gets its own key.
				String key = level.method_8412() + ":" + String.valueOf(level.method_27983().method_29177()) + ":" + cx + ":" + cz;
				if (GENERATED.add(key)) {
					generateChunk(level, cx, cz);
				}
			}
		}
		// The chamber check runs on every call, but it builds only when the center is within 160
		// blocks, on both axes, of its cell's chamber origin.
		generateRealityCollapseChamber(level, center);
		sanitizeLevel2Area(level, center); // final pass: replaces bedrock and backrooms carpet around the center
	}

	/** Preloads and protects a visible pipe corridor for newly teleported players. */
	public static void preparePlayerSpawnArea(class_3218 level, class_2338 center) {
		generateAround(level, center);
		// Runs after generateAround, so the corridor overrides any walls that chunk generation
		// placed there.
		ensureSpawnCorridor(level, center);
		sanitizeLevel2Area(level, center);
	}

	/** Carves an open area and a cross-shaped corridor around the spawn point. */
	public static void ensureSpawnCorridor(class_3218 level, class_2338 center) {
		// Rebuilds a 7 by 7 square around the center with floor, four air layers and ceiling,
		// whatever generation put there.
		for (int x = center.method_10263() - 3; x <= center.method_10263() + 3; x++) {
			for (int z = center.method_10260() - 3; z <= center.method_10260() + 3; z++) {
				level.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.MAINTENANCE_FLOOR.method_9564(), 2);
				for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) {
					level.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
				level.method_8652(new class_2338(x, CEILING_Y, z), FluorescentAbyss.INDUSTRIAL_CEILING_SLAB.method_9564(), 2);
			}
		}
		// Opens two one-block-wide lines, 25 blocks long (d from -12 to 12), through the center
		// along x and z. clearColumn empties only the air layers.
		for (int d = -12; d <= 12; d++) {
			clearColumn(level, center.method_10263() + d, center.method_10260());
			clearColumn(level, center.method_10263(), center.method_10260() + d);
		}
	}

	private static void sanitizeLevel2Area(class_3218 level, class_2338 center) {
		// The box is offset from the center's own y (-2 to +8), not from FLOOR_Y; with a center at
		// y 51 it covers y 49 to 59. At 193 by 193 by 11 that is 409,739 positions per call.
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-96, -2, -96), center.method_10069(96, 8, 96))) {
			class_2680 state = level.method_8320(pos);
			// Matched blocks become floor at or below FLOOR_Y and air above it.
			if (state.method_27852(class_2246.field_10143) || state.method_27852(FluorescentAbyss.BACKROOMS_CARPET)) {
				level.method_8652(pos, pos.method_10264() <= FLOOR_Y ? FluorescentAbyss.MAINTENANCE_FLOOR.method_9564() : class_2246.field_10124.method_9564(), 2);
			} else if (pos.method_10264() == FLOOR_Y && state.method_26215()) {
				level.method_8652(pos, FluorescentAbyss.MAINTENANCE_FLOOR.method_9564(), 2);
			} else if (pos.method_10264() == FLOOR_Y - 1 && state.method_26215()) {
				level.method_8652(pos, FluorescentAbyss.INDUSTRIAL_CONCRETE_WALL.method_9564(), 2);
			}
		}
	}

	private static void generateChunk(class_3218 level, int cx, int cz) {
		// Mixes the world seed with each chunk coordinate times a large constant, plus a fixed
		// constant, so a chunk always gets the same Random. The later steps draw from it in order,
		// so adding or removing a draw changes every outcome after it.
		long seed = level.method_8412() ^ (cx * 341873128712L) ^ (cz * 132897987541L) ^ 0x2A2A2A2AL;
		Random random = new Random(seed);
		// Chunk coordinate times 16: cx 3 gives minX 48, covering x 48..63, and cx -1 gives -16.
		int minX = cx << 4;
		int minZ = cz << 4;

		// Every column is filled solid first (foundation, floor, wall blocks in all four air
		// layers, ceiling), so carving decides alone what is open.
		for (int x = minX; x < minX + 16; x++) {
			for (int z = minZ; z < minZ + 16; z++) {
				level.method_8652(new class_2338(x, FLOOR_Y - 1, z), FluorescentAbyss.INDUSTRIAL_CONCRETE_WALL.method_9564(), 2);
				level.method_8652(new class_2338(x, FLOOR_Y, z), floorFor(level.method_8412(), x, z), 2);
				for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) {
					level.method_8652(new class_2338(x, y, z), wallFor(level.method_8412(), x, y, z), 2);
				}
				level.method_8652(new class_2338(x, CEILING_Y, z), FluorescentAbyss.INDUSTRIAL_CEILING_SLAB.method_9564(), 2);
			}
		}

		// Order matters. Pipes and lights test for air at FLOOR_Y + 1, so they must run after
		// carving.
		carveProceduralPipeDream(level, minX, minZ, random, cx, cz);
		placePipeSystems(level, minX, minZ, random);
		placeLightingAndAnomalies(level, minX, minZ, random, cx, cz);
	}

	private static class_2680 floorFor(long seed, int x, int z) {
		// The long is cast to int before floorMod, so n is 0..112. Values 0..3 give a grate (4 in
		// 113), 4..9 give class_2246.field_10161 (6 in 113), and the rest give maintenance floor;
		// no Random is used.
		int n = Math.floorMod((int) (seed ^ (x * 734287L) ^ (z * 912271L)), 113);
		if (n < 4) return FluorescentAbyss.INDUSTRIAL_VENTILATION_GRATE.method_9564();
		if (n < 10) return class_2246.field_10161.method_9564();
		return FluorescentAbyss.MAINTENANCE_FLOOR.method_9564();
	}

	private static class_2680 wallFor(long seed, int x, int y, int z) {
		// n is 0..99, and values under 22 give the dark panel, so about 22 blocks in 100.
		// Neighbouring blocks differ by 31 along x, 17 along y and 43 along z.
		int n = Math.floorMod((int) (seed + x * 31L + y * 17L + z * 43L), 100);
		if (n < 22) return FluorescentAbyss.DARK_REINFORCED_WALL_PANEL.method_9564();
		return FluorescentAbyss.INDUSTRIAL_CONCRETE_WALL.method_9564();
	}

	private static void carveProceduralPipeDream(class_3218 level, int minX, int minZ, Random random, int cx, int cz) {
		for (int x = minX; x < minX + 16; x++) {
			for (int z = minZ; z < minZ + 16; z++) {
				// x mod 14 in 4..9 gives a six-block-wide north-south band every 14 blocks.
				// Because 14 does not divide 16, the band sits at a different offset in each
				// chunk; ewCorridor does the same along z.
				boolean nsCorridor = Math.floorMod(x, 14) >= 4 && Math.floorMod(x, 14) <= 9;
				boolean ewCorridor = Math.floorMod(z, 14) >= 4 && Math.floorMod(z, 14) <= 9;
				// roll depends only on chunk coordinates, so one layout holds for the whole chunk.
				// Below 75 there is only the north-south band; 75..89 adds the east-west band,
				// making a crossing; 90..94 is the band plus a 12 by 12 room; 95..97 is the band
				// only where z < minZ + 9, a dead end; 98..99 is the band plus a 14 by 14 hall.
				// For example, cx 2 and cz 1 give 74 + 19 = 93, a room chunk.
				int roll = Math.floorMod(cx * 37 + cz * 19, 100);
				boolean room = roll >= 90 && roll < 95 && x >= minX + 2 && x <= minX + 13 && z >= minZ + 2 && z <= minZ + 13;
				boolean utility = roll >= 98 && x >= minX + 1 && x <= minX + 14 && z >= minZ + 1 && z <= minZ + 14;
				boolean intersection = roll >= 75 && roll < 90 && (nsCorridor || ewCorridor);
				boolean straight = nsCorridor && (roll < 95 || roll >= 98) || (roll >= 75 && roll < 90 && ewCorridor);
				boolean deadEnd = roll >= 95 && roll < 98 && nsCorridor && z < minZ + 9;
				if (straight || intersection || room || utility || deadEnd) clearColumn(level, x, z);
			}
		}
		// Both rare rooms depend only on chunk coordinates. Chunk (0, 0) matches both; the cooled
		// room at offset 2 is built second and overlaps the first.
		if (Math.floorMod(cx * 911 + cz * 353, 180) == 0) {
			placeMaintenanceRoom(level, minX + 4, minZ + 4, random, false);
		}
		if (Math.floorMod(cx * 577 + cz * 421, 430) == 0) {
			placeMaintenanceRoom(level, minX + 2, minZ + 2, random, true);
		}
	}

	private static void clearColumn(class_3218 level, int x, int z) {
		// Sets the four layers between floor and ceiling to air and leaves floor and ceiling
		// untouched.
		for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) {
			level.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
		}
	}

	private static void placePipeSystems(class_3218 level, int minX, int minZ, Random random) {
		for (int x = minX; x < minX + 16; x++) {
			for (int z = minZ; z < minZ + 16; z++) {
				// Only carved columns, open at FLOOR_Y + 1, get fixtures.
				boolean air = level.method_8320(new class_2338(x, FLOOR_Y + 1, z)).method_26215();
				if (air) {
					// x mod 8 of 2 or 5 gives two lines of large pipe per 8 blocks, under the
					// ceiling, with a medium pipe one block lower on every fifth z.
					if (Math.floorMod(x, 8) == 2 || Math.floorMod(x, 8) == 5) {
						level.method_8652(new class_2338(x, CEILING_Y - 1, z), FluorescentAbyss.LARGE_RUSTED_PIPE.method_9564(), 2);
						if (Math.floorMod(z, 5) == 0) level.method_8652(new class_2338(x, CEILING_Y - 2, z), FluorescentAbyss.MEDIUM_PIPE.method_9564(), 2);
					}
					// Cross pipes use the same row as the large pipes and replace them where they
					// cross; one in five is a junction. Random is drawn only in open columns, so
					// the number of draws depends on the carve.
					if (Math.floorMod(z, 11) == 4 || Math.floorMod(z, 11) == 7) {
						level.method_8652(new class_2338(x, CEILING_Y - 1, z), random.nextInt(5) == 0 ? FluorescentAbyss.PIPE_JUNCTION_BLOCK.method_9564() : FluorescentAbyss.SMALL_PIPE.method_9564(), 2);
					}
					if (Math.floorMod(x + z, 29) == 0 && level.method_8320(new class_2338(x, FLOOR_Y + 1, z)).method_26215()) {
						level.method_8652(new class_2338(x, FLOOR_Y + 1, z), FluorescentAbyss.STEAM_VENT.method_9564(), 2);
					}
					// The valve shares y CEILING_Y - 2 with the medium pipes and replaces one
					// where both match.
					if (Math.floorMod(x * 3 + z, 97) == 0) {
						level.method_8652(new class_2338(x, CEILING_Y - 2, z), FluorescentAbyss.VALVE_BLOCK.method_9564(), 2);
					}
				}
			}
		}
	}

	private static void placeLightingAndAnomalies(class_3218 level, int minX, int minZ, Random random, int cx, int cz) {
		// About one chunk in four, chosen by chunk coordinates, gets red lights on every 160th
		// diagonal instead of fluorescent panels on every 96th.
		boolean redOnly = Math.floorMod(cx * 13 + cz * 31, 4) == 0;
		// The loops skip the outer ring of the chunk.
		for (int x = minX + 1; x < minX + 15; x++) {
			for (int z = minZ + 1; z < minZ + 15; z++) {
				if (level.method_8320(new class_2338(x, FLOOR_Y + 1, z)).method_26215() && Math.floorMod(x + z, redOnly ? 160 : 96) == 0) {
					level.method_8652(new class_2338(x, CEILING_Y - 1, z), redOnly ? FluorescentAbyss.EMERGENCY_RED_LIGHT.method_9564() : FluorescentAbyss.CEILING_FLUORESCENT_PANEL.method_9564(), 2);
				}
				// Warning signs and cabinets do not test for air, so they can replace a wall block
				// in the first layer. The cabinet is set second and wins where both match.
				if (Math.floorMod(x * 11 + z * 7, 173) == 0) {
					level.method_8652(new class_2338(x, FLOOR_Y + 1, z), FluorescentAbyss.WARNING_SIGN_BLOCK.method_9564(), 2);
				}
				if (Math.floorMod(x * 17 + z * 5, 211) == 0) {
					level.method_8652(new class_2338(x, FLOOR_Y + 1, z), FluorescentAbyss.ELECTRICAL_CABINET_BLOCK.method_9564(), 2);
				}
			}
		}
		// Each rare feature is an independent roll on the chunk's Random, in this order. The high
		// voltage door, the generator and the door after a maintenance room all use minX + 8, minZ
		// + 8, so a later one replaces an earlier one.
		if (random.nextInt(90) == 0) placeRealityBreachDoor(level, new class_2338(minX + 7, FLOOR_Y + 1, minZ + 7));
		if (random.nextInt(90) == 0) level.method_8652(new class_2338(minX + 8, FLOOR_Y + 1, minZ + 8), FluorescentAbyss.HIGH_VOLTAGE_DOOR.method_9564(), 3);
		if (random.nextInt(70) == 0) level.method_8652(new class_2338(minX + 6, FLOOR_Y + 1, minZ + 8), FluorescentAbyss.FREIGHT_ELEVATOR.method_9564(), 3);
		if (random.nextInt(180) == 0) level.method_8652(new class_2338(minX + 8, FLOOR_Y + 1, minZ + 8), FluorescentAbyss.GENERATOR_BLOCK.method_9564(), 3);
		if (random.nextInt(100) == 0) {
			placeMaintenanceRoom(level, minX + 4, minZ + 4, random, false);
			// This is the same position as the room's loot box (x0 + 4, z0 + 4 with x0 = minX +
			// 4), and it is set after the box.
			level.method_8652(new class_2338(minX + 8, FLOOR_Y + 1, minZ + 8), FluorescentAbyss.HIGH_VOLTAGE_DOOR.method_9564(), 3);
		}
		// These calls get the same Random, so any draws inside them also shift the results that
		// follow.
		SafeRoomManager.maybePlaceSafeRoomDoor(level, minX, FLOOR_Y, minZ, random);
		if (random.nextInt(20) == 0) {
			// The box lands 2..13 blocks from the chunk's low edges, without an air check.
			placeLootBox(level, new class_2338(minX + 2 + random.nextInt(12), FLOOR_Y + 1, minZ + 2 + random.nextInt(12)), random);
		}
		if (random.nextInt(60) == 0) {
			// Uses the chunk's Random, so a spawn during generation repeats for the same seed,
			// still subject to the cap in spawnLevel2Mob.
			spawnLevel2Mob(level, minX + 8, minZ + 8, random, false);
		}
		ExternalSkinStealerSpawner.trySpawnInChunk(level, minX, FLOOR_Y, minZ, random, 150);
	}


	/**
	 * Builds a one-off pipe chamber once per 2048-block cell when the center is
	 * near the cell's chamber origin: industrial machinery, red emergency
	 * lighting, a loot box and a Reality Breach Door in the middle.
	 */
	private static void generateRealityCollapseChamber(class_3218 level, class_2338 center) {
		// Cells are 2048 blocks wide. floorDiv keeps negative coordinates right: x -1 is in cell
		// -1, not 0.
		int cellX = Math.floorDiv(center.method_10263(), 2048);
		int cellZ = Math.floorDiv(center.method_10260(), 2048);
		// Seeded only by world seed and cell, so every call for a cell recomputes the same origin
		// and the same chamber contents.
		long seed = level.method_8412() ^ (cellX * 918273645L) ^ (cellZ * 192837465L) ^ 0x5245414C495459L;
		Random random = new Random(seed);
		// The origin lies 320..1727 blocks into the cell. For example, center x 5000 is in cell 2,
		// so origin x is in 4416..5823.
		int originX = cellX * 2048 + 320 + random.nextInt(1408);
		int originZ = cellZ * 2048 + 320 + random.nextInt(1408);
		// Checked per axis, so the trigger area is a square with sides of 321 blocks around the
		// origin.
		if (Math.abs(center.method_10263() - originX) > 160 || Math.abs(center.method_10260() - originZ) > 160) return;
		String key = String.valueOf(level.method_27983().method_29177()) + ":reality_collapse:" + cellX + ":" + cellZ;
		if (!GENERATED.add(level.method_8412() + ":" + key)) return;
		// Builds the chamber's chunks first, so they cannot fill it later. The nested call
		// returns at the key just added.
		generateAround(level, new class_2338(originX, FLOOR_Y, originZ));

		// The footprint is 31 by 31, from origin - 15 to origin + 15 inclusive.
		int x0 = originX - 15;
		int z0 = originZ - 15;
		int x1 = originX + 15;
		int z1 = originZ + 15;
		for (int x = x0; x <= x1; x++) {
			for (int z = z0; z <= z1; z++) {
				boolean edge = x == x0 || x == x1 || z == z0 || z == z1;
				level.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.MAINTENANCE_FLOOR.method_9564(), 2);
				// Walls and inner air reach CEILING_Y + 1, and the ceiling sits at CEILING_Y + 2,
				// two above the normal ceiling. Everything inside is replaced, including generated
				// walls.
				for (int y = FLOOR_Y + 1; y < CEILING_Y + 2; y++) {
					level.method_8652(new class_2338(x, y, z), edge ? FluorescentAbyss.DARK_REINFORCED_WALL_PANEL.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				level.method_8652(new class_2338(x, CEILING_Y + 2, z), FluorescentAbyss.INDUSTRIAL_CEILING_SLAB.method_9564(), 2);
			}
		}
		// Cuts a 5-wide, 2-tall opening in the z0 wall, centered on originX.
		for (int x = originX - 2; x <= originX + 2; x++) {
			level.method_8652(new class_2338(x, FLOOR_Y + 1, z0), class_2246.field_10124.method_9564(), 2);
			level.method_8652(new class_2338(x, FLOOR_Y + 2, z0), class_2246.field_10124.method_9564(), 2);
		}
		// Places 70 fixtures at offsets 2..28 from x0 and z0, inside the walls, at y 52..54. Two
		// draws can hit the same spot, and the later one wins.
		for (int i = 0; i < 70; i++) {
			int x = x0 + 2 + random.nextInt(27);
			int z = z0 + 2 + random.nextInt(27);
			int y = FLOOR_Y + 2 + random.nextInt(3);
			class_2248 block = switch (random.nextInt(6)) {
				case 0 -> FluorescentAbyss.LARGE_RUSTED_PIPE;
				case 1 -> FluorescentAbyss.MEDIUM_PIPE;
				case 2 -> FluorescentAbyss.SMALL_PIPE;
				case 3 -> FluorescentAbyss.STEAM_VENT;
				case 4 -> FluorescentAbyss.VALVE_BLOCK;
				default -> FluorescentAbyss.PIPE_JUNCTION_BLOCK;
			};
			level.method_8652(new class_2338(x, y, z), block.method_9564(), 2);
		}
		// i takes -10, -5, 0, 5 and 10, so each row 11 blocks from the center gets five lights at
		// y 56, under the raised ceiling.
		for (int i = -10; i <= 10; i += 5) {
			level.method_8652(new class_2338(originX + i, CEILING_Y + 1, originZ - 11), FluorescentAbyss.EMERGENCY_RED_LIGHT.method_9564(), 2);
			level.method_8652(new class_2338(originX + i, CEILING_Y + 1, originZ + 11), FluorescentAbyss.CEILING_FLUORESCENT_PANEL.method_9564(), 2);
		}
		class_2338 door = new class_2338(originX, FLOOR_Y + 1, originZ);
		// The floor block under the door is replaced as well.
		level.method_8652(door.method_10074(), FluorescentAbyss.COLLAPSING_EXIT.method_9564(), 2);
		placeRealityBreachDoor(level, door);
		placeLootBox(level, new class_2338(originX - 6, FLOOR_Y + 1, originZ + 6), random);
	}

	private static void placeMaintenanceRoom(class_3218 level, int x0, int z0, Random random, boolean cooled) {
		// Covers 8 by 8 from x0, z0 with a perimeter of panels, replacing whatever is there,
		// including corridor air. A cooled room uses grate for its floor.
		for (int x = x0; x < x0 + 8; x++) {
			for (int z = z0; z < z0 + 8; z++) {
				boolean wall = x == x0 || z == z0 || x == x0 + 7 || z == z0 + 7;
				level.method_8652(new class_2338(x, FLOOR_Y, z), cooled ? FluorescentAbyss.INDUSTRIAL_VENTILATION_GRATE.method_9564() : FluorescentAbyss.MAINTENANCE_FLOOR.method_9564(), 2);
				for (int y = FLOOR_Y + 1; y < CEILING_Y; y++) {
					level.method_8652(new class_2338(x, y, z), wall ? FluorescentAbyss.DARK_REINFORCED_WALL_PANEL.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				level.method_8652(new class_2338(x, CEILING_Y, z), FluorescentAbyss.INDUSTRIAL_CEILING_SLAB.method_9564(), 2);
			}
		}
		// The doorway is in the z0 wall at x0 + 3: the lower half at FLOOR_Y + 1 and the upper
		// half at FLOOR_Y + 2.
		level.method_8652(new class_2338(x0 + 3, FLOOR_Y + 1, z0), FluorescentAbyss.MAINTENANCE_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
		level.method_8652(new class_2338(x0 + 3, FLOOR_Y + 2, z0), FluorescentAbyss.MAINTENANCE_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
		placeLootBox(level, new class_2338(x0 + 4, FLOOR_Y + 1, z0 + 4), random);
		if (cooled) {
			level.method_8652(new class_2338(x0 + 2, FLOOR_Y + 1, z0 + 2), FluorescentAbyss.INDUSTRIAL_VENTILATION_GRATE.method_9564(), 2);
		}
	}

	private static void placeLootBox(class_3218 level, class_2338 pos, Random random) {
		level.method_8652(pos, class_2246.field_10034.method_9564(), 2);
		// A vanilla chest of 27 slots, so the player can open it. Slots 1, 4, 7 and 10 are filled.
		if (level.method_8321(pos) instanceof class_1263 inv) {
			// 1..3 almond water. In slot 4 there is a one in three chance of a badge, otherwise
			// 1..2 battery packs.
			inv.method_5447(1, new class_1799(FluorescentAbyss.ALMOND_WATER, 1 + random.nextInt(3)));
			inv.method_5447(4, random.nextInt(3) == 0 ? new class_1799(FluorescentAbyss.EMPLOYEE_BADGE) : new class_1799(FluorescentAbyss.BATTERY_PACK, 1 + random.nextInt(2)));
			inv.method_5447(7, random.nextBoolean() ? new class_1799(FluorescentAbyss.MAINTENANCE_TOOLKIT) : new class_1799(FluorescentAbyss.LOST_NOTE));
			inv.method_5447(10, random.nextBoolean() ? new class_1799(FluorescentAbyss.VHS_TAPE) : FluorescentAbyss.createBalancedExplorationLoot(level));
		}
	}

	public static void placeRealityBreachDoor(class_3218 level, class_2338 pos) {
		level.method_8652(pos, FluorescentAbyss.REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 3);
		level.method_8652(pos.method_10084(), FluorescentAbyss.REALITY_BREACH_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 3);
	}

	/** Server-side atmosphere, events and spawns for a player on Backrooms level 2. */
	public static void tick(class_3218 level, class_3222 player) {
		// Both effects are renewed on every call.
		applyLevel2Visibility(player);
		tickEvents(level, player);
		// Runs every 20 counts of field_6012. The sound plays up to 26 blocks away on each axis,
		// at pitch 0.45..0.85.
		if (player.field_6012 % 20 == 0) {
			level.method_65096(class_2398.field_11251, player.method_23317(), player.method_23318() + 1.8, player.method_23321(), 6, 8.0, 1.0, 8.0, 0.01);
			if (level.field_9229.method_43048(4) == 0) {
				level.method_8396(null, player.method_24515().method_10069(level.field_9229.method_39332(-26, 26), 0, level.field_9229.method_39332(-26, 26)), randomPipeSound(level), class_3419.field_15256, 0.75F, 0.45F + level.field_9229.method_43057() * 0.4F);
			}
		}
		if (player.field_6012 % 60 == 0) {
			// The aim point is up to 34 blocks away on each axis, and findMobSpawnPos can move it
			// up to 8 blocks further. The Random is fresh, seeded from the level's random.
			spawnLevel2Mob(level, player.method_24515().method_10263() + level.field_9229.method_39332(-34, 34), player.method_24515().method_10260() + level.field_9229.method_39332(-34, 34), new Random(level.field_9229.method_43055()), false);
		}
		// Two separate rolls at the same 600 mark: a half chance of a box, and a 1 in 20 chance of
		// a breach door placed without checking the spot.
		if (player.field_6012 % 600 == 0 && level.field_9229.method_43048(2) == 0) placeRandomHallwayBox(level, player);
		if (player.field_6012 % 600 == 0 && level.field_9229.method_43048(20) == 0) {
			placeRealityBreachDoor(level, player.method_24515().method_10069(level.field_9229.method_39332(-30, 30), 0, level.field_9229.method_39332(-30, 30)));
		}
		if (player.field_6012 % 4800 == 0 && level.field_9229.method_43048(5) == 0) {
			lostWanderersEvent(level, player);
		}
	}

	private static void applyLevel2Visibility(class_3222 player) {
		// The 80-count duration is renewed on every call, so both effects last only while tick
		// keeps running. Amplifier 1 applies while the tag is set, and the effect is removed when
		// it is not.
		player.method_6092(new class_1293(class_1294.field_38092, 80, 0, true, false));
		if (player.method_5752().contains("fa_flashlight_on")) player.method_6092(new class_1293(class_1294.field_5925, 80, 1, true, false));
		else player.method_6016(class_1294.field_5925);
	}

	private static void tickEvents(class_3218 level, class_3222 player) {
		UUID id = player.method_5667();
		int power = POWER_FAILURE.getOrDefault(id, 0);
		int surge = PRESSURE_SURGE.getOrDefault(id, 0);
		// While power counts down, the tag is added on every count and smilers appear every 80
		// counts. The tag is removed on the count that takes power from 1 to 0.
		if (power > 0) {
			POWER_FAILURE.put(id, power - 1);
			player.method_5780("fa_blackout_active");
			player.method_6092(new class_1293(class_1294.field_38092, 60, 1, true, false));
			if (power % 80 == 0) spawnSmilerRing(level, player, 1 + level.field_9229.method_43048(2));
			if (power == 1) player.method_5738("fa_blackout_active");
		}
		if (surge > 0) {
			PRESSURE_SURGE.put(id, surge - 1);
			if (surge % 30 == 0) level.method_8396(null, player.method_24515(), class_3417.field_17265, class_3419.field_15256, 1.5F, 0.35F);
		}
		// The first event comes 1600..4780 counts after a player is first seen (20 × 80..239).
		int next = NEXT_EVENT.computeIfAbsent(id, ignored -> 20 * (80 + level.field_9229.method_43048(160)));
		NEXT_EVENT.put(id, next - 1);
		// next - 1 is stored first. When next was 1 or lower, the event fires and the timer resets
		// to 1600..5980 counts (20 × 80..299).
		if (next > 1) return;
		NEXT_EVENT.put(id, 20 * (80 + level.field_9229.method_43048(220)));
		// Three equally likely events. A power failure lasts 400..800 counts; a surge lasts 900
		// counts with a sound every 30 and one surge-weighted spawn 10 blocks off on both axes.
		switch (level.field_9229.method_43048(3)) {
			case 0 -> steamBurst(level, player);
			case 1 -> { POWER_FAILURE.put(id, 20 * (20 + level.field_9229.method_43048(21))); blackoutLights(level, player.method_24515(), 22); spawnSmilerRing(level, player, 2); player.method_7353(class_2561.method_43470("POWER FAILURE // emergency red circuit only"), true); }
			default -> { PRESSURE_SURGE.put(id, 900); player.method_7353(class_2561.method_43470("PRESSURE SURGE // pipe activity rising"), true); spawnLevel2Mob(level, player.method_24515().method_10263() + 10, player.method_24515().method_10260() + 10, new Random(level.field_9229.method_43055()), true); }
		}
	}

	private static void steamBurst(class_3218 level, class_3222 player) {
		// Picks a spot up to 6 blocks away horizontally and one block above the player's block.
		class_2338 pos = player.method_24515().method_10069(level.field_9229.method_39332(-6, 6), 1, level.field_9229.method_39332(-6, 6));
		level.method_65096(class_2398.field_11204, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, 160, 4.0, 1.4, 4.0, 0.18);
		level.method_8396(null, pos, class_3417.field_19198, class_3419.field_15256, 1.4F, 0.65F);
		player.method_6092(new class_1293(class_1294.field_5919, 100, 0));
		player.method_64397(level, player.method_48923().method_48820(), 2.0F);
	}

	private static void blackoutLights(class_3218 level, class_2338 center, int radius) {
		// Scans 45 by 45 by 8, or 16,200 positions. Each fluorescent panel has a 1 in 5 chance of
		// turning red.
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -3, -radius), center.method_10069(radius, 4, radius))) {
			if (level.field_9229.method_43048(5) == 0 && level.method_8320(pos).method_27852(FluorescentAbyss.CEILING_FLUORESCENT_PANEL)) {
				level.method_8652(pos, FluorescentAbyss.EMERGENCY_RED_LIGHT.method_9564(), 2);
			}
		}
	}

	private static void spawnSmilerRing(class_3218 level, class_3222 player, int count) {
		for (int i = 0; i < count; i++) {
			// A forcedRoll of 0 is below both thresholds, so each attempt takes the smiler branch,
			// still subject to the cap and to finding a spot.
			spawnLevel2Mob(level, player.method_24515().method_10263() + level.field_9229.method_39332(-20, 20), player.method_24515().method_10260() + level.field_9229.method_39332(-20, 20), new Random(level.field_9229.method_43055()), false, 0);
		}
	}

	private static void spawnLevel2Mob(class_3218 level, int x, int z, Random random, boolean surge) {
		// The roll comes from the same Random and is drawn before the position search.
		spawnLevel2Mob(level, x, z, random, surge, random.nextInt(100));
	}

	private static void spawnLevel2Mob(class_3218 level, int x, int z, Random random, boolean surge, int forcedRoll) {
		class_2338 pos = findMobSpawnPos(level, x, z, random);
		if (pos == null) return;
		// If 5 or more of the listed types are within 32 blocks of the spot, nothing spawns.
		// BacteriaEntity counts toward the cap, although this method never spawns one.
		if (level.method_8390(class_1588.class, new class_238(pos).method_1014(32.0), e -> e instanceof SmilerEntity || e instanceof BacteriaEntity || e instanceof PipeStalkerEntity || e instanceof WretchEntity || e instanceof MechanicEntity).size() >= 5) return;
		int roll = forcedRoll;
		// Normal bands: 0..37 smiler, 38..57 wretch, 58..71 stalker, 72..81 mechanic, 82..99
		// nothing. Surge bands: 0..54, 55..71, 72..87 and 88..97, with 98..99 nothing.
		if (roll < (surge ? 55 : 38)) {
			SmilerEntity smiler = FluorescentAbyss.SMILER.method_5883(level, class_3730.field_16459);
			// A smiler spawns only where method_22339 is below 10; otherwise nothing spawns and no
			// other type is tried.
			if (smiler != null && level.method_22339(pos) < 10) {
				smiler.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 0.4, pos.method_10260() + 0.5, random.nextFloat() * 360.0F, 0.0F);
				level.method_8649(smiler);
			}
		} else if (roll < (surge ? 72 : 58)) {
			// A surge gives two wretches, otherwise one or two. Each is offset -2..+2 on x and z
			// from the checked spot, and these offsets are not checked.
			int group = surge ? 2 : 1 + random.nextInt(2);
			for (int i = 0; i < group; i++) {
				WretchEntity wretch = FluorescentAbyss.WRETCH.method_5883(level, class_3730.field_16459);
				if (wretch != null) {
					wretch.method_5808(pos.method_10263() + 0.5 + random.nextInt(5) - 2.0, pos.method_10264(), pos.method_10260() + 0.5 + random.nextInt(5) - 2.0, random.nextFloat() * 360.0F, 0.0F);
					level.method_8649(wretch);
				}
			}
		} else if (roll < (surge ? 88 : 72)) {
			PipeStalkerEntity stalker = FluorescentAbyss.PIPE_STALKER.method_5883(level, class_3730.field_16459);
			if (stalker != null) {
				stalker.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.nextFloat() * 360.0F, 0.0F);
				level.method_8649(stalker);
			}
		} else if (roll < (surge ? 98 : 82)) {
			MechanicEntity mechanic = FluorescentAbyss.MECHANIC.method_5883(level, class_3730.field_16459);
			if (mechanic != null) {
				mechanic.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.nextFloat() * 360.0F, 0.0F);
				level.method_8649(mechanic);
			}
		}
	}

	private static class_2338 findMobSpawnPos(class_3218 level, int x, int z, Random random) {
		for (int i = 0; i < 40; i++) {
			// Each try picks a spot within 8 blocks on both axes at FLOOR_Y + 1. It needs air
			// there and above, and a block below that passes method_26212. After 40 failures the
			// method returns null.
			class_2338 candidate = new class_2338(x + random.nextInt(17) - 8, FLOOR_Y + 1, z + random.nextInt(17) - 8);
			if (level.method_8320(candidate).method_26215() && level.method_8320(candidate.method_10084()).method_26215() && level.method_8320(candidate.method_10074()).method_26212(level, candidate.method_10074())) {
				return candidate;
			}
		}
		return null;
	}

	private static void lostWanderersEvent(class_3218 level, class_3222 player) {
		player.method_7353(class_2561.method_43470("LOST WANDERERS // distant movement answers your noise"), true);
		// Places 4..7 wretches up to 55 blocks away on each axis at FLOOR_Y + 1 without checking
		// the spot. Each is sent to investigate the player's block.
		int count = 4 + level.field_9229.method_43048(4);
		for (int i = 0; i < count; i++) {
			int x = player.method_24515().method_10263() + level.field_9229.method_39332(-55, 55);
			int z = player.method_24515().method_10260() + level.field_9229.method_39332(-55, 55);
			WretchEntity wretch = FluorescentAbyss.WRETCH.method_5883(level, class_3730.field_16467);
			if (wretch != null) {
				wretch.method_5808(x + 0.5, FLOOR_Y + 1, z + 0.5, level.field_9229.method_43057() * 360.0F, 0.0F);
				wretch.investigate(player.method_24515(), false);
				level.method_8649(wretch);
			}
		}
	}

	private static void placeRandomHallwayBox(class_3218 level, class_3222 player) {
		// This Random only fills the box. The positions come from the level's random.
		Random random = new Random(level.field_9229.method_43055());
		for (int i = 0; i < 24; i++) {
			class_2338 pos = new class_2338(player.method_24515().method_10263() + level.field_9229.method_39332(-38, 38), FLOOR_Y + 1, player.method_24515().method_10260() + level.field_9229.method_39332(-38, 38));
			// A spot needs air over a passing floor, at least two open horizontal neighbours, and
			// no player within 7 blocks.
			if (!level.method_8320(pos).method_26215() || !level.method_8320(pos.method_10074()).method_26212(level, pos.method_10074())) continue;
			int openSides = 0;
			for (class_2350 direction : class_2350.class_2353.field_11062) {
				if (level.method_8320(pos.method_10093(direction)).method_26215()) openSides++;
			}
			if (openSides >= 2 && level.method_8390(class_1657.class, new class_238(pos).method_1014(7.0), p -> true).isEmpty()) {
				placeLootBox(level, pos, random);
				// Only the first spot that passes gets a box, and 24 failed tries place none.
				return;
			}
		}
	}

	private static class_3414 randomPipeSound(class_3218 level) {
		// Each of the five sounds has an equal chance; default covers roll 4.
		return switch (level.field_9229.method_43048(5)) {
			case 0 -> class_3417.field_46929;
			case 1 -> class_3417.field_24063;
			case 2 -> class_3417.field_14819;
			case 3 -> class_3417.field_14785;
			default -> class_3417.field_19198;
		};
	}
}
