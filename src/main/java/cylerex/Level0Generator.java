/*
 * Builds an office-maze layer at fixed heights (floor at y 63, ceiling at y 69) around a position,
 * one 16x16 chunk at a time, then stamps larger structures over it and patches gaps in the floor
 * and ceiling. generateAround builds each chunk of a 13x13 square only when markChunkGenerated
 * returns true for it. It then runs the large-cell, big-office and hole-field passes, each guarded
 * by a static key set, and finishes with a seal pass. Every chunk decision comes from a seed made
 * from the dimension id, XORed with a per-dimension salt. That seed feeds stateless hash noise and
 * a per-chunk java.util.Random that is drawn in a fixed order. rerollPatternAndRegenerateAround
 * swaps the salt, clears the guard sets and rebuilds, while generateEmergencyFloorAt is a
 * standalone patch at any height.
 */
package cylerex;

import cylerex.block.FluorescentTubeLightBlock;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.SmilerEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1534;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2362;
import net.minecraft.class_2399;
import net.minecraft.class_2453;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3719;
import net.minecraft.class_3730;
import net.minecraft.class_8242;
import net.minecraft.class_9334;

public final class Level0Generator
{
	/**
	 * Y of the floor layer. With WALK_Y 64 and CEILING_Y 69 the standard space has five air
	 * layers, y 64 to 68. carveChunkAccess and most room builders work against CEILING_Y directly,
	 * not against the biome's own ceilingY.
	 */
	private static final int FLOOR_Y = 63;
	private static final int WALK_Y = FLOOR_Y + 1;
	private static final int CEILING_Y = FLOOR_Y + 6;
	/**
	 * Keys are the dimension id plus 100-block cell coordinates. A key that is present means
	 * generateLargeCells already rolled that cell, whether or not the roll built anything. Like
	 * the other sets here it is static, so it lives as long as the loaded class, is shared by
	 * every world and is not saved.
	 */
	private static final Set<String> GENERATED_LARGE_CELLS = new HashSet<>();
	/**
	 * One key per chunk that generateAround was centred on, so the seal pass over the 13x13 chunk
	 * square around that chunk runs at most once per centre chunk until a reroll clears the set.
	 */
	private static final Set<String> SEALED_AREAS = new HashSet<>();
	/**
	 * Shared by generateRareBigOffice, which uses 128-block cells and ':office:' keys, and
	 * generateRareDarkHoleField, which uses 192-block cells and ':dark_hole_field:' keys. The
	 * different infixes keep the two features from blocking each other's cells.
	 */
	private static final Set<String> GENERATED_OFFICE_CELLS = new HashSet<>();
	/**
	 * Per-dimension salt keyed by the dimension identifier string; only
	 * rerollPatternAndRegenerateAround writes it. Readers use getOrDefault with 0, and XOR with 0
	 * leaves the base seed as it is, so a dimension that was never rerolled keeps its first
	 * pattern.
	 */
	private static final Map<String, Long> PATTERN_SALTS = new HashMap<>();

	/**
	 * Biome kinds for the maze. label is what getBiomeName returns, and baseWeight only feeds the
	 * score in chooseBiome. ceilingY is the y of the ceiling layer that generateChunk writes, with
	 * air filled from WALK_Y up to one below it. Example: OPEN_ROOM has ceilingY 72 and so gets
	 * eight air layers, y 64 to 71, where STANDARD gets five.
	 */
	public enum Level0Biome
	{
		/**
		 * STANDARD's weight never enters a score, because the loop in chooseBiome skips STANDARD;
		 * STANDARD is the fallback when nothing else wins.
		 */
		STANDARD("Standard Level 0 Office Maze", 8.0D, CEILING_Y),
		DARK_HALLWAY("Dark Hallway", 0.18D, CEILING_Y - 1),
		OPEN_ROOM("Open Room", 0.08D, CEILING_Y + 3),
		FLOODED("Flooded", 0.045D, CEILING_Y),
		MOLD("Mold", 0.065D, CEILING_Y),
		MAINTENANCE("Maintenance", 0.035D, CEILING_Y - 1),
		SILENT("Silent", 0.020D, CEILING_Y + 1),
		INDUSTRIAL_GIANT("Giant Halls", 0.006D, CEILING_Y + 5),
		/**
		 * A base weight of 0.0 keeps GRAVEYARD and UNSTABLE_ROOMS out of the scoring loop in
		 * chooseBiome, which skips weights that are not positive.
		 */
		GRAVEYARD("Retired Pipe Corridor", 0.0D, CEILING_Y + 5),
		INFINITE("Infinite", 0.012D, CEILING_Y + 3),
		UNSTABLE_ROOMS("Retired Unstable Rooms", 0.0D, CEILING_Y + 2);

		final String label;
		final double baseWeight;
		final int ceilingY;

		Level0Biome(String label, double baseWeight, int ceilingY)
		{
			this.label = label;
			this.baseWeight = baseWeight;
			this.ceilingY = ceilingY;
		}
	}

	private Level0Generator()
	{
	}

	/**
	 * Walks the 13x13 chunk square around center, dx and dz from -6 to 6, and hands a chunk to
	 * generateChunk only when markChunkGenerated returns true for it. The large-cell, big-office
	 * and hole-field passes run after the chunk loop, so their structures overwrite maze chunks
	 * that were just laid. Their chunks that are not yet built are reserved by
	 * markGeneratedFootprint, where they mark them. The seal pass comes last so that it patches
	 * floor and ceiling holes left by all of these.
	 */
	public static void generateAround(class_3218 world, class_2338 center)
	{
		class_1923 current = new class_1923(center);
		for(int dz = -6; dz <= 6; dz++)
		{
			for(int dx = -6; dx <= 6; dx++)
			{
				int chunkX = current.field_9181 + dx;
				int chunkZ = current.field_9180 + dz;
				if(FluorescentAbyss.markChunkGenerated(world, chunkX, chunkZ))
				{
					generateChunk(world, chunkX, chunkZ);
				}
			}
		}
		generateLargeCells(world, center);
		generateRareBigOffice(world, center);
		generateRareDarkHoleField(world, center);
		class_1923 sealCenter = new class_1923(center);
		// The key pairs the seed, the dimension and the centre chunk. Only the first call per
		// centre chunk pays for the seal pass, which visits 208 x 208 columns (13 chunks of 16).
		if(SEALED_AREAS.add(worldSeed(world) + ":" + world.method_27983().method_29177() + ":" + sealCenter.field_9181 + ":" + sealCenter.field_9180))
		{
			sealVoidGaps(world, center);
		}
	}

	/**
	 * Picks a new random salt for this dimension, clears every guard set, and then rebuilds an
	 * 11x11 chunk area without checking markChunkGenerated. The reroll therefore overwrites chunks
	 * that already exist; it marks them, so a later generateAround leaves them as rolled.
	 */
	public static void rerollPatternAndRegenerateAround(class_3218 world, class_2338 center)
	{
		// The salt mixes the world random's nextLong with method_8510's value, so each reroll
		// gives a new pattern. It is stored under the dimension id string, which is the same key
		// that getBiomeAt and generateChunk read.
		PATTERN_SALTS.put(world.method_27983().method_29177().toString(), world.method_8409().method_43055() ^ world.method_8510());
		// Clearing the sets lets the large cells, rare structures and seal pass run again over the
		// rebuilt area. It also drops the entries of every other area, so a later generateAround
		// elsewhere will roll those areas again.
		GENERATED_LARGE_CELLS.clear();
		SEALED_AREAS.clear();
		GENERATED_OFFICE_CELLS.clear();
		class_1923 current = new class_1923(center);
		// Only an 11x11 chunk square is rebuilt, one ring smaller than generateAround's 13x13. The
		// seal pass below still covers 13x13, so the outer ring keeps its old layout but gets its
		// gaps sealed.
		for(int dz = -5; dz <= 5; dz++)
		{
			for(int dx = -5; dx <= 5; dx++)
			{
				FluorescentAbyss.markChunkGenerated(world, current.field_9181 + dx, current.field_9180 + dz);
				generateChunk(world, current.field_9181 + dx, current.field_9180 + dz);
			}
		}
		generateLargeCells(world, center);
		generateRareBigOffice(world, center);
		generateRareDarkHoleField(world, center);
		sealVoidGaps(world, center);
	}

