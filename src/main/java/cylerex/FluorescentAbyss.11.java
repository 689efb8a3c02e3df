package cylerex;
import cylerex.entity.BacteriaEntity;
import cylerex.item.FlashlightItem;
import cylerex.item.VhsCameraItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8051;

public class FluorescentAbyss implements ModInitializer {
	public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
	public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));
	public static final class_3414 WHISPER = class_3414.method_47908(id("whisper"));
	public static final class_3414 BREATH = class_3414.method_47908(id("heavy_breathing"));
	public static final class_1792 FLASHLIGHT = registerItem("flashlight", new FlashlightItem(itemSettings("flashlight").method_7889(1)));
	public static final class_1792 VHS_CAMERA = registerItem("vhs_camera", new VhsCameraItem(itemSettings("vhs_camera").method_7889(1).method_7895(600)));
	public static final class_1792 HAZMAT_COMBINASON_HELMET = registerArmorPiece("hazmat_combinason_helmet", class_8051.field_41934);
	public static final class_1792 HAZMAT_COMBINASON_CHESTPLATE = registerArmorPiece("hazmat_combinason_chestplate", class_8051.field_41935);
	public static final class_1792 HAZMAT_COMBINASON_LEGGINGS = registerArmorPiece("hazmat_combinason_leggings", class_8051.field_41936);
	public static final class_1792 HAZMAT_COMBINASON_BOOTS = registerArmorPiece("hazmat_combinason_boots", class_8051.field_41937);
	private static final Map<UUID, Integer> FEAR = new HashMap<>();
	private static final Set<String> GENERATED_CHUNKS = new HashSet<>();
	private static final Map<UUID, Integer> BACKROOMS_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, class_2338> BACKROOMS_WAKE_POS = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_TRANSITION_TICKS = new HashMap<>();
	private static final Set<UUID> HOUSE_PLACED = new HashSet<>();
	private static final Map<UUID, Integer> BACTERIA_EVENT_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> BLACKOUT_EVENT_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> NEXT_BLACKOUT_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> RECORDING_TICKS = new HashMap<>();
	private static final Map<UUID, VhsPlayback> VHS_PLAYBACKS = new HashMap<>();

	private record VhsPlayback(class_1799 tape, int ticks) {
	}

	private static void tickVhsSystems(class_3222 player) {
		UUID id = player.method_5667();
		if (player.method_5752().contains("fa_camera_on")) {
			RECORDING_TICKS.put(id, RECORDING_TICKS.getOrDefault(id, 0) + 1);
			// A 40-tick effect is reapplied every tick, so it stays on while recording and lapses
			// two seconds after the tag is removed.
			player.method_6092(new class_1293(class_1294.field_5904, 40, 0, false, false, true));
			if (player.field_6012 % 20 == 0) {
				damageFirstCamera(player);
			}
		}
		VhsPlayback playback = VHS_PLAYBACKS.get(id);
		if (playback != null) {
			int ticks = playback.ticks() - 1;
			if (ticks <= 0) {
				player.method_5738("fa_vhs_playback");
				class_1799 returned = playback.tape().method_7972();
				// If the inventory cannot take the tape back, it is dropped at the player so it is
				// never lost.
				if (!player.method_31548().method_7394(returned)) {
					player.method_7328(returned, false);
				}
				VHS_PLAYBACKS.remove(id);
				player.method_7353(class_2561.method_43470("VHS TAPE READER // EJECT"), true);
			} else {
				VHS_PLAYBACKS.put(id, new VhsPlayback(playback.tape(), ticks));
				// A status line is shown every 40 ticks while the tape plays.
				if (ticks % 40 == 0) {
					player.method_7353(class_2561.method_43470("VHS TAPE READER // playing found footage on the screen..."), true);
				}
			}
		}
	}

	private static void damageFirstCamera(class_3222 player) {
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			class_1799 stack = player.method_31548().method_5438(slot);
			if (stack.method_31574(VHS_CAMERA)) {
				stack.method_61653(1, player);
				// The camera switches off one point before full damage, so recording never breaks
				// the item.
				if (stack.method_7919() >= stack.method_7936() - 1) {
					player.method_5738("fa_camera_on");
					player.method_7353(class_2561.method_43470("VHS CAMERA // BATTERY EMPTY"), true);
				}
				// Only the first camera found in inventory order drains; if no camera is found,
				// recording stops below.
				return;
			}
		}
		player.method_5738("fa_camera_on");
	}

	public static boolean playVhsTape(class_3222 player, class_1799 stack) {
		// One playback per player at a time; a second tape is refused while one is still running.
		if (!stack.method_31574(VHS_TAPE) || VHS_PLAYBACKS.containsKey(player.method_5667())) {
			return false;
		}
		// The single tape is copied before the stack shrinks, so the copy survives even when the
		// stack becomes empty.
		class_1799 tape = stack.method_46651(1);
		if (!player.method_68878()) {
			stack.method_7934(1);
		}
		player.method_5780("fa_vhs_playback");
		// Playback runs 240 ticks, which is 12 seconds; the stored copy is handed back on eject.
		VHS_PLAYBACKS.put(player.method_5667(), new VhsPlayback(tape, 240));
		player.method_7353(class_2561.method_43470("VHS TAPE READER // PLAY"), true);
		player.method_5783(STATIC, 0.9F, 0.65F);
		return true;
	}

	private static void applyBiomePressure(class_3222 player, class_3218 world,
			Level0Generator.Level0Biome biome, int fear) {
		switch (biome) {
			case FLOODED:
				if (world.method_8320(player.method_24515()).method_27852(class_2246.field_10382)) {
					player.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true));
				}
				if (player.field_6012 % 120 == 0) {
					world.method_8396(null, player.method_24515(), class_3417.field_28035, class_3419.field_15256, 0.65F, 0.55F);
				}
				break;
			case MOLD:
				if (player.field_6012 % 160 == 0) {
					player.method_6092(new class_1293(class_1294.field_5916, 80 + fear / 20, 0, false, false, true));
				}
				if (player.field_6012 % 70 == 0) {
					world.method_65096(class_2398.field_28803, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 8, 3.0, 1.0, 3.0, 0.01);
				}
				break;
			case DARK_HALLWAY:
				if (player.field_6012 % 100 == 0) {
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
					class_2338 pos = player.method_24515().method_10079(player.method_5735().method_10153(), 5);
					// A block is placed only in air above a solid-topped block, five blocks behind
					// the player's facing direction.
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
				// Environmental events during a blackout use a fear floor of 1200, so their
				// intensity stays high even when the player's real fear is low.
				BackroomsEvents.runEnvironmentalEvent(world, player, Math.max(1200, getFear(player)));
				applyHorrorEventSanityDebuff(player, getFear(player));
			}
			if (activeTicks == 0) {
				player.method_5738("fa_blackout_active");
				NEXT_BLACKOUT_TICKS.put(id, nextBlackoutDelay(player));
			}
			// Returns true whenever a blackout is active or starting, so the caller can tell this
			// tick was taken by the blackout.
			return true;
		}

		player.method_5738("fa_blackout_active");
		// When no countdown is stored, a fresh delay is rolled before decrementing, so the first
		// blackout only comes after a full random delay.
		int next = NEXT_BLACKOUT_TICKS.getOrDefault(id, nextBlackoutDelay(player)) - 1;
		if (next <= 0) {
			// A blackout lasts 600 ticks; the next countdown includes those 600 so the quiet gap
			// starts after the blackout ends.
			BLACKOUT_EVENT_TICKS.put(id, 600);
			// This value is replaced when the active countdown reaches zero, because that path
			// stores a freshly rolled delay.
			NEXT_BLACKOUT_TICKS.put(id, 600 + nextBlackoutDelay(player));
			player.method_5780("fa_blackout_active");
			player.method_6092(new class_1293(class_1294.field_38092, 600, 0, false, false, true));
			world.method_8396(null, player.method_24515(), STATIC, class_3419.field_15256, 1.0F, 0.35F);
			// The opening burst uses a higher floor of 1400 than the repeating 40-tick events.
			BackroomsEvents.runEnvironmentalEvent(world, player, Math.max(1400, getFear(player)));
			applyHorrorEventSanityDebuff(player, getFear(player));
			return true;
		}

		NEXT_BLACKOUT_TICKS.put(id, next);
		return false;
	}

	private static int nextBlackoutDelay(class_3222 player) {
		// Delay is 300..600 seconds, so 6000..12000 ticks, since nextInt(301) returns 0..300.
		return 20 * (300 + player.method_59922().method_43048(301));
	}

	private static void despawnDroppedBackroomsItems(class_3218 world, class_3222 player) {
		// Removes every live dropped item within 160 blocks of the player, with a small particle
		// puff at each one.
		world.method_8390(class_1542.class, player.method_5829().method_1014(160.0), item -> item.method_5805()).forEach(item -> {
			world.method_65096(class_2398.field_11251, item.method_23317(), item.method_23318() + 0.15, item.method_23321(), 6, 0.15, 0.08, 0.15, 0.01);
			item.method_31472();
		});
	}

	public static void teleportToLevel0(class_3222 player) {
		// The pattern tag is cleared first so the next entry rolls a fresh pattern, even when
		// Level 0 turns out to be missing and the method returns early.
		player.method_5738("fa_level0_pattern_rolled");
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
		// Derives a start column from the player's UUID hash and current tick, wrapped into
		// 0..8999 and shifted to -4500..4499, so different players and different entry times land
		// in different parts of Level 0.
		int x = Math.floorMod(player.method_5667().hashCode() * 41 + player.field_6012 * 7, spread) - spread / 2;
		int z = Math.floorMod(player.method_5667().hashCode() * 17 + player.field_6012 * 13, spread) - spread / 2;
		// Snaps each coordinate to the centre of its 16-block chunk; for example x = 37 becomes
		// floorDiv(37,16)*16 + 8 = 40, and x = -5 becomes -16 + 8 = -8.
		x = Math.floorDiv(x, 16) * 16 + 8;
		z = Math.floorDiv(z, 16) * 16 + 8;
		class_2338 anchor = new class_2338(x, 65, z);
		// The area must be generated before searching for a safe spawn, otherwise the search would
		// inspect ungenerated terrain.
		Level0Generator.generateAround(level0, anchor);
		class_2338 safe = ensureSafeBackroomsSpawn(level0, anchor);
		despawnNearbyMobs(level0, safe, 80);
		placeStartChest(level0, safe, player.field_6012);
		spawnInitialDistantBacteria(level0, safe, player);
		BACTERIA_EVENT_TICKS.put(player.method_5667(), 2400);
		player.method_6092(new class_1293(class_1294.field_5906, 140, 1));
		player.method_6092(new class_1293(class_1294.field_5907, 140, 4));
		player.method_6092(new class_1293(class_1294.field_5919, 100, 0));
		// Teleports to y 73 above the safe column with pitch 65, so the player arrives looking
		// down at the floor; the x and z offsets of 0.5 centre the player on the block.
		player.method_48105(level0, safe.method_10263() + 0.5, 73.0, safe.method_10260() + 0.5, Set.of(), player.method_36454(), 65.0F, true);
		BACKROOMS_WAKE_POS.put(player.method_5667(), safe);
		BACKROOMS_ENTRY_TICKS.put(player.method_5667(), 100);
		// Entry fear is at least 120 but never lowers a higher value already stored.
		FEAR.put(player.method_5667(), Math.max(FEAR.getOrDefault(player.method_5667(), 0), 120));
	}

	public static void escapeToOverworld(class_3222 player) {
		class_3218 overworld = player.method_5682().method_30002();
		class_2338 spawn = overworld.method_43126();
		player.method_48105(overworld, spawn.method_10263() + 0.5, Math.max(80.0, spawn.method_10264() + 2.0), spawn.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
		FEAR.put(player.method_5667(), 0);
		updateFearTags(player, 0);
		updateSanityHudTags(player, 0);
		// After escaping, a 4260-tick reality phase starts, and all Backrooms schedules are
		// cleared so a later entry begins fresh.
		REALITY_ENTRY_TICKS.put(player.method_5667(), 4260);
		REALITY_TRANSITION_TICKS.remove(player.method_5667());
		HOUSE_PLACED.remove(player.method_5667());
		BACTERIA_EVENT_TICKS.remove(player.method_5667());
		BLACKOUT_EVENT_TICKS.remove(player.method_5667());
		NEXT_BLACKOUT_TICKS.remove(player.method_5667());
		player.method_5738("fa_blackout_active");
	}

	public static boolean markChunkGenerated(class_3218 world, int chunkX, int chunkZ) {
		// Keys combine the dimension id with the chunk coordinates, so equal coordinates in
		// different worlds never collide; returns false when the chunk is already recorded.
		return GENERATED_CHUNKS.add(world.method_27983().method_29177() + ":" + chunkX + ":" + chunkZ);
	}

	public static void respawnBacteriaAwayFrom(class_3222 player, BacteriaEntity old) {
		class_3218 world = player.method_51469();
		if (!world.method_27983().equals(LEVEL_0_KEY)) {
			return;
		}
		// Up to 48 attempts; a safe spot snapped closer than 96 blocks is rejected. If every
		// attempt fails, no bacteria is respawned.
		for (int tries = 0; tries < 48; tries++) {
			double angle = player.method_59922().method_43058() * Math.PI * 2.0;
			int distance = 96 + player.method_59922().method_43048(96);
			class_2338 anchor = class_2338.method_49637(player.method_23317() + Math.cos(angle) * distance, 64.0, player.method_23321() + Math.sin(angle) * distance);
			Level0Generator.generateAround(world, anchor);
			class_2338 pos = findNearestSafeSpawn(world, anchor);
			// Compares squared distances to avoid a square root: 96*96 = 9216.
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
		// Only about 28 percent of entries get an early distant bacteria.
		if (player.method_59922().method_43057() >= 0.28F) {
			return;
		}
		spawnTimedBacteriaNear(world, safe, player, 128, 180);
	}

	private static void tickBacteriaEventSchedule(class_3222 player) {
		UUID id = player.method_5667();
		// A missing entry starts a 2400-tick countdown, two minutes at 20 ticks per second.
		int ticks = BACTERIA_EVENT_TICKS.getOrDefault(id, 2400) - 1;
		if (ticks <= 0) {
			Level0Generator.Level0Biome biome = Level0Generator.getBiomeAt(player.method_51469(), player.method_24515());
			ticks = switch (biome) {
				case SILENT, MAINTENANCE, INDUSTRIAL_GIANT, OPEN_ROOM -> 1500;
				case GRAVEYARD, INFINITE -> 700;
				default -> 2000;
			};
			class_3218 world = player.method_51469();
			// A new bacteria spawns only when none already exists within 112 blocks; the timer is
			// reset in either case.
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
		// The base angle is fixed per player, 0..6.282 radians from the UUID's high bits; the tick
		// term below makes it rotate slowly over time.
		double angle = Math.floorMod(player.method_5667().getMostSignificantBits(), 6283) / 1000.0;
		// Math.max keeps the bound at least 1, because nextInt needs a positive bound when min
		// equals max.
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

	private static void giveStarterGear(class_3222 player) {
		// The flashlight is given only when the inventory lacks one, so repeated entries never
		// stack duplicates.
		if (!player.method_31548().method_7379(new class_1799(FLASHLIGHT))) {
			player.method_31548().method_7394(new class_1799(FLASHLIGHT));
		}
	}

	private static void giveHazmatArmor(class_3222 player) {
		// Each hazmat piece fills only an empty slot; worn armour is never replaced.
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

	private static void ensureHouseQuestion(class_3222 player) {
		// Set.add returns false for a repeat, so the house is placed at most once until escaping
		// clears the entry.
		if (!HOUSE_PLACED.add(player.method_5667())) {
			return;
		}
		class_3218 world = player.method_51469();
		class_2338 origin = player.method_24515();
		// The house is placed 3 to 5 chunks away, 48 to 80 blocks, in a direction derived from the
		// UUID.
		int chunkDistance = 3 + Math.floorMod(player.method_5667().hashCode(), 3);
		double angle = Math.floorMod(player.method_5667().getLeastSignificantBits(), 6283) / 1000.0;
		int x = origin.method_10263() + (int) Math.round(Math.cos(angle) * chunkDistance * 16.0);
		int z = origin.method_10260() + (int) Math.round(Math.sin(angle) * chunkDistance * 16.0);
		int y = world.method_8624(class_2902.class_2903.field_13202, x, z);
		// Offsets by 4 so the structure is roughly centred on the chosen column.
		class_2338 corner = new class_2338(x - 4, y, z - 4);
		placeHouseQuestion(world, corner, player.method_5667());
		player.method_7353(class_2561.method_43470("Somewhere nearby, a house that should not be there has appeared."), true);
	}

}
