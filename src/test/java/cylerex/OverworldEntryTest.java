/*
 * Checks three ways the overworld connects to the Backrooms on one shared seed-0 host. A join
 * removes a nearby chest holding the noclip block in slot 0 and leaves an ordinary chest alone.
 * Taking the noclip block from the question chest after an escape leads through titles to Level 0.
 * Forty ticks with the head in sand or gravel also send a player to Level 0. All tests share the
 * static host and overworld, so blocks placed and players joined in one test stay there for the
 * others.
 */
package cylerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Host;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class OverworldEntryTest {
    /**
     * The world this host starts with is the one every test below reads and changes.
     */
    private static final Host host = Host.start(0L);
    private static final class_3218 overworld = host.server.method_30002();

    /**
     * Advances the host n ticks, one host.tick() call each; n of zero or less does nothing.
     */
    private static void tick(int n) {
        for (int i = 0; i < n; i++) {
            host.tick();
        }
    }

    @Test
    void joiningRemovesALegacyNoclipStarterChestNearby() {
        class_2338 spawn = overworld.method_43126();
        // The two chests sit three blocks either side of spawn along x and differ only in the
        // stack put in slot 0 of the first, so the asserts show that the content, not the chest,
        // decides what is removed.
        class_2338 legacy = spawn.method_10069(3, 0, 0);
        class_2338 plain = spawn.method_10069(-3, 0, 0);
        overworld.method_8652(legacy, class_2246.field_10034.method_9564(), 3);
        overworld.method_8652(plain, class_2246.field_10034.method_9564(), 3);
        FluorescentAbyss.fillChestSlot(overworld, legacy, 0, new class_1799(FluorescentAbyss.NOCLIP_BLOCK));

        // The join alone triggers the check, with no tick between it and the asserts.
        host.join("Legacy");
        assertTrue(overworld.method_8320(legacy).method_26215());
        assertTrue(overworld.method_8320(plain).method_27852(class_2246.field_10034));
    }

    @Test
    void afterAnEscapeTheQuestionChestsNoclipBlockFallsIntoRoom0() {
        class_3222 player = host.join("Escaper");
        player.permissionLevel = 2;
        // Level 0 first, then the escape command; one tick later the chest announcement must be in
        // the log.
        host.runCommand(player, "backrooms level 0");
        host.runCommand(player, "backrooms escape");
        tick(1);
        assertTrue(player.log.contains("actionbar: A chest waits in front of you."), player.log.toString());
        class_2338 ahead = player.method_24515().method_10079(player.method_5735(), 2);
        // The chest is found two blocks ahead in the facing direction, one below the height
        // method_8598 reports for that column, so it must be the topmost block there.
        class_2338 chest = overworld.method_8598(class_2902.class_2903.field_13203, ahead).method_10074();
        class_1263 inventory = (class_1263) overworld.method_8321(chest);
        assertTrue(inventory.method_5438(13).method_31574(FluorescentAbyss.NOCLIP_BLOCK.method_8389()));

        // The player gets a copy of the stack while the chest keeps its own, and holding it starts
        // the sequence on the next tick.
        player.method_31548().method_7394(inventory.method_5438(13).method_7972());
        tick(1);
        assertTrue(player.log.contains("title: THE FLOOR IS NOT REAL"), player.log.toString());
        // After 80 more ticks the player is still in the overworld with exactly four '???' titles;
        // one tick later the level is read from host.currentPlayer rather than the joined object.
        tick(80);
        assertEquals(class_1937.field_25179, player.method_37908().method_27983());
        assertEquals(4, player.log.stream().filter("title: ???"::equals).count());
        tick(1);
        assertEquals(FluorescentAbyss.LEVEL_0_KEY, host.currentPlayer(player).method_37908().method_27983());
    }

    @Test
    void fortyTicksWithTheHeadInSandOrGravelLoseTheSignalIntoLevel0() {
        // Each block gets its own player 100 blocks further along x, at 100 and then 200, so the
        // two runs never share a spot.
        int x = 100;
        for (class_2248 block : new class_2248[] {class_2246.field_10102, class_2246.field_10255}) {
            class_3222 player = host.join("Buried" + x);
            player.method_5859(x + 0.5, 0.0, 0.5);
            // The block goes one above the feet, where the head is.
            overworld.method_8652(player.method_24515().method_10084(), block.method_9564(), 3);
            x += 100;
            // 39 ticks keep the player in the overworld and the 40th moves them, which pins the
            // limit at exactly forty; the block's name is the failure message.
            tick(39);
            assertEquals(class_1937.field_25179, player.method_37908().method_27983());
            tick(1);
            assertEquals(FluorescentAbyss.LEVEL_0_KEY, host.currentPlayer(player).method_37908().method_27983(), block.toString());
            assertTrue(player.log.contains("title: SIGNAL LOST"), player.log.toString());
        }
    }
}
