/*
 * An elevator that moves a player one level down, depending on which dimension the block sits in.
 * In Level 0 it needs a GARAGE_ACCESS_CARD in the inventory, which is kept. In Level 1 there are
 * two routes to Level 2: three ELEVATOR_ACCESS_CARD items, which are taken, or the garage keycard,
 * generator core and security authorization held together, which are kept. Level 2 goes to Level 3
 * with no requirement, and any other dimension does nothing. countItems and removeItems walk the
 * inventory slots for the card route.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class FreightElevatorBlock extends class_2248 {
    public FreightElevatorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // A non-server player gets the same return value as every other branch, with no effect.
        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5812;
        }

        if (world.method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)) {
            if (!serverPlayer.method_31548().method_7379(new class_1799(FluorescentAbyss.GARAGE_ACCESS_CARD))) {
                serverPlayer.method_7353(class_2561.method_43470("The freight elevator needs a GARAGE ACCESS CARD."), true);
                return class_1269.field_5812;
            }
            world.method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 1.0f, 0.45f);
            FluorescentAbyss.teleportToLevel1(serverPlayer);
            return class_1269.field_5812;
        }

        if (world.method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)) {
            // Counts across all stacks, so 2 cards in one slot and 1 in another count as 3.
            int cards = countItems(serverPlayer, FluorescentAbyss.ELEVATOR_ACCESS_CARD);
            // The card route is checked first, so a player holding both three cards and the three
            // items spends the cards.
            if (cards >= 3) {
                removeItems(serverPlayer, FluorescentAbyss.ELEVATOR_ACCESS_CARD, 3);
                world.method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 1.2f, 0.55f);
                serverPlayer.method_7353(class_2561.method_43470("SERVICE EXIT accepted: Level 2 route selected."), true);
                FluorescentAbyss.teleportToLevel2(serverPlayer);
                return class_1269.field_5812;
            }

            // All three items must be present; && stops at the first one missing.
            boolean ready = serverPlayer.method_31548().method_7379(new class_1799(FluorescentAbyss.GARAGE_KEYCARD))
                    && serverPlayer.method_31548().method_7379(new class_1799(FluorescentAbyss.GENERATOR_CORE))
                    && serverPlayer.method_31548().method_7379(new class_1799(FluorescentAbyss.SECURITY_AUTHORIZATION));
            if (!ready) {
                serverPlayer.method_7353(class_2561.method_43470("SERVICE EXIT needs 3 Elevator Access Cards. The deeper freight route still needs Garage Keycard, Generator Core, and Security Authorization."), true);
                return class_1269.field_5812;
            }

            world.method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 1.2f, 0.35f);
            FluorescentAbyss.teleportToLevel2(serverPlayer);
            return class_1269.field_5812;
        }

        if (world.method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)) {
            world.method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 1.2f, 0.35f);
            serverPlayer.method_7353(class_2561.method_43470("Maintenance elevator descends into Level 3."), true);
            FluorescentAbyss.teleportToLevel3(serverPlayer);
            return class_1269.field_5812;
        }

        // Any other dimension ends here silently.
        return class_1269.field_5812;
    }

    /**
     * Sums the counts of every stack that is the given item, giving 0 if there is none.
     */
    private static int countItems(class_3222 player, class_1792 item) {
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(item)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    private static void removeItems(class_3222 player, class_1792 item, int amount) {
        // When method_68878 is true nothing is taken, yet the caller still goes on to Level 2.
        if (player.method_68878()) {
            return;
        }
        int left = amount;
        // Takes from slots in order, at most what each stack holds. For example, stacks of 1 and 5
        // with amount 3 lose 1 and then 2. The loop stops as soon as left reaches 0.
        for (int i = 0; i < player.method_31548().method_5439() && left > 0; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(item)) {
                int removed = Math.min(left, stack.method_7947());
                stack.method_7934(removed);
                left -= removed;
            }
        }
    }
}
