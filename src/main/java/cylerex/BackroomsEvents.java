/*
 * Drives the horror events around a player in a server world: hallucinations, environmental events
 * and hostile spawns, each picked by random rolls from the world's random source and scaled by a
 * fear value. Flickers and blackouts turn light blocks into plain ceiling and record each position
 * with a tick countdown in a shared per-world map. tickBlackoutRestores must then be called every
 * tick for that world so those blocks come back as neon. Spawn helpers probe random points on
 * rings around an origin at y 64, needing air at the spot and above and a solid block below, and
 * darkSpawnPos also needs a light level below 8.
 */
package cylerex;

import cylerex.entity.BacteriaEntity;
import cylerex.entity.SmilerEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * Only static members; the private constructor below keeps the class from being instantiated.
 */
public final class BackroomsEvents {
	// Lights switched off by a blackout or a flicker, per world, with the ticks left until they
	// come back as neon ceiling.
	private static final Map<class_3218, Map<class_2338, Integer>> BLACKOUT_RESTORE_TICKS = new HashMap<>();

	private BackroomsEvents() {
	}

	/**
	 * Counts every pending restore of this world down by one tick. When a timer reaches zero, the
	 * block becomes neon only if it is still the plain ceiling, so blocks changed in the meantime
	 * are left alone. The entry is removed either way, through the iterator so the map can be
	 * edited while it is walked.
	 */
	public static void tickBlackoutRestores(class_3218 world) {
		// A world with no restores walks an empty immutable map, so no inner map is created just
		// by ticking.
		Iterator<Map.Entry<class_2338, Integer>> iterator = BLACKOUT_RESTORE_TICKS.getOrDefault(world, Map.of()).entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<class_2338, Integer> entry = iterator.next();
			int ticks = entry.getValue() - 1;
			// A flicker stored with 20 is restored on the 20th call, because the value drops to 0
			// on that call.
			if (ticks <= 0) {
				if (world.method_8320(entry.getKey()).method_27852(FluorescentAbyss.BACKROOMS_CEILING)) {
					world.method_8652(entry.getKey(), FluorescentAbyss.CEILING_NEON.method_9564(), 2);
				}
				iterator.remove();
			} else {
				entry.setValue(ticks);
			}
		}
	}

	/**
	 * Rolls one of seven effects (0 to 6). Volume grows with fear: at fear 1200 it is 0.15 + 0.5 =
	 * 0.65, and the breathing default plays at 80% of that.
	 */
	public static void spawnHallucination(class_3218 world, class_3222 player, int fear) {
		int roll = world.field_9229.method_43048(7);
		float volume = 0.15F + fear / 2400.0F;
		switch (roll) {
			// The sound is placed up to 12 blocks off on x and z at the player's own height, so it
			// seems to come from nearby rooms.
			case 0 -> world.method_8396(null, player.method_24515().method_10069(world.field_9229.method_39332(-12, 12), 0, world.field_9229.method_39332(-12, 12)), FluorescentAbyss.WHISPER, class_3419.field_15256, volume, 0.7F + world.field_9229.method_43057() * 0.4F);
			case 1 -> world.method_8396(null, player.method_24515().method_10069(world.field_9229.method_39332(-18, 18), 0, world.field_9229.method_39332(-18, 18)), FluorescentAbyss.STATIC, class_3419.field_15256, volume, 0.5F);
			case 2 -> player.method_7353(class_2561.method_43470(randomWarning(world)), true);
			case 3 -> flickerNearbyLights(world, player.method_24515(), fear);
			case 4 -> fakeCorridor(world, player.method_24515());
			// The particle count is max(4, fear / 150): fear 300 gives 4 and fear 1500 gives 10.
			case 5 -> world.method_65096(class_2398.field_22247, player.method_23317(), player.method_23318() + 1.2D, player.method_23321(), Math.max(4, fear / 150), 4.0D, 1.4D, 4.0D, 0.02D);
			default -> world.method_8396(null, player.method_24515(), FluorescentAbyss.BREATH, class_3419.field_15256, volume * 0.8F, 0.55F);
		}
	}

	/**
	 * Above fear 900 the roll widens from 8 to 12 outcomes. Cases 8 to 11 (collapse, a second
	 * stalking cue, the smiler wave and the ultra-rare anomaly) can only happen then. The default
	 * branch is reached only on roll 11.
	 */
	public static void runEnvironmentalEvent(class_3218 world, class_3222 player, int fear) {
		int roll = world.field_9229.method_43048(fear > 900 ? 12 : 8);
		switch (roll) {
			case 0 -> blackoutNearbyLights(world, player.method_24515(), 18);
			case 1 -> distantStalkingCue(world, player, fear);
			case 2 -> leakAndDust(world, player.method_24515(), fear);
			case 3 -> falseExit(world, player.method_24515());
			case 4 -> world.method_8396(null, player.method_24515().method_10069(world.field_9229.method_39332(-24, 24), 0, world.field_9229.method_39332(-24, 24)), FluorescentAbyss.WHISPER, class_3419.field_15256, 0.45F, 0.45F);
			case 5 -> spawnForcedSmiler(world, player);
			case 6 -> breathingWall(world, player.method_24515());
			case 7 -> relocateWoodenBox(world, player.method_24515());
			case 8 -> realityCollapse(world, player.method_24515());
			case 9 -> distantStalkingCue(world, player, fear);
			case 10 -> smilerBlackoutWave(world, player);
			default -> ultraRareAnomaly(world, player);
		}
	}

	/**
	 * Does nothing outside the Level 0 dimension. Otherwise it may spawn a guaranteed bacteria
	 * near the player in two biomes, then make a separate chance-based spawn far away.
	 */
	public static void trySpawnEntity(class_3218 world, class_3222 player, int fear) {
		if (!world.method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)) {
			return;
		}

		Level0Generator.Level0Biome biome = Level0Generator.getBiomeAt(world, player.method_24515());
		// Clears this status effect from the player on every call that reaches this point, before
		// any spawning.
		player.method_6016(class_1294.field_5925);
		// In GRAVEYARD and INFINITE, a bacteria is placed 19 or 24 blocks away whenever none
		// exists within 64 blocks of the player's bounding box.
		if (biome == Level0Generator.Level0Biome.GRAVEYARD || biome == Level0Generator.Level0Biome.INFINITE) {
			int spawnDistance = biome == Level0Generator.Level0Biome.GRAVEYARD ? 19 : 24;
			if (world.method_8390(BacteriaEntity.class, player.method_5829().method_1014(64.0D), entity -> true).isEmpty()) {
				spawnGuaranteedBacteria(world, player, spawnDistance);
			}
		}

		int bacteriaChance = switch (biome) {
			case GRAVEYARD, INFINITE -> 1;
			case INDUSTRIAL_GIANT, MAINTENANCE -> 900;
			case OPEN_ROOM, SILENT -> 1200;
			default -> 1800;
		};

		// Spawns only if no bacteria is within 112 blocks and nextInt(chance) is below 1 + fear /
		// 700. For example, MAINTENANCE at fear 1400 passes when the roll is under 3, a 3 in 900
		// chance. With a chance of 1 the roll is always 0, so it passes whenever no bacteria is in
		// range.
		if (world.method_8390(BacteriaEntity.class, player.method_5829().method_1014(112.0D), entity -> true).isEmpty() && world.field_9229.method_43048(bacteriaChance) < 1 + fear / 700) {
			// Looks for a dark spot 96 to 176 blocks away; if all 24 probes fail, nothing spawns
			// this call.
			class_2338 pos = darkSpawnPos(world, player.method_24515(), 96, 176);
			if (pos != null) {
				BacteriaEntity bacteria = FluorescentAbyss.BACTERIA.method_5883(world, class_3730.field_16459);
				if (bacteria != null) {
					bacteria.method_5725(pos, world.field_9229.method_43057() * 360.0F, 0.0F);
					bacteria.method_5980(player);
					world.method_8649(bacteria);
					// Fear 2000 gives a flicker radius of min(18, 5 + 11) = 16 around the new
					// bacteria.
					flickerNearbyLights(world, pos, 2000);
				}
			}
		}
	}

	/**
	 * Runs on about one call in four. It flickers lights around the player only while a bacteria
	 * is within 18 blocks or a smiler within 14.
	 */
	public static void tickEntityReactiveLights(class_3218 world, class_3222 player) {
		if (world.field_9229.method_43048(4) != 0) {
			return;
		}
		boolean hostileNearby = !world.method_8390(BacteriaEntity.class, player.method_5829().method_1014(18.0D), entity -> true).isEmpty()
			|| !world.method_8390(SmilerEntity.class, player.method_5829().method_1014(14.0D), entity -> true).isEmpty();
		if (!hostileNearby) {
			return;
		}
		// Fear 2200 gives radius min(18, 5 + 12) = 17. A further one-in-three roll adds a
		// radius-10 blackout.
		flickerNearbyLights(world, player.method_24515(), 2200);
		if (world.field_9229.method_43048(3) == 0) {
			blackoutNearbyLights(world, player.method_24515(), 10);
		}
	}

	/**
	 * Scans a box from 3 below to 4 above the center and returns on the first match of the block.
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
	 * If no ring position is found, falls back to distance blocks along +x at the player's own
	 * height, with no floor or air check.
	 */
	private static void spawnGuaranteedBacteria(class_3218 world, class_3222 player, int distance) {
		class_2338 pos = spawnPosAtDistance(world, player.method_24515(), distance);
		if (pos == null) {
			pos = player.method_24515().method_10069(distance, 0, 0);
		}
		BacteriaEntity bacteria = FluorescentAbyss.BACTERIA.method_5883(world, class_3730.field_16467);
		if (bacteria != null) {
			// The entity is centered on the block by adding 0.5 on x and z, with a random yaw.
			bacteria.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, world.field_9229.method_43057() * 360.0F, 0.0F);
			bacteria.method_5980(player);
			world.method_8649(bacteria);
			flickerNearbyLights(world, pos, 2400);
		}
	}

	/**
	 * Makes 32 tries at exactly this distance. After that it asks darkSpawnPos for distance to
	 * distance + 2, which also needs darkness and may return null.
	 */
	private static class_2338 spawnPosAtDistance(class_3218 world, class_2338 origin, int distance) {
		for (int i = 0; i < 32; i++) {
			double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
			// The point is floored to a block position, and its height is always 64 whatever the
			// origin's y.
			class_2338 pos = class_2338.method_49637(origin.method_10263() + Math.cos(angle) * distance, 64.0D, origin.method_10260() + Math.sin(angle) * distance);
			if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215() && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
				return pos;
			}
		}
		return darkSpawnPos(world, origin, distance, distance + 2);
	}

	/**
	 * Makes 24 tries at a random distance between min and max inclusive and returns null if every
	 * probe fails.
	 */
	private static class_2338 darkSpawnPos(class_3218 world, class_2338 origin, int min, int max) {
		for (int i = 0; i < 24; i++) {
			double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
			int distance = world.field_9229.method_39332(min, max);
			class_2338 pos = class_2338.method_49637(origin.method_10263() + Math.cos(angle) * distance, 64.0D, origin.method_10260() + Math.sin(angle) * distance);
			if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215() && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074()) && world.method_22339(pos) < 8) {
				return pos;
			}
		}
		return null;
	}

	private static void flickerNearbyLights(class_3218 world, class_2338 center, int fear) {
		// Radius grows with fear: fear 0 gives 5, fear 900 gives 10, and fear 2340 or more hits
		// the cap of 18. The box spans 3 below to 5 above the center.
		int radius = Math.min(18, 5 + fear / 180);
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -3, -radius), center.method_10069(radius, 5, radius))) {
			// Each matching light has a one-in-thirteen chance, so a flicker only darkens a
			// scattered few.
			if (world.field_9229.method_43048(13) == 0 && (world.method_8320(pos).method_27852(FluorescentAbyss.FLUORESCENT_LIGHT)
				|| world.method_8320(pos).method_27852(class_2246.field_10174)
				|| world.method_8320(pos).method_27852(class_2246.field_10171))) {
				world.method_8652(pos, FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
				// The light comes back 20 ticks later as neon, through the same restore entries as
				// a blackout, keyed by its own immutable position.
				BLACKOUT_RESTORE_TICKS.computeIfAbsent(world, w -> new HashMap<>()).put(pos.method_10062(), 20);
			}
		}
	}

	private static void blackoutNearbyLights(class_3218 world, class_2338 center, int radius) {
		// Counts converted lights. Because the check runs before each position, at most 97 blocks
		// change.
		int changed = 0;
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -3, -radius), center.method_10069(radius, 5, radius))) {
			if (changed > 96) {
				break;
			}
			// The chance here is one in six, and a fourth block kind is included that flickers
			// leave alone.
			if (world.field_9229.method_43048(6) == 0 && (world.method_8320(pos).method_27852(FluorescentAbyss.FLUORESCENT_LIGHT)
				|| world.method_8320(pos).method_27852(class_2246.field_10174)
				|| world.method_8320(pos).method_27852(class_2246.field_10171)
				|| world.method_8320(pos).method_27852(class_2246.field_10524))) {
				world.method_8652(pos, FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
				// Blackouts restore after 200 ticks. put replaces any pending timer for the same
				// position.
				BLACKOUT_RESTORE_TICKS.computeIfAbsent(world, w -> new HashMap<>()).put(pos.method_10062(), 200);
				changed++;
			}
		}
		// The static sound plays only when at least one light went dark.
		if (changed > 0) {
			world.method_8396(null, center, FluorescentAbyss.STATIC, class_3419.field_15256, 1.0F, 0.48F);
		}
	}

	private static void distantStalkingCue(class_3218 world, class_3222 player, int fear) {
		// The cue lands up to 36 blocks away on each horizontal axis.
		class_2338 cue = player.method_24515().method_10069(world.field_9229.method_39332(-36, 36), 0, world.field_9229.method_39332(-36, 36));
		// Volume is 0.45 + fear / 2000, capped at 1: fear 1100 already reaches full volume.
		world.method_8396(null, cue, FluorescentAbyss.BREATH, class_3419.field_15251, Math.min(1.0F, 0.45F + fear / 2000.0F), 0.48F + world.field_9229.method_43057() * 0.2F);
		// Above fear 1200 the lights also flicker around the cue itself; fear 1300 gives radius 5
		// + 7 = 12.
		if (fear > 1200) {
			flickerNearbyLights(world, cue, fear);
		}
	}

	private static void leakAndDust(class_3218 world, class_2338 center, int fear) {
		// Four bursts, 4 blocks above the player at random offsets of up to 9. Each burst has 8 +
		// fear / 180 particles, so 13 at fear 900.
		for (int i = 0; i < 4; i++) {
			class_2338 pos = center.method_10069(world.field_9229.method_39332(-9, 9), 4, world.field_9229.method_39332(-9, 9));
			world.method_65096(class_2398.field_22247, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D, 8 + fear / 180, 0.6D, 1.5D, 0.6D, 0.015D);
		}
		world.method_8396(null, center, class_3417.field_28037, class_3419.field_15256, 0.55F, 0.55F);
	}

	private static void falseExit(class_3218 world, class_2338 origin) {
		// Picks a point within 10 blocks, then moves to a nearby spot beside a wall if one exists.
		class_2338 base = origin.method_10069(world.field_9229.method_39332(-10, 10), 0, world.field_9229.method_39332(-10, 10));
		class_2350 facing = class_2350.field_11035;
		class_2338 anchored = findWallAnchoredDoorSpot(world, base);
		// Face the door away from the first solid neighbour so it sits against a wall.
		for (class_2350 direction : class_2350.class_2353.field_11062) {
			if (!world.method_8320(anchored.method_10093(direction.method_10153())).method_26215()) {
				facing = direction;
				break;
			}
		}
		// Both door halves overwrite whatever occupies the spot and the block above it, so a
		// fallback spot that is not air is replaced as well.
		world.method_8652(anchored, class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12607), 2);
		world.method_8652(anchored.method_10084(), class_2246.field_10403.method_9564().method_11657(class_2323.field_10938, facing).method_11657(class_2323.field_10946, class_2756.field_12609), 2);
		world.method_8396(null, base, class_3417.field_14664, class_3419.field_15256, 0.8F, 0.7F);
	}

	/**
	 * Scans a 13 by 13 square at the same height. It returns the first spot with air at and above
	 * it, a solid block below and at least one non-air neighbour.
	 */
	private static class_2338 findWallAnchoredDoorSpot(class_3218 world, class_2338 near) {
		for (class_2338 check : class_2338.method_10097(near.method_10069(-6, 0, -6), near.method_10069(6, 0, 6))) {
			if (world.method_8320(check).method_26215() && world.method_8320(check.method_10084()).method_26215() && world.method_8320(check.method_10074()).method_26212(world, check.method_10074())) {
				int walls = 0;
				for (class_2350 direction : class_2350.class_2353.field_11062) {
					if (!world.method_8320(check.method_10093(direction)).method_26215()) {
						walls++;
					}
				}
				if (walls > 0) {
					// Copied to an immutable position because the iterated position object is
					// reused by the loop.
					return check.method_10062();
				}
			}
		}
		// With no suitable spot, the original point is returned unchanged.
		return near;
	}

	private static void breathingWall(class_3218 world, class_2338 origin) {
		class_2338 base = origin.method_10069(world.field_9229.method_39332(-8, 8), 0, world.field_9229.method_39332(-8, 8));
		// Only non-air blocks in the three-block column are turned to wallpaper, so an open spot
		// gets just the particles and sound.
		for (int y = 0; y < 3; y++) {
			class_2338 pos = base.method_10086(y);
			if (!world.method_8320(pos).method_26215()) {
				world.method_8652(pos, FluorescentAbyss.BACKROOMS_WALLPAPER.method_9564(), 2);
			}
		}
		world.method_65096(class_2398.field_11233, base.method_10263() + 0.5D, base.method_10264() + 1.4D, base.method_10260() + 0.5D, 12, 0.2D, 0.7D, 0.2D, 0.01D);
		world.method_8396(null, base, FluorescentAbyss.BREATH, class_3419.field_15256, 0.9F, 0.42F);
	}

	private static void relocateWoodenBox(class_3218 world, class_2338 origin) {
		class_2338 pos = origin.method_10069(world.field_9229.method_39332(-12, 12), 0, world.field_9229.method_39332(-12, 12));
		// If the container block is already within 7 blocks, only a faint whisper plays and
		// nothing is placed.
		if (hasChestNearby(world, pos, 7)) {
			world.method_8396(null, pos, FluorescentAbyss.WHISPER, class_3419.field_15256, 0.35F, 0.35F);
			return;
		}
		// Places a container only on air above a solid block; otherwise nothing happens at all.
		if (world.method_8320(pos).method_26215() && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
			world.method_8652(pos, class_2246.field_10034.method_9564(), 2);
			class_2586 blockEntity = world.method_8321(pos);
			if (blockEntity instanceof class_1263 inventory) {
				// Slot 4 gets 1 to 3 of an item, since nextInt(3) yields 0 to 2, and slot 13 gets
				// generated loot.
				inventory.method_5447(4, new class_1799(class_1802.field_8606, 1 + world.field_9229.method_43048(3)));
				inventory.method_5447(13, FluorescentAbyss.createBalancedExplorationLoot(world));
				// Marks the block entity changed so its new contents are saved.
				blockEntity.method_5431();
			}
			world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15256, 0.55F, 0.52F);
		}
	}

	private static boolean hasChestNearby(class_3218 world, class_2338 center, int radius) {
		// Searches a box reaching 2 blocks above and below the center.
		for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -2, -radius), center.method_10069(radius, 2, radius))) {
			if (world.method_8320(pos).method_27852(class_2246.field_10034)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tries a dark spot 8 to 18 blocks away and gives up silently if none is found.
	 */
	private static void spawnForcedSmiler(class_3218 world, class_3222 player) {
		class_2338 pos = darkSpawnPos(world, player.method_24515(), 8, 18);
		if (pos == null) {
			return;
		}
		SmilerEntity smiler = FluorescentAbyss.SMILER.method_5883(world, class_3730.field_16467);
		if (smiler != null) {
			// Spawned 1.2 blocks above the found spot, facing yaw 0.
			smiler.method_5808(pos.method_10263() + 0.5D, pos.method_10264() + 1.2D, pos.method_10260() + 0.5D, 0.0F, 0.0F);
			smiler.method_5980(player);
			world.method_8649(smiler);
			world.method_8396(null, pos, FluorescentAbyss.STATIC, class_3419.field_15251, 1.0F, 1.7F);
		}
	}

	private static void smilerBlackoutWave(class_3218 world, class_3222 player) {
		blackoutNearbyLights(world, player.method_24515(), 28);
		// Five independent attempts, each of which may fail, so between zero and five smilers
		// appear.
		for (int i = 0; i < 5; i++) {
			spawnForcedSmiler(world, player);
		}
		// Tags the player with this string, so other code can recognise that the wave happened.
		player.method_5780("fa_smiler_screamer");
		world.method_8396(null, player.method_24515(), class_3417.field_14958, class_3419.field_15251, 0.9F, 0.45F);
	}

	private static void ultraRareAnomaly(class_3218 world, class_3222 player) {
		// A five-way roll; roll 4 falls through to the room-carving branch.
		int roll = world.field_9229.method_43048(5);
		if (roll == 0) {
			// The running sound comes from 18 to 32 blocks along +x, within 4 blocks on z.
			world.method_8396(null, player.method_24515().method_10069(world.field_9229.method_39332(18, 32), 0, world.field_9229.method_39332(-4, 4)), class_3417.field_15053, class_3419.field_15256, 1.0F, 0.75F);
			player.method_7353(class_2561.method_43470("someone is running in the wrong corridor"), true);
		} else if (roll == 1) {
			falseExit(world, player.method_24515().method_10069(world.field_9229.method_39332(-8, 8), 0, world.field_9229.method_39332(-8, 8)));
		} else if (roll == 2) {
			// At 42 blocks, with the dark fallback at 42 to 44. This smiler is placed 2 blocks up
			// and, unlike the others, is given no target.
			class_2338 pos = spawnPosAtDistance(world, player.method_24515(), 42);
			if (pos != null) {
				SmilerEntity smiler = FluorescentAbyss.SMILER.method_5883(world, class_3730.field_16467);
				if (smiler != null) {
					smiler.method_5808(pos.method_10263() + 0.5D, pos.method_10264() + 2.0D, pos.method_10260() + 0.5D, 0.0F, 0.0F);
					world.method_8649(smiler);
					player.method_7353(class_2561.method_43470("there is a smile too far away"), true);
				}
			}
		} else if (roll == 3) {
			fakeCorridor(world, player.method_24515());
		} else {
			// Carves an empty carpeted room 20 blocks away from the player.
			class_2338 block = player.method_24515();
			// A 7 by 7 area from x + 17 to x + 23. Each column gets floor one below the player,
			// four layers of air and ceiling on top, all set unconditionally.
			for (int dx = -3; dx <= 3; dx++) {
				for (int dz = -3; dz <= 3; dz++) {
					class_2338 floor = block.method_10069(20 + dx, -1, dz);
					world.method_8652(floor, FluorescentAbyss.BACKROOMS_CARPET.method_9564(), 2);
					for (int y = 1; y <= 4; y++) {
						world.method_8652(floor.method_10086(y), class_2246.field_10124.method_9564(), 2);
					}
					world.method_8652(floor.method_10086(5), FluorescentAbyss.BACKROOMS_CEILING.method_9564(), 2);
				}
			}
			player.method_7353(class_2561.method_43470("this room remembers where you started"), true);
		}
	}

	private static void realityCollapse(class_3218 world, class_2338 origin) {
		// Samples 22 random blocks within 9 horizontally and 0 to 4 up. Only wallpaper or mold
		// wall change, by a coin flip, so mold stays eligible for later rounds.
		for (int i = 0; i < 22; i++) {
			class_2338 pos = origin.method_10069(world.field_9229.method_39332(-9, 9), world.field_9229.method_39332(0, 4), world.field_9229.method_39332(-9, 9));
			if (world.method_8320(pos).method_27852(FluorescentAbyss.BACKROOMS_WALLPAPER) || world.method_8320(pos).method_27852(FluorescentAbyss.MOLD_WALL)) {
				world.method_8652(pos, world.field_9229.method_43056() ? FluorescentAbyss.MOLD_WALL.method_9564() : class_2246.field_10143.method_9564(), 2);
			}
		}
		world.method_65096(class_2398.field_11214, origin.method_10263() + 0.5D, origin.method_10264() + 1.0D, origin.method_10260() + 0.5D, 96, 8.0D, 3.0D, 8.0D, 0.35D);
		world.method_8396(null, origin, FluorescentAbyss.STATIC, class_3419.field_15256, 1.3F, 0.28F);
	}

	private static void fakeCorridor(class_3218 world, class_2338 origin) {
		// A random horizontal unit vector (pitch 0, random yaw) sets the corridor direction.
		class_243 look = class_243.method_1030(0.0F, world.field_9229.method_43057() * 360.0F).method_1029();
		class_2338 start = origin.method_10069((int) (look.field_1352 * 5.0D), 0, (int) (look.field_1350 * 5.0D));
		for (int i = 0; i < 8; i++) {
			// Casting truncates toward zero, so steps can repeat blocks on shallow axes: a
			// component of 0.3 gives offset 0 for steps 0 to 3. Only air is filled.
			class_2338 pos = start.method_10069((int) (look.field_1352 * i), 0, (int) (look.field_1350 * i));
			if (world.method_8320(pos).method_26215()) {
				world.method_8652(pos, class_2246.field_10143.method_9564(), 2);
			}
		}
	}

	private static String randomWarning(class_3218 world) {
		// Six messages; the default covers roll 5.
		return switch (world.field_9229.method_43048(6)) {
			case 0 -> "DON'T LOOK BACK";
			case 1 -> "the room moved";
			case 2 -> "you have been here before";
			case 3 -> "the buzzing stopped";
			case 4 -> "NOT AN EXIT";
			default -> "something is imitating your footsteps";
		};
	}
}
