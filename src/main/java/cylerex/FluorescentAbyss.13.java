package cylerex;
import cylerex.block.NoclipBlock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2741;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3620;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

public class FluorescentAbyss implements ModInitializer {
	public static final class_3414 STATIC = class_3414.method_47908(id("static_burst"));
	public static final class_1792 BACKROOM_KEY = registerItem("backroom_key", new class_1792(itemSettings("backroom_key").method_7889(16)));
	public static final class_2248 NOCLIP_BLOCK = registerBlock("noclip_block", new NoclipBlock(blockSettings("noclip_block").method_31710(class_3620.field_16009).method_9632(0.2f).method_9626(class_2498.field_37644)));
	private static final Set<String> SEEDED_NOCLIP_CELLS = new HashSet<>();
	private static final Map<UUID, Set<class_2338>> FLASHLIGHT_LIGHTS = new HashMap<>();
	private static final Map<UUID, Integer> BACKROOMS_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, class_2338> BACKROOMS_WAKE_POS = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_ENTRY_TICKS = new HashMap<>();
	private static final Map<UUID, Integer> REALITY_TRANSITION_TICKS = new HashMap<>();

    private static void tickNaturalLevelTransition(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 feet = player.method_24515();
        // Water at the feet only counts on a 1 in 4 roll per call.
        boolean wet = world.method_8320(feet).method_27852(class_2246.field_10382) && player.method_59922().method_43048(4) == 0;
        boolean irregularDoor = false;
        boolean vent = false;
        for (class_2338 pos : class_2338.method_10097(feet.method_10069(-2, -1, -2), feet.method_10069(2, 2, 2))) {
            if (world.method_8320(pos).method_27852(class_2246.field_10403) && world.method_8320(pos).method_28498(class_2323.field_10945) && world.method_8320(pos).method_11654(class_2323.field_10945)) {
                // The last matching open door in the scan decides the result, because each match
                // rerolls and overwrites the flag. The same applies to vents below.
                irregularDoor = player.method_59922().method_43048(18) == 0;
            }
            if (world.method_8320(pos).method_27852(class_2246.field_10453)) vent = player.method_59922().method_43048(16) == 0;
        }
        if (!wet && !irregularDoor && !vent) return;
        double angle = player.method_59922().method_43058() * Math.PI * 2;
        // The teleport distance ranges from 64 to 159 blocks, in a random direction.
        int dist = 64 + player.method_59922().method_43048(96);
        class_2338 target = class_2338.method_49637(player.method_23317() + Math.cos(angle) * dist, 64, player.method_23321() + Math.sin(angle) * dist);
        Level0Generator.generateAround(world, target);
        target = ensureSafeBackroomsSpawn(world, target);
        player.method_6092(new class_1293(class_1294.field_5919, 70, 0, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5916, 90, 1, false, false, true));
        player.method_5783(STATIC, 1.2f, 0.4f);
        player.method_7353(class_2561.method_43470(wet ? "The wet carpet gives way." : irregularDoor ? "The wrong door opens into the same place, wronger." : "The vent is longer on the inside."), true);
        player.method_48105(world, target.method_10263() + 0.5, 64, target.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
    }

    private static void tickEntryAnimation(class_3222 player) {
        UUID id = player.method_5667();
        Integer timer = BACKROOMS_ENTRY_TICKS.get(id);
        if (timer == null) return;
        // Timer values count down once per call. Blindness starts at 74 and the title shows at 54,
        // which is 20 calls later.
        if (timer == 74) player.method_6092(new class_1293(class_1294.field_5919, 45, 0));
        if (timer == 54) {
            class_2561 text = class_2561.method_43470("BACKROOMS").method_27695(class_124.field_1054, class_124.field_1067);
            player.field_13987.method_14364(new class_5905(10, 55, 20));
            player.field_13987.method_14364(new class_5904(text));
        }
        if (timer <= 0) {
            // The map entry is removed, so the wake teleport fires at most once. The timer entry
            // is dropped even when there is no wake position.
            class_2338 wake = BACKROOMS_WAKE_POS.remove(id);
            if (wake != null) {
                player.method_48105(player.method_51469(), wake.method_10263() + 0.5, 64, wake.method_10260() + 0.5, Set.of(), player.method_36454(), 0f, true);
                player.method_6016(class_1294.field_5919);
                player.method_7353(class_2561.method_43470("You wake up under buzzing lights."), true);
            }
            BACKROOMS_ENTRY_TICKS.remove(id);
        } else BACKROOMS_ENTRY_TICKS.put(id, timer - 1);
    }

    private static void seedNearbyNoclipBlocks(class_3218 world, class_2338 pos) {
        int cell = 100;
        // Covers every 100-block cell that touches a 160-block radius around pos. floorDiv rounds
        // negative coordinates down, so x = -1 falls in cell -1, not cell 0.
        for (int x = Math.floorDiv(pos.method_10263() - 160, cell); x <= Math.floorDiv(pos.method_10263() + 160, cell); x++) for (int z = Math.floorDiv(pos.method_10260() - 160, cell); z <= Math.floorDiv(pos.method_10260() + 160, cell); z++) {
            String key = world.method_27983().method_29177() + ":" + x + ":" + z;
            // The key includes the dimension id, so the same cell coordinates in different
            // dimensions are seeded separately. A failed add means the cell was already handled,
            // and it is never retried, even if placement was skipped below.
            if (!SEEDED_NOCLIP_CELLS.add(key)) continue;
            // Deterministic per-cell position derived from the cell coordinates and the world seed
            long seed = x * 341873128712L ^ z * 132897987541L ^ world.method_8412();
            // Both offsets come from the same mixed seed, so a cell's block position stays fixed
            // for a given world seed. floorMod keeps each offset in 0..99 even when the shifted
            // value is negative.
            int localX = Math.floorMod((int) (seed >> 7), cell);
            int localZ = Math.floorMod((int) (seed >> 19), cell);
            int bx = x * cell + localX, bz = z * cell + localZ;
            // Takes the surface height at the chosen column; the minus one targets the top solid
            // block rather than the air above it.
            int top = world.method_8624(class_2902.class_2903.field_13202, bx, bz) - 1;
            class_2338 p = new class_2338(bx, top, bz);
            // Skips the cell when the surface is at the bottom of the world, the top block is air,
            // or the block above it is not air. A skipped cell stays marked as seeded.
            if (top <= world.method_31607() || world.method_8320(p).method_26215() || !world.method_8320(p.method_10084()).method_26215()) continue;
            world.method_8652(p, NOCLIP_BLOCK.method_9564(), 2);
        }
    }

    public static void dropBackroomKey(class_3218 world, class_2338 pos) {
        class_1542 key = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.15, pos.method_10260() + 0.5, new class_1799(BACKROOM_KEY));
        key.method_6988();
        world.method_8649(key);
    }

