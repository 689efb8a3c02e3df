package cylerex;
import cylerex.block.RealityBreachDoorBlock;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.DogHoundEntity;
import cylerex.entity.DriverEntity;
import cylerex.entity.MechanicEntity;
import cylerex.entity.PipeStalkerEntity;
import cylerex.entity.SmilerEntity;
import cylerex.entity.WretchEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;

public class FluorescentAbyss implements ModInitializer {
	/**
	 * Static fields initialise in textual order when the class loads, so the door block is
	 * registered before anything below is built. The luminance lambda returns 8 for every state,
	 * so the light level never depends on the door's state.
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
	 * Each entity type passes the same id twice, once to the registry call and once to the key
	 * given to build(). If one string changes without the other, the registered name and the
	 * type's own key no longer match. The six types that follow use the same pattern.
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
	 * The track range differs per type: 48 here for the smiler and the mechanic, 64 for the dog
	 * hound, 72 for the driver, pipe stalker and wretch, and 80 for bacteria.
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

	public static final net.minecraft.class_1299<DogHoundEntity> DOG_HOUND = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("dog_hound"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, DogHoundEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.65f, 0.9f))
					.trackRangeBlocks(64)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("dog_hound")))
	);

	/**
	 * This type has no spawn egg below, unlike the other six.
	 */
	public static final net.minecraft.class_1299<PipeStalkerEntity> PIPE_STALKER = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("pipe_stalker"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, PipeStalkerEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.7f, 2.9f))
					.trackRangeBlocks(72)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("pipe_stalker")))
	);

	public static final net.minecraft.class_1299<WretchEntity> WRETCH = net.minecraft.class_2378.method_10230(
			net.minecraft.class_7923.field_41177,
			id("wretch"),
			net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder.create(net.minecraft.class_1311.field_6302, WretchEntity::new)
					.dimensions(net.minecraft.class_4048.method_18385(0.55f, 1.95f))
					.trackRangeBlocks(72)
					.build(net.minecraft.class_5321.method_29179(net.minecraft.class_7924.field_41266, id("wretch")))
	);

	/**
	 * Every egg reads an entity type field declared above it. If an egg were moved above its type,
	 * it would read that field while it is still null during class initialisation. All eggs use a
	 * stack size of 64.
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
	 * The four armour pieces share one helper and differ only in their id and their slot constant.
	 * Each id must stay unique, because each one is also passed to the registry.
	 */
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_HELMET = registerArmorPiece("hazmat_combinason_helmet", net.minecraft.class_8051.field_41934);
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_CHESTPLATE = registerArmorPiece("hazmat_combinason_chestplate", net.minecraft.class_8051.field_41935);
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_LEGGINGS = registerArmorPiece("hazmat_combinason_leggings", net.minecraft.class_8051.field_41936);
	public static final net.minecraft.class_1792 HAZMAT_COMBINASON_BOOTS = registerArmorPiece("hazmat_combinason_boots", net.minecraft.class_8051.field_41937);

	/**
	 * All of the per-player state below is held in static maps keyed by player UUID. It lives only
	 * in memory, so it is empty again after every restart. Nothing in these declarations removes
	 * an entry, so any clean-up has to happen where the entries are written.
	 */
	private static final Map<UUID, Integer> FEAR = new HashMap<>();
	private static final Map<UUID, Integer> NOCLIP_PRESSURE = new HashMap<>();
	/**
	 * These two sets track chunks and cells by String key rather than by position object. Every
	 * writer and reader must build the key string in exactly the same format, or lookups will
	 * miss.
	 */
	private static final Set<String> GENERATED_CHUNKS = new HashSet<>();
	private static final Set<String> SEEDED_NOCLIP_CELLS = new HashSet<>();
	/**
	 * Each player owns a set of block positions. Whoever places those lights must remove them from
	 * the world and from this set together, or stale entries will remain.
	 */
	private static final Map<UUID, Set<net.minecraft.class_2338>> FLASHLIGHT_LIGHTS = new HashMap<>();
	private static final Map<UUID, Integer> RICKROLL_REWARD_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> BACKROOMS_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, net.minecraft.class_2338> BACKROOMS_WAKE_POS = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_TRANSITION_TICKS = new HashMap<>();
	private static final Map<UUID, net.minecraft.class_2338> HOUSE_DOORS = new HashMap<>();
	/**
	 * The house is recorded once per UUID. Membership in this set, not the door map above, decides
	 * whether the house already exists.
	 */
	private static final Set<UUID> HOUSE_PLACED = new HashSet<>();
	private static final Map<UUID, Integer> LEARNED_SPRINTING = new HashMap<>();
	private static final Map<UUID, Integer> LEARNED_FLASHLIGHT = new HashMap<>();
	private static final Map<UUID, Integer> LEARNED_ATTACKS = new HashMap<>();
	private static final Map<UUID, Integer> BACTERIA_EVENT_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> BLACKOUT_EVENT_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> NEXT_BLACKOUT_TICKS = new HashMap<>();
	private static final Map<UUID, net.minecraft.class_2338> LEVEL2_WALK_ORIGINS = new HashMap<>();
	private static final Set<UUID> LEVEL2_DISTANCE_EXIT_SPAWNED = new HashSet<>();
	private static final Map<UUID, net.minecraft.class_3213> SANITY_BARS = new HashMap<>();
	private static final Map<UUID, Integer> RECORDING_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> FOOTAGE_COUNTERS = new HashMap<>();
	private static final Map<UUID, VhsPlayback> VHS_PLAYBACKS = new HashMap<>();
	/**
	 * Substations are remembered per player as String ids. A duplicate restore adds nothing,
	 * because the value is a set.
	 */
	private static final Map<UUID, Set<String>> RESTORED_SUBSTATIONS = new HashMap<>();
	/**
	 * Tapes are tracked by item type, not by stack, so two copies of the same tape count as one.
	 */
	private static final Map<UUID, Set<net.minecraft.class_1792>> REALITY_TAPES_PLAYED = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_COLLAPSE_TICKS = new HashMap<>();
	private static final Map<UUID, net.minecraft.class_5321<net.minecraft.class_1937>> LAST_BACKROOMS_LEVEL = new HashMap<>();
	private static final Map<UUID, net.minecraft.class_2338> LAST_SAFE_LOCATION = new HashMap<>();

	/**
	 * The record is immutable. Advancing ticks means putting a new VhsPlayback into the map, since
	 * the stored one cannot be changed in place.
	 */
	private record VhsPlayback(net.minecraft.class_1799 tape, int ticks) {
	}

}