	/**
	 * Lays a 17x17 room around center at any height. The floor is one block below center and the
	 * ceiling six above that floor, the same spacing as FLOOR_Y and CEILING_Y; center y 64 gives
	 * floor 63 and ceiling 69. Floor and ceiling are written only where air is found, but the
	 * layers between are forced to air, except blocks of class_2246.field_31037, which are kept.
	 * Columns that isIntentionalVoidColumn accepts are skipped whole, so deliberate holes stay
	 * open.
	 */
	public static void generateEmergencyFloorAt(class_3218 world, class_2338 center)
	{
		int floorY = center.method_10264() - 1;
		int ceilingY = floorY + 6;
		for(int dx = -8; dx <= 8; dx++)
		{
			for(int dz = -8; dz <= 8; dz++)
			{
				class_2338 floor = new class_2338(center.method_10263() + dx, floorY, center.method_10260() + dz);
				if(isIntentionalVoidColumn(world, floor))
				{
					continue;
				}
				if(world.method_8320(floor).method_26215())
				{
					world.method_8652(floor, FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				}
				for(int y = floorY + 1; y < ceilingY; y++)
				{
					class_2338 air = new class_2338(center.method_10263() + dx, y, center.method_10260() + dz);
					if(!world.method_8320(air).method_27852(class_2246.field_31037))
					{
						world.method_8652(air, class_2246.field_10124.method_9564(), 2);
					}
				}
				class_2338 ceiling = new class_2338(center.method_10263() + dx, ceilingY, center.method_10260() + dz);
				if(world.method_8320(ceiling).method_26215())
				{
					// Lights fall where dx * 31 + dz * 17 is a multiple of 4. dx 0, dz 0 gives 0
					// and a light; dx 1, dz 0 gives 31, remainder 3, and a plain ceiling; floorMod
					// keeps negative offsets in 0 to 3.
					world.method_8652(ceiling, Math.floorMod(dx * 31 + dz * 17, 4) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * Decides whether an empty floor cell belongs to a hole on purpose. A hole of the hole field
	 * has the frame's marker in the ceiling above it. Otherwise the cell needs at least 5 solid
	 * neighbours and at least 6 of the 8 neighbours to be one of the three marker block types used
	 * to frame holes; isolated gaps do not pass. A non-empty cell is never treated as a void.
	 */
	private static boolean isIntentionalVoidColumn(class_3218 world, class_2338 floor)
	{
		if(!world.method_8320(floor).method_26215())
		{
			return false;
		}
		// The ceiling test looks six blocks up, which is y 69 for a floor at 63, and for an
		// emergency floor at another height it follows that floor. placeHoleArea writes the marker
		// to exactly that block over every hole.
		if(world.method_8320(floor.method_10086(CEILING_Y - FLOOR_Y)).method_27852(class_2246.field_10458))
		{
			return true;
		}
		int solidFloorNeighbors = 0;
		int darkMarkers = 0;
		for(int dx = -1; dx <= 1; dx++)
		{
			for(int dz = -1; dz <= 1; dz++)
			{
				if(dx == 0 && dz == 0)
				{
					continue;
				}
				class_2338 check = floor.method_10069(dx, 0, dz);
				class_2680 state = world.method_8320(check);
				if(state.method_26212(world, check))
				{
					solidFloorNeighbors++;
				}
				if(state.method_27852(class_2246.field_10458) || state.method_27852(class_2246.field_10146) || state.method_27852(class_2246.field_37568))
				{
					darkMarkers++;
				}
			}
		}
		// The cells of a 3x3 hole have at most 5 marker neighbours, so the field's holes pass on
		// the ceiling marker above instead. An interior cell of a larger hole has none, and falls
		// through to being filled.
		return solidFloorNeighbors >= 5 && darkMarkers >= 6;
	}

	/**
	 * Uses the same seed and salt mix as generateChunk, and turns block coordinates into chunk
	 * coordinates with >> 4, which floors for negative values: x -1 gives chunk -1 and x 16 gives
	 * chunk 1. The answer therefore matches the biome a chunk was built with, as long as the salt
	 * has not changed since it was built.
	 */
	public static Level0Biome getBiomeAt(class_3218 world, class_2338 pos)
	{
		return chooseBiome(worldSeed(world) ^ PATTERN_SALTS.getOrDefault(world.method_27983().method_29177().toString(), 0L), pos.method_10263() >> 4, pos.method_10260() >> 4);
	}

	public static String getBiomeName(class_3218 world, class_2338 pos)
	{
		return getBiomeAt(world, pos).label;
	}

	/**
	 * Walks every column of the 13x13 chunk square around center; for centre chunk 0 that is x and
	 * z from -96 to 111. Unless the column is a deliberate hole, it fills air at FLOOR_Y with
	 * carpet and air at CEILING_Y with plain ceiling. Only those two layers are touched, so walls
	 * and decoration between them stay as they are.
	 */
	private static void sealVoidGaps(class_3218 world, class_2338 center)
	{
		class_1923 current = new class_1923(center);
		// chunk << 4 is the chunk's first block and + 15 its last, so minX to maxX spans 13 whole
		// chunks.
		int minX = (current.field_9181 - 6) << 4;
		int maxX = ((current.field_9181 + 6) << 4) + 15;
		int minZ = (current.field_9180 - 6) << 4;
		int maxZ = ((current.field_9180 + 6) << 4) + 15;
		for(int x = minX; x <= maxX; x++)
		{
			for(int z = minZ; z <= maxZ; z++)
			{
				class_2338 floor = new class_2338(x, FLOOR_Y, z);
				if(isIntentionalVoidColumn(world, floor))
				{
					continue;
				}
				if(world.method_8320(floor).method_26215())
				{
					world.method_8652(floor, FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				}
				class_2338 ceiling = new class_2338(x, CEILING_Y, z);
				if(world.method_8320(ceiling).method_26215())
				{
					world.method_8652(ceiling, FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * Splits the world into 128-block cells and, once per cell, decides with a Random seeded from
	 * the cell whether to build a 96x96 open-plan office. The key is added before the roll, so a
	 * cell that fails is not rolled again until a reroll clears the set. The office starts 16
	 * blocks into its cell, which leaves a 16-block margin on every side. Only the cell that
	 * contains center is looked at on each call.
	 */
	private static void generateRareBigOffice(class_3218 world, class_2338 center)
	{
		int cellX = Math.floorDiv(center.method_10263(), 128);
		int cellZ = Math.floorDiv(center.method_10260(), 128);
		String key = worldSeed(world) + ":" + world.method_27983().method_29177() + ":office:" + cellX + ":" + cellZ;
		if(!GENERATED_OFFICE_CELLS.add(key))
		{
			return;
		}
		long hash = worldSeed(world) ^ (cellX * 918273645L) ^ (cellZ * 192837465L);
		Random random = new Random(hash);
		// nextInt(100) >= 2 returns for 98 of 100 values, so about 2% of cells get an office.
		if(random.nextInt(100) >= 2)
		{
			return;
		}
		// Samples the same noise point as isDarkGeneration, but with the unsalted seed and a
		// cut-off of 55 instead of 50, so about 55% of offices are dark. A dark office gets a
		// ceiling light on 1 cell in 30 instead of 1 in 4.
		boolean darkOffice = Math.floorMod(randomNoise(cellX * 19 + 3, cellZ * 19 - 7, worldSeed(world) ^ 0x35DAAAL), 100) < 55;
		int originX = cellX * 128 + 16;
		int originZ = cellZ * 128 + 16;
		for(int x = originX; x < originX + 96; x++)
		{
			for(int z = originZ; z < originZ + 96; z++)
			{
				// edge is the 96x96 outline. door cuts a five-wide opening, offsets within 2 of
				// the midpoint 48 blocks in, on each of the four sides.
				boolean edge = x == originX || z == originZ || x == originX + 95 || z == originZ + 95;
				boolean door = (Math.abs(x - (originX + 48)) <= 2 && (z == originZ || z == originZ + 95)) || (Math.abs(z - (originZ + 48)) <= 2 && (x == originX || x == originX + 95));
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					// Cubicle walls run along every 12th column where the z offset mod 24 is above
					// 3, and along every 16th row where the x offset mod 18 is above 3, which
					// leaves regular gaps. Both kinds stay more than 3 blocks from the two centre
					// lines, so a clear cross runs through the office. Example: x offset 12, z
					// offset 5 gives 0 and 5, which is a wall if it is clear of the cross.
					boolean cubicle = (Math.floorMod(x - originX, 12) == 0 && Math.floorMod(z - originZ, 24) > 3 || Math.floorMod(z - originZ, 16) == 0 && Math.floorMod(x - originX, 18) > 3) && Math.abs(x - (originX + 48)) > 3 && Math.abs(z - (originZ + 48)) > 3;
					// Outline walls reach the ceiling, but cubicle walls stop below CEILING_Y - 2,
					// filling y 64 to 66 and leaving two air layers under the ceiling.
					world.method_8652(new class_2338(x, y, z), edge && !door || cubicle && y < CEILING_Y - 2 ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), random.nextInt(darkOffice ? 30 : 4) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		// 90 furniture blocks at offsets 4 to 91, inside the outline. Draws i = 0, 3, 6 and so on
		// use the first block type, giving 30 of one type and 60 of the other. The target cells
		// are not checked first, so a block can replace a cubicle wall.
		for(int i = 0; i < 90; i++)
		{
			int x = originX + 4 + random.nextInt(88);
			int z = originZ + 4 + random.nextInt(88);
			world.method_8652(new class_2338(x, WALK_Y, z), i % 3 == 0 ? class_2246.field_10113.method_9564() : class_2246.field_10161.method_9564(), 2);
		}
		// 18 prop clusters at offsets 0 to 79. placeAbandonedProps spreads each one by 2 to 13
		// more, so every prop lands 2 to 92 blocks from the origin, inside the office.
		for(int i = 0; i < 18; i++)
		{
			placeAbandonedProps(world, originX + random.nextInt(80), originZ + random.nextInt(80), random);
		}
	}

	/**
	 * Uses the same once-per-cell scheme as the big office, but with 192-block cells and a 33%
	 * chance (nextInt(100) < 33). The 100x100 field starts 46 blocks into its cell, which centres
	 * it: 46 + 100 + 46 = 192.
	 */
	private static void generateRareDarkHoleField(class_3218 world, class_2338 center)
	{
		int cellX = Math.floorDiv(center.method_10263(), 192);
		int cellZ = Math.floorDiv(center.method_10260(), 192);
		String key = worldSeed(world) + ":" + world.method_27983().method_29177() + ":dark_hole_field:" + cellX + ":" + cellZ;
		if(!GENERATED_OFFICE_CELLS.add(key))
		{
			return;
		}
		long hash = worldSeed(world) ^ (cellX * 472882027L) ^ (cellZ * 1140071481932319843L);
		Random random = new Random(hash);
		if(random.nextInt(100) >= 33)
		{
			return;
		}
		placeHoleArea(world, cellX * 192 + 46, cellZ * 192 + 46);
	}

	/**
	 * Builds one 16x16 chunk. The biome choice and the noise helpers are stateless, but the
	 * chunk's Random is drawn in a fixed order by the flag setup, dressing and detail helpers.
	 * Adding, removing or reordering any draw therefore changes everything drawn after it in this
	 * chunk. The steps run as floor, air and ceiling; walls; a first carve; dressing and details;
	 * a second carve; sanitizing; and then the two outside hooks.
	 */
	private static void generateChunk(class_3218 world, int chunkX, int chunkZ)
	{
		long seed = worldSeed(world) ^ PATTERN_SALTS.getOrDefault(world.method_27983().method_29177().toString(), 0L);
		// Each chunk gets its own Random, seeded with the shared seed XORed with its coordinates
		// times two fixed multipliers, so neighbouring chunks draw separate sequences.
		Random random = new Random(seed ^ (chunkX * 341873128712L) ^ (chunkZ * 132897987541L));
		Level0Biome biome = chooseBiome(seed, chunkX, chunkZ);
		// The module number selects a set piece in addDetails or addClassicLevel0Details. Modules
		// 5, 6, 7, 11 and 13 and the tile-maze modules also switch on flags below.
		int module = chooseModuleForBiome(biome, random, chunkX, chunkZ);
		int minX = chunkX << 4;
		int minZ = chunkZ << 4;
		// The ternary draws from random only for INFINITE. Other biomes use the stateless
		// isExitRoomWithAreaBonus, so the number of draws so far differs by biome.
		boolean customExitRoom = biome == Level0Biome.INFINITE ? random.nextInt(100) < 8 : isExitRoomWithAreaBonus(seed, chunkX, chunkZ);
		boolean flooded = biome == Level0Biome.FLOODED || module == 11;
		boolean redMaintenance = biome == Level0Biome.MAINTENANCE || biome == Level0Biome.INDUSTRIAL_GIANT;
		boolean silentSealedRoom = biome == Level0Biome.SILENT || module == 7;
		boolean giantHall = biome == Level0Biome.OPEN_ROOM || biome == Level0Biome.INDUSTRIAL_GIANT || biome == Level0Biome.GRAVEYARD || module == 5;
		boolean endlessCorridor = biome == Level0Biome.DARK_HALLWAY || biome == Level0Biome.INFINITE || module == 6;
		// The draw is skipped when the module is 13, because || short-circuits. Otherwise one
		// nextInt is drawn, making a loop chunk 1 time in 8 for SILENT and 1 in 22 elsewhere.
		boolean impossibleLoop = module == 13 || random.nextInt(biome == Level0Biome.SILENT ? 8 : 22) == 0;
		// isDarkGeneration alone makes about half of all chunks dark pockets, whatever their
		// biome.
		boolean darkPocket = isDarkGeneration(seed, chunkX, chunkZ) || biome == Level0Biome.DARK_HALLWAY || biome == Level0Biome.UNSTABLE_ROOMS;
		// The final nextInt(5) is drawn only when the biome or module test before it holds, since
		// && short-circuits. For STANDARD it is always drawn, which gives a tile maze in 1 chunk
		// in 5.
		boolean tileMaze = biome != Level0Biome.GRAVEYARD && biome != Level0Biome.INFINITE && ((biome == Level0Biome.STANDARD || biome == Level0Biome.MOLD || module == 1 || module == 15 || module == 24 || module == 31 || module == 34) && random.nextInt(5) == 0);

		int ceilingTop = biome.ceilingY;
		for(int x = minX; x < minX + 16; x++)
		{
			for(int z = minZ; z < minZ + 16; z++)
			{
				// A mutable position reused for this column's writes; method_10103 moves it in
				// place for each y.
				class_2338.class_2339 pos = new class_2338.class_2339(x, FLOOR_Y, z);
				class_2680 floor = floorStateFor(biome, seed, x, z);
				world.method_8652(pos, floor, 2);
				// Clears from WALK_Y up to one below the biome ceiling, replacing whatever an
				// earlier build left there.
				for(int y = WALK_Y; y < ceilingTop; y++)
				{
					world.method_8652(pos.method_10103(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
				// The default ceiling is a light where the noise at (x + 19, z - 31) divides by 4,
				// or by 31 in a dark pocket. The branches below replace it: a dark pocket takes a
				// fresh 1-in-28 test, red maintenance puts the class_2246.field_10524 state on 1
				// cell in 6, and other chunks add extra lights on 1 cell in 6. randomNoise never
				// returns a negative value, so % works like floorMod here.
				class_2680 ceiling = randomNoise(x + 19, z - 31, seed) % (darkPocket ? 31 : 4) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564();
				if(darkPocket)
				{
					ceiling = randomNoise(x, z, seed) % 28 == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564();
				}
				else if(redMaintenance && randomNoise(x, z, seed) % 6 == 0)
				{
					ceiling = class_2246.field_10524.method_9564().method_11657(class_2453.field_11413, true);
				}
				else if(!redMaintenance && randomNoise(x, z, seed) % 6 == 0)
				{
					ceiling = FluorescentAbyss.CEILING_NEON.method_9564();
				}
				// ceilingForBiome has the last word and can swap in a biome-specific block,
				// whatever was chosen above.
				world.method_8652(pos.method_10103(x, ceilingTop, z), ceilingForBiome(biome, ceiling, seed, x, z, darkPocket), 2);
				// Water goes on the walk layer of about two columns in three, wherever the noise
				// at (x - 8, z + 4) does not divide by 3. The wall pass that follows overwrites it
				// where walls stand.
				if(flooded && randomNoise(x - 8, z + 4, seed) % 3 != 0)
				{
					world.method_8652(pos.method_10103(x, WALK_Y, z), class_2246.field_10382.method_9564(), 2);
				}
			}
		}

		// Walls are a second pass over fully built columns. isWall depends only on position, seed
		// and flags, so the order of cells within this pass does not change the result.
		for(int x = minX; x < minX + 16; x++)
		{
			for(int z = minZ; z < minZ + 16; z++)
			{
				boolean wall = isWall(seed, x, z, minX, minZ, giantHall, endlessCorridor, silentSealedRoom, impossibleLoop, tileMaze, biome);
				if(wall)
				{
					class_2680 wallState = wallStateFor(seed, x, z, redMaintenance, biome);
					// GRAVEYARD walls are short: WALK_Y + 2 plus 0 or 1 gives a top of 66 or 67,
					// so two or three blocks, capped at the ceiling. Every other biome fills its
					// walls up to the ceiling.
					int wallTop = biome == Level0Biome.GRAVEYARD ? Math.min(ceilingTop, WALK_Y + 2 + Math.floorMod(randomNoise(x, z, seed), 2)) : ceilingTop;
					for(int y = WALK_Y; y < wallTop; y++)
					{
						world.method_8652(new class_2338(x, y, z), wallState, 2);
					}
				}
			}
		}

		// First carve. Running it before dressing means helpers that test for air, such as the
		// mold, graveyard and prop placers, see the passages as open.
		if(biome == Level0Biome.INFINITE)
		{
			carveInfiniteXJunctions(world, minX, minZ, ceilingTop);
		}
		else
		{
			carveChunkAccess(world, minX, minZ);
			carveRoomLinks(world, minX, minZ, seed, chunkX, chunkZ, ceilingTop);
			if(darkPocket)
			{
				carveDarkRoomAccess(world, minX, minZ, ceilingTop);
			}
		}

		// Dressing and details may write anywhere in the chunk, and some structures, such as the
		// gigantic tower and the tunnel, reach 8 blocks into neighbouring chunks.
		applyBiomeDressing(world, minX, minZ, random, biome, ceilingTop, darkPocket);
		addDetails(world, minX, minZ, random, module, customExitRoom, darkPocket, biome);
		// Second carve. The same access passes run again after details, so the central cross, the
		// link columns and, in dark pockets, the two-wide centre lines are air again from WALK_Y
		// up. Anything a detail placed there is replaced, including room walls, doors and chests.
		// INFINITE chunks also lose every wooden box in their walk space here.
		if(biome == Level0Biome.INFINITE)
		{
			carveInfiniteXJunctions(world, minX, minZ, ceilingTop);
			removeWoodenBoxesFromChunk(world, minX, minZ, ceilingTop);
		}
		else
		{
			carveChunkAccess(world, minX, minZ);
			carveRoomLinks(world, minX, minZ, seed, chunkX, chunkZ, ceilingTop);
			if(darkPocket)
			{
				carveDarkRoomAccess(world, minX, minZ, ceilingTop);
			}
		}
		// Runs after every other step in the chunk, so it also strips the pipes, mold walls and
		// other listed blocks that this chunk's wall, dressing and detail steps placed. It covers
		// only this chunk's 16x16, so parts of structures that reach into neighbouring chunks are
		// left as placed.
		sanitizeBackroomsDecor(world, minX, minZ, ceilingTop);
		// Both hooks receive this chunk's Random after all other draws, so their outcome also
		// shifts whenever an earlier draw is added or removed.
		SafeRoomManager.maybePlaceSafeRoomDoor(world, minX, FLOOR_Y, minZ, random);
		ExternalSkinStealerSpawner.trySpawnInChunk(world, minX, FLOOR_Y, minZ, random, 180);
	}

	/**
	 * Opens two-wide centre lines through the chunk, columns 7 and 8 along z and rows 7 and 8
	 * along x, from WALK_Y up to the biome ceiling, and leaves floor and ceiling as they are.
	 */
	private static void carveDarkRoomAccess(class_3218 world, int minX, int minZ, int ceilingTop)
	{
		for(int z = minZ; z < minZ + 16; z++)
		{
			for(int x = minX + 7; x <= minX + 8; x++)
			{
				for(int y = WALK_Y; y < ceilingTop; y++)
				{
					world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		for(int x = minX; x < minX + 16; x++)
		{
			for(int z = minZ + 7; z <= minZ + 8; z++)
			{
				for(int y = WALK_Y; y < ceilingTop; y++)
				{
					world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * Scans from FLOOR_Y to the biome ceiling inclusive. A listed block on the floor layer becomes
	 * carpet, MOLD_WALL elsewhere becomes wallpaper, and the other listed blocks become air.
	 * Blocks that are instances of class_2510, class_2482 or class_2362, and
	 * class_2246.field_10495, become air at any height, so a match on the floor layer leaves a gap
	 * there.
	 */
	private static void sanitizeBackroomsDecor(class_3218 world, int minX, int minZ, int ceilingTop)
	{
		for(int x = minX; x < minX + 16; x++)
		{
			for(int z = minZ; z < minZ + 16; z++)
			{
				for(int y = FLOOR_Y; y <= ceilingTop; y++)
				{
					class_2338 pos = new class_2338(x, y, z);
					class_2680 state = world.method_8320(pos);
					if(state.method_27852(class_2246.field_10143) || state.method_27852(FluorescentAbyss.MOLD_WALL) || state.method_27852(FluorescentAbyss.PIPES) || state.method_27852(FluorescentAbyss.RED_FIRE_PIPE) || state.method_27852(FluorescentAbyss.LARGE_RUSTED_PIPE) || state.method_27852(FluorescentAbyss.MEDIUM_PIPE) || state.method_27852(FluorescentAbyss.SMALL_PIPE) || state.method_27852(FluorescentAbyss.PIPE_JUNCTION_BLOCK))
					{
						world.method_8652(pos, y == FLOOR_Y ? FluorescentAbyss.BACKROOMS_CARPET.method_9564() : state.method_27852(FluorescentAbyss.MOLD_WALL) ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
					}
					else if(state.method_26204() instanceof class_2510 || state.method_26204() instanceof class_2482 || state.method_27852(class_2246.field_10495) || state.method_26204() instanceof class_2362)
					{
						world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
					}
				}
			}
		}
	}

	/**
	 * True for values 0 to 49 of a 0 to 99 spread, so about half of all chunks.
	 * generateRareBigOffice samples the same point with the unsalted seed and a cut-off of 55.
	 */
	private static boolean isDarkGeneration(long seed, int chunkX, int chunkZ)
	{
		return Math.floorMod(randomNoise(chunkX * 19 + 3, chunkZ * 19 - 7, seed ^ 0x35DAAAL), 100) < 50;
	}

	/**
	 * A remainder of exactly 0 out of 65 makes about one chunk in 65 an exit room. This covers
	 * every biome except INFINITE, which uses its own 8% draw in generateChunk.
	 */
	private static boolean isExitRoomWithAreaBonus(long seed, int chunkX, int chunkZ)
	{
		return Math.floorMod(randomNoise(chunkX * 47 + 11, chunkZ * 47 - 17, seed ^ 0xE71D00L), 65) == 0;
	}

	// Always resolves to STANDARD; the region-based anomaly selection below is never reached.
	private static Level0Biome chooseBiome(long seed, int chunkX, int chunkZ)
	{
		if(seed == seed)
		{
			return Level0Biome.STANDARD;
		}
		// Biome regions are 18x18 chunks. The two-chunk rim on each side, local 0, 1, 16 and 17,
		// is always STANDARD, so anomaly regions are separated by ordinary maze.
		int regionX = Math.floorDiv(chunkX, 18);
		int regionZ = Math.floorDiv(chunkZ, 18);
		int localX = Math.floorMod(chunkX, 18);
		int localZ = Math.floorMod(chunkZ, 18);
		if(localX < 2 || localX > 15 || localZ < 2 || localZ > 15)
		{
			return Level0Biome.STANDARD;
		}
		// Each region rolls once: values 0 to 34 out of 1000, 3.5%, let the region hold an
		// anomaly, and the rest stay STANDARD.
		int rarityRoll = Math.floorMod(randomNoise(regionX * 13 + 7, regionZ * 13 - 11, seed ^ 0xB10BE5L), 1000);
		if(rarityRoll >= 35)
		{
			return Level0Biome.STANDARD;
		}
		double distance = Math.sqrt(((double)chunkX * (double)chunkX) + ((double)chunkZ * (double)chunkZ));
		// farBias rises linearly from 0 at 220 chunks from the origin to 1 at 1120 chunks and is
		// clamped to 0 to 1; at 670 chunks it is (670 - 220) / 900 = 0.5.
		double farBias = Math.min(1.0D, Math.max(0.0D, (distance - 220.0D) / 900.0D));
		Level0Biome best = Level0Biome.STANDARD;
		double bestScore = -999.0D;
		for(Level0Biome biome : Level0Biome.values())
		{
			if(biome == Level0Biome.STANDARD || biome.baseWeight <= 0.0D)
			{
				continue;
			}
			double n1 = smoothNoise(seed + biome.ordinal() * 10007L, regionX, regionZ, 2.8D);
			double n2 = smoothNoise(seed ^ (biome.ordinal() * 73428767L), regionX, regionZ, 7.0D);
			// The score is the base weight plus two smooth noise layers at region scales 2.8 and
			// 7.0, each between -1 and just under 1, weighted 0.8 and 0.35. Only a strictly higher
			// score replaces best, so a tie goes to the earlier enum constant.
			double score = biome.baseWeight + n1 * 0.8D + n2 * 0.35D;
			if(biome == Level0Biome.SILENT)
			{
				score += farBias * 0.34D;
			}
			if(biome == Level0Biome.INDUSTRIAL_GIANT)
			{
				// Far-only adjustments: at farBias 0, INDUSTRIAL_GIANT loses 0.58, and at farBias
				// 1 it gains 0.70 - 0.58 = 0.12 net. The three rules below follow the same
				// pattern.
				score += farBias * 0.70D - 0.58D;
			}
			if(biome == Level0Biome.GRAVEYARD)
			{
				score += farBias * 0.52D - 0.30D;
			}
			if(biome == Level0Biome.INFINITE)
			{
				score += farBias * 0.58D - 0.36D;
			}
			if(biome == Level0Biome.UNSTABLE_ROOMS)
			{
				score += farBias * 0.48D - 0.34D;
			}
			if(score > bestScore)
			{
				bestScore = score;
				best = biome;
			}
		}
		return best;
	}

	/**
	 * For STANDARD it picks one of the eleven classic modules by XORing one nextLong with the
	 * chunk coordinates and reducing mod 11. Other biomes also draw that nextLong, turn it into a
	 * fallback module from 0 to 45, and then use a biome-specific draw to choose either the
	 * biome's signature module or the fallback. The paths draw different numbers of values, which
	 * moves every later draw in generateChunk.
	 */
	private static int chooseModuleForBiome(Level0Biome biome, Random random, int chunkX, int chunkZ)
	{
		if(biome == Level0Biome.STANDARD)
		{
			int[] classicModules = {0, 1, 2, 3, 8, 10, 12, 18, 31, 32, 34};
			return classicModules[Math.floorMod((int)(random.nextLong() ^ (chunkX * 31L) ^ (chunkZ * 17L)), classicModules.length)];
		}
		// Because + binds tighter than ^, this is nextLong ^ (chunkX * 31 + chunkZ * 17), whereas
		// the STANDARD line above XORs all three terms.
		int noise = Math.floorMod((int)(random.nextLong() ^ (chunkX * 31L) + (chunkZ * 17L)), 46);
		return switch(biome)
		{
			// Example: a DARK_HALLWAY roll below 62 gives module 6, which sets endlessCorridor.
			// Otherwise a coin flip chooses module 14 or the fallback.
			case DARK_HALLWAY -> random.nextInt(100) < 62 ? 6 : (random.nextBoolean() ? 14 : noise);
			case FLOODED -> random.nextInt(100) < 55 ? 11 : noise;
			case MOLD -> random.nextInt(100) < 45 ? 13 : noise;
			case MAINTENANCE -> random.nextInt(100) < 58 ? (random.nextBoolean() ? 4 : 9) : noise;
			case SILENT -> random.nextInt(100) < 50 ? 7 : (random.nextBoolean() ? 13 : noise);
			case OPEN_ROOM -> random.nextInt(100) < 66 ? 5 : noise;
			case INDUSTRIAL_GIANT -> random.nextInt(100) < 72 ? 5 : (random.nextBoolean() ? 4 : noise);
			case GRAVEYARD -> random.nextInt(100) < 78 ? 45 : (random.nextBoolean() ? 5 : noise);
			case INFINITE -> 46;
			case UNSTABLE_ROOMS -> random.nextInt(100) < 70 ? (random.nextBoolean() ? 13 : 47) : noise;
			default -> noise;
		};
	}

	private static boolean isRareExitRoom(long seed, int chunkX, int chunkZ, Random random)
	{
		double distance = Math.sqrt(((double)chunkX * (double)chunkX) + ((double)chunkZ * (double)chunkZ));
		int chance = distance < 64.0D ? 900 : 240;
		return random.nextInt(chance) == 0 && Math.floorMod(randomNoise(chunkX, chunkZ, seed), 3) == 0;
	}

	/**
	 * Value noise on a lattice stretched by scale. The four corner values around (chunkX / scale,
	 * chunkZ / scale) are blended with the fade curve, first along x and then along z. Example:
	 * chunkX 5 at scale 2.8 gives x 1.786, corners 1 and 2, and a weight of fade(0.786), about
	 * 0.93, toward corner 2. Math.floor keeps negative inputs on the correct lattice cell.
	 */
	private static double smoothNoise(long seed, int chunkX, int chunkZ, double scale)
	{
		double x = chunkX / scale;
		double z = chunkZ / scale;
		int x0 = (int)Math.floor(x);
		int z0 = (int)Math.floor(z);
		double tx = fade(x - x0);
		double tz = fade(z - z0);
		double n00 = valueNoise(seed, x0, z0);
		double n10 = valueNoise(seed, x0 + 1, z0);
		double n01 = valueNoise(seed, x0, z0 + 1);
		double n11 = valueNoise(seed, x0 + 1, z0 + 1);
		return lerp(lerp(n00, n10, tx), lerp(n01, n11, tx), tz);
	}

	/**
	 * Hashes lattice point (x, z) with the seed through a shift, multiply and shift mix, then
	 * keeps 21 bits (0 to 2,097,151). It divides them by 1,048,576 and subtracts 1, which gives a
	 * value from -1 up to just under 1; 1,048,576 in the kept bits gives exactly 0.
	 */
	private static double valueNoise(long seed, int x, int z)
	{
		long h = seed ^ (x * 341873128712L) ^ (z * 132897987541L);
		h ^= h >>> 33;
		h *= 0xFF51AFD7ED558CCDL;
		h ^= h >>> 33;
		return ((h >>> 11) & 0x1FFFFFL) / (double)0x100000 - 1.0D;
	}

	/**
	 * Quintic fade, 6t^5 - 15t^4 + 10t^3: 0 at 0, 0.5 at 0.5, 1 at 1, with zero slope at both ends
	 * so the blended noise has no visible seams.
	 */
	private static double fade(double t)
	{
		return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
	}

	private static double lerp(double a, double b, double t)
	{
		return a + (b - a) * t;
	}

	/**
	 * Floor block per biome, chosen by column noise so it is the same on every call with the same
	 * seed. MAINTENANCE and INDUSTRIAL_GIANT use a second block on 1 column in 7, FLOODED on 1 in
	 * 4, MOLD on 1 in 3, GRAVEYARD on 1 in 5 and INFINITE on 1 in 3. STANDARD and the other biomes
	 * get plain carpet.
	 */
	private static class_2680 floorStateFor(Level0Biome biome, long seed, int x, int z)
	{
		if(biome == Level0Biome.MAINTENANCE || biome == Level0Biome.INDUSTRIAL_GIANT)
		{
			return randomNoise(x, z, seed) % 7 == 0 ? class_2246.field_10085.method_9564() : class_2246.field_10056.method_9564();
		}
		if(biome == Level0Biome.FLOODED)
		{
			return randomNoise(x, z, seed) % 4 == 0 ? class_2246.field_37576.method_9564() : FluorescentAbyss.BACKROOMS_CARPET.method_9564();
		}
		if(biome == Level0Biome.MOLD)
		{
			return randomNoise(x, z, seed) % 3 == 0 ? class_2246.field_28681.method_9564() : FluorescentAbyss.BACKROOMS_CARPET.method_9564();
		}
		if(biome == Level0Biome.GRAVEYARD)
		{
			return randomNoise(x, z, seed) % 5 == 0 ? class_2246.field_10255.method_9564() : class_2246.field_10253.method_9564();
		}
		if(biome == Level0Biome.INFINITE)
		{
			return randomNoise(x, z, seed) % 3 == 0 ? class_2246.field_10360.method_9564() : FluorescentAbyss.BACKROOMS_CARPET.method_9564();
		}
		if(biome == Level0Biome.UNSTABLE_ROOMS)
		{
			// The class_2246.field_10458 floor cells are one of the block types that
			// isIntentionalVoidColumn counts as hole markers around an empty cell.
			return randomNoise(x, z, seed) % 5 == 0 ? class_2246.field_10458.method_9564() : FluorescentAbyss.BACKROOMS_CARPET.method_9564();
		}
		return FluorescentAbyss.BACKROOMS_CARPET.method_9564();
	}

	/**
	 * Biome overrides are tested in order; the first that matches wins, and base is returned when
	 * none matches. DARK_HALLWAY covers 8 cells in 9 and SILENT 1 in 19, but only in dark pockets.
	 * MOLD swaps 1 cell in 3, GRAVEYARD 1 in 7, INFINITE adds neon on 1 in 5, and UNSTABLE_ROOMS
	 * darkens 5 cells in 6.
	 */
	private static class_2680 ceilingForBiome(Level0Biome biome, class_2680 base, long seed, int x, int z, boolean darkPocket)
	{
		if(darkPocket && biome == Level0Biome.DARK_HALLWAY && randomNoise(x + 55, z - 12, seed) % 9 != 0)
		{
			return class_2246.field_10458.method_9564();
		}
		if(biome == Level0Biome.MOLD && randomNoise(x - 7, z + 22, seed) % 3 == 0)
		{
			return FluorescentAbyss.MOLD_WALL.method_9564();
		}
		if(darkPocket && biome == Level0Biome.SILENT && randomNoise(x, z, seed) % 19 == 0)
		{
			return class_2246.field_37568.method_9564();
		}
		if(biome == Level0Biome.GRAVEYARD && randomNoise(x, z, seed) % 7 == 0)
		{
			return class_2246.field_10038.method_9564();
		}
		if(biome == Level0Biome.INFINITE && randomNoise(x + 17, z - 17, seed) % 5 == 0)
		{
			return FluorescentAbyss.CEILING_NEON.method_9564();
		}
		if(biome == Level0Biome.UNSTABLE_ROOMS && randomNoise(x + 9, z - 9, seed) % 6 != 0)
		{
			return class_2246.field_10458.method_9564();
		}
		return base;
	}

	/**
	 * Decides wall cells from local coordinates lx and lz, each 0 to 15. GRAVEYARD, INFINITE,
	 * UNSTABLE_ROOMS and impossibleLoop return early with their own patterns. For every other
	 * chunk the central cross, where lx or lz is 5 to 10, is never walled by this method. The four
	 * 5x5 corner blocks that remain are filled by the first of tileMaze, giantHall,
	 * endlessCorridor, sealed or the default rule that applies.
	 */
	private static boolean isWall(long seed, int x, int z, int minX, int minZ, boolean giantHall, boolean endlessCorridor, boolean sealed, boolean impossibleLoop, boolean tileMaze, Level0Biome biome)
	{
		int lx = x - minX;
		int lz = z - minZ;
		if(biome == Level0Biome.GRAVEYARD)
		{
			boolean tinyMausoleum = (lx == 3 || lx == 12 || lz == 3 || lz == 12) && Math.floorMod(randomNoise(x / 2, z / 2, seed), 7) == 0;
			boolean tombRow = (lx == 5 || lx == 10) && (lz == 2 || lz == 6 || lz == 11 || lz == 14) && Math.floorMod(randomNoise(x, z, seed), 3) != 0;
			return tinyMausoleum || tombRow;
		}
		if(biome == Level0Biome.INFINITE)
		{
			// Infinite Corridor: a broken X of connected corridors.
			boolean xWall = Math.abs(lx - lz) <= 1 || Math.abs((lx + lz) - 15) <= 1;
			// Example: lx 0, lz 0 lies on the main diagonal, outside the 4x4 centre and not in an
			// edge door, so it is a wall. lx 7, lz 7 is also on the diagonal but inside the
			// centre, so it is open.
			boolean centerJunction = lx >= 6 && lx <= 9 && lz >= 6 && lz <= 9;
			// edgeDoor covers bands two cells deep at the middle four columns or rows of each
			// edge; carveInfiniteXJunctions clears the same middle four cells.
			boolean edgeDoor = ((lx <= 1 || lx >= 14 || lz <= 1 || lz >= 14) && (lx >= 6 && lx <= 9 || lz >= 6 && lz <= 9));
			return xWall && !centerJunction && !edgeDoor;
		}
		if(biome == Level0Biome.UNSTABLE_ROOMS)
		{
			// Repeating grid of walls broken by random gaps and a clear centre cross.
			boolean duplicateGrid = lx == 2 || lx == 7 || lx == 12 || lz == 2 || lz == 7 || lz == 12;
			// About 1 grid cell in 5 opens at random, and the cross where lx or lz is 6 to 9 is
			// always open.
			boolean impossibleGap = Math.floorMod(randomNoise(x, z, seed), 5) == 0 || (lx >= 6 && lx <= 9) || (lz >= 6 && lz <= 9);
			return duplicateGrid && !impossibleGap;
		}
		if(impossibleLoop)
		{
			boolean ring = lx == 2 || lx == 13 || lz == 2 || lz == 13;
			boolean innerRing = lx == 5 || lx == 10 || lz == 5 || lz == 10;
			boolean slit = (lx == 7 || lx == 8 || lz == 7 || lz == 8) && Math.floorMod(randomNoise(x, z, seed), 4) != 0;
			return (ring || innerRing) && !slit;
		}
		// From here on the central cross of six columns and six rows returns false. Every cell
		// that passes this point lies in a corner block, with lx and lz both in 0 to 4 or 11 to
		// 15.
		if(lx >= 5 && lx <= 10 || lz >= 5 && lz <= 10)
		{
			return false;
		}
		if((lx == 0 || lx == 15) && lz >= 5 && lz <= 10)
		{
			return false;
		}
		if((lz == 0 || lz == 15) && lx >= 5 && lx <= 10)
		{
			return false;
		}
		// n is noise sampled per 4x4 block and shifts the maze lines: a cell is wall when lx + n
		// divides by 15 or lz + n divides by 16. Example: n 7 puts the x line at lx 8 and the z
		// line at lz 9, both inside the cross, so that 4x4 block gets no walls at all.
		if(tileMaze)
		{
			return (Math.floorMod(lx + randomNoise(x / 4, z / 4, seed), 15) == 0 || Math.floorMod(lz + randomNoise(x / 4, z / 4, seed), 16) == 0) && !(lx >= 5 && lx <= 10) && !(lz >= 5 && lz <= 10);
		}
		// Only the rim is wall, with a gap wherever lx + lz is a multiple of 5 unless the chunk is
		// sealed. lx 0, lz 0 is a gap and lx 0, lz 3 is wall. Corner interiors stay open, which
		// makes one large hall.
		if(giantHall)
		{
			return (lx == 0 || lz == 0 || lx == 15 || lz == 15) && ((lx + lz) % 5 != 0 || sealed);
		}
		// Every cell that reaches this test lies outside the cross, so both conditions hold and
		// the four corner blocks are solid, leaving the cross as the only corridor.
		if(endlessCorridor)
		{
			return (lz < 5 || lz > 10) && lx != 7 && lx != 8;
		}
		// A sealed chunk walls the whole rim of its corner blocks with no gaps.
		if(sealed && (lx == 0 || lz == 0 || lx == 15 || lz == 15))
		{
			return true;
		}
		// The default room walls the corner blocks' rim, plus partition lines where world x is a
		// multiple of 24 or world z a multiple of 28. A partition is kept where noise sampled per
		// 10 blocks divides by 8, about one stretch in eight.
		boolean borderWall = lx == 0 || lz == 0 || lx == 15 || lz == 15;
		boolean door = (lx >= 5 && lx <= 10 || lz >= 5 && lz <= 10) && Math.floorMod(randomNoise(x / 16, z / 16, seed), 2) != 0;
		boolean partition = (Math.floorMod(x, 24) == 0 || Math.floorMod(z, 28) == 0) && Math.floorMod(randomNoise(x / 10, z / 10, seed), 8) == 0;
		return borderWall && !door || partition && !door;
	}

	/**
	 * Fills the 12x12 interior, local 2 to 13, with crooked partitions and then reclears two-wide
	 * centre lines across the whole chunk. A cell is wall when lx divides by 3 and lz mod 5 is not
	 * 1, or lz divides by 4 and lx mod 6 is not 2, unless it is a doorway. Example: lx 3, lz 2 is
	 * on a wall line, and a draw of 2 makes 3 + 2 + 2 = 7, which turns it into a doorway.
	 */
	private static void placeMazeLikePartitions(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 2; z <= minZ + 13; z++)
			{
				int lx = x - minX;
				int lz = z - minZ;
				boolean protectedCross = lx >= 7 && lx <= 8 || lz >= 7 && lz <= 8;
				boolean crookedWall = !protectedCross && (lx % 3 == 0 && lz % 5 != 1 || lz % 4 == 0 && lx % 6 != 2);
				// One nextInt(3) is drawn for every interior cell, wall or not, so the draw count
				// is always 144 plus one nextInt(5) per wall built.
				boolean doorway = (lx + lz + random.nextInt(3)) % 7 == 0;
				if(crookedWall && !doorway)
				{
					class_2680 state = random.nextInt(5) == 0 ? FluorescentAbyss.MOLD_WALL.method_9564() : FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564();
					// Partitions stop below CEILING_Y - 1, filling y 64 to 67 and leaving one air
					// layer under the ceiling.
					for(int y = WALK_Y; y < CEILING_Y - 1; y++)
					{
						world.method_8652(new class_2338(x, y, z), state, 2);
					}
				}
			}
		}
		// Reclearing columns and rows 7 and 8 up to CEILING_Y also removes walls that isWall put
		// on those lines.
		for(int x = minX + 7; x <= minX + 8; x++)
		{
			for(int z = minZ; z < minZ + 16; z++)
			{
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		for(int z = minZ + 7; z <= minZ + 8; z++)
		{
			for(int x = minX; x < minX + 16; x++)
			{
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * Wall block per biome, chosen by column noise. sanitizeBackroomsDecor runs later in
	 * generateChunk and replaces PIPES with air and MOLD_WALL with wallpaper. In the finished
	 * chunk, red-maintenance pipe columns, about 1 in 5, are therefore air, and mold walls show as
	 * wallpaper.
	 */
	private static class_2680 wallStateFor(long seed, int x, int z, boolean redMaintenance, Level0Biome biome)
	{
		if(redMaintenance)
		{
			return randomNoise(x, z, seed) % 5 == 0 ? FluorescentAbyss.PIPES.method_9564() : class_2246.field_10056.method_9564();
		}
		if(biome == Level0Biome.GRAVEYARD)
		{
			return randomNoise(x, z, seed) % 4 == 0 ? class_2246.field_10065.method_9564() : class_2246.field_10056.method_9564();
		}
		if(biome == Level0Biome.INFINITE)
		{
			return randomNoise(x, z, seed) % 6 == 0 ? class_2246.field_10458.method_9564() : FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564();
		}
		if(biome == Level0Biome.UNSTABLE_ROOMS)
		{
			return randomNoise(x, z, seed) % 4 == 0 ? FluorescentAbyss.WATCHER_EYE.method_9564() : FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564();
		}
		if(biome == Level0Biome.MOLD)
		{
			return randomNoise(x, z, seed) % 2 == 0 ? FluorescentAbyss.MOLD_WALL.method_9564() : FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564();
		}
		if(biome == Level0Biome.FLOODED)
		{
			return randomNoise(x, z, seed) % 4 == 0 ? class_2246.field_37576.method_9564() : FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564();
		}
		return FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564();
	}

	/**
	 * Adds per-biome decoration after the first carve. Java's arrow switch does not fall through,
	 * so only one case runs. The two rare extras at the end are drawn after the case, in that
	 * order, and both are skipped for INFINITE.
	 */
	private static void applyBiomeDressing(class_3218 world, int minX, int minZ, Random random, Level0Biome biome, int ceilingTop, boolean darkPocket)
	{
		switch(biome)
		{
			case MAINTENANCE ->
				{
					// Pipes on both sides at lx 2 and 13, on every third row from lz 2 (2, 5, 8
					// and 11), one block above the walk layer, replacing whatever is there.
					// INDUSTRIAL_GIANT repeats the same pattern.
					for(int z = minZ + 2; z <= minZ + 13; z += 3)
					{
						world.method_8652(new class_2338(minX + 2, WALK_Y + 1, z), FluorescentAbyss.PIPES.method_9564(), 2);
						world.method_8652(new class_2338(minX + 13, WALK_Y + 1, z), FluorescentAbyss.PIPES.method_9564(), 2);
					}
				}
			case INDUSTRIAL_GIANT ->
				{
					for(int z = minZ + 2; z <= minZ + 13; z += 3)
					{
						world.method_8652(new class_2338(minX + 2, WALK_Y + 1, z), FluorescentAbyss.PIPES.method_9564(), 2);
						world.method_8652(new class_2338(minX + 13, WALK_Y + 1, z), FluorescentAbyss.PIPES.method_9564(), 2);
					}
				}
			case FLOODED ->
				{
					for(int i = 0; i < 6; i++)
					{
						hangCable(world, minX + 2 + random.nextInt(12), minZ + 2 + random.nextInt(12), random);
					}
				}
			case MOLD ->
				{
					// 20 tries put class_2246.field_10251 on empty walk cells; an occupied spot is
					// skipped, not retried. Then five ceiling cells become tube lights with
					// FluorescentTubeLightBlock.MODE 1, written at the biome ceiling.
					for(int i = 0; i < 20; i++)
					{
						int x = minX + 1 + random.nextInt(14);
						int z = minZ + 1 + random.nextInt(14);
						if(world.method_8320(new class_2338(x, WALK_Y, z)).method_26215())
						{
							world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10251.method_9564(), 2);
						}
					}
					for(int i = 0; i < 5; i++)
					{
						int x = minX + 2 + random.nextInt(12);
						int z = minZ + 2 + random.nextInt(12);
						world.method_8652(new class_2338(x, ceilingTop, z), FluorescentAbyss.FLUORESCENT_TUBE_LIGHT.method_9564().method_11657(FluorescentTubeLightBlock.MODE, 1), 2);
					}
				}
			case GRAVEYARD ->
				{
					placeGraveyardMarkers(world, minX, minZ, random);
				}
			case INFINITE ->
				{
					placeInfiniteCorridorMarkers(world, minX, minZ, random, ceilingTop);
				}
			case UNSTABLE_ROOMS ->
				{
					placeUnstableRoomDetails(world, minX, minZ, random, ceilingTop);
				}
			case DARK_HALLWAY ->
				{
					// Along x 1 to 14, on ceiling row 7 or 8, dark pockets put
					// class_2246.field_10458 on 1 cell in 5 and other chunks put neon on 7 in 10.
					// Only one of the two draws is made per cell, whichever matches darkPocket.
					// Three SMILER_NEST blocks then go on rows 2 or 13 at heights WALK_Y to WALK_Y
					// + 2.
					for(int x = minX + 1; x < minX + 15; x++)
					{
						if(darkPocket && random.nextInt(5) == 0)
						{
							world.method_8652(new class_2338(x, ceilingTop, minZ + 7 + random.nextInt(2)), class_2246.field_10458.method_9564(), 2);
						}
						else if(!darkPocket && random.nextInt(10) < 7)
						{
							world.method_8652(new class_2338(x, ceilingTop, minZ + 7 + random.nextInt(2)), FluorescentAbyss.CEILING_NEON.method_9564(), 2);
						}
					}
					for(int i = 0; i < 3; i++)
					{
						int x = minX + 1 + random.nextInt(14);
						int z = random.nextBoolean() ? minZ + 2 : minZ + 13;
						world.method_8652(new class_2338(x, WALK_Y + random.nextInt(3), z), FluorescentAbyss.SMILER_NEST.method_9564(), 2);
					}
				}
			case SILENT ->
				{
					if(random.nextInt(3) == 0)
					{
						placeRoomWithNoVisibleExit(world, minX, minZ);
					}
				}
			default ->
				{
				}
		}
		// The landmark chance is 1 in 18 for INDUSTRIAL_GIANT and 1 in 90 otherwise; for INFINITE
		// nothing is drawn.
		if(biome != Level0Biome.INFINITE && random.nextInt(biome == Level0Biome.INDUSTRIAL_GIANT ? 18 : 90) == 0)
		{
			placeRareLandmark(world, minX, minZ, random, biome);
		}
		// A tree appears in 1 chunk in 180 outside INFINITE and FLOODED, at local 3 to 12.
		if(biome != Level0Biome.INFINITE && biome != Level0Biome.FLOODED && random.nextInt(180) == 0)
		{
			placeSparseWitheredTree(world, minX + 3 + random.nextInt(10), minZ + 3 + random.nextInt(10), random, ceilingTop);
		}
	}

	/**
	 * Needs two free cells from the walk layer up; otherwise it places nothing and draws nothing.
	 */
	private static void placeSparseWitheredTree(class_3218 world, int x, int z, Random random, int ceilingTop)
	{
		class_2338 base = new class_2338(x, WALK_Y, z);
		if(!world.method_8320(base).method_26215() || !world.method_8320(base.method_10084()).method_26215())
		{
			return;
		}
		// The height is ceilingTop - 65 clamped to 2 to 4: 4 under the standard ceiling of 69 and
		// 3 under DARK_HALLWAY's 68.
		int height = Math.min(4, Math.max(2, ceilingTop - WALK_Y - 1));
		for(int y = 0; y < height; y++)
		{
			world.method_8652(base.method_10086(y), class_2246.field_10519.method_9564(), 2);
		}
		class_2338 top = base.method_10086(height - 1);
		// Each of the four horizontal sides of the top block takes a block on a coin flip, and
		// only into air. The coin is drawn before the air test, so all four draws always happen.
		for(class_2350 direction : class_2350.class_2353.field_11062)
		{
			if(random.nextBoolean() && world.method_8320(top.method_10093(direction)).method_26215())
			{
				world.method_8652(top.method_10093(direction), class_2246.field_10503.method_9564(), 2);
			}
		}
		// The cap goes on only if it stays below the ceiling: height 4 puts the top at y 67 and
		// the cap at 68, which is under 69.
		if(world.method_8320(top.method_10084()).method_26215() && top.method_10264() + 1 < ceilingTop)
		{
			world.method_8652(top.method_10084(), class_2246.field_10503.method_9564(), 2);
		}
	}

	/**
	 * Five tries at local 2 to 13; each empty walk cell gets a block, with a 50% chance of a
	 * second block on top. Then, 1 time in 4, a block is written to the centre without a check.
	 */
	private static void placeGraveyardMarkers(class_3218 world, int minX, int minZ, Random random)
	{
		for(int i = 0; i < 5; i++)
		{
			int x = minX + 2 + random.nextInt(12);
			int z = minZ + 2 + random.nextInt(12);
			if(world.method_8320(new class_2338(x, WALK_Y, z)).method_26215())
			{
				world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10056.method_9564(), 2);
				if(random.nextBoolean())
				{
					world.method_8652(new class_2338(x, WALK_Y + 1, z), class_2246.field_10576.method_9564(), 2);
				}
			}
		}
		if(random.nextInt(4) == 0)
		{
			world.method_8652(new class_2338(minX + 8, WALK_Y, minZ + 8), class_2246.field_22110.method_9564(), 2);
		}
	}

	/**
	 * Four random points. Only those on the three-wide X diagonals used by isWall, where |lx - lz|
	 * <= 1 or |lx + lz - 15| <= 1, can get a neon ceiling, on a coin flip that is drawn only for
	 * such points.
	 */
	private static void placeInfiniteCorridorMarkers(class_3218 world, int minX, int minZ, Random random, int ceilingTop)
	{
		for(int i = 0; i < 4; i++)
		{
			int x = minX + 2 + random.nextInt(12);
			int z = minZ + 2 + random.nextInt(12);
			if(Math.abs((x - minX) - (z - minZ)) <= 1 || Math.abs((x - minX) + (z - minZ) - 15) <= 1)
			{
				if(random.nextBoolean())
				{
					world.method_8652(new class_2338(x, ceilingTop, z), FluorescentAbyss.CEILING_NEON.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * Ten points. An empty walk cell gets one of four marker blocks, and separately 1 point in 3
	 * gets class_2246.field_10458 or neon in the ceiling.
	 */
	private static void placeUnstableRoomDetails(class_3218 world, int minX, int minZ, Random random, int ceilingTop)
	{
		for(int i = 0; i < 10; i++)
		{
			int x = minX + 2 + random.nextInt(12);
			int z = minZ + 2 + random.nextInt(12);
			if(world.method_8320(new class_2338(x, WALK_Y, z)).method_26215())
			{
				class_2680 marker = switch(random.nextInt(4))
				{
					case 0 -> class_2246.field_10113.method_9564();
					case 1 -> class_2246.field_10161.method_9564();
					case 2 -> FluorescentAbyss.WATCHER_EYE.method_9564();
					default -> class_2246.field_10106.method_9564();
				};
				world.method_8652(new class_2338(x, WALK_Y, z), marker, 2);
			}
			if(random.nextInt(3) == 0)
			{
				world.method_8652(new class_2338(x, ceilingTop, z), random.nextBoolean() ? class_2246.field_10458.method_9564() : FluorescentAbyss.CEILING_NEON.method_9564(), 2);
			}
		}
	}

	/**
	 * Clears the six-wide central cross, where lx or lz is 5 to 10. The floor is reset to carpet
	 * and the walk space to air up to CEILING_Y - 1. The ceiling becomes plain ceiling or a light,
	 * but only where it is air or class_2246.field_10458.
	 */
	private static void carveChunkAccess(class_3218 world, int minX, int minZ)
	{
		for(int x = minX; x < minX + 16; x++)
		{
			for(int z = minZ; z < minZ + 16; z++)
			{
				if(x - minX >= 5 && x - minX <= 10 || z - minZ >= 5 && z - minZ <= 10)
				{
					world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
					for(int y = WALK_Y; y < CEILING_Y; y++)
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
					}
					if(world.method_8320(new class_2338(x, CEILING_Y, z)).method_26215() || world.method_8320(new class_2338(x, CEILING_Y, z)).method_27852(class_2246.field_10458))
					{
						// (x + z) % 17 is 0 only for multiples of 17, negatives included, since
						// Java's % keeps the sign: x + z = -17 gives 0 and a light, while -16
						// gives -16 and a plain ceiling.
						world.method_8652(new class_2338(x, CEILING_Y, z), (x + z) % 17 == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
					}
				}
			}
		}
	}

	private static void carveRoomLinks(class_3218 world, int minX, int minZ, long seed, int chunkX, int chunkZ, int ceilingTop)
	{
		int eastWestDoor = 4 + Math.floorMod(randomNoise(chunkX, chunkZ, seed ^ 0x51A7EL), 8);
		int northSouthDoor = 4 + Math.floorMod(randomNoise(chunkX, chunkZ, seed ^ 0x91BEEL), 8);
		carveVerticalAirColumn(world, minX, minZ + eastWestDoor, ceilingTop);
		carveVerticalAirColumn(world, minX + 1, minZ + eastWestDoor, ceilingTop);
		carveVerticalAirColumn(world, minX + 14, minZ + eastWestDoor, ceilingTop);
		carveVerticalAirColumn(world, minX + 15, minZ + eastWestDoor, ceilingTop);
		carveVerticalAirColumn(world, minX + northSouthDoor, minZ, ceilingTop);
		carveVerticalAirColumn(world, minX + northSouthDoor, minZ + 1, ceilingTop);
		carveVerticalAirColumn(world, minX + northSouthDoor, minZ + 14, ceilingTop);
		carveVerticalAirColumn(world, minX + northSouthDoor, minZ + 15, ceilingTop);
		int innerX = minX + 3 + Math.floorMod(randomNoise(chunkX + 17, chunkZ - 9, seed), 10);
		int innerZ = minZ + 3 + Math.floorMod(randomNoise(chunkX - 5, chunkZ + 23, seed), 10);
		for(int dx = -1; dx <= 1; dx++)
		{
			carveVerticalAirColumn(world, innerX + dx, minZ + 7, ceilingTop);
			carveVerticalAirColumn(world, innerX + dx, minZ + 8, ceilingTop);
		}
		for(int dz = -1; dz <= 1; dz++)
		{
			carveVerticalAirColumn(world, minX + 7, innerZ + dz, ceilingTop);
			carveVerticalAirColumn(world, minX + 8, innerZ + dz, ceilingTop);
		}
	}

	/**
	 * Clears the 4x4 centre, local 6 to 9, and four-wide openings in the middle of each edge, one
	 * column deep at lx or lz 0 and 15. The loop visits i from 0 to 15 but acts only for 6 to 9.
	 */
	private static void carveInfiniteXJunctions(class_3218 world, int minX, int minZ, int ceilingTop)
	{
		for(int x = minX + 6; x <= minX + 9; x++)
		{
			for(int z = minZ + 6; z <= minZ + 9; z++)
			{
				carveVerticalAirColumn(world, x, z, ceilingTop);
			}
		}
		for(int i = 0; i < 16; i++)
		{
			if(i >= 6 && i <= 9)
			{
				carveVerticalAirColumn(world, minX + i, minZ, ceilingTop);
				carveVerticalAirColumn(world, minX + i, minZ + 15, ceilingTop);
				carveVerticalAirColumn(world, minX, minZ + i, ceilingTop);
				carveVerticalAirColumn(world, minX + 15, minZ + i, ceilingTop);
			}
		}
	}

	/**
	 * Only the walk space from WALK_Y to below the ceiling is scanned; WOODEN_BOX blocks there
	 * become air.
	 */
	private static void removeWoodenBoxesFromChunk(class_3218 world, int minX, int minZ, int ceilingTop)
	{
		for(int x = minX; x < minX + 16; x++)
		{
			for(int z = minZ; z < minZ + 16; z++)
			{
				for(int y = WALK_Y; y < ceilingTop; y++)
				{
					class_2338 pos = new class_2338(x, y, z);
					class_2680 state = world.method_8320(pos);
					if(state.method_27852(FluorescentAbyss.WOODEN_BOX))
					{
						world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
					}
				}
			}
		}
	}

	/**
	 * Air from WALK_Y up to one below ceilingTop in a single column; the floor and ceiling layers
	 * are kept.
	 */
	private static void carveVerticalAirColumn(class_3218 world, int x, int z, int ceilingTop)
	{
		for(int y = WALK_Y; y < ceilingTop; y++)
		{
			world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
		}
	}

	/**
	 * Writes a chest at findChestSpot's cell, puts 1 or 2 potion items with class_1847.field_9005
	 * contents in slot 13 and 1 or 2 of class_1802.field_8229 in slot 4, then calls method_5431 on
	 * the chest so the change is recorded.
	 */
	private static void placeSpeedPotionChest(class_3218 world, int minX, int minZ, Random random)
	{
		class_2338 pos = findChestSpot(world, minX, minZ, random);
		world.method_8652(pos, class_2246.field_10034.method_9564(), 2);
		if(world.method_8321(pos) instanceof class_2595 chest)
		{
			class_1799 potion = new class_1799(class_1802.field_8574, 1 + random.nextInt(2));
			potion.method_57379(class_9334.field_49651, new class_1844(class_1847.field_9005));
			chest.method_5447(13, potion);
			chest.method_5447(4, new class_1799(class_1802.field_8229, 1 + random.nextInt(2)));
			chest.method_5431();
		}
	}

	/**
	 * Up to 18 random tries in local 2 to 13 for an air cell above a solid block. If none is found
	 * it returns the chunk centre unchecked, and the caller then overwrites whatever is there.
	 */
	private static class_2338 findChestSpot(class_3218 world, int minX, int minZ, Random random)
	{
		for(int i = 0; i < 18; i++)
		{
			class_2338 pos = new class_2338(minX + 2 + random.nextInt(12), WALK_Y, minZ + 2 + random.nextInt(12));
			if(world.method_8320(pos).method_26215() && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074()))
			{
				return pos;
			}
		}
		return new class_2338(minX + 8, WALK_Y, minZ + 8);
	}

	private static void placeBlackHoleToVoid(class_3218 world, int minX, int minZ)
	{
		int originX = minX + 3;
		int originZ = minZ + 3;
		for(int x = originX; x < originX + 10; x++)
		{
			for(int z = originZ; z < originZ + 10; z++)
			{
				for(int y = 0; y <= CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		frameVoidHole(world, originX - 1, originZ - 1, 12, 12);
	}

	private static void placeHoleArea(class_3218 world, int minX, int minZ)
	{
		// The footprint's chunks are marked as generated before building, so generateAround will
		// not lay maze chunks over the field later.
		markGeneratedFootprint(world, minX, minZ, 100, 100);
		int originX = minX;
		int originZ = minZ;
		int size = 100;
		for(int x = originX; x < originX + size; x++)
		{
			for(int z = originZ; z < originZ + size; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
				// (x + z) % 12 == 0 gives a diagonal pattern of lights; the hole ceilings are
				// overwritten with the marker afterwards.
				world.method_8652(new class_2338(x, CEILING_Y, z), (x + z) % 12 == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		// The hole starts are 5, 15, ... 85 on each axis, the last start that keeps hx <= size - 8
		// = 92. That makes 9 x 9 = 81 holes of 3x3, spaced 10 apart so their 5x5 frames never
		// touch.
		for(int hx = 5; hx <= size - 8; hx += 10)
		{
			for(int hz = 5; hz <= size - 8; hz += 10)
			{
				for(int dx = 0; dx < 3; dx++)
				{
					for(int dz = 0; dz < 3; dz++)
					{
						int x = originX + hx + dx;
						int z = originZ + hz + dz;
						// Each hole column is cleared from y 0 up through FLOOR_Y, leaving a shaft
						// with nothing under it. The ceiling straight above gets the marker that
						// isIntentionalVoidColumn looks for.
						for(int y = 0; y <= FLOOR_Y; y++)
						{
							world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
						}
						world.method_8652(new class_2338(x, CEILING_Y, z), class_2246.field_10458.method_9564(), 2);
					}
				}
				frameVoidHole(world, originX + hx - 1, originZ + hz - 1, 5, 5);
			}
		}
	}

	/**
	 * Sets the outline of a width x depth rectangle on the floor layer to class_2246.field_10458
	 * and leaves the inside alone. Both callers pass the hole's origin minus one and its size plus
	 * two, so the ring sits directly around the hole.
	 */
	private static void frameVoidHole(class_3218 world, int originX, int originZ, int width, int depth)
	{
		for(int x = originX; x < originX + width; x++)
		{
			for(int z = originZ; z < originZ + depth; z++)
			{
				boolean edge = x == originX || z == originZ || x == originX + width - 1 || z == originZ + depth - 1;
				if(edge)
				{
					world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10458.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * Builds a 32x32 hollow box starting at minX - 8, so it reaches 8 blocks into each
	 * neighbouring chunk. It runs from FLOOR_Y to topY = CEILING_Y + 23 = 92: outline columns are
	 * wallpaper from WALK_Y up, the floor and roof are ceiling blocks, and the inside is air.
	 */
	private static void placeGiganticTower(class_3218 world, int minX, int minZ, Random random)
	{
		int originX = minX - 8;
		int originZ = minZ - 8;
		int size = 32;
		int topY = CEILING_Y + 23;
		for(int x = originX; x < originX + size; x++)
		{
			for(int z = originZ; z < originZ + size; z++)
			{
				boolean wall = x == originX || z == originZ || x == originX + size - 1 || z == originZ + size - 1;
				for(int y = FLOOR_Y; y <= topY; y++)
				{
					class_2338 pos = new class_2338(x, y, z);
					// The floor layer takes the ceiling block even under the outline, because the
					// wall test requires y >= WALK_Y; the roof outline takes wallpaper.
					if(y == FLOOR_Y || y == topY || wall && y >= WALK_Y)
					{
						world.method_8652(pos, wall && y >= WALK_Y ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
					}
					else if(!wall)
					{
						world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
					}
				}
			}
		}
		// A doorway two wide and four tall at x offsets 16 and 17 on the min-z side.
		for(int y = WALK_Y; y < WALK_Y + 4; y++)
		{
			world.method_8652(new class_2338(originX + size / 2, y, originZ), class_2246.field_10124.method_9564(), 2);
			world.method_8652(new class_2338(originX + size / 2 + 1, y, originZ), class_2246.field_10124.method_9564(), 2);
		}
		for(int y = WALK_Y; y < topY - 2; y++)
		{
			// One block per level from WALK_Y up to topY - 3. x advances one per level and wraps
			// every 24, and z advances one per two levels. Example: 25 levels up gives x offset 4
			// + 1 = 5 and z offset 4 + 12 = 16.
			int x = originX + 4 + ((y - WALK_Y) % (size - 8));
			int z = originZ + 4 + (((y - WALK_Y) / 2) % (size - 8));
			world.method_8652(new class_2338(x, y, z), class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11043), 2);
			// Levels at world y 65, 70, 75, 80 and 85 also get one block at a random inner spot.
			if(y % 5 == 0)
			{
				world.method_8652(new class_2338(originX + 2 + random.nextInt(size - 4), y, originZ + 2 + random.nextInt(size - 4)), class_2246.field_10161.method_9564(), 2);
			}
		}
	}

	/**
	 * A closed 10x10 box of class_2246.field_10458 from floor to ceiling with an EXIT_DOOR in its
	 * centre. The lower half (class_2756.field_12607) sits on the walk layer and the upper half
	 * (field_12609) above it, both facing class_2350.field_11043.
	 */
	private static void placeTheEndRoom(class_3218 world, int minX, int minZ)
	{
		int originX = minX + 3;
		int originZ = minZ + 3;
		for(int x = originX; x < originX + 10; x++)
		{
			for(int z = originZ; z < originZ + 10; z++)
			{
				boolean edge = x == originX || z == originZ || x == originX + 9 || z == originZ + 9;
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10458.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), edge ? class_2246.field_10458.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), class_2246.field_10458.method_9564(), 2);
			}
		}
		class_2338 door = new class_2338(originX + 5, WALK_Y, originZ + 5);
		world.method_8652(door, FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
		world.method_8652(door.method_10084(), FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
	}

	/**
	 * STANDARD chunks go to addClassicLevel0Details. An exit room ends the method before any other
	 * draw. The module tests are separate ifs, but each module number matches only one of them;
	 * the maze-partition test also fires on a 1-in-4 draw for any module other than 31 and 34. The
	 * rolls after the module pieces are drawn in the order listed, so one extra draw shifts every
	 * later outcome.
	 */
	private static void addDetails(class_3218 world, int minX, int minZ, Random random, int module, boolean customExitRoom, boolean darkPocket, Level0Biome biome)
	{
		if(biome == Level0Biome.STANDARD)
		{
			addClassicLevel0Details(world, minX, minZ, random, module, customExitRoom, darkPocket);
			return;
		}
		if(customExitRoom)
		{
			placeExitRoom(world, minX, minZ);
			return;
		}
		// INFINITE chunks skip wooden boxes here, and removeWoodenBoxesFromChunk later clears any
		// that other helpers still place.
		boolean allowWoodenBoxes = biome != Level0Biome.INFINITE;
		if(module == 3)
		{
			if(allowWoodenBoxes)
			{
				placeWoodenBox(world, minX + 6, minZ + 7);
			}
			world.method_8652(new class_2338(minX + 5, WALK_Y, minZ + 7), class_2246.field_10356.method_9564(), 2);
			hangCable(world, minX + 8, minZ + 8, random);
		}
		if(module == 2 || module == 39)
		{
			placePrisonRoom(world, minX, minZ, random);
		}
		if(module == 4 || module == 40 || module == 41)
		{
			placePipeCorridor(world, minX, minZ, random);
		}
		if(module == 8)
		{
			for(int z = minZ + 1; z < minZ + 15; z++)
			{
				world.method_8652(new class_2338(minX + 7, WALK_Y, z), class_2246.field_10453.method_9564(), 2);
				world.method_8652(new class_2338(minX + 8, WALK_Y, z), class_2246.field_10453.method_9564(), 2);
			}
		}
		if(module == 9)
		{
			for(int x = minX + 1; x < minX + 15; x++)
			{
				hangCable(world, x, minZ + 7, random);
				if(x % 3 == 0)
				{
					hangCable(world, x, minZ + 8, random);
				}
			}
		}
		if(module == 10)
		{
			placeDarkOakDoor(world, new class_2338(minX + 8, WALK_Y, minZ + 2), class_2350.field_11035);
			placeDarkOakDoor(world, new class_2338(minX + 7, WALK_Y, minZ + 13), class_2350.field_11043);
		}
		if(module == 11)
		{
			for(int x = minX + 3; x < minX + 13; x++)
			{
				for(int z = minZ + 3; z < minZ + 13; z++)
				{
					if(random.nextInt(4) != 0)
					{
						world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10382.method_9564(), 2);
					}
				}
			}
		}
		if(module == 12)
		{
			if(allowWoodenBoxes)
			{
				placeWoodenBox(world, minX + 4, minZ + 4);
				placeWoodenBox(world, minX + 11, minZ + 10);
			}
			world.method_8652(new class_2338(minX + 6, WALK_Y, minZ + 6), class_2246.field_10069.method_9564(), 2);
		}
		if(module == 13)
		{
			placeMessage(world, minX + 8, WALK_Y, minZ + 8, random);
		}
		// Only in dark pockets: the 8x8 centre of the CEILING_Y layer becomes
		// class_2246.field_10458.
		if(module == 14 && darkPocket)
		{
			for(int x = minX + 4; x < minX + 12; x++)
			{
				for(int z = minZ + 4; z < minZ + 12; z++)
				{
					world.method_8652(new class_2338(x, CEILING_Y, z), class_2246.field_10458.method_9564(), 2);
				}
			}
		}
		if(module == 18 || module == 42 || module == 43)
		{
			placeClaustrophobicRooms(world, minX, minZ, random);
		}
		// Short-circuit: nextInt(4) is drawn only when the module is neither 31 nor 34.
		if(module == 31 || module == 34 || random.nextInt(4) == 0)
		{
			placeMazeLikePartitions(world, minX, minZ, random);
		}
		if(module == 16)
		{
			placeInfiniteHole(world, minX, minZ);
		}
		if(module == 17)
		{
			placeStrangeBuilding(world, minX, minZ, random);
		}
		if(module == 26 || module == 27)
		{
			placeHouse(world, minX, minZ, random);
		}
		if((module == 29 || module == 30) && darkPocket)
		{
			placeDarkSmilerRoom(world, minX, minZ, random);
		}
		if(module == 32)
		{
			placeTower(world, minX, minZ, random);
		}
		if(module == 33 || module == 44)
		{
			placeBackroomsTunnel(world, minX, minZ, random);
		}
		if(module == 35)
		{
			placeGarage(world, minX, minZ);
		}
		if(random.nextInt(150) == 0)
		{
			world.method_8652(new class_2338(minX + 8, WALK_Y, minZ + 8), FluorescentAbyss.RICKROLL_RED_BLOCK.method_9564(), 2);
		}
		// GRAVEYARD chunks get a key chest 85% of the time, other biomes 1 time in 175.
		if(biome == Level0Biome.GRAVEYARD ? random.nextInt(100) < 85 : random.nextInt(175) == 0)
		{
			placeKeyChest(world, minX, minZ, random);
		}
		if(random.nextInt(45) == 0)
		{
			placeSpeedPotionChest(world, minX, minZ, random);
		}
		if(random.nextInt(90) == 0)
		{
			placeGiganticTower(world, minX, minZ, random);
		}
		// Safe rooms appear in 1 non-standard chunk in 5, compared with 1 in 80 for classic
		// chunks.
		if(random.nextInt(5) == 0)
		{
			placeSafeRoom(world, minX, minZ, random);
		}
		if(random.nextInt(140) == 0)
		{
			placeSecurityControlRoom(world, minX, minZ, random);
		}
		if((biome == Level0Biome.MAINTENANCE || biome == Level0Biome.INDUSTRIAL_GIANT) && random.nextInt(95) == 0)
		{
			placeFreightElevatorRoom(world, minX, minZ, random);
		}
		if(random.nextInt(110) == 0)
		{
			class_2338 p = new class_2338(minX + 2 + random.nextInt(12), WALK_Y, minZ + 2 + random.nextInt(12));
			if(world.method_8320(p).method_26215())
			{
				world.method_8652(p, FluorescentAbyss.THIN_REALITY_WALL.method_9564(), 2);
			}
		}
		if(random.nextInt(55) == 0)
		{
			placeTheEndRoom(world, minX, minZ);
		}
		if(random.nextInt(12) == 0)
		{
			placeEnhancedNaturalBiome(world, minX, minZ, random);
		}
		if(random.nextInt(56) == 0)
		{
			placeUndergroundTunnels(world, minX, minZ, random);
		}
		if(random.nextInt(5) == 0)
		{
			drawCreepyWallMarks(world, minX, minZ, random);
		}
		if(random.nextInt(9) == 0)
		{
			placeMessage(world, minX + 2 + random.nextInt(12), WALK_Y, minZ + 2 + random.nextInt(12), random);
		}
		if(random.nextInt(7) == 0)
		{
			placeWarningPainting(world, minX + 2 + random.nextInt(12), WALK_Y + 1, minZ + 2 + random.nextInt(12), random);
		}
		if(allowWoodenBoxes && random.nextInt(10) == 0)
		{
			placeWoodenBox(world, minX + 2 + random.nextInt(12), minZ + 2 + random.nextInt(12));
		}
		// Either an abandoned office (7%) or, when that roll fails, scattered props on a further
		// 1-in-3 draw that is made only in that case.
		if(random.nextInt(100) < 7)
		{
			placeAbandonedOffice(world, minX, minZ, random, true);
		}
		else if(random.nextInt(3) == 0)
		{
			placeAbandonedProps(world, minX, minZ, random);
		}
	}

	/**
	 * STANDARD chunks take at most one module piece from the else-if chain, then independent rare
	 * rolls. Module 32's tower comes after the partition test, which draws nextInt(5) for module
	 * 32, so the tower is built only when that draw is not 0, 4 times in 5; a 0 gives partitions
	 * instead. Modules 0 and 1 have no piece of their own and get partitions on the same 1-in-5
	 * draw.
	 */
	private static void addClassicLevel0Details(class_3218 world, int minX, int minZ, Random random, int module, boolean customExitRoom, boolean darkPocket)
	{
		if(customExitRoom)
		{
			placeExitRoom(world, minX, minZ);
			return;
		}

		if(module == 3)
		{
			placeWoodenBox(world, minX + 6, minZ + 7);
			world.method_8652(new class_2338(minX + 5, WALK_Y, minZ + 7), class_2246.field_10356.method_9564(), 2);
			hangCable(world, minX + 8, minZ + 8, random);
		}
		else if(module == 2)
		{
			placePrisonRoom(world, minX, minZ, random);
		}
		else if(module == 8)
		{
			for(int z = minZ + 1; z < minZ + 15; z++)
			{
				world.method_8652(new class_2338(minX + 7, WALK_Y, z), class_2246.field_10453.method_9564(), 2);
				world.method_8652(new class_2338(minX + 8, WALK_Y, z), class_2246.field_10453.method_9564(), 2);
			}
		}
		else if(module == 10)
		{
			placeDarkOakDoor(world, new class_2338(minX + 8, WALK_Y, minZ + 2), class_2350.field_11035);
			placeDarkOakDoor(world, new class_2338(minX + 7, WALK_Y, minZ + 13), class_2350.field_11043);
		}
		else if(module == 12)
		{
			placeWoodenBox(world, minX + 4, minZ + 4);
			placeWoodenBox(world, minX + 11, minZ + 10);
			world.method_8652(new class_2338(minX + 6, WALK_Y, minZ + 6), class_2246.field_10069.method_9564(), 2);
		}
		else if(module == 18 || module == 31 || module == 34 || random.nextInt(5) == 0)
		{
			placeMazeLikePartitions(world, minX, minZ, random);
		}
		else if(module == 32)
		{
			placeTower(world, minX, minZ, random);
		}
		if(random.nextInt(170) == 0)
		{
			placeGiganticTower(world, minX, minZ, random);
		}
		if(random.nextInt(120) == 0)
		{
			placeSecurityControlRoom(world, minX, minZ, random);
		}
		if(random.nextInt(80) == 0)
		{
			placeSafeRoom(world, minX, minZ, random);
		}
		if(random.nextInt(190) == 0)
		{
			placeKeyChest(world, minX, minZ, random);
		}
		if(random.nextInt(110) == 0)
		{
			placeSpeedPotionChest(world, minX, minZ, random);
		}
		if(random.nextInt(140) == 0)
		{
			placeTheEndRoom(world, minX, minZ);
		}
		if(random.nextInt(16) == 0)
		{
			drawCreepyWallMarks(world, minX, minZ, random);
		}
		if(random.nextInt(18) == 0)
		{
			placeMessage(world, minX + 2 + random.nextInt(12), WALK_Y, minZ + 2 + random.nextInt(12), random);
		}
		if(random.nextInt(20) == 0)
		{
			placeWarningPainting(world, minX + 2 + random.nextInt(12), WALK_Y + 1, minZ + 2 + random.nextInt(12), random);
		}
		if(random.nextInt(16) == 0)
		{
			placeWoodenBox(world, minX + 2 + random.nextInt(12), minZ + 2 + random.nextInt(12));
		}
		if(random.nextInt(100) < 5)
		{
			placeAbandonedOffice(world, minX, minZ, random, true);
		}
		else if(random.nextInt(4) == 0)
		{
			placeAbandonedProps(world, minX, minZ, random);
		}
		// In a dark pocket, 1 chunk in 10 has the centre cell of the CEILING_Y layer forced to a
		// plain ceiling block.
		if(darkPocket && random.nextInt(10) == 0)
		{
			world.method_8652(new class_2338(minX + 8, CEILING_Y, minZ + 8), FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
		}
	}

	/**
	 * Writes WOODEN_BOX on the walk layer without checking what is there.
	 */
	private static void placeWoodenBox(class_3218 world, int x, int z)
	{
		world.method_8652(new class_2338(x, WALK_Y, z), FluorescentAbyss.WOODEN_BOX.method_9564(), 2);
	}

	/**
	 * A 10x10 wallpaper room at local 3 to 12. It has a SAFE_ROOM_DOOR in the min-z wall at x0 + 4
	 * and an EXIT_DOOR inside near the far wall, both two blocks tall, and a chest at (x0 + 3, z0
	 * + 4) with four fixed items in slots 2, 4, 6 and 13.
	 */
	private static void placeSafeRoom(class_3218 world, int minX, int minZ, Random random)
	{
		int x0 = minX + 3;
		int z0 = minZ + 3;
		for(int x = x0; x < x0 + 10; x++)
		{
			for(int z = z0; z < z0 + 10; z++)
			{
				boolean edge = x == x0 || z == z0 || x == x0 + 9 || z == z0 + 9;
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), edge ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				// (x + z) % 3 == 0 lights one ceiling cell in three along diagonals; for negative
				// sums only exact multiples give 0.
				world.method_8652(new class_2338(x, CEILING_Y, z), (x + z) % 3 == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		class_2338 door = new class_2338(x0 + 4, WALK_Y, z0);
		world.method_8652(door, FluorescentAbyss.SAFE_ROOM_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
		world.method_8652(door.method_10084(), FluorescentAbyss.SAFE_ROOM_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11043).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
		class_2338 exit = new class_2338(x0 + 5, WALK_Y, z0 + 8);
		world.method_8652(exit, FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
		world.method_8652(exit.method_10084(), FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
		class_2338 chestPos = new class_2338(x0 + 3, WALK_Y, z0 + 4);
		world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
		if(world.method_8321(chestPos) instanceof class_1263 inv)
		{
			inv.method_5447(2, new class_1799(FluorescentAbyss.BACKROOM_KEY));
			inv.method_5447(4, new class_1799(FluorescentAbyss.GOLDEN_ALMOND_WATER));
			inv.method_5447(6, new class_1799(FluorescentAbyss.GARAGE_ACCESS_CARD));
			inv.method_5447(13, new class_1799(FluorescentAbyss.REDACTED_REPORT));
		}
	}

	/**
	 * A 12x12 room at local 2 to 13, walled on every side with class_2246.field_10085 and no
	 * doorway of its own. It holds a SECURITY_COMPUTER, three SUBSTATION blocks and a chest with a
	 * SECURITY_KEYCARD in slot 4 and VHS_TAPE_B in slot 12.
	 */
	private static void placeSecurityControlRoom(class_3218 world, int minX, int minZ, Random random)
	{
		int x0 = minX + 2;
		int z0 = minZ + 2;
		for(int x = x0; x < x0 + 12; x++)
		{
			for(int z = z0; z < z0 + 12; z++)
			{
				boolean edge = x == x0 || z == z0 || x == x0 + 11 || z == z0 + 11;
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), edge ? class_2246.field_10085.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				world.method_8652(new class_2338(x, CEILING_Y, z), FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		world.method_8652(new class_2338(x0 + 5, WALK_Y, z0 + 6), FluorescentAbyss.SECURITY_COMPUTER.method_9564(), 2);
		world.method_8652(new class_2338(x0 + 2, WALK_Y, z0 + 3), FluorescentAbyss.SUBSTATION.method_9564(), 2);
		world.method_8652(new class_2338(x0 + 9, WALK_Y, z0 + 3), FluorescentAbyss.SUBSTATION.method_9564(), 2);
		world.method_8652(new class_2338(x0 + 6, WALK_Y, z0 + 9), FluorescentAbyss.SUBSTATION.method_9564(), 2);
		class_2338 chestPos = new class_2338(x0 + 8, WALK_Y, z0 + 8);
		world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
		if(world.method_8321(chestPos) instanceof class_1263 inv)
		{
			inv.method_5447(4, new class_1799(FluorescentAbyss.SECURITY_KEYCARD));
			inv.method_5447(12, new class_1799(FluorescentAbyss.VHS_TAPE_B));
		}
	}

	/**
	 * FREIGHT_ELEVATOR goes on the centre only if that cell is air. The cell on its method_10095
	 * side, one step toward negative z, always gets class_2246.field_10524, and a message sign is
	 * placed nearby.
	 */
	private static void placeFreightElevatorRoom(class_3218 world, int minX, int minZ, Random random)
	{
		class_2338 pos = new class_2338(minX + 8, WALK_Y, minZ + 8);
		if(world.method_8320(pos).method_26215())
		{
			world.method_8652(pos, FluorescentAbyss.FREIGHT_ELEVATOR.method_9564(), 2);
		}
		world.method_8652(pos.method_10095(), class_2246.field_10524.method_9564(), 2);
		placeMessage(world, minX + 5, WALK_Y, minZ + 6, random);
	}

	/**
	 * One of three pocket themes, with equal odds.
	 */
	private static void placeEnhancedNaturalBiome(class_3218 world, int minX, int minZ, Random random)
	{
		switch(random.nextInt(3))
		{
			case 0 -> placeBackroomsForestPocket(world, minX, minZ, random);
			case 1 -> placeBackroomsCavePocket(world, minX, minZ, random);
			default -> placeBackroomsLavaPocket(world, minX, minZ, random);
		}
	}

	/**
	 * Refloors local 1 to 14, and 1 empty walk cell in 9 gets one of two plants. Three trees stand
	 * at local 3 to 12, each a four-block trunk from WALK_Y. Each has one crown layer at WALK_Y +
	 * 4 in a diamond, |dx| + |dz| <= 3 over the 5x5, which drops the four corners and keeps 21
	 * cells inside local 1 to 14.
	 */
	private static void placeBackroomsForestPocket(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 1; x < minX + 15; x++)
		{
			for(int z = minZ + 1; z < minZ + 15; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), (x + z + random.nextInt(3)) % 4 == 0 ? class_2246.field_28681.method_9564() : class_2246.field_10219.method_9564(), 2);
				if(random.nextInt(9) == 0 && world.method_8320(new class_2338(x, WALK_Y, z)).method_26215())
				{
					world.method_8652(new class_2338(x, WALK_Y, z), random.nextBoolean() ? class_2246.field_10112.method_9564() : class_2246.field_10479.method_9564(), 2);
				}
			}
		}
		for(int i = 0; i < 3; i++)
		{
			int x = minX + 3 + random.nextInt(10);
			int z = minZ + 3 + random.nextInt(10);
			for(int y = WALK_Y; y < WALK_Y + 4; y++)
			{
				world.method_8652(new class_2338(x, y, z), class_2246.field_10431.method_9564(), 2);
			}
			for(int dx = -2; dx <= 2; dx++)
			{
				for(int dz = -2; dz <= 2; dz++)
				{
					if(Math.abs(dx) + Math.abs(dz) <= 3)
					{
						world.method_8652(new class_2338(x + dx, WALK_Y + 4, z + dz), class_2246.field_10503.method_9564(), 2);
					}
				}
			}
		}
	}

	/**
	 * Refloors and receils local 1 to 14 at FLOOR_Y and CEILING_Y. Blocks are scattered on the
	 * walk layer (1 in 7) and at WALK_Y + 3 (1 in 16) whatever is already there.
	 */
	private static void placeBackroomsCavePocket(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 1; x < minX + 15; x++)
		{
			for(int z = minZ + 1; z < minZ + 15; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), random.nextInt(4) == 0 ? class_2246.field_28888.method_9564() : class_2246.field_10340.method_9564(), 2);
				if(random.nextInt(7) == 0)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10625.method_9564(), 2);
				}
				if(random.nextInt(16) == 0)
				{
					world.method_8652(new class_2338(x, WALK_Y + 3, z), class_2246.field_28048.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), random.nextInt(5) == 0 ? class_2246.field_28411.method_9564() : class_2246.field_10340.method_9564(), 2);
			}
		}
	}

	/**
	 * The 6x6 centre, local 5 to 10, is a basin on two cells in three: its floor becomes
	 * class_2246.field_10164 and the walk cell above is cleared. The basin draw is made only for
	 * centre cells, since && short-circuits. Other cells get one of two floor blocks and, 1 time
	 * in 10, a block on the walk layer.
	 */
	private static void placeBackroomsLavaPocket(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 1; x < minX + 15; x++)
		{
			for(int z = minZ + 1; z < minZ + 15; z++)
			{
				boolean basin = x >= minX + 5 && x <= minX + 10 && z >= minZ + 5 && z <= minZ + 10 && random.nextInt(3) != 0;
				world.method_8652(new class_2338(x, FLOOR_Y, z), basin ? class_2246.field_10164.method_9564() : (random.nextBoolean() ? class_2246.field_22091.method_9564() : class_2246.field_23869.method_9564()), 2);
				if(basin)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10124.method_9564(), 2);
				}
				else if(random.nextInt(10) == 0)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10092.method_9564(), 2);
				}
				if(random.nextInt(8) == 0)
				{
					world.method_8652(new class_2338(x, CEILING_Y, z), class_2246.field_22122.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * Tries one random spot at local 3 to 12; if it is not air, it falls back to the chunk centre
	 * and places the chest there whatever is present. The key goes into a random slot from 0 to 8,
	 * almond water (1 or 2) into slot 12 and rare loot into slot 14.
	 */
	private static void placeKeyChest(class_3218 world, int minX, int minZ, Random random)
	{
		class_2338 chestPos = new class_2338(minX + 3 + random.nextInt(10), WALK_Y, minZ + 3 + random.nextInt(10));
		if(!world.method_8320(chestPos).method_26215())
		{
			chestPos = new class_2338(minX + 8, WALK_Y, minZ + 8);
		}
		world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
		if(world.method_8321(chestPos) instanceof class_2595 chest)
		{
			chest.method_5447(random.nextInt(9), new class_1799(FluorescentAbyss.BACKROOM_KEY));
			chest.method_5447(12, new class_1799(FluorescentAbyss.ALMOND_WATER, 1 + random.nextInt(2)));
			chest.method_5447(14, FluorescentAbyss.createRareExplorationLoot(world));
		}
		// placeMessage moves the sign up one more cell if the cell above the chest is taken.
		placeMessage(world, chestPos.method_10263(), chestPos.method_10264() + 1, chestPos.method_10260(), random);
	}

	/**
	 * A closed 10x10 wallpaper room at local 3 to 12, with no gap in its walls and a
	 * class_2246.field_10458 ceiling, plus one block at its centre.
	 */
	private static void placeRoomWithNoVisibleExit(class_3218 world, int minX, int minZ)
	{
		for(int x = minX + 3; x <= minX + 12; x++)
		{
			for(int z = minZ + 3; z <= minZ + 12; z++)
			{
				boolean wall = x == minX + 3 || x == minX + 12 || z == minZ + 3 || z == minZ + 12;
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), wall ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), class_2246.field_10458.method_9564(), 2);
			}
		}
		world.method_8652(new class_2338(minX + 8, WALK_Y, minZ + 8), class_2246.field_27099.method_9564(), 2);
	}

	/**
	 * Eight landmarks with equal odds from one nextInt(8); the last case depends on the biome.
	 */
	private static void placeRareLandmark(class_3218 world, int minX, int minZ, Random random, Level0Biome biome)
	{
		switch(random.nextInt(8))
		{
			case 0 -> placeExplorerCamp(world, minX, minZ, random);
			case 1 -> placeCollapsedRoom(world, minX, minZ, random);
			case 2 -> placeVentMaze(world, minX, minZ, random);
			case 3 -> placeInfiniteStairs(world, minX, minZ, random.nextBoolean());
			case 4 -> placeMessage(world, minX + 8, WALK_Y, minZ + 8, random);
			case 5 -> placeDarkOakDoor(world, new class_2338(minX + 8, WALK_Y, minZ + 2), class_2350.field_11035);
			case 6 -> placeAbandonedOffice(world, minX, minZ, random, false);
			default ->
			{
				if(biome == Level0Biome.FLOODED)
				{
					placePoolroom(world, minX, minZ, random);
				}
				else
				{
					placeStrangeBuilding(world, minX, minZ, random);
				}
			}
		}
	}

	/**
	 * Covers about three quarters of the 8x8 patch at local 4 to 11 with one block on the walk
	 * layer, then adds fixed blocks, a wooden box and a sign.
	 */
	private static void placeExplorerCamp(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 4; x <= minX + 11; x++)
		{
			for(int z = minZ + 4; z <= minZ + 11; z++)
			{
				if(random.nextInt(4) != 0)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10512.method_9564(), 2);
				}
			}
		}
		world.method_8652(new class_2338(minX + 5, WALK_Y, minZ + 5), class_2246.field_10356.method_9564(), 2);
		world.method_8652(new class_2338(minX + 10, WALK_Y, minZ + 6), class_2246.field_17350.method_9564(), 2);
		placeWoodenBox(world, minX + 6, minZ + 10);
		placeMessage(world, minX + 11, WALK_Y, minZ + 8, random);
	}

	/**
	 * 34 blocks are scattered at local 2 to 13 and heights WALK_Y to WALK_Y + 4, half of one type
	 * and half ceiling blocks. Then the centre block of the CEILING_Y layer is removed, which
	 * leaves a gap in the ceiling.
	 */
	private static void placeCollapsedRoom(class_3218 world, int minX, int minZ, Random random)
	{
		for(int i = 0; i < 34; i++)
		{
			int x = minX + 2 + random.nextInt(12);
			int z = minZ + 2 + random.nextInt(12);
			int y = WALK_Y + random.nextInt(5);
			world.method_8652(new class_2338(x, y, z), random.nextBoolean() ? class_2246.field_10445.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
		}
		world.method_8652(new class_2338(minX + 8, CEILING_Y, minZ + 8), class_2246.field_10124.method_9564(), 2);
	}

	/**
	 * Rewrites the layer one above the walk layer in local 2 to 13. Cells on world x or z
	 * multiples of 4, negative multiples included, become vents on four draws in five. Every other
	 * cell, wall blocks included, becomes air, which opens a one-block slot through any wall
	 * there. The draw is made only for cells on the grid.
	 */
	private static void placeVentMaze(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 2; z <= minZ + 13; z++)
			{
				boolean vent = (x % 4 == 0 || z % 4 == 0) && random.nextInt(5) != 0;
				world.method_8652(new class_2338(x, WALK_Y + 1, z), vent ? class_2246.field_10453.method_9564() : class_2246.field_10124.method_9564(), 2);
			}
		}
	}

	/**
	 * The loop bound is re-rolled every time it is tested. The first three passes always run, and
	 * each later pass i continues only while its fresh 3 + nextInt(5) exceeds i, so there are at
	 * most 7 passes.
	 */
	private static void placeAbandonedProps(class_3218 world, int minX, int minZ, Random random)
	{
		for(int i = 0; i < 3 + random.nextInt(5); i++)
		{
			int x = minX + 2 + random.nextInt(12);
			int z = minZ + 2 + random.nextInt(12);
			// Tries that land on the two-wide centre lines are skipped, so props do not block the
			// path through the chunk; a skipped try still counts as a pass.
			if(x - minX >= 7 && x - minX <= 8 || z - minZ >= 7 && z - minZ <= 8)
			{
				continue;
			}
			class_2338 pos = new class_2338(x, WALK_Y, z);
			// Nine cases, but cases 0 and 6 return the same block, so that block is twice as
			// likely as the others.
			class_2680 prop = switch(random.nextInt(9))
				{
					case 0 -> class_2246.field_10113.method_9564();
					case 1 -> class_2246.field_10161.method_9564();
					case 2 -> class_2246.field_10209.method_9564();
					case 3 -> class_2246.field_10223.method_9564();
					case 4 -> class_2246.field_10524.method_9564();
					case 5 -> class_2246.field_10121.method_9564();
					case 6 -> class_2246.field_10113.method_9564();
					case 7 -> class_2246.field_10625.method_9564();
					default -> FluorescentAbyss.WOODEN_BOX.method_9564();
				};
			// Only empty walk cells get the prop; the prop has already been drawn either way.
			if(world.method_8320(pos).method_26215())
			{
				world.method_8652(pos, prop, 2);
				if(world.method_8321(pos) instanceof class_2625 sign)
				{
					// If the placed block carries a sign block entity (class_2625), three lines
					// are written to its front, as selected by the true flag.
					sign.method_49840(new class_8242().method_49857(0, class_2561.method_43470("WE LEFT")).method_49857(1, class_2561.method_43470("THE LIGHTS")).method_49857(2, class_2561.method_43470("ON")), true);
				}
			}
		}
	}

	/**
	 * Rebuilds local 1 to 14 as an open room: carpet floor, air walk space and a ceiling with
	 * lights on 1 cell in 6. Two partitions at lx 5 and 11 run from lz 3 to 12 with a two-block
	 * gap at lz 7 and 8. Eight desk pairs follow, each a block at a random spot plus a second one
	 * step toward the chunk's z centre, and the method ends with a prop scatter.
	 */
	private static void placeAbandonedOffice(class_3218 world, int minX, int minZ, Random random, boolean skinwalker)
	{
		for(int x = minX + 1; x <= minX + 14; x++)
		{
			for(int z = minZ + 1; z <= minZ + 14; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					boolean partition = (x == minX + 5 || x == minX + 11) && z > minZ + 2 && z < minZ + 13 && (z < minZ + 7 || z > minZ + 8);
					world.method_8652(new class_2338(x, y, z), partition ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), random.nextInt(6) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		for(int i = 0; i < 8; i++)
		{
			int x = minX + 2 + random.nextInt(12);
			int z = minZ + 2 + random.nextInt(12);
			world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10161.method_9564(), 2);
			world.method_8652(new class_2338(x, WALK_Y, z + (z < minZ + 8 ? 1 : -1)), class_2246.field_10113.method_9564(), 2);
		}
		placeAbandonedProps(world, minX, minZ, random);
	}

	/**
	 * Makes sure the CEILING_Y block above is solid, then hangs a strand of 1 or 2 blocks below it
	 * into air only. An occupied upper cell does not stop the lower one from being placed.
	 */
	private static void hangCable(class_3218 world, int x, int z, Random random)
	{
		if(world.method_8320(new class_2338(x, CEILING_Y, z)).method_26215())
		{
			world.method_8652(new class_2338(x, CEILING_Y, z), FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
		}
		int length = 1 + random.nextInt(2);
		for(int i = 1; i <= length; i++)
		{
			class_2338 cable = new class_2338(x, CEILING_Y - i, z);
			if(world.method_8320(cable).method_26215())
			{
				world.method_8652(cable, class_2246.field_23985.method_9564(), 2);
			}
		}
	}

	/**
	 * A 6x6 rim on the floor at local 5 to 10 around a 4x4 shaft, cleared from the floor down to y
	 * 34, with a class_2246.field_10458 cap at FLOOR_Y - 30 = 33. The sign's Random is seeded from
	 * the chunk position, so its text depends only on where the hole is.
	 */
	private static void placeInfiniteHole(class_3218 world, int minX, int minZ)
	{
		for(int x = minX + 5; x <= minX + 10; x++)
		{
			for(int z = minZ + 5; z <= minZ + 10; z++)
			{
				boolean rim = x == minX + 5 || x == minX + 10 || z == minZ + 5 || z == minZ + 10;
				world.method_8652(new class_2338(x, FLOOR_Y, z), rim ? class_2246.field_23869.method_9564() : class_2246.field_10124.method_9564(), 2);
				if(!rim)
				{
					for(int y = FLOOR_Y - 1; y >= FLOOR_Y - 29; y--)
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
					}
					world.method_8652(new class_2338(x, FLOOR_Y - 30, z), class_2246.field_10458.method_9564(), 2);
				}
			}
		}
		placeMessage(world, minX + 4, WALK_Y, minZ + 7, new Random(minX * 31L + minZ));
	}

	/**
	 * An 8x8 shell at local 4 to 11, four blocks tall, each wall block drawn 50/50 from two types.
	 * The doorway at lx 7, lz 4 is left as it was for its lower three blocks, and the inside is
	 * not cleared.
	 */
	private static void placeStrangeBuilding(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 4; x <= minX + 11; x++)
		{
			for(int z = minZ + 4; z <= minZ + 11; z++)
			{
				boolean wall = x == minX + 4 || x == minX + 11 || z == minZ + 4 || z == minZ + 11;
				for(int y = WALK_Y; y <= WALK_Y + 3; y++)
				{
					if(wall && (x != minX + 7 || z != minZ + 4 || y >= WALK_Y + 3))
					{
						world.method_8652(new class_2338(x, y, z), random.nextBoolean() ? class_2246.field_10056.method_9564() : class_2246.field_10416.method_9564(), 2);
					}
				}
			}
		}
		world.method_8652(new class_2338(minX + 8, CEILING_Y, minZ + 8), class_2246.field_10524.method_9564().method_11657(class_2453.field_11413, true), 2);
		placeWoodenBox(world, minX + 9, minZ + 9);
	}

	/**
	 * 12x12 at local 2 to 13, floored with class_2246.field_9978. The rim gets a two-high wall of
	 * the same block, and inner cells hold water on four draws in five; that draw is made only for
	 * inner cells.
	 */
	private static void placePoolroom(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x < minX + 14; x++)
		{
			for(int z = minZ + 2; z < minZ + 14; z++)
			{
				boolean border = x == minX + 2 || x == minX + 13 || z == minZ + 2 || z == minZ + 13;
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_9978.method_9564(), 2);
				if(!border && random.nextInt(5) != 0)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10382.method_9564(), 2);
				}
				if(border)
				{
					for(int y = WALK_Y; y < WALK_Y + 2; y++)
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_9978.method_9564(), 2);
					}
				}
			}
		}
	}

	/**
	 * Ten steps along z offset 8, from local x 3 to 12. Going up, step i sits at WALK_Y + min(3, i
	 * / 2): i 0 to 1 at 64, 2 to 3 at 65, 4 to 5 at 66 and 6 to 9 at 67; going down the heights
	 * run the other way. Each step above the walk layer gets a support block beneath it, and a
	 * class_2246.field_10458 block closes the far end at x offset 13.
	 */
	private static void placeInfiniteStairs(class_3218 world, int minX, int minZ, boolean up)
	{
		for(int i = 0; i < 10; i++)
		{
			int x = minX + 3 + i;
			int y = up ? WALK_Y + Math.min(3, i / 2) : WALK_Y + Math.max(0, 3 - i / 2);
			world.method_8652(new class_2338(x, y, minZ + 8), class_2246.field_10392.method_9564(), 2);
			if(y - 1 >= WALK_Y)
			{
				world.method_8652(new class_2338(x, y - 1, minZ + 8), class_2246.field_10056.method_9564(), 2);
			}
		}
		world.method_8652(new class_2338(minX + 13, WALK_Y + (up ? 4 : 0), minZ + 8), class_2246.field_10458.method_9564(), 2);
	}

	private static void placeStairwayFloorTwo(class_3218 world, int minX, int minZ)
	{
		for(int x = minX + 3; x <= minX + 12; x++)
		{
			for(int z = minZ + 4; z <= minZ + 11; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < WALK_Y + 9; y++)
				{
					boolean wall = (z == minZ + 4 || z == minZ + 11) && x > minX + 4 && x < minX + 12;
					world.method_8652(new class_2338(x, y, z), wall ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		for(int i = 0; i < 9; i++)
		{
			class_2338 step = new class_2338(minX + 4 + i, WALK_Y + i / 2, minZ + 8);
			world.method_8652(step, class_2246.field_10563.method_9564(), 2);
			world.method_8652(step.method_10074(), FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564(), 2);
			world.method_8652(step.method_10084(), class_2246.field_10124.method_9564(), 2);
			world.method_8652(step.method_10086(2), class_2246.field_10124.method_9564(), 2);
		}
		for(int x = minX + 11; x <= minX + 15; x++)
		{
			for(int z = minZ + 5; z <= minZ + 10; z++)
			{
				world.method_8652(new class_2338(x, WALK_Y + 4, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				world.method_8652(new class_2338(x, WALK_Y + 9, z), (x + z) % 4 == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
				for(int y = WALK_Y + 5; y < WALK_Y + 9; y++)
				{
					world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		placeMessage(world, minX + 4, WALK_Y, minZ + 10, new Random(minX * 13L + minZ));
	}

	private static void placeFloorShiftStairs(class_3218 world, int minX, int minZ, boolean up)
	{
		int baseY = up ? WALK_Y : WALK_Y + 4;
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 3; z <= minZ + 12; z++)
			{
				for(int y = FLOOR_Y; y <= WALK_Y + 9; y++)
				{
					boolean edge = x == minX + 2 || x == minX + 13 || z == minZ + 3 || z == minZ + 12;
					if(y == FLOOR_Y || y == FLOOR_Y + 5)
					{
						world.method_8652(new class_2338(x, y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
					}
					else if(y == WALK_Y + 9)
					{
						world.method_8652(new class_2338(x, y, z), FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
					}
					else
					{
						world.method_8652(new class_2338(x, y, z), edge ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
					}
				}
			}
		}
		for(int i = 0; i < 9; i++)
		{
			int x = minX + 3 + i;
			int y = up ? baseY + i / 2 : baseY - i / 2;
			int z = minZ + 6 + Math.min(4, i / 2);
			world.method_8652(new class_2338(x, y, z), class_2246.field_10563.method_9564(), 2);
			world.method_8652(new class_2338(x, y - 1, z), FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564(), 2);
			world.method_8652(new class_2338(x, y + 1, z), class_2246.field_10124.method_9564(), 2);
			world.method_8652(new class_2338(x, y + 2, z), class_2246.field_10124.method_9564(), 2);
		}
		world.method_8652(new class_2338(minX + 8, WALK_Y + 9, minZ + 8), FluorescentAbyss.CEILING_NEON.method_9564(), 2);
		placeMessage(world, minX + 4, WALK_Y, minZ + 11, new Random(minX ^ minZ));
	}

	/**
	 * 10x10 at local 3 to 12, with a class_2246.field_10161 floor, four-high
	 * class_2246.field_10519 walls and the inside cleared. The doorway cells at lx 7, lz 3, lower
	 * two blocks, fail both branches and are left as they were.
	 */
	private static void placeHouse(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 3; x <= minX + 12; x++)
		{
			for(int z = minZ + 3; z <= minZ + 12; z++)
			{
				boolean wall = x == minX + 3 || x == minX + 12 || z == minZ + 3 || z == minZ + 12;
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10161.method_9564(), 2);
				for(int y = WALK_Y; y < WALK_Y + 4; y++)
				{
					if(wall && (x != minX + 7 || z != minZ + 3 || y >= WALK_Y + 2))
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_10519.method_9564(), 2);
					}
					else if(!wall)
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
					}
				}
			}
		}
		world.method_8652(new class_2338(minX + 6, WALK_Y, minZ + 8), class_2246.field_10356.method_9564(), 2);
		placeWoodenBox(world, minX + 10, minZ + 10);
	}

	private static void placeStairwayLevelUp(class_3218 world, int minX, int minZ)
	{
		for(int i = 0; i < 11; i++)
		{
			world.method_8652(new class_2338(minX + 2 + i, WALK_Y + i / 2, minZ + 8), class_2246.field_10440.method_9564(), 2);
			world.method_8652(new class_2338(minX + 2 + i, WALK_Y + i / 2 - 1, minZ + 8), class_2246.field_10056.method_9564(), 2);
		}
		world.method_8652(new class_2338(minX + 13, CEILING_Y, minZ + 8), FluorescentAbyss.FLUORESCENT_LIGHT.method_9564(), 2);
		placeMessage(world, minX + 3, WALK_Y, minZ + 10, new Random(minX * 13L + minZ));
	}

	/**
	 * Clears local 2 to 13 from the walk layer up, capped with class_2246.field_10458 at CEILING_Y
	 * over a class_2246.field_10146 floor; these are two of the marker types
	 * isIntentionalVoidColumn counts. One SMILER is placed at local 5 to 10, one block above the
	 * walk layer, and on 18 draws in 100 a BACTERIA goes at the centre. When method_5883 returns
	 * null, nothing spawns and that entity's position draws are skipped as well.
	 */
	private static void placeDarkSmilerRoom(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 2; z <= minZ + 13; z++)
			{
				for(int y = WALK_Y; y <= CEILING_Y; y++)
				{
					world.method_8652(new class_2338(x, y, z), y == CEILING_Y ? class_2246.field_10458.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10146.method_9564(), 2);
			}
		}
		placeWoodenBox(world, minX + 9, minZ + 9);
		for(int i = 0; i < 1; i++)
		{
			SmilerEntity smiler = FluorescentAbyss.SMILER.method_5883(world, class_3730.field_16474);
			if(smiler != null)
			{
				smiler.method_5808(minX + 5 + random.nextInt(6), WALK_Y + 1, minZ + 5 + random.nextInt(6), 0.0F, 0.0F);
				world.method_8649(smiler);
			}
		}
		if(random.nextInt(100) < 18)
		{
			BacteriaEntity bacteria = FluorescentAbyss.BACTERIA.method_5883(world, class_3730.field_16474);
			if(bacteria != null)
			{
				bacteria.method_5808(minX + 8.5D, WALK_Y, minZ + 8.5D, 0.0F, 0.0F);
				world.method_8649(bacteria);
			}
		}
	}

	private static void placeCemetery(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x < minX + 14; x++)
		{
			for(int z = minZ + 2; z < minZ + 14; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10253.method_9564(), 2);
			}
		}
		for(int i = 0; i < 8; i++)
		{
			int x = minX + 3 + random.nextInt(10);
			int z = minZ + 3 + random.nextInt(10);
			world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10131.method_9564(), 2);
			world.method_8652(new class_2338(x, WALK_Y + 1, z), class_2246.field_10056.method_9564(), 2);
		}
	}

	/**
	 * A 6x6 hollow tower at local 5 to 10, ten blocks tall from the walk layer up to y 73, so it
	 * replaces the CEILING_Y layer over its footprint. Ten steps climb one level each: step i sits
	 * at x offset 6 + i mod 4 and z offset 6 + (i / 2) mod 4, with air above it. Example: i 5
	 * gives x 7, z 8, y 69.
	 */
	private static void placeTower(class_3218 world, int minX, int minZ, Random random)
	{
		for(int y = WALK_Y; y < WALK_Y + 10; y++)
		{
			for(int x = minX + 5; x <= minX + 10; x++)
			{
				for(int z = minZ + 5; z <= minZ + 10; z++)
				{
					boolean wall = x == minX + 5 || x == minX + 10 || z == minZ + 5 || z == minZ + 10;
					world.method_8652(new class_2338(x, y, z), wall ? class_2246.field_10416.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		for(int i = 0; i < 10; i++)
		{
			class_2338 step = new class_2338(minX + 6 + i % 4, WALK_Y + i, minZ + 6 + (i / 2) % 4);
			world.method_8652(step, class_2246.field_10392.method_9564(), 2);
			world.method_8652(step.method_10084(), class_2246.field_10124.method_9564(), 2);
		}
		placeWoodenBox(world, minX + 8, minZ + 8);
	}

	/**
	 * 12x12 at local 2 to 13. Outer walls are five high with a two-high doorway at lx 7, lz 2 that
	 * a door then fills. Bar lines run at lx 5 and 10 for lz 4 to 11 with a two-high opening at lz
	 * 7, and back walls at lz 4 and 11 for lx 4 to 11. The tests run in that order, so outer walls
	 * win over bars and bars over back walls.
	 */
	private static void placePrisonRoom(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 2; z <= minZ + 13; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10360.method_9564(), 2);
				for(int y = WALK_Y; y < WALK_Y + 5; y++)
				{
					boolean outer = x == minX + 2 || x == minX + 13 || z == minZ + 2 || z == minZ + 13;
					boolean cellBars = (x == minX + 5 || x == minX + 10) && z > minZ + 3 && z < minZ + 12 && (z != minZ + 7 || y >= WALK_Y + 2);
					boolean backWall = (z == minZ + 4 || z == minZ + 11) && x > minX + 3 && x < minX + 12;
					if(outer && (x != minX + 7 || z != minZ + 2 || y >= WALK_Y + 2))
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_10416.method_9564(), 2);
					}
					else if(cellBars)
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_10576.method_9564(), 2);
					}
					else if(backWall)
					{
						world.method_8652(new class_2338(x, y, z), FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564(), 2);
					}
					else
					{
						world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
					}
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), random.nextInt(7) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		placeDarkOakDoor(world, new class_2338(minX + 7, WALK_Y, minZ + 2), class_2350.field_11035);
		placeWoodenBox(world, minX + 12, minZ + 12);
	}

	/**
	 * A five-wide strip through the chunk centre, offsets 8 - 2 to 8 + 2, running east-west or
	 * north-south on a coin flip. The side lanes are walls with a pipe at WALK_Y + 2, the middle
	 * three lanes are air five high, and the centre line gets a light every 5 blocks. The barrel
	 * sits at offset 10 on the side-wall lane, one above the walk layer, replacing a wall block,
	 * and gets two potion items.
	 */
	private static void placePipeCorridor(class_3218 world, int minX, int minZ, Random random)
	{
		boolean eastWest = random.nextBoolean();
		for(int i = 0; i < 16; i++)
		{
			for(int w = -2; w <= 2; w++)
			{
				int x = eastWest ? minX + i : minX + 8 + w;
				int z = eastWest ? minZ + 8 + w : minZ + i;
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < WALK_Y + 5; y++)
				{
					boolean sideWall = Math.abs(w) == 2;
					world.method_8652(new class_2338(x, y, z), sideWall ? (y == WALK_Y + 2 ? FluorescentAbyss.PIPES.method_9564() : FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564()) : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), (i % 5 == 0 && w == 0) ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		class_2338 barrel = eastWest ? new class_2338(minX + 8, WALK_Y + 1, minZ + 10) : new class_2338(minX + 10, WALK_Y + 1, minZ + 8);
		world.method_8652(barrel, class_2246.field_16328.method_9564(), 2);
		if(world.method_8321(barrel) instanceof class_3719 barrelEntity)
		{
			barrelEntity.method_5447(0, class_1844.method_57400(class_1802.field_8574, class_1847.field_8966));
			barrelEntity.method_5447(1, class_1844.method_57400(class_1802.field_8574, class_1847.field_8966));
		}
		// The 1-in-5 roll is drawn before the player check, so it is used even when no player is
		// present. The spawn point is 7 blocks from the first player in the world's player list,
		// toward negative x or z, not from this chunk. The mob is spawned only if that block is
		// air, is placed at WALK_Y whatever the player's height, and then targets that player.
		if(random.nextInt(100) < 20 && !world.method_18456().isEmpty())
		{
			class_3222 target = world.method_18456().get(0);
			class_2338 spawn = target.method_24515().method_10069(eastWest ? -7 : 0, 0, eastWest ? 0 : -7);
			BacteriaEntity bacteria = FluorescentAbyss.BACTERIA.method_5883(world, class_3730.field_16474);
			if(bacteria != null && world.method_8320(spawn).method_26215())
			{
				bacteria.method_5808(spawn.method_10263() + 0.5D, WALK_Y, spawn.method_10260() + 0.5D, 0.0F, 0.0F);
				bacteria.method_5980(target);
				world.method_8649(bacteria);
			}
		}
	}

	private static void placeClaustrophobicRooms(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 2; z <= minZ + 13; z++)
			{
				boolean narrowWall = (Math.floorMod(x - minX, 4) == 0 || Math.floorMod(z - minZ, 5) == 0) && (x < minX + 7 || x > minX + 8) && (z < minZ + 7 || z > minZ + 8);
				for(int y = WALK_Y; y < WALK_Y + 4; y++)
				{
					world.method_8652(new class_2338(x, y, z), narrowWall ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, WALK_Y + 4, z), random.nextInt(18) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		placeWoodenBox(world, minX + 3, minZ + 12);
	}

	/**
	 * A 33-block tunnel along x from minX - 8 to minX + 24, three wide around z offset 8, so it
	 * runs 8 blocks into the neighbouring chunks on both sides. It has a floor at FLOOR_Y, a roof
	 * at FLOOR_Y + 4 = 67 with lights on 1 cell in 8, pipe side lanes and an air middle lane three
	 * blocks high.
	 */
	private static void placeBackroomsTunnel(class_3218 world, int minX, int minZ, Random random)
	{
		int z = minZ + 8;
		for(int x = minX - 8; x <= minX + 24; x++)
		{
			for(int y = FLOOR_Y; y <= FLOOR_Y + 4; y++)
			{
				for(int dz = -1; dz <= 1; dz++)
				{
					class_2338 pos = new class_2338(x, y, z + dz);
					if(y == FLOOR_Y)
					{
						world.method_8652(pos, class_2246.field_10056.method_9564(), 2);
					}
					else if(y == FLOOR_Y + 4)
					{
						world.method_8652(pos, random.nextInt(8) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : class_2246.field_10056.method_9564(), 2);
					}
					else if(Math.abs(dz) == 1)
					{
						world.method_8652(pos, FluorescentAbyss.PIPES.method_9564(), 2);
					}
					else
					{
						world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
					}
				}
			}
		}
		placeWoodenBox(world, minX + 18, minZ + 8);
	}

	private static void placeField(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 1; x < minX + 15; x++)
		{
			for(int z = minZ + 1; z < minZ + 15; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10219.method_9564(), 2);
				if(random.nextInt(5) == 0)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10214.method_9564(), 2);
				}
			}
		}
	}

	/**
	 * 12x12 at local 2 to 13, floored with class_2246.field_10360 and walled four high with
	 * class_2246.field_10075. A two-high doorway at lx 7, lz 2 gets a door, and no ceiling is
	 * written. Five boxes stand in a row at lz 10. The chest holds four single items in slots 0 to
	 * 3, four potion items in 4 to 7 and rare loot in 8 and 9.
	 */
	private static void placeGarage(class_3218 world, int minX, int minZ)
	{
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 2; z <= minZ + 13; z++)
			{
				boolean wall = x == minX + 2 || x == minX + 13 || z == minZ + 2 || z == minZ + 13;
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10360.method_9564(), 2);
				for(int y = WALK_Y; y < WALK_Y + 4; y++)
				{
					world.method_8652(new class_2338(x, y, z), wall && (x != minX + 7 || z != minZ + 2 || y >= WALK_Y + 2) ? class_2246.field_10075.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		placeDarkOakDoor(world, new class_2338(minX + 7, WALK_Y, minZ + 2), class_2350.field_11035);
		for(int i = 0; i < 5; i++)
		{
			placeWoodenBox(world, minX + 4 + i, minZ + 10);
		}
		class_2338 chestPos = new class_2338(minX + 10, WALK_Y, minZ + 6);
		world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
		if(world.method_8321(chestPos) instanceof class_2595 chest)
		{
			chest.method_5447(0, new class_1799(class_1802.field_22027));
			chest.method_5447(1, new class_1799(class_1802.field_22028));
			chest.method_5447(2, new class_1799(class_1802.field_22029));
			chest.method_5447(3, new class_1799(class_1802.field_22030));
			for(int i = 0; i < 4; i++)
			{
				chest.method_5447(4 + i, class_1844.method_57400(class_1802.field_8574, class_1847.field_8966));
			}
			chest.method_5447(8, FluorescentAbyss.createRareExplorationLoot(world));
			chest.method_5447(9, FluorescentAbyss.createRareExplorationLoot(world));
		}
	}

	/**
	 * Writes both halves of a class_2246.field_10403 door facing the given direction, the lower
	 * half at pos and the upper half above it, without checking either cell.
	 */
	private static void placeDarkOakDoor(class_3218 world, class_2338 pos, class_2350 facing)
	{
		class_2680 lower = class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12607);
		class_2680 upper = class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12609);
		world.method_8652(pos, lower, 2);
		world.method_8652(pos.method_10084(), upper, 2);
	}

	private static void placeNaturalBiome(class_3218 world, int minX, int minZ, Random random)
	{
		for(int x = minX + 2; x <= minX + 13; x++)
		{
			for(int z = minZ + 2; z <= minZ + 13; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), random.nextInt(5) == 0 ? class_2246.field_28681.method_9564() : class_2246.field_10219.method_9564(), 2);
				if(random.nextInt(7) == 0)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), random.nextBoolean() ? class_2246.field_10112.method_9564() : class_2246.field_10479.method_9564(), 2);
				}
			}
		}
		for(int i = 0; i < 3; i++)
		{
			int x = minX + 4 + random.nextInt(8);
			int z = minZ + 4 + random.nextInt(8);
			world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10431.method_9564(), 2);
			world.method_8652(new class_2338(x, WALK_Y + 1, z), class_2246.field_10431.method_9564(), 2);
			world.method_8652(new class_2338(x, WALK_Y + 2, z), class_2246.field_10503.method_9564(), 2);
		}
	}

	/**
	 * Builds a lower layer under the chunk. A 12-step stair goes down one block per step along lz
	 * 7, from lx 3 at WALK_Y to lx 14 at y 53. A grid layer follows, with a floor at y 51, a roof
	 * at y 56, and air from 52 to 55 where lx or lz mod 8 is 0 to 2, giving corridors at 0 to 2
	 * and 8 to 10; the rest of the layer is solid. The grid is written after the stair, so y 51 to
	 * 56 take the grid's blocks.
	 */
	private static void placeUndergroundTunnels(class_3218 world, int minX, int minZ, Random random)
	{
		int y = 52;
		for(int i = 0; i < 12; i++)
		{
			class_2338 stair = new class_2338(minX + 3 + i, WALK_Y - i, minZ + 7);
			world.method_8652(stair, class_2246.field_28897.method_9564(), 2);
			world.method_8652(stair.method_10084(), class_2246.field_10124.method_9564(), 2);
			world.method_8652(stair.method_10086(2), class_2246.field_10124.method_9564(), 2);
		}
		for(int x = minX; x <= minX + 15; x++)
		{
			for(int z = minZ; z <= minZ + 15; z++)
			{
				boolean corridor = Math.abs(Math.floorMod(x - minX, 8)) <= 2 || Math.abs(Math.floorMod(z - minZ, 8)) <= 2;
				for(int yy = y - 1; yy <= y + 4; yy++)
				{
					class_2338 pos = new class_2338(x, yy, z);
					if(yy == y - 1)
					{
						world.method_8652(pos, class_2246.field_28896.method_9564(), 2);
					}
					else if(yy == y + 4)
					{
						world.method_8652(pos, random.nextInt(9) == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : class_2246.field_28896.method_9564(), 2);
					}
					else
					{
						world.method_8652(pos, corridor ? class_2246.field_10124.method_9564() : class_2246.field_28900.method_9564(), 2);
					}
				}
			}
		}
		// Three tries put a WOODEN_BOX on empty corridor cells at y 52, each with a 1-in-9 block
		// on top. The 1-in-20 exit door stands at lx 20, which is in the next chunk along x,
		// between two wallpaper pillars and facing class_2350.field_11039.
		for(int i = 0; i < 3; i++)
		{
			class_2338 chestPos = new class_2338(minX + 2 + random.nextInt(12), y, minZ + 2 + random.nextInt(12));
			if(world.method_8320(chestPos).method_26215())
			{
				world.method_8652(chestPos, FluorescentAbyss.WOODEN_BOX.method_9564(), 2);
				if(random.nextInt(9) == 0)
				{
					world.method_8652(chestPos.method_10084(), class_2246.field_27099.method_9564(), 2);
				}
			}
		}
		if(random.nextInt(20) == 0)
		{
			class_2338 door = new class_2338(minX + 20, y, minZ + 8);
			for(int yy = y; yy <= y + 3; yy++)
			{
				world.method_8652(new class_2338(minX + 20, yy, minZ + 7), FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564(), 2);
				world.method_8652(new class_2338(minX + 20, yy, minZ + 9), FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564(), 2);
			}
			world.method_8652(door.method_10074(), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
			world.method_8652(door, FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11039).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
			world.method_8652(door.method_10084(), FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11039).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
		}
	}

	/**
	 * Four cells along lx 5 to 8 on row lz 1 or 14, alternating one and two blocks above the walk
	 * layer. Only non-air cells are replaced, each with one of two block types, and the type draw
	 * is made only for those cells.
	 */
	private static void drawCreepyWallMarks(class_3218 world, int minX, int minZ, Random random)
	{
		int z = minZ + (random.nextBoolean() ? 1 : 14);
		for(int i = 0; i < 4; i++)
		{
			int x = minX + 5 + i;
			int y = WALK_Y + 1 + (i % 2);
			class_2338 pos = new class_2338(x, y, z);
			if(!world.method_8320(pos).method_26215())
			{
				world.method_8652(pos, random.nextBoolean() ? class_2246.field_10058.method_9564() : class_2246.field_10458.method_9564(), 2);
			}
		}
	}

	/**
	 * Puts a class_2246.field_10121 block at the given cell, or one cell higher if that cell is
	 * taken; the higher cell is not checked and is overwritten. If the block carries a sign block
	 * entity, one of seven four-line texts is written to its front, and empty strings leave a line
	 * blank.
	 */
	private static void placeMessage(class_3218 world, int x, int y, int z, Random random)
	{
		class_2338 pos = new class_2338(x, y, z);
		if(!world.method_8320(pos).method_26215())
		{
			pos = pos.method_10084();
		}
		world.method_8652(pos, class_2246.field_10121.method_9564(), 2);
		if(world.method_8321(pos) instanceof class_2625 sign)
		{
			String[] lines = switch(random.nextInt(7))
				{
					case 0 -> new String[]
					{
					"DON'T", "LOOK", "BACK", ""
					};
					case 1 -> new String[]
					{
					"it learns", "your run", "timing", ""
					};
					case 2 -> new String[]
					{
					"NO", "EXIT", "ONLY", "DOWN"
					};
					case 3 -> new String[]
					{
					"the walls", "moved", "again", ""
					};
					case 4 -> new String[]
					{
					"if lights", "die", "smile", "back"
					};
					case 5 -> new String[]
					{
					"lore:", "floor 0", "feeds", "on fear"
					};
					default -> new String[]
					{
					"HEARD", "BREATHING", "IN THE", "CEILING"
					};
				};
			class_8242 text = new class_8242();
			for(int i = 0; i < 4; i++)
			{
				text = text.method_49857(i, class_2561.method_43470(lines[i]));
			}
			sign.method_49840(text, true);
		}
	}

	/**
	 * Works only against an existing block. That cell is replaced by one of two blocks and the
	 * cell above by one of two more. A painting is then tried facing into the first air neighbour
	 * in horizontal order. method_43401 returns an Optional: if no painting fits, nothing spawns,
	 * and the break stops any other side from being tried.
	 */
	private static void placeWarningPainting(class_3218 world, int x, int y, int z, Random random)
	{
		class_2338 pos = new class_2338(x, y, z);
		if(world.method_8320(pos).method_26215())
		{
			return;
		}
		world.method_8652(pos, random.nextBoolean() ? class_2246.field_10143.method_9564() : FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564(), 2);
		world.method_8652(pos.method_10084(), random.nextBoolean() ? class_2246.field_10458.method_9564() : class_2246.field_10058.method_9564(), 2);
		for(class_2350 direction : class_2350.class_2353.field_11062)
		{
			class_2338 air = pos.method_10093(direction);
			if(world.method_8320(air).method_26215())
			{
				class_1534.method_43401(world, air, direction).ifPresent(world::method_8649);
				break;
			}
		}
	}

	/**
	 * 10x10 at local 3 to 12 with wallpaper walls and an EXIT_DOOR set into the min-z wall at lx
	 * 8, both halves facing class_2350.field_11035, plus a light at the ceiling centre and a
	 * wooden box.
	 */
	private static void placeExitRoom(class_3218 world, int minX, int minZ)
	{
		for(int x = minX + 3; x < minX + 13; x++)
		{
			for(int z = minZ + 3; z < minZ + 13; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					boolean wall = x == minX + 3 || x == minX + 12 || z == minZ + 3 || z == minZ + 12;
					world.method_8652(new class_2338(x, y, z), wall ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
			}
		}
		world.method_8652(new class_2338(minX + 8, WALK_Y, minZ + 3), FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
		world.method_8652(new class_2338(minX + 8, WALK_Y + 1, minZ + 3), FluorescentAbyss.EXIT_DOOR.method_9564().method_11657(class_2323.field_10938, class_2350.field_11035).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
		world.method_8652(new class_2338(minX + 8, CEILING_Y, minZ + 8), FluorescentAbyss.CEILING_NEON.method_9564(), 2);
		placeWoodenBox(world, minX + 5, minZ + 10);
	}

	/**
	 * Visits every 100-block cell that overlaps center ± 120 on both axes, three or four cells per
	 * axis; for x 0, floorDiv(-120, 100) = -2 and floorDiv(120, 100) = 1, so cells -2 to 1. Each
	 * cell is rolled once per process. Selector 0 of 9 builds the hundred-block office, 1 builds
	 * the large garage 20 blocks in, and the other seven values build nothing. The selector leaves
	 * out the salt, so a reroll keeps the same large-cell choices.
	 */
	private static void generateLargeCells(class_3218 world, class_2338 center)
	{
		int cellSize = 100;
		for(int cellX = Math.floorDiv(center.method_10263() - 120, cellSize); cellX <= Math.floorDiv(center.method_10263() + 120, cellSize); cellX++)
		{
			for(int cellZ = Math.floorDiv(center.method_10260() - 120, cellSize); cellZ <= Math.floorDiv(center.method_10260() + 120, cellSize); cellZ++)
			{
				String key = world.method_27983().method_29177() + ":" + cellX + ":" + cellZ;
				if(!GENERATED_LARGE_CELLS.add(key))
				{
					continue;
				}
				// The mixed value is cast to int, which keeps its low 32 bits, and floorMod keeps
				// the result in 0 to 8 even when that int is negative.
				int selector = Math.floorMod((int)((cellX * 73428767L) ^ (cellZ * 91227153L) ^ worldSeed(world)), 9);
				int originX = cellX * cellSize;
				int originZ = cellZ * cellSize;
				if(selector == 0)
				{
					placeHundredBlockOffice(world, originX, originZ);
				}
				else if(selector == 1)
				{
					placeLargeGarage(world, originX + 20, originZ + 20);
				}
			}
		}
	}

	/**
	 * Fills a whole 100x100 cell. It first marks its chunks as generated, then lays carpet, air
	 * walk space and wallpaper on the outline, which has no openings. Partition lines run every 20
	 * blocks with gaps where x + z is a multiple of 9, and ceiling lights go where x + z is a
	 * multiple of 41. Cells at offset x mod 11 = 5 and z mod 13 = 6 get class_2246.field_10119,
	 * about one per 11 x 13 area.
	 */
	private static void placeHundredBlockOffice(class_3218 world, int originX, int originZ)
	{
		markGeneratedFootprint(world, originX, originZ, 100, 100);
		for(int x = originX; x < originX + 100; x++)
		{
			for(int z = originZ; z < originZ + 100; z++)
			{
				world.method_8652(new class_2338(x, FLOOR_Y, z), FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					boolean border = x == originX || z == originZ || x == originX + 99 || z == originZ + 99;
					// For negative sums Java's % keeps the sign, but only exact multiples of 9
					// give 0, so the gaps fall on the same diagonals on both sides of the origin.
					boolean partition = (Math.floorMod(x - originX, 20) == 0 || Math.floorMod(z - originZ, 20) == 0) && ((x + z) % 9 != 0);
					world.method_8652(new class_2338(x, y, z), border || partition ? FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), (x + z) % 41 == 0 ? FluorescentAbyss.CEILING_NEON.method_9564() : FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
				if(Math.floorMod(x - originX, 11) == 5 && Math.floorMod(z - originZ, 13) == 6)
				{
					world.method_8652(new class_2338(x, WALK_Y, z), class_2246.field_10119.method_9564(), 2);
				}
			}
		}
		placeMessage(world, originX + 50, WALK_Y, originZ + 50, new Random(originX * 31L + originZ));
	}

	/**
	 * A 32 x 28 building with class_2246.field_10085 walls and ceiling over a
	 * class_2246.field_10360 floor. A door sits in the min-z wall, twelve boxes stand in two rows
	 * of six at z offsets 18 and 19, and a chest holds four single items in slots 0 to 3 and four
	 * potion items in slots 4 to 7.
	 */
	private static void placeLargeGarage(class_3218 world, int originX, int originZ)
	{
		markGeneratedFootprint(world, originX, originZ, 32, 28);
		int minX = originX;
		int minZ = originZ;
		for(int x = minX; x < minX + 32; x++)
		{
			for(int z = minZ; z < minZ + 28; z++)
			{
				boolean wall = x == minX || z == minZ || x == minX + 31 || z == minZ + 27;
				world.method_8652(new class_2338(x, FLOOR_Y, z), class_2246.field_10360.method_9564(), 2);
				for(int y = WALK_Y; y < CEILING_Y; y++)
				{
					// The wall test leaves a three-wide, two-high gap at x offsets 14 to 16 of the
					// min-z wall. The door then fills the middle cell, so one cell stays open on
					// each side of it.
					world.method_8652(new class_2338(x, y, z), wall && (x < minX + 14 || x > minX + 16 || z != minZ || y >= WALK_Y + 2) ? class_2246.field_10085.method_9564() : class_2246.field_10124.method_9564(), 2);
				}
				world.method_8652(new class_2338(x, CEILING_Y, z), class_2246.field_10085.method_9564(), 2);
			}
		}
		placeDarkOakDoor(world, new class_2338(minX + 15, WALK_Y, minZ), class_2350.field_11035);
		for(int i = 0; i < 12; i++)
		{
			placeWoodenBox(world, minX + 4 + (i % 6), minZ + 18 + (i / 6));
		}
		class_2338 chestPos = new class_2338(minX + 24, WALK_Y, minZ + 20);
		world.method_8652(chestPos, class_2246.field_10034.method_9564(), 2);
		if(world.method_8321(chestPos) instanceof class_2595 chest)
		{
			chest.method_5447(0, new class_1799(class_1802.field_22027));
			chest.method_5447(1, new class_1799(class_1802.field_22028));
			chest.method_5447(2, new class_1799(class_1802.field_22029));
			chest.method_5447(3, new class_1799(class_1802.field_22030));
			for(int i = 0; i < 4; i++)
			{
				chest.method_5447(4 + i, class_1844.method_57400(class_1802.field_8574, class_1847.field_8966));
			}
		}
	}

	/**
	 * Marks every chunk the rectangle touches, from floorDiv(origin, 16) to floorDiv(origin + size
	 * - 1, 16), and ignores markChunkGenerated's return value. Example: originX 46 with width 100
	 * covers x 46 to 145, which is chunks 2 to 9, eight per axis.
	 */
	private static void markGeneratedFootprint(class_3218 world, int originX, int originZ, int width, int depth)
	{
		for(int chunkX = Math.floorDiv(originX, 16); chunkX <= Math.floorDiv(originX + width - 1, 16); chunkX++)
		{
			for(int chunkZ = Math.floorDiv(originZ, 16); chunkZ <= Math.floorDiv(originZ + depth - 1, 16); chunkZ++)
			{
				FluorescentAbyss.markChunkGenerated(world, chunkX, chunkZ);
			}
		}
	}

	/**
	 * Stateless hash of (x, z, seed). The coordinates are scaled by fixed multipliers and XORed
	 * with the seed, then the value is squared and mixed with wrapping long arithmetic. The
	 * arithmetic shift right by 16 is reduced with floorMod to 0 to 999,999. The result is never
	 * negative, so callers' % n tests behave like floorMod.
	 */
	private static int randomNoise(int x, int z, long seed)
	{
		long value = (x * 3129871L) ^ (z * 116129781L) ^ seed;
		value = value * value * 42317861L + value * 11L;
		return (int)Math.floorMod(value >> 16, 1_000_000L);
	}

	/**
	 * Derived only from the dimension identifier's hashCode, times 31 plus a fixed constant; the
	 * world's own seed is not read. Every world with the same dimension id therefore gets the same
	 * base pattern, and only PATTERN_SALTS tells a rerolled pattern apart.
	 */
	private static long worldSeed(class_3218 world)
	{
		return (world.method_27983().method_29177().hashCode() * 31L) + 1597463007L;
	}
}
