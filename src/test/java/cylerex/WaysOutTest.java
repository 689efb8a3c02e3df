/*
 * Takes a new player for each test through the ways out of the Backrooms levels. These are doors,
 * elevators, generators and breaches, the Level 3 power puzzle, the security computer, the tape
 * reader, the Level 2 distance exit and the Level 4 door. The safe room and a few item blocks are
 * covered as well. Helpers place a block beside the player and use it, assert the level
 * afterwards, walk in bounded steps, and count matching states in a flat square. Several tests use
 * fixed coordinates that hold only for seed 0's layout.
 */
package cylerex;

import static cylerex.FluorescentAbyss.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import org.junit.jupiter.api.Test;

class WaysOutTest {
    // The registries are global: the mod starts once and each test joins a player of its own.
    private static final Host host = Host.start(0L);
    private static int joined;
    /**
     * JUnit makes a new instance for each test while the host stays shared, so the static counter
     * gives each instance its own name: Out0, Out1 and so on.
     */
    private final class_3222 player = host.join("Out" + joined++);

    private void go(int level) {
        player.permissionLevel = 2;
        host.runCommand(player, "backrooms level " + level);
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    // Walks to x z in steps of at most 20 blocks, a tick after each.
    private void walk(double x, double z) {
        double fromX = player.method_23317(), fromZ = player.method_23321();
        // Example: going from x 0 to x 50 with no change in z, the larger gap is 50, so steps is
        // ceil(2.5) = 3, about 16.7 blocks each; a zero distance gives no steps and no tick.
        int steps = (int) Math.ceil(Math.max(Math.abs(x - fromX), Math.abs(z - fromZ)) / 20);
        for (int i = 1; i <= steps; i++) {
            // Each step is measured from the start rather than from the last step, so rounding
            // does not build up; y stays as it is.
            player.method_5859(fromX + (x - fromX) * i / steps, player.method_23318(), fromZ + (z - fromZ) * i / steps);
            ticks(1);
        }
    }

    private class_1799 put(int slot, class_1792 item, int count) {
        class_1799 stack = new class_1799(item, count);
        player.method_31548().method_5447(slot, stack);
        // The stack is returned so a test can watch its count change after a use.
        return stack;
    }

    private boolean logged(String prefix) {
        // Matches on the start of a line, unlike the contains check in the other test class.
        return player.log.stream().anyMatch(line -> line.startsWith(prefix));
    }

    private class_1937 world() {
        return player.method_37908();
    }

    private class_2338 at(int dx, int dy, int dz) {
        return player.method_24515().method_10069(dx, dy, dz);
    }

    // Places the block two south of the player, dx east, and uses it.
    private class_2338 useNew(class_2248 block, int dx) {
        world().method_8652(at(dx, 0, 2), block.method_9564(), 3);
        host.useOn(player, at(dx, 0, 2));
        return at(dx, 0, 2);
    }

    private void in(class_5321<class_1937> key) {
        assertEquals(key, world().method_27983());
    }

    private void through(class_2248 block, class_5321<class_1937> key) {
        useNew(block, 0);
        in(key);
    }

    // The state's count in a square of half-side d around the player, dy above the feet.
    private int count(class_2680 state, int d, int dy) {
        int n = 0;
        // Whole states are compared with equals, so the same block with other properties is not
        // counted; the square holds (2d+1) squared positions at one height.
        for (class_2338 pos : class_2338.method_10097(at(-d, dy, -d), at(d, dy, d))) if (world().method_8320(pos).equals(state)) n++;
        return n;
    }

    @Test
    void exitDoorUsesAKey() {
        go(0);
        // With no key the exit door leaves the player on Level 0; with two keys in slot 8 it leads
        // to Level 1 and one key is used.
        through(EXIT_DOOR, LEVEL_0_KEY);
        class_1799 keys = put(8, BACKROOM_KEY, 2);
        through(EXIT_DOOR, LEVEL_1_KEY);
        assertTrue(keys.method_7947() == 1 && logged("actionbar: EXIT FOUND"));
    }

    @Test
    void elevatorsGeneratorDoorsBreachesCrackAndThinWall() {
        go(1);
        // A reality crack used, then 100 ticks, then used again takes the player off Level 1.
        useNew(REALITY_CRACK, 0);
        ticks(100);
        host.useOn(player, at(0, 0, 2));
        assertFalse(world().method_27983().equals(LEVEL_1_KEY));
        go(0);
        // With a garage card the elevator goes from Level 0 to 1; with three elevator cards it
        // goes from 1 to 2 and the card stack ends empty.
        put(8, GARAGE_ACCESS_CARD, 1);
        through(FREIGHT_ELEVATOR, LEVEL_1_KEY);
        class_1799 cards = put(9, ELEVATOR_ACCESS_CARD, 3);
        through(FREIGHT_ELEVATOR, LEVEL_2_KEY);
        assertTrue(cards.method_7960());
        // Each of the four blocks leads from Level 2 to Level 3, with Level 2 entered again before
        // each one.
        for (class_2248 block : new class_2248[] {FREIGHT_ELEVATOR, GENERATOR_BLOCK, HIGH_VOLTAGE_DOOR, REALITY_BREACH_DOOR}) {
            go(2);
            through(block, LEVEL_3_KEY);
        }
        go(0);
        // A chain of two breach doors leads from Level 0 to 1 and then to 2.
        through(REALITY_BREACH_DOOR, LEVEL_1_KEY);
        through(REALITY_BREACH_DOOR, LEVEL_2_KEY);
        // Seed 0's reality-collapse chamber has its breach door at 2699 51 3207.
        walk(2699.5, 3200.5);
        host.useOn(player, new class_2338(2699, 51, 3207));
        assertTrue(player.method_5752().contains("fa_reality_collapse_cinematic"));
        go(1);
        // At low fear the thin wall refuses; after 15000 fear the test accepts either landing in
        // the overworld or health below 20.
        class_2338 wall = useNew(THIN_REALITY_WALL, 0);
        assertTrue(logged("actionbar: Reality is still too stable"));
        increaseFear(player, 15000);
        host.useOn(player, wall);
        assertTrue(world().method_27983().equals(class_1937.field_25179) || player.method_6032() < 20.0F);
    }

    @Test
    void level3PowerPuzzleInTheRegionalControlRoom() {
        go(3);
        // Seed 0's control room of the spawn's 512-block cell has its corner at 6896 -2832.
        class_2338 room = new class_2338(6896, 57, -2832), blast = room.method_10069(14, 0, 5);
        walk(6901.5, -2825.5);
        // Before the puzzle is solved, the blast door leaves the player on Level 3.
        host.useOn(player, blast);
        in(LEVEL_3_KEY);
        // A fuse from each of the room's loot boxes off the corridor grid, then substations in three cells.
        for (class_2338 box : new class_2338[] {room.method_10069(27, 0, -16), room.method_10069(43, 0, 34), room.method_10069(-16, 0, 50)}) {
            // Each box must be a chest, and the stack in its slot 5 must go to the player.
            assertTrue(world().method_8321(box) instanceof class_2595 chest && player.method_7270(chest.method_5438(5)));
        }
        // The first two substations sit one block short of their boxes along x; the third is 8
        // further along both x and z.
        for (class_2338 substation : new class_2338[] {room.method_10069(26, 0, -16), room.method_10069(42, 0, 34), room.method_10069(-8, 0, 58)}) {
            host.useOn(player, substation);
        }
        assertTrue(logged("actionbar: Substation restored: 3/3"));
        // Two uses in the room, at (5,0,5) and one block up at (12,1,5), lead to Level 4.
        host.useOn(player, room.method_10069(5, 0, 5));
        host.useOn(player, room.method_10069(12, 1, 5));
        in(LEVEL_4_KEY);
        // Back on Level 3, the blast door now leads straight to Level 4, so the restored power is
        // kept.
        go(3);
        host.useOn(player, blast);
        in(LEVEL_4_KEY);
    }

    @Test
    void securityComputerRaisesTheExitDoor() {
        go(1);
        // Three substations 32 blocks apart along x, at dx 1, 33 and 65.
        for (int cell = 0; cell < 3; cell++) useNew(SUBSTATION, 32 * cell + 1);
        put(8, SECURITY_KEYCARD, 1);
        useNew(SECURITY_COMPUTER, 0);
        // Exactly one exit door in a 71 by 71 square at y 64, since dy is 64 minus the player's
        // block y.
        assertTrue(logged("title: EXIT PROTOCOL ACTIVE") && count(EXIT_DOOR.method_9564(), 35, 64 - player.method_31478()) == 1);
    }

    @Test
    void fourRealityTapesInTheReaderRaiseTheCollapsingExit() {
        go(2);
        class_2338 reader = useNew(VHS_TAPE_READER, 0);
        int n = 0;
        // Each tape goes into the selected slot and is used on the reader; the accepted count in
        // the log rises from 1 to 4.
        for (class_1792 tape : new class_1792[] {VHS_TAPE_A, VHS_TAPE_B, VHS_TAPE_C, VHS_TAPE_D}) {
            put(player.method_31548().selectedSlot, tape, 1);
            host.useOn(player, reader);
            assertTrue(logged("actionbar: Reality VHS accepted (" + ++n));
        }
        // The collapsing exit must appear exactly once in a 41 by 41 square at y 63.
        assertEquals(1, count(COLLAPSING_EXIT.method_9564(), 20, 63 - player.method_31478()));
        ticks(1);
        assertTrue(logged("actionbar: REALITY COLLAPSE // "));
        // A collapsing exit placed under the feet drops the player into the overworld, and once
        // the log is cleared, 20 ticks show no more collapse countdown.
        world().method_8652(at(0, -1, 0), COLLAPSING_EXIT.method_9564(), 3);
        ticks(1);
        in(class_1937.field_25179);
        player.log.clear();
        ticks(20);
        assertFalse(logged("actionbar: REALITY COLLAPSE // "));
    }

    @Test
    void level2WalkExitAfter250Blocks() {
        go(2);
        double x = player.method_23317(), z = player.method_23321();
        // Nothing happens at 249 blocks along z; at 250 the exit is placed one below the feet and
        // four blocks further along z.
        player.method_5859(x, 51, z + 249);
        ticks(1);
        assertFalse(logged("title: EXIT BLOCK"));
        player.method_5859(x, 51, z + 250);
        ticks(1);
        assertTrue(world().method_8320(at(0, -1, 4)).method_27852(COLLAPSING_EXIT));
    }

    @Test
    void level4ChasersAndTheExitDoorAtZ700() {
        go(4);
        ticks(160);
        // After 160 ticks, some mob tagged fa_level4_chase must be more than 50 blocks behind the
        // player on z.
        assertFalse(world().method_8390(class_1308.class, player.method_5829().method_1014(96.0),
                mob -> mob.method_5752().contains("fa_level4_chase") && mob.method_23321() < player.method_23321() - 50).isEmpty());
        // The player stands at z 697.5, 2.5 blocks short of the door at z 700.
        player.method_5859(0.5, 64, 697.5);
        ticks(1);
        host.useOn(player, new class_2338(0, 64, 700));
        in(class_1937.field_25179);
        assertTrue(player.method_5752().contains("fa_falling_camera_cinematic"));
    }

    @Test
    void safeRoomInWithItsChestAndOut() {
        go(1);
        // The safe room door leads into the safe room world, where a chest two blocks back on z
        // holds warm almond water and the block three forward leads back to Level 1.
        through(SAFE_ROOM_DOOR, SafeRoomManager.SAFE_ROOM_WORLD_KEY);
        assertTrue(world().method_8321(at(0, 0, -2)) instanceof class_2595 chest && chest.method_5438(0).method_31574(WARM_ALMOND_WATER));
        host.useOn(player, at(0, 0, 3));
        in(LEVEL_1_KEY);
    }

    @Test
    void woodenBoxRickrollAndTubeLights() {
        class_2338 box = useNew(WOODEN_BOX, 0);
        // The box is used with room to spare, so the almond water lands in the inventory and a
        // second use reports the box empty.
        assertTrue(player.method_31548().method_7379(new class_1799(ALMOND_WATER)));
        host.useOn(player, box);
        assertTrue(logged("actionbar: The wooden box is empty"));
        // With no room left in the inventory, a new box's cache drops at the player.
        for (int slot = 0; slot < 36; slot++) put(slot, BACKROOM_SWORD, 1);
        useNew(WOODEN_BOX, 2);
        // At least two item entities must lie within 2 blocks of the player.
        assertTrue(world().method_8390(class_1542.class, player.method_5829().method_1014(2.0), e -> true).size() >= 2);
        // Fills a 33 by 33 layer two above the feet with tube lights.
        for (class_2338 pos : class_2338.method_10097(at(-16, 2, -16), at(16, 2, 16))) world().method_8652(pos, FLUORESCENT_TUBE_LIGHT.method_9564(), 3);
        useNew(RICKROLL_RED_BLOCK, 1);
        // The rickroll's effect must be absent after 2400 ticks and present one tick later.
        ticks(2400);
        assertFalse(player.method_6059(class_1294.field_5914));
        ticks(1);
        assertTrue(player.method_6059(class_1294.field_5914));
        // Fewer than all 1089 of the tube lights must remain.
        assertTrue(count(FLUORESCENT_TUBE_LIGHT.method_9564(), 16, 2) < 33 * 33);
    }
}
