/*
 * Checks what breaking blocks in the backrooms does, through the host's breakBlock, which returns
 * whether the block came out. Each test joins its own player and sends them to a level with the
 * level command. place then sets a block next to them, and after the break the test reads the
 * world, the inventory, health, effects, the log, or a nearby mob's navigation. The host is a
 * static field of this class, so every test's players share its worlds.
 */
package cylerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cylerex.entity.WretchEntity;
import net.fabricmc.loader.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class BlockBreakTest {
    private static final Host host = Host.start(0L);

    /**
     * Permission 2 is set before the command, because level is refused below it.
     */
    private static class_3222 enter(String name, String level) {
        class_3222 player = host.join(name);
        player.permissionLevel = 2;
        host.runCommand(player, "backrooms level " + level);
        return player;
    }

    /**
     * The block goes dx blocks east of the player's block, at the absolute height y and in the
     * player's own z.
     */
    private static class_2338 place(class_3222 player, int dx, int y, class_2248 block) {
        class_2338 pos = new class_2338(player.method_24515().method_10263() + dx, y, player.method_24515().method_10260());
        player.method_37908().method_8652(pos, block.method_9564(), 3);
        return pos;
    }

    @Test
    void aLevel0FloorBlockDoesNotBreak() {
        class_3222 player = enter("Floor", "0");
        class_2338 floor = place(player, 1, 63, FluorescentAbyss.BACKROOMS_CARPET);

        // The carpet refuses to break: breakBlock returns false, the block stays, and the player
        // only gets the action bar notice.
        assertFalse(host.breakBlock(player, floor));
        assertTrue(player.method_37908().method_8320(floor).method_27852(FluorescentAbyss.BACKROOMS_CARPET));
        assertTrue(player.log.contains("actionbar: The floor will not break."), player.log.toString());
    }

    @Test
    void otherLevel0BlocksAreRemovedAtOnceIntoTheInventory() {
        class_3222 player = enter("Box", "0");
        for (class_2248 block : new class_2248[] {FluorescentAbyss.CEILING_NEON, FluorescentAbyss.WOODEN_BOX}) {
            // The neon is placed at ceiling height 69 and the box at 64, the height of the feet.
            class_2338 pos = place(player, 1, block == FluorescentAbyss.CEILING_NEON ? 69 : 64, block);
            host.breakBlock(player, pos);
            assertTrue(player.method_37908().method_8320(pos).method_26215(), block.toString());
            assertTrue(player.method_31548().method_7379(new class_1799(block)), block.toString());
        }
        // A full inventory drops the block at the player instead.
        for (int slot = 0; slot < 36; slot++) player.method_31548().method_5447(slot, new class_1799(FluorescentAbyss.BACKROOM_SWORD));
        host.breakBlock(player, place(player, 2, 64, FluorescentAbyss.WOODEN_BOX));
        // method_1014 widens the player's box by 2 on every side. Exactly one item entity inside
        // it shows the box was dropped.
        assertEquals(1, player.method_37908().method_8390(class_1542.class, player.method_5829().method_1014(2.0), e -> true).size());
    }

    @Test
    void breakingALevel0WallPunishesEveryPlayerInLevel0() {
        class_3222 player = enter("Player", "0");
        class_3222 other = enter("Other", "0");
        class_2338 wall = place(player, 1, 65, FluorescentAbyss.BACKROOMS_WALLPAPER);

        // Unlike the floor, the wallpaper does break. The call returns true and the block is gone.
        assertTrue(host.breakBlock(player, wall));
        assertTrue(player.method_37908().method_8320(wall).method_26215());
        for (class_3222 p : new class_3222[] {player, other}) {
            assertTrue(p.log.contains("broadcast: DONT BREAK THE WALLS"), p.log.toString());
            // The breaker and the other level 0 player both drop to 12 health and get the same
            // effect for 100 ticks.
            assertEquals(12.0F, p.method_6032());
            assertEquals(100, p.getStatusEffects().get(class_1294.field_5916).method_5584());
        }
    }

    @Test
    void aLevel2BreakAlertsWretchesWithin28Blocks() {
        class_3222 player = enter("Breaker", "2");
        // The wretch stands 10 blocks west of the player, inside the 28 blocks in the test name.
        WretchEntity wretch = FluorescentAbyss.WRETCH.method_5883(player.method_37908(), class_3730.field_16459);
        wretch.method_5808(player.method_23317() - 10.0, player.method_23318(), player.method_23321(), 0.0F, 0.0F);
        player.method_37908().method_8649(wretch);

        // The broken block sits one block east, at the height of the player's feet.
        host.breakBlock(player, place(player, 1, (int) player.method_23318(), class_2246.field_10102));
        host.tick();
        // One tick is enough for the alert, and after it the wretch's navigation reports that it
        // is moving.
        assertTrue(wretch.method_5942().method_23966(), "the alerted wretch sets out after the player");
    }
}
