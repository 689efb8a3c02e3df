package cylerex;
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
import java.util.HashSet;
import java.util.List;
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
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9886;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point. Item, sound and key fields are static, so they are created when the class
 * loads, before onInitialize runs; onInitialize then wires sounds, attributes, creative tabs,
 * events and the backrooms command tree.
 */
public class FluorescentAbyss implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("fluorescent-abyss-cafckzyj");
	/**
	 * Dimension keys compared against a world's registry key to tell which backrooms level an
	 * event happened in; equality is by key, so the id strings must match the dimension
	 * definitions.
	 */
	public static final class_5321<class_1937> LEVEL_0_KEY = class_5321.method_29179(class_7924.field_41223, id("level_0"));
	public static final class_5321<class_1937> LEVEL_2_KEY = class_5321.method_29179(class_7924.field_41223, id("level_2"));

	/**
	 * Sound events are only built here; they become usable once onInitialize registers each under
	 * the same id.
	 */
	public static final class_3414 AMBIENCE = class_3414.method_47908(id("backrooms_ambience"));
	public static final class_3414 TENSE_AMBIENCE = class_3414.method_47908(id("backrooms_tense_ambience"));
	public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));
	public static final class_3414 WHISPER = class_3414.method_47908(id("whisper"));
	public static final class_3414 BREATH = class_3414.method_47908(id("heavy_breathing"));
	public static final class_3414 RICKROLL_EVENT = class_3414.method_47908(id("tense_ambient_rickroll_event"));

	/**
	 * Stack sizes set the consumable rules: ordinary almond water stacks to 16, while the infinite
	 * and golden variants stack to 1.
	 */
	public static final class_1792 ALMOND_WATER = registerItem("almond_water", new AlmondWaterItem(itemSettings("almond_water").method_7889(16)));
	public static final class_1792 WARM_ALMOND_WATER = registerItem("warm_almond_water", new AlmondWaterItem(itemSettings("warm_almond_water").method_7889(16), AlmondWaterItem.Variant.WARM));
	public static final class_1792 EXPIRED_ALMOND_WATER = registerItem("expired_almond_water", new AlmondWaterItem(itemSettings("expired_almond_water").method_7889(16), AlmondWaterItem.Variant.EXPIRED));
	public static final class_1792 INFINITE_ALMOND_WATER = registerItem("infinite_almond_water", new AlmondWaterItem(itemSettings("infinite_almond_water").method_7889(1), AlmondWaterItem.Variant.INFINITE));
	public static final class_1792 GOLDEN_ALMOND_WATER = registerItem("golden_almond_water", new AlmondWaterItem(itemSettings("golden_almond_water").method_7889(1), AlmondWaterItem.Variant.GOLDEN));
	public static final class_1792 FLASHLIGHT = registerItem("flashlight", new FlashlightItem(itemSettings("flashlight").method_7889(1)));
	/**
	 * Max damage of 600 makes the camera a damageable item; a damageable item cannot stack, so it
	 * stays single.
	 */
	public static final class_1792 VHS_CAMERA = registerItem("vhs_camera", new VhsCameraItem(itemSettings("vhs_camera").method_7889(1).method_7895(600)));
	/**
	 * Attack settings pass 16.0 damage and -2.4 attack speed, and durability 50 makes the sword
	 * wear out after 50 uses.
	 */
	public static final class_1792 BACKROOM_SWORD = registerItem("backroom_sword", new BackroomSwordItem(itemSettings("backroom_sword").method_66333(class_9886.field_52590, 16.0F, -2.4F).method_7895(50)));
	public static final class_1792 BACKROOM_KEY = registerItem("backroom_key", new class_1792(itemSettings("backroom_key").method_7889(16)));
	/**
	 * Spawn eggs read LOST and SKIN_DOG during static initialization, so those entity types must
	 * already be initialized when this line runs or the egg will hold null.
	 */
	public static final class_1792 LOST_SPAWN_EGG = registerItem("lost_spawn_egg", new class_1826(FluorescentAbyss.LOST, itemSettings("lost_spawn_egg")));
	public static final class_1792 SKIN_DOG_SPAWN_EGG = registerItem("skin_dog_spawn_egg", new class_1826(FluorescentAbyss.SKIN_DOG, itemSettings("skin_dog_spawn_egg")));
	/**
	 * The false flag and the three note lines are passed to LoreItem as its display text; each
	 * line is fixed at registration.
	 */
	public static final class_1792 LOST_NOTE = registerItem("lost_note", new LoreItem(itemSettings("lost_note").method_7889(16), false,
		"NOTE 03: We counted fewer things today. That does not mean fewer watched us.",
		"NOTE 11: If you sprint, the black one learns your rhythm.",
		"NOTE 19: The lights are safer than silence. The smiles hate a beam."));
	/**
	 * Utility items share one item class and differ only by Behavior; stack sizes of 1 keep the
	 * single-use gear from stacking.
	 */
	public static final class_1792 BATTERY_PACK = utility("battery_pack", BackroomsUtilityItem.Behavior.BATTERY_PACK, new class_1792.class_1793().method_7889(8));
	public static final class_1792 REALITY_ANCHOR = utility("reality_anchor", BackroomsUtilityItem.Behavior.REALITY_ANCHOR, new class_1792.class_1793().method_7889(1));
	public static final class_1792 EMERGENCY_OXYGEN_MASK = utility("emergency_oxygen_mask", BackroomsUtilityItem.Behavior.OXYGEN_MASK, new class_1792.class_1793().method_7889(1));
	public static final class_1792 PAINKILLERS = utility("painkillers", BackroomsUtilityItem.Behavior.PAINKILLERS, new class_1792.class_1793().method_7889(16));
	public static final class_1792 ENERGY_DRINK = utility("energy_drink", BackroomsUtilityItem.Behavior.ENERGY_DRINK, new class_1792.class_1793().method_7889(16));
	/**
	 * Durability 96 lets the toolkit take 96 uses before breaking.
	 */
	public static final class_1792 MAINTENANCE_TOOLKIT = utility("maintenance_toolkit", BackroomsUtilityItem.Behavior.MAINTENANCE_TOOLKIT, new class_1792.class_1793().method_7889(1).method_7895(96));

	/**
	 * Player UUIDs are added on every join and never removed here, so the set only grows while the
	 * server runs; duplicates are ignored by the set.
	 */
	private static final Set<UUID> HOUSE_PLACED = new HashSet<>();

	@Override
	public void onInitialize() {
		// Registered first so the Level 4 safe-room doors tick at the end of every world tick from
		// the start.
		ServerTickEvents.END_WORLD_TICK.register(FluorescentAbyss::tickLevel4SafeRoomDoors);

		// Each sound is registered under the same id its field was built with; a mismatch would
		// leave the field pointing at an unregistered sound.
		class_2378.method_10230(class_7923.field_41172, id("backrooms_ambience"), AMBIENCE);
		class_2378.method_10230(class_7923.field_41172, id("backrooms_tense_ambience"), TENSE_AMBIENCE);
		class_2378.method_10230(class_7923.field_41172, id("static_burst"), STATIC);
		class_2378.method_10230(class_7923.field_41172, id("whisper"), WHISPER);
		class_2378.method_10230(class_7923.field_41172, id("heavy_breathing"), BREATH);
		class_2378.method_10230(class_7923.field_41172, id("tense_ambient_rickroll_event"), RICKROLL_EVENT);
		// Every custom living entity needs default attributes registered before it can spawn, or
		// creating it fails.
		FabricDefaultAttributeRegistry.register(SMILER, SmilerEntity.createSmilerAttributes());
		FabricDefaultAttributeRegistry.register(BACTERIA, BacteriaEntity.createBacteriaAttributes());
		FabricDefaultAttributeRegistry.register(LOST, LostEntity.createLostAttributes());
		FabricDefaultAttributeRegistry.register(SKIN_DOG, SkinDogEntity.createSkinDogAttributes());
		FabricDefaultAttributeRegistry.register(DRIVER, DriverEntity.createDriverAttributes());
		FabricDefaultAttributeRegistry.register(MECHANIC, MechanicEntity.createMechanicAttributes());
		FabricDefaultAttributeRegistry.register(DOG_HOUND, DogHoundEntity.createDogHoundAttributes());
		FabricDefaultAttributeRegistry.register(PIPE_STALKER, PipeStalkerEntity.createPipeStalkerAttributes());
		FabricDefaultAttributeRegistry.register(WRETCH, WretchEntity.createWretchAttributes());
		// Breaking any block in Level 2 alerts Wretches within 28 blocks of the broken position.
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (world instanceof class_3218 serverWorld && serverWorld.method_27983().equals(LEVEL_2_KEY)) {
				WretchEntity.alertNearby(serverWorld, pos, 28.0D, false);
			}
		});

		// Almond water variants are listed together in one vanilla creative tab.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
			entries.method_45421(ALMOND_WATER);
			entries.method_45421(WARM_ALMOND_WATER);
			entries.method_45421(EXPIRED_ALMOND_WATER);
			entries.method_45421(INFINITE_ALMOND_WATER);
			entries.method_45421(GOLDEN_ALMOND_WATER);
		});

		// BACKROOM_SWORD appears both here and in the combat tab; adding an item to two tabs is
		// allowed.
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

		// Custom creative tab whose icon is the reality breach door and whose contents come from
		// addBackroomsInventoryEntries.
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

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// Marks the joining player, then removes the legacy starter chest from the overworld
			// for that player.
			HOUSE_PLACED.add(handler.method_32311().method_5667());
			removeLegacyOverworldNoclipStarterChest(handler.method_32311());
		});
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			// The check uses the old player's world, so sanity reset and safe-location respawn
			// apply only to deaths that happened inside a backrooms level.
			if (isBackroomsLevel(oldPlayer.method_37908().method_27983())) {
				resetSanityToHalfOnDeath(newPlayer);
				respawnAtNearestDiscoveredSafeLocation(oldPlayer, newPlayer);
			}
		});
		// Returning false cancels the break. Floor blocks in Level 0 are unbreakable and the
		// player gets an action-bar message.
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
				// Drops are computed before the block is set to air, because after removal the
				// state and block entity would be gone. Flag 3 updates neighbours and notifies
				// clients.
				List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, blockEntity, player, player.method_6047());
				serverWorld.method_8652(pos, class_2246.field_10124.method_9564(), 3);
				for (class_1799 drop : drops) {
					// Anything that does not fit in the inventory is dropped at the player instead
					// of being lost.
					if (!player.method_31548().method_7394(drop)) {
						player.method_7270(drop);
					}
				}
				// The vanilla break is cancelled, since the block has already been removed here
				// and a second break would duplicate the work.
				return false;
			}
			return true;
		});
		// Walls are not cancelled in BEFORE, so they do break; afterwards the whole server gets a
		// bold warning and every player in that world takes 8 damage and 100 ticks (5 seconds) of
		// the effect at amplifier 0.
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (world instanceof class_3218 serverWorld && serverWorld.method_27983().equals(LEVEL_0_KEY) && isBackroomsWall(state.method_26204())) {
				serverWorld.method_8503().method_3760().method_43514(class_2561.method_43470("DONT BREAK THE WALLS").method_27695(class_124.field_1054, class_124.field_1067), false);
				serverWorld.method_18456().forEach(p -> {
					p.method_64397(serverWorld, p.method_48923().method_48830(), 8.0f);
					p.method_6092(new class_1293(class_1294.field_5916, 100, 0));
				});
			}
		});
		// Runs every server tick for every online player, so each step must stay cheap. Dog hound
		// respawns are handled once per tick, before the per-player steps.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			DogHoundEntity.tickRespawns(server);
			server.method_3760().method_14571().forEach(player -> {
			rememberSafeLocation(player);
			tuneBackroomsMobMovement(player);
			enforceDarkerLevelVisibility(player);
			ensureHubAmbienceAudible(player);
			sanitizeRequestedWorldGenRules(player);
			enforceRequestedSpawnLevels(player);
			trySpawnRequestedLevelEntities(player);
			Level4Generator.tickPlayer(player);
			trySpawnRareGlitchedVanillaMob(player);
			tickPlayer(player);
		});
		});

		// Command tree: enter, escape and level need permission level 2; flashlight has no
		// requirement, so any player can toggle it.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
			dispatcher.register(class_2170.method_9247("backrooms")
				.then(class_2170.method_9247("enter").requires(source -> source.method_9259(2)).executes(context -> {
					teleportToRoom0(context.getSource().method_9207());
					return 1;
				}))
				.then(class_2170.method_9247("escape").requires(source -> source.method_9259(2)).executes(context -> {
					class_3222 player = context.getSource().method_9207();
					escapeToOverworld(player);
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
					// The flashlight state is stored as a scoreboard tag on the player, so it
					// persists with the player's data; the command flips it and reports the new
					// state.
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
}
