/*
 * A one-time loot box: the first use fills the player's inventory with rolled supplies and sets
 * LOOTED, and later uses only report that the box is empty. Items that do not fit go through
 * giveOrDrop.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class WoodenBoxBlock extends class_2248 {
    /**
     * LOOTED is stored in the block state, so each placed box keeps its own flag; it starts false.
     */
    public static final class_2746 LOOTED = class_2746.method_11825("looted");

    public WoodenBoxBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(LOOTED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{LOOTED});
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // When world.field_9236 is set the handler returns before any rolls, so no loot is given
        // there.
        if (world.field_9236) return class_1269.field_5812;

        if (!state.method_11654(LOOTED)) {
            // Counts use 1 + method_43048(n): almond water is 1 to 3, and field_8118 below is 1 to
            // 6.
            giveOrDrop(player, new class_1799(FluorescentAbyss.ALMOND_WATER, 1 + world.field_9229.method_43048(3)));
            giveOrDrop(player, new class_1799(class_1802.field_8118, 1 + world.field_9229.method_43048(6)));
            // Each bonus has its own independent roll: 45 in 100 for exploration loot, 5 in 100
            // for the key, 6 in 1000 (0.6%) for the sword, so one box can give all three.
            if (world instanceof class_3218 serverWorld && world.field_9229.method_43048(100) < 45) {
                giveOrDrop(player, FluorescentAbyss.createBalancedExplorationLoot(serverWorld));
                player.method_7353(class_2561.method_43470("You also found useful Backrooms supplies."), false);
            }

            if (world.field_9229.method_43048(100) < 5) {
                giveOrDrop(player, new class_1799(FluorescentAbyss.BACKROOM_KEY));
                player.method_7353(class_2561.method_43470("A BACKROOM KEY was taped under the broken boards."), false);
            }
            if (world instanceof class_3218 serverWorld && world.field_9229.method_43048(1000) < 6) {
                giveOrDrop(player, FluorescentAbyss.createBackroomSwordStack(serverWorld));
                player.method_7353(class_2561.method_43470("An extremely rare Backroom Sword was hidden under the boards."), false);
            }

            // LOOTED is set only after all rolls, with update flag 2; this state change is what
            // stops a second use from giving loot again.
            world.method_8652(pos, state.method_11657(LOOTED, true), 2);
            world.method_8396(null, pos, class_3417.field_17604, class_3419.field_15245, 0.85f, 0.7f);
            player.method_7353(class_2561.method_43470("You found a small survival cache."), true);
        } else {
            player.method_7353(class_2561.method_43470("The wooden box is empty."), true);
        }

        return class_1269.field_5812;
    }

    // What does not fit in the inventory is dropped at the player, so a looted box loses nothing.
    private static void giveOrDrop(class_1657 player, class_1799 stack) {
        if (!player.method_7270(stack)) {
            player.method_7328(stack, false);
        }
    }
}