    private static void updateFearTags(class_3222 player, int fear) {
        player.method_5752().removeIf(tag -> tag.startsWith("fa_fear_"));
        // Fear is bucketed per 24 units and capped at bucket 100. For example, a fear of 500 gives
        // "fa_fear_20". All earlier fear tags are removed first, so only one stays.
        player.method_5780("fa_fear_" + Math.min(100, fear / 24));
    }

    private static void updateFlashlightLight(class_3222 player) {
        // Old lights are cleared before checking the tag, so turning the flashlight off removes
        // the last beam on the next update.
        clearFlashlightLight(player);
        if (!player.method_5752().contains("fa_flashlight_on")) return;
        class_3218 world = player.method_51469();
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        Set<class_2338> placed = new HashSet<>();
        for (int i = 2; i <= 8; i++) {
            class_243 sample = eye.method_1019(look.method_1021(i));
            class_2338 pos = class_2338.method_49638(sample);
            // The beam stops at the first block that is neither air nor a light block. Earlier
            // light blocks may be reused, so a beam that overlaps the previous one is not cut
            // short.
            if (!world.method_8320(pos).method_26215() && !world.method_8320(pos).method_27852(class_2246.field_31037)) break;
            // The light block is placed at level 12. Flags 18 differ from the 2 used elsewhere.
            world.method_8652(pos, class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, 12), 18);
            // Stored as an immutable copy, because the position taken from the sample may be
            // mutable.
            placed.add(pos.method_10062());
        }
        if (!placed.isEmpty()) FLASHLIGHT_LIGHTS.put(player.method_5667(), placed);
    }

    private static void clearFlashlightLight(class_3222 player) {
        Set<class_2338> old = FLASHLIGHT_LIGHTS.remove(player.method_5667());
        if (old == null) return;
        class_3218 world = player.method_51469();
        // Only positions still holding a light block are turned back to air, so blocks placed
        // there since the beam was set are left untouched.
        for (class_2338 pos : old) if (world.method_8320(pos).method_27852(class_2246.field_31037)) world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
    }

    private void tickRealityThinness(class_3222 player) {
        UUID id = player.method_5667();
        Integer transition = REALITY_TRANSITION_TICKS.get(id);
        if (transition != null) {
            player.method_6092(new class_1293(class_1294.field_5919, 80, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5916, 80, 1, false, false, true));
            // Static and the message repeat every 20 ticks, including at 0, right before the
            // teleport.
            if (transition % 20 == 0) {
                player.method_5783(STATIC, 1.0f, 0.45f + player.method_59922().method_43057() * 0.2f);
                player.method_7353(class_2561.method_43470("REALITY://FALLING // SIGNAL CORRUPTED"), true);
            }
            if (transition <= 0) {
                REALITY_TRANSITION_TICKS.remove(id);
                REALITY_ENTRY_TICKS.remove(id);
                teleportToLevel0(player);
            } else REALITY_TRANSITION_TICKS.put(id, transition - 1);
            return;
        }
        // A player with no entry starts at 4260, so the first call stores 4259.
        int countdown = REALITY_ENTRY_TICKS.getOrDefault(id, 4260) - 1;
        if (countdown <= 0) {
            // Starts a 70-tick fall sequence. While it runs, the countdown branch is skipped until
            // the teleport happens.
            REALITY_TRANSITION_TICKS.put(id, 70);
            player.method_6092(new class_1293(class_1294.field_5919, 90, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5906, 90, 1, false, false, true));
            player.method_18800(player.method_18798().field_1352, -1.1, player.method_18798().field_1350);
            player.method_5783(STATIC, 1.2f, 0.35f);
        } else REALITY_ENTRY_TICKS.put(id, countdown);
    }

}
