package cylerex;

import cylerex.block.CollapsingExitBlock;
import cylerex.block.ExitDoorBlock;
import cylerex.block.ExposedHighVoltageCableBlock;
import cylerex.block.FluorescentTubeLightBlock;
import cylerex.block.FreightElevatorBlock;
import cylerex.block.GeneratorBlock;
import cylerex.block.Level4ExitDoorBlock;
import cylerex.block.NoclipBlock;
import cylerex.block.RealityCrackBlock;
import cylerex.block.RickrollRedBlock;
import cylerex.block.SafeRoomDoorBlock;
import cylerex.block.SecurityComputerBlock;
import cylerex.block.SubstationBlock;
import cylerex.block.ThinRealityWallBlock;
import cylerex.block.VhsTapeReaderBlock;
import cylerex.block.WoodenBoxBlock;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_8177;

/**
 * Every block is a static final field, built and registered while this class initialises, in
 * declaration order. Each id string is passed twice, to registerBlock and to blockSettings, and
 * both copies must stay the same.
 */
public class FluorescentAbyss implements ModInitializer {
	/**
	 * Each settings chain sets map colour, then strength (hardness), then sound group. Blocks with
	 * extra behaviour add to that chain.
	 */
	public static final class_2248 ELECTRICAL_WALL_TILE = registerBlock(
		"electrical_wall_tile",
		new class_2248(
			blockSettings("electrical_wall_tile")
				.method_31710(class_3620.field_15987)
				.method_9632(2.2F)
				.method_9626(class_2498.field_42771)
		)
	);
	public static final class_2248 INDUSTRIAL_BRICK_WALL = registerBlock("industrial_brick_wall", new class_2248(blockSettings("industrial_brick_wall").method_31710(class_3620.field_16012).method_9632(3.4F).method_9626(class_2498.field_11544)));
	/**
	 * Requiring the correct tool means breaking this beam by hand or with the wrong tool drops
	 * nothing.
	 */
	public static final class_2248 METAL_SUPPORT_BEAM = registerBlock("metal_support_beam", new class_2248(blockSettings("metal_support_beam").method_31710(class_3620.field_16005).method_9632(5.0F).method_9626(class_2498.field_11533).method_29292()));
	public static final class_2248 INDUSTRIAL_CONCRETE_FLOOR = registerBlock("industrial_concrete_floor", new class_2248(blockSettings("industrial_concrete_floor").method_31710(class_3620.field_15978).method_9632(2.8F).method_9626(class_2498.field_11544)));
	public static final class_2248 RED_EMERGENCY_WALL = registerBlock("red_emergency_wall", new class_2248(blockSettings("red_emergency_wall").method_31710(class_3620.field_16020).method_9632(3.0F).method_9626(class_2498.field_11544)));
	public static final class_2248 HOSPITAL_WALL_PANEL = registerBlock("hospital_wall_panel", new class_2248(blockSettings("hospital_wall_panel").method_31710(class_3620.field_16025).method_9632(2.7F).method_9626(class_2498.field_27203)));
	public static final class_2248 AGED_HOSPITAL_WALL = registerBlock("aged_hospital_wall", new class_2248(blockSettings("aged_hospital_wall").method_31710(class_3620.field_16025).method_9632(2.9F).method_9626(class_2498.field_27203)));
	public static final class_2248 HOSPITAL_CEILING_TILE = registerBlock("hospital_ceiling_tile", new class_2248(blockSettings("hospital_ceiling_tile").method_31710(class_3620.field_16025).method_9632(1.6F).method_9626(class_2498.field_27203)));
	/**
	 * Luminance is fixed at 15, the maximum. The emissive predicate always returns true, so the
	 * panel renders fully bright even in unlit surroundings.
	 */
	public static final class_2248 EMERGENCY_CEILING_PANEL = registerBlock("emergency_ceiling_panel", new class_2248(blockSettings("emergency_ceiling_panel").method_31710(class_3620.field_16020).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.9F).method_9626(class_2498.field_11537)));
	public static final class_2248 POLISHED_HOSPITAL_TILE = registerBlock("polished_hospital_tile", new class_2248(blockSettings("polished_hospital_tile").method_31710(class_3620.field_16025).method_9632(2.4F).method_9626(class_2498.field_11544)));
	public static final class_2248 REFLECTIVE_CERAMIC_TILE = registerBlock("reflective_ceramic_tile", new class_2248(blockSettings("reflective_ceramic_tile").method_31710(class_3620.field_16022).method_9632(2.5F).method_9626(class_2498.field_11544)));
	public static final class_2248 HOSPITAL_DOOR = registerBlock("hospital_door", new class_2248(blockSettings("hospital_door").method_31710(class_3620.field_16005).method_9632(3.2F).method_9626(class_2498.field_11533)));
	/**
	 * The open door is a separate block, not a state of HOSPITAL_DOOR. It is non-opaque so light
	 * passes through and neighbouring faces are not culled.
	 */
	public static final class_2248 HOSPITAL_DOOR_OPEN = registerBlock("hospital_door_open", new class_2248(blockSettings("hospital_door_open").method_31710(class_3620.field_16005).method_9632(3.2F).method_9626(class_2498.field_11533).method_22488()));
	/**
	 * This sign emits 12, dimmer than the ceiling lights' 15, and also renders emissive.
	 */
	public static final class_2248 EXIT_SIGN = registerBlock("exit_sign", new class_2248(blockSettings("exit_sign").method_31710(class_3620.field_16020).method_9631(state -> 12).method_26249((state, world, pos) -> true).method_9632(0.8F).method_9626(class_2498.field_11537)));
	public static final class_2248 WALL_VENT = registerBlock("wall_vent", new class_2248(blockSettings("wall_vent").method_31710(class_3620.field_16005).method_9632(1.5F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 MEDICAL_CABINET = registerBlock("medical_cabinet", new class_2248(blockSettings("medical_cabinet").method_31710(class_3620.field_16022).method_9632(1.8F).method_9626(class_2498.field_11533)));
	public static final class_2248 EMERGENCY_BARRIER = registerBlock("emergency_barrier", new class_2248(blockSettings("emergency_barrier").method_31710(class_3620.field_16020).method_9632(1.2F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 DAMAGED_CONCRETE_WALL = registerBlock("damaged_concrete_wall", new class_2248(blockSettings("damaged_concrete_wall").method_31710(class_3620.field_15978).method_9632(3.2F).method_9626(class_2498.field_11544)));
	public static final class_2248 INDUSTRIAL_WALL_PANEL = registerBlock("industrial_wall_panel", new class_2248(blockSettings("industrial_wall_panel").method_31710(class_3620.field_16005).method_9632(3.5F).method_9626(class_2498.field_11533)));
	/**
	 * Like the support beam, this wall needs the correct tool to drop, and its hardness is 4.0
	 * against the beam's 5.0.
	 */
	public static final class_2248 RUSTED_STEEL_WALL = registerBlock("rusted_steel_wall", new class_2248(blockSettings("rusted_steel_wall").method_31710(class_3620.field_15987).method_9632(4.0F).method_9626(class_2498.field_11533).method_29292()));
	public static final class_2248 EMERGENCY_FLOOR_TILE = registerBlock("emergency_floor_tile", new class_2248(blockSettings("emergency_floor_tile").method_31710(class_3620.field_16020).method_9632(2.6F).method_9626(class_2498.field_11544)));
	public static final class_2248 METAL_GRATING = registerBlock("metal_grating", new class_2248(blockSettings("metal_grating").method_31710(class_3620.field_16005).method_9632(2.4F).method_9626(class_2498.field_11533).method_22488()));
	/**
	 * The cable gives a faint glow of 4 but is not emissive, so it still darkens with its
	 * surroundings. Non-opaque because it does not fill the whole cube.
	 */
	public static final class_2248 EXPOSED_HIGH_VOLTAGE_CABLE = registerBlock(
		"exposed_high_voltage_cable",
		new ExposedHighVoltageCableBlock(
			blockSettings("exposed_high_voltage_cable")
				.method_31710(class_3620.field_16009)
				.method_9631(state -> 4)
				.method_9632(1.0F)
				.method_9626(class_2498.field_27204)
				.method_22488()
		)
	);
	/**
	 * At 8.0 this door is the hardest block registered here. It also needs the correct tool to
	 * drop.
	 */
	public static final class_2248 LEVEL4_EXIT_DOOR = registerBlock(
		"level4_exit_door",
		new Level4ExitDoorBlock(
			blockSettings("level4_exit_door")
				.method_31710(class_3620.field_16005)
				.method_9632(8.0F)
				.method_9626(class_2498.field_11533)
				.method_29292()
		)
	);
	public static final class_2248 INDUSTRIAL_CEILING_PANEL = registerBlock("industrial_ceiling_panel", new class_2248(blockSettings("industrial_ceiling_panel").method_31710(class_3620.field_16005).method_9632(2.8F).method_9626(class_2498.field_11533)));
	/**
	 * The fuse box glows at level 3 with no emissive predicate, so it only lights nearby blocks
	 * slightly.
	 */
	public static final class_2248 FUSE_BOX = registerBlock("fuse_box", new class_2248(blockSettings("fuse_box").method_31710(class_3620.field_16020).method_9631(state -> 3).method_9632(2.3F).method_9626(class_2498.field_11533)));
	/**
	 * The generator glows at a fixed level of 4 for every state. Any on/off behaviour inside
	 * GeneratorBlock does not change its light output.
	 */
	public static final class_2248 GENERATOR_BLOCK = registerBlock("generator_block", new GeneratorBlock(blockSettings("generator_block").method_31710(class_3620.field_16005).method_9631(state -> 4).method_9632(4.2F).method_9626(class_2498.field_11533)));
	public static final class_2248 METAL_SHELF = registerBlock("metal_shelf", new class_2248(blockSettings("metal_shelf").method_31710(class_3620.field_16005).method_9632(2.0F).method_9626(class_2498.field_11533)));
	public static final class_2248 BACKROOMS_CEILING = registerBlock("backrooms_ceiling", new class_2248(blockSettings("backrooms_ceiling").method_31710(class_3620.field_16025).method_9632(1.0F).method_9626(class_2498.field_27203)));
	public static final class_2248 FLUORESCENT_LIGHT = registerBlock("fluorescent_light", new class_2248(blockSettings("fluorescent_light").method_31710(class_3620.field_16022).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.7F).method_9626(class_2498.field_11537)));
	public static final class_2248 CEILING_NEON = registerBlock("ceiling_neon", new class_2248(blockSettings("ceiling_neon").method_31710(class_3620.field_16022).method_9631(state -> 15).method_26249((state, world, pos) -> true).method_9632(0.7F).method_9626(class_2498.field_11537)));
	public static final class_2248 MOLD_WALL = registerBlock("mold_wall", new class_2248(blockSettings("mold_wall").method_31710(class_3620.field_16004).method_9632(1.4F).method_9626(class_2498.field_37640)));
	public static final class_2248 WOODEN_BOX = registerBlock("wooden_box", new WoodenBoxBlock(blockSettings("wooden_box").method_31710(class_3620.field_15996).method_9632(1.2F).method_9626(class_2498.field_11547)));
	/**
	 * The reader emits a constant 12 regardless of state.
	 */
	public static final class_2248 VHS_TAPE_READER = registerBlock(
		"vhs_tape_reader",
			new VhsTapeReaderBlock(
				blockSettings("vhs_tape_reader")
					.method_31710(class_3620.field_16009)
					.method_9631(state -> 12)
					.method_9632(1.8F)
					.method_9626(class_2498.field_11533)
			)
	);
	public static final class_2248 PIPES = registerBlock("pipes", new class_2248(blockSettings("pipes").method_31710(class_3620.field_15978).method_9632(1.6F).method_9626(class_2498.field_27204)));
	/**
	 * The class_8177 value passed here is the set type handed to the door constructor.
	 * SAFE_ROOM_DOOR and MAINTENANCE_DOOR pass a different one, so these doors are not
	 * interchangeable.
	 */
	public static final class_2248 EXIT_DOOR = registerBlock(
		"exit_door",
			new ExitDoorBlock(
				class_8177.field_42823,
				blockSettings("exit_door").method_31710(class_3620.field_15977).method_9632(3.0F).method_9626(class_2498.field_11547).method_22488()
			)
	);
	/**
	 * Hardness 0.2 makes this block break almost instantly.
	 */
	public static final class_2248 NOCLIP_BLOCK = registerBlock(
		"noclip_block",
		new NoclipBlock(
			blockSettings("noclip_block")
				.method_31710(class_3620.field_16009)
				.method_9632(0.2F)
				.method_9626(class_2498.field_37644)
		)
	);
	public static final class_2248 RICKROLL_RED_BLOCK = registerBlock(
		"rickroll_red_block",
		new RickrollRedBlock(
			blockSettings("rickroll_red_block")
				.method_31710(class_3620.field_16020)
				.method_9632(1.0F)
				.method_9626(class_2498.field_11544)
		)
	);
	/**
	 * Luminance is set explicitly to 0, so the nest emits no light.
	 */
	public static final class_2248 SMILER_NEST = registerBlock(
		"smiler_nest",
		new class_2248(
			blockSettings("smiler_nest")
				.method_31710(class_3620.field_16009)
				.method_9631(state -> 0)
				.method_9632(1.4F)
				.method_9626(class_2498.field_37644)
		)
	);
	/**
	 * With no collision and non-opaque rendering, entities walk through the residue and it does
	 * not block light.
	 */
	public static final class_2248 BACTERIA_RESIDUE = registerBlock(
		"bacteria_residue",
		new class_2248(
			blockSettings("bacteria_residue")
				.method_31710(class_3620.field_16009)
				.method_9634()
				.method_22488()
				.method_9632(0.2F)
				.method_9626(class_2498.field_11545)
		)
	);
	public static final class_2248 WATCHER_EYE = registerBlock(
		"watcher_eye",
		new class_2248(
			blockSettings("watcher_eye")
				.method_31710(class_3620.field_16010)
				.method_9632(1.3F)
				.method_9626(class_2498.field_11547)
		)
	);
	public static final class_2248 GARAGE_CONCRETE = registerBlock("garage_concrete", new class_2248(blockSettings("garage_concrete").method_31710(class_3620.field_15978).method_9632(2.0F).method_9626(class_2498.field_11544)));
	public static final class_2248 GARAGE_CONCRETE_FLOOR = registerBlock("garage_concrete_floor", new class_2248(blockSettings("garage_concrete_floor").method_31710(class_3620.field_15978).method_9632(2.3F).method_9626(class_2498.field_11544)));
	public static final class_2248 PARKING_PILLAR = registerBlock("parking_pillar", new class_2248(blockSettings("parking_pillar").method_31710(class_3620.field_15978).method_9632(3.0F).method_9626(class_2498.field_11544)));
	public static final class_2248 CEILING_CONCRETE = registerBlock("ceiling_concrete", new class_2248(blockSettings("ceiling_concrete").method_31710(class_3620.field_15978).method_9632(2.6F).method_9626(class_2498.field_11544)));
	public static final class_2248 RED_FIRE_PIPE = registerBlock("red_fire_pipe", new class_2248(blockSettings("red_fire_pipe").method_31710(class_3620.field_16020).method_9632(1.6F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 CEILING_CABLE_BUNDLE = registerBlock("ceiling_cable_bundle", new class_2248(blockSettings("ceiling_cable_bundle").method_31710(class_3620.field_16009).method_9632(1.2F).method_9626(class_2498.field_27204).method_22488()));
	/**
	 * Light level is read from the block state through getLightLevel, so brightness follows the
	 * state. The block is emissive unless MODE is 2, which lets mode 2 render with normal shading.
	 * Random ticks are enabled, so the state can change without player input. If the values of
	 * MODE are renumbered, this predicate has to change with them.
	 */
	public static final class_2248 FLUORESCENT_TUBE_LIGHT = registerBlock(
		"fluorescent_tube_light",
		new FluorescentTubeLightBlock(
			blockSettings("fluorescent_tube_light")
				.method_31710(class_3620.field_16022)
				.method_9631(FluorescentTubeLightBlock::getLightLevel)
				.method_26249((state, world, pos) -> state.method_11654(FluorescentTubeLightBlock.MODE) != 2)
				.method_9632(0.7F)
				.method_9626(class_2498.field_11537)
				.method_9640()
				.method_22488()
		)
	);
	public static final class_2248 PARKING_WARNING_STRIPE = registerBlock("parking_warning_stripe", new class_2248(blockSettings("parking_warning_stripe").method_31710(class_3620.field_16010).method_9632(1.1F).method_9626(class_2498.field_11544)));
	public static final class_2248 PARKING_DIRECTION_ARROW = registerBlock("parking_direction_arrow", new class_2248(blockSettings("parking_direction_arrow").method_31710(class_3620.field_16022).method_9632(1.1F).method_9626(class_2498.field_11544)));
	/**
	 * The crack has no collision and is non-opaque, so it can be walked into. It emits 10 with no
	 * emissive predicate.
	 */
	public static final class_2248 REALITY_CRACK = registerBlock(
		"reality_crack",
			new RealityCrackBlock(
				blockSettings("reality_crack")
					.method_31710(class_3620.field_16014)
					.method_9631(state -> 10)
					.method_9634()
					.method_22488()
					.method_9632(0.4F)
					.method_9626(class_2498.field_27197)
			)
	);
	/**
	 * The elevator glows at 5 in every state.
	 */
	public static final class_2248 FREIGHT_ELEVATOR = registerBlock(
		"freight_elevator",
			new FreightElevatorBlock(
				blockSettings("freight_elevator")
					.method_31710(class_3620.field_16005)
					.method_9631(state -> 5)
					.method_9632(4.0F)
					.method_9626(class_2498.field_11533)
			)
	);
	/**
	 * The safe room door uses the same set type as MAINTENANCE_DOOR. At hardness 5.0 it is tougher
	 * than EXIT_DOOR's 3.0.
	 */
	public static final class_2248 SAFE_ROOM_DOOR = registerBlock(
		"safe_room_door",
			new SafeRoomDoorBlock(
				class_8177.field_42819,
				blockSettings("safe_room_door").method_31710(class_3620.field_16005).method_9632(5.0F).method_9626(class_2498.field_11533).method_22488()
			)
	);
	/**
	 * The security computer emits a constant 8.
	 */
	public static final class_2248 SECURITY_COMPUTER = registerBlock(
		"security_computer",
			new SecurityComputerBlock(
				blockSettings("security_computer")
					.method_31710(class_3620.field_16009)
					.method_9631(state -> 8)
					.method_9632(2.0F)
					.method_9626(class_2498.field_11533)
			)
	);
	/**
	 * The substation emits 6 in every state.
	 */
	public static final class_2248 SUBSTATION = registerBlock(
		"substation",
			new SubstationBlock(
				blockSettings("substation")
					.method_31710(class_3620.field_16020)
					.method_9631(state -> 6)
					.method_9632(2.8F)
					.method_9626(class_2498.field_11533)
			)
	);
	/**
	 * The wall is non-opaque but keeps its collision, so it blocks movement while still letting
	 * light through.
	 */
	public static final class_2248 THIN_REALITY_WALL = registerBlock(
		"thin_reality_wall",
			new ThinRealityWallBlock(
				blockSettings("thin_reality_wall")
					.method_31710(class_3620.field_16010)
					.method_9632(0.6F)
					.method_9626(class_2498.field_11547)
					.method_22488()
			)
	);
	/**
	 * The collapsing exit emits 15, the maximum, but is not marked emissive like the ceiling
	 * lights.
	 */
	public static final class_2248 COLLAPSING_EXIT = registerBlock(
		"collapsing_exit",
			new CollapsingExitBlock(
				blockSettings("collapsing_exit")
					.method_31710(class_3620.field_16010)
					.method_9631(state -> 15)
					.method_9632(1.0F)
					.method_9626(class_2498.field_27197)
			)
	);
	public static final class_2248 INDUSTRIAL_CONCRETE_WALL = registerBlock("industrial_concrete_wall", new class_2248(blockSettings("industrial_concrete_wall").method_31710(class_3620.field_15978).method_9632(3.2F).method_9626(class_2498.field_11544)));
	public static final class_2248 DARK_REINFORCED_WALL_PANEL = registerBlock("dark_reinforced_wall_panel", new class_2248(blockSettings("dark_reinforced_wall_panel").method_31710(class_3620.field_16005).method_9632(4.0F).method_9626(class_2498.field_11533)));
	public static final class_2248 MAINTENANCE_FLOOR = registerBlock("maintenance_floor", new class_2248(blockSettings("maintenance_floor").method_31710(class_3620.field_15978).method_9632(2.6F).method_9626(class_2498.field_11544)));
	public static final class_2248 INDUSTRIAL_CEILING_SLAB = registerBlock("industrial_ceiling_slab", new class_2248(blockSettings("industrial_ceiling_slab").method_31710(class_3620.field_16005).method_9632(2.8F).method_9626(class_2498.field_11533)));
	public static final class_2248 LARGE_RUSTED_PIPE = registerBlock("large_rusted_pipe", new class_2248(blockSettings("large_rusted_pipe").method_31710(class_3620.field_15987).method_9632(2.0F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 MEDIUM_PIPE = registerBlock("medium_pipe", new class_2248(blockSettings("medium_pipe").method_31710(class_3620.field_15978).method_9632(1.6F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 SMALL_PIPE = registerBlock("small_pipe", new class_2248(blockSettings("small_pipe").method_31710(class_3620.field_16005).method_9632(1.1F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 VALVE_BLOCK = registerBlock("valve_block", new class_2248(blockSettings("valve_block").method_31710(class_3620.field_16020).method_9632(1.8F).method_9626(class_2498.field_27204).method_22488()));
	public static final class_2248 PIPE_JUNCTION_BLOCK = registerBlock("pipe_junction_block", new class_2248(blockSettings("pipe_junction_block").method_31710(class_3620.field_15978).method_9632(2.1F).method_9626(class_2498.field_27204).method_22488()));
	/**
	 * This panel emits 14, one level below the plain fluorescent lights.
	 */
	public static final class_2248 CEILING_FLUORESCENT_PANEL = registerBlock("ceiling_fluorescent_panel", new class_2248(blockSettings("ceiling_fluorescent_panel").method_31710(class_3620.field_16022).method_9631(state -> 14).method_26249((state, world, pos) -> true).method_9632(0.8F).method_9626(class_2498.field_11537)));
	/**
	 * The red light emits 9 and renders emissive, so it stays bright at a lower light level.
	 */
	public static final class_2248 EMERGENCY_RED_LIGHT = registerBlock("emergency_red_light", new class_2248(blockSettings("emergency_red_light").method_31710(class_3620.field_16020).method_9631(state -> 9).method_26249((state, world, pos) -> true).method_9632(0.7F).method_9626(class_2498.field_11537)));
	public static final class_2248 STEAM_VENT = registerBlock("steam_vent", new class_2248(blockSettings("steam_vent").method_31710(class_3620.field_16005).method_9632(1.9F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 INDUSTRIAL_VENTILATION_GRATE = registerBlock("industrial_ventilation_grate", new class_2248(blockSettings("industrial_ventilation_grate").method_31710(class_3620.field_16005).method_9632(1.7F).method_9626(class_2498.field_11533).method_22488()));
	/**
	 * This is the stock door class rather than a custom block, so it has only default door
	 * behaviour.
	 */
	public static final class_2248 MAINTENANCE_DOOR = registerBlock("maintenance_door", new class_2323(class_8177.field_42819, blockSettings("maintenance_door").method_31710(class_3620.field_16005).method_9632(4.0F).method_9626(class_2498.field_11533).method_22488()));
	public static final class_2248 WARNING_SIGN_BLOCK = registerBlock("warning_sign_block", new class_2248(blockSettings("warning_sign_block").method_31710(class_3620.field_16010).method_9632(1.2F).method_9626(class_2498.field_11533)));
	/**
	 * The cabinet gives a faint glow of 2 and is not emissive.
	 */
	public static final class_2248 ELECTRICAL_CABINET_BLOCK = registerBlock("electrical_cabinet_block", new class_2248(blockSettings("electrical_cabinet_block").method_31710(class_3620.field_16005).method_9631(state -> 2).method_9632(2.3F).method_9626(class_2498.field_11533)));
}
