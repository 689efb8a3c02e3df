/*
 * Drives the backrooms console command through an in-process host and checks where each subcommand
 * leaves the player: the dimension, exact coordinates, the blocks at and around the feet, the
 * inventory and the scoreboard tags. join starts the host on its first call and reuses it after
 * that, so the tests can run in any order but share the same worlds. The other helpers tick the
 * host, test a block relative to the player's feet, count one block type over a flat rectangle,
 * and teleport and then tick once. Asserts come after a tick count chosen so the checked state has
 * settled.
 */
package cylerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Host;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import org.junit.jupiter.api.Test;

class BackroomsCommandTest {
    // The registries are global, so the mod starts once and each test joins a player of its own.
    private static Host host;

    /**
     * Only the first call starts the host, and every later call joins into those same worlds.
     * Permission is set straight on the player object. Level 2 is what enter, escape and level
     * need, since the last test shows level 0 being refused.
     */
    private static class_3222 join(String name, int permissionLevel) {
        if (host == null) {
            host = Host.start(0L);
        }
        class_3222 player = host.join(name);
        player.permissionLevel = permissionLevel;
        return player;
    }

    /**
     * Runs n ticks on the shared host. With n of zero or less it does nothing.
     */
    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            host.tick();
        }
    }

    /**
     * method_24515 gives the block the feet are in, so dy -1 tests the floor under the player, 0
     * the feet and 1 the head.
     */
    private static boolean at(class_3222 player, int dy, net.minecraft.class_2248 block) {
        return player.method_37908().method_8320(player.method_24515().method_10086(dy)).method_27852(block);
    }

    @Test
    void enterBuildsRoom0AndItStillStandsAfterTheFirstTicks() {
        class_3222 player = join("Enter", 2);
        // runCommand gives 1 when the command runs and 0 when it is refused, as the permission
        // test checks.
        assertEquals(1, host.runCommand(player, "backrooms enter"));
        // Five ticks pass before anything is read, so a room that is built and then cleared in its
        // first ticks would fail here.
        ticks(5);
        class_3218 world = (class_3218) player.method_37908();
        assertEquals(FluorescentAbyss.LEVEL_0_KEY, world.method_27983());
        // Arrival is the centre of block 0, 64, 0, which gives x and z of 0.5 and feet at 64.
        assertEquals(0.5, player.method_23317());
        assertEquals(64.0, player.method_23318());
        assertEquals(0.5, player.method_23321());
        assertTrue(at(player, -1, FluorescentAbyss.BACKROOMS_CARPET));
        assertTrue(at(player, 0, class_2246.field_10124) && at(player, 1, class_2246.field_10124));
        // The pattern variable only exists when the block entity at -7, 64, 0 is a chest, and only
        // then is slot 5 checked for almond water.
        assertTrue(world.method_8321(new class_2338(-7, 64, 0)) instanceof class_2595 chest && chest.method_5438(5).method_7909() == FluorescentAbyss.ALMOND_WATER);
        assertTrue(world.method_8320(new class_2338(5, 65, 3)).method_27852(FluorescentAbyss.VHS_TAPE_READER));
        assertTrue(player.method_31548().method_7379(new class_1799(FluorescentAbyss.FLASHLIGHT)));
        assertTrue(player.method_31548().method_7379(new class_1799(FluorescentAbyss.VHS_CAMERA)));
        assertTrue(player.method_31548().method_7379(new class_1799(FluorescentAbyss.HAZMAT_COMBINASON_HELMET)));
        // method_5752 is the tag set. Fear and sanity are stored as tags, here fear 0 and sanity
        // 20 on arrival.
        assertTrue(player.method_5752().containsAll(java.util.List.of("fa_fear_0", "fa_sanity_20")));
    }

    @Test
    void escapeReturnsToTheOverworldSpawnWithNoFear() {
        class_3222 player = join("Escape", 2);
        // The escape is made from inside level 2 after 40 ticks there, not from the overworld.
        host.runCommand(player, "backrooms level 2");
        ticks(40);
        assertEquals(1, host.runCommand(player, "backrooms escape"));
        assertEquals(class_1937.field_25179, player.method_37908().method_27983());
        class_2338 spawn = ((class_3218) player.method_37908()).method_43126();
        // x must be the spawn block's x plus 0.5. Height is only bounded from below, at 80.
        assertEquals(spawn.method_10263() + 0.5, player.method_23317());
        assertTrue(player.method_23318() >= 80.0);
        assertTrue(player.method_5752().contains("fa_fear_0"));
    }

    @Test
    void level0FallsThenWakesOnTheFloor() {
        class_3222 player = join("Level0", 2);
        // Level 0 opens with a fall. Arrival puts the feet at 73, nine blocks above the floor at
        // 64.
        assertEquals(1, host.runCommand(player, "backrooms level 0"));
        assertEquals(FluorescentAbyss.LEVEL_0_KEY, player.method_37908().method_27983());
        assertEquals(73.0, player.method_23318());
        // The 101 ticks span the fall from 73 down to 64 and the wake-up message on the action
        // bar.
        ticks(101);
        assertEquals(64.0, player.method_23318());
        assertTrue(player.log.contains("actionbar: You wake up under buzzing lights."), player.log.toString());
        assertTrue(at(player, -1, FluorescentAbyss.BACKROOMS_CARPET) && at(player, 0, class_2246.field_10124));
        // The start chest and the ceiling light beside the wake spot outlive the first ticks.
        var world = player.method_37908();
        class_2338 feet = player.method_24515();
        // The start chest counts whether it is two blocks east or two blocks south of the feet.
        assertTrue(world.method_8320(feet.method_10069(2, 0, 0)).method_27852(class_2246.field_10034) || world.method_8320(feet.method_10069(0, 0, 2)).method_27852(class_2246.field_10034));
        // The neon is five blocks above the feet and two blocks south, where +z points south.
        assertTrue(world.method_8320(feet.method_10069(0, 5, 2)).method_27852(FluorescentAbyss.CEILING_NEON));
    }

    /**
     * Counts the matching blocks at the single height y over the box between the corners.
     * method_10097 includes both corners, so 46..145 by 814..913 gives 100 by 100, or 10000
     * positions.
     */
    private static int count(class_3222 player, class_2248 block, int x1, int y, int z1, int x2, int z2) {
        int n = 0;
        for (class_2338 pos : class_2338.method_10097(new class_2338(x1, y, z1), new class_2338(x2, y, z2))) {
            n += player.method_37908().method_8320(pos).method_27852(block) ? 1 : 0;
        }
        return n;
    }

    /**
     * The single tick after the move lets whatever the new position triggers happen before the
     * next count.
     */
    private static void tp(class_3222 player, double x, double y, double z) {
        player.method_5859(x, y, z);
        ticks(1);
    }

    @Test
    void levelLayoutsKeepWhatTheyPlace() {
        // Level 0: the hole field of the cell at 0, 768 keeps its 81 3x3 holes under ceiling
        // markers, reached from the cell's edge and then walked into.
        class_3222 player = join("Layouts", 2);
        host.runCommand(player, "backrooms level 0");
        tp(player, 2, 64, 770);
        tp(player, 140, 64, 905);
        // 729 is 81 holes of 3x3 blocks each. They are air at y 63, the layer under the floor at
        // 64, and they lie inside the 100 by 100 area.
        assertEquals(729, count(player, class_2246.field_10124, 46, 63, 814, 145, 913));
        // The same 729 positions six blocks up at y 69 must hold the marker block above each hole.
        assertEquals(729, count(player, class_2246.field_10458, 46, 69, 814, 145, 913));

        // Level 2: the dead-end chunk at 3216, 2912 ends its north-south corridor at z 2921.
        host.runCommand(player, "backrooms level 2");
        ticks(1);
        // The rectangle x 3224..3229 by z 2912..2920 is 6 by 9, which is 54 positions, and 52 of
        // them are air at y 51. The next rows, z 2921 to 2927, have no air, so the corridor ends
        // at 2921.
        assertEquals(52, count(player, class_2246.field_10124, 3224, 51, 2912, 3229, 2920));
        assertEquals(0, count(player, class_2246.field_10124, 3224, 51, 2921, 3229, 2927));

        // Level 3: the rooms keep their substations and shelves, and a chest that a player put in
        // a corridor lane outlasts the chunks built later.
        host.runCommand(player, "backrooms level 3");
        ticks(1);
        // The 281 by 271 area at y 57 only needs one substation and one shelf somewhere in it.
        assertTrue(count(player, FluorescentAbyss.SUBSTATION, 7000, 57, -2750, 7280, -2480) > 0);
        assertTrue(count(player, FluorescentAbyss.METAL_SHELF, 7000, 57, -2750, 7280, -2480) > 0);
        class_2338 lane = new class_2338(7142, 57, -2600);
        // The chest goes into the lane by hand. The two teleports to the south, at z -2580 and
        // -2540, then lead to chunks being built around it, and the chest must still stand.
        player.method_37908().method_8652(lane, class_2246.field_10034.method_9564(), 3);
        tp(player, 7144.5, 57, -2580.5);
        tp(player, 7144.5, 57, -2540.5);
        assertTrue(player.method_37908().method_8320(lane).method_27852(class_2246.field_10034));
    }

    @Test
    void levels1To4LandOnTheirFloorsAndRunTheIntro() {
        class_3222 player = join("Levels", 2);
        class_5321<?>[] keys = {FluorescentAbyss.LEVEL_1_KEY, FluorescentAbyss.LEVEL_2_KEY, FluorescentAbyss.LEVEL_3_KEY, FluorescentAbyss.LEVEL_4_KEY};
        // Feet heights for levels 1 to 4, indexed by level minus one in the same way as keys.
        int[] feet = {43, 51, 57, 64};
        for (int level = 1; level <= 4; level++) {
            // Clearing the log each round means the title check only sees this level's intro.
            player.log.clear();
            assertEquals(1, host.runCommand(player, "backrooms level " + level));
            ticks(5);
            assertEquals(keys[level - 1], player.method_37908().method_27983());
            assertEquals(feet[level - 1], player.method_23318(), "level " + level);
            // Below the feet must be something other than air, and both feet and head must be air,
            // so the player stands on a floor with room to stand.
            assertFalse(at(player, -1, class_2246.field_10124), "level " + level);
            assertTrue(at(player, 0, class_2246.field_10124) && at(player, 1, class_2246.field_10124), "level " + level);
            assertTrue(player.method_5752().contains("fa_intro_cinematic"), "level " + level);
            assertTrue(player.log.contains("title: THE BACKROOMS"), player.log.toString());
        }
        // Once the loop ends these are the x and z left by the last level, level 4.
        assertEquals(0.5, player.method_23317());
        assertEquals(0.5, player.method_23321());
    }

    @Test
    void flashlightTogglesAndItsLightFollowsTheLook() {
        class_3222 player = join("Flashlight", 2);
        host.runCommand(player, "backrooms enter");
        // Permission drops to 0 only after entering, which shows that the flashlight subcommand
        // needs none.
        player.permissionLevel = 0;
        assertEquals(1, host.runCommand(player, "backrooms flashlight"));
        assertTrue(player.method_5752().contains("fa_flashlight_on") && player.log.contains("actionbar: flashlight on"));
        class_3218 world = (class_3218) player.method_37908();
        // The light is expected three blocks to either side of the arrival point, at head height
        // 65.
        class_2338 west = new class_2338(-3, 65, 0), east = new class_2338(3, 65, 0);
        // Yaw 90 looks toward -x (west) and yaw -90 toward +x (east). After one tick each, the
        // light has to move from the west spot to the east one, and the old block has to be gone.
        player.method_36456(90.0F);
        host.tick();
        assertTrue(world.method_8320(west).method_27852(class_2246.field_31037));
        player.method_36456(-90.0F);
        host.tick();
        assertTrue(world.method_8320(east).method_27852(class_2246.field_31037));
        assertFalse(world.method_8320(west).method_27852(class_2246.field_31037));
        host.runCommand(player, "backrooms flashlight");
        host.tick();
        // One tick after switching off, both the tag and the east light must be gone.
        assertFalse(player.method_5752().contains("fa_flashlight_on") || world.method_8320(east).method_27852(class_2246.field_31037));
        assertTrue(player.log.contains("actionbar: flashlight off"));
    }

    @Test
    void enterEscapeAndLevelAreRefusedBelowPermission2() {
        class_3222 player = join("Guest", 0);
        // Each refused command returns 0 and leaves the player in the overworld. Afterwards the
        // log must hold no title line at all.
        for (String command : new String[] {"backrooms enter", "backrooms escape", "backrooms level 2"}) {
            assertEquals(0, host.runCommand(player, command), command);
            assertEquals(class_1937.field_25179, player.method_37908().method_27983(), command);
        }
        assertTrue(player.log.stream().noneMatch(line -> line.startsWith("title:")));
    }
}
