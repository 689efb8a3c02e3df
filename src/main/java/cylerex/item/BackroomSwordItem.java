/*
 * Sword that, on right-click by a server-side player, creates one almond water, then puts itself
 * on cooldown for ALMOND_WATER_COOLDOWN_TICKS. While that cooldown is active, right-click returns
 * early with a different result. Hitting a target also damages the sword by one point.
 */
package cylerex.item;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BackroomSwordItem extends class_1792 {
    /**
     * Cooldown length in ticks, applied to the sword stack after each bottle.
     */
    private static final int ALMOND_WATER_COOLDOWN_TICKS = 200;

    public BackroomSwordItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // 右键剑可压缩出 Almond Water；压缩后进入冷却时间
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 sword = user.method_5998(hand);
        if (user instanceof class_3222 player) {
            // Checked before anything is made, so no bottle is created while the cooldown runs.
            if (player.method_7357().method_7904(sword)) {
                return class_1269.field_5814;
            }

            class_1799 almondWater = new class_1799(FluorescentAbyss.ALMOND_WATER);
            // If the bottle cannot be inserted into the inventory, it is dropped instead, so it is
            // never lost.
            if (!player.method_31548().method_7394(almondWater)) {
                player.method_7328(almondWater, false);
            }
            player.method_7357().method_62835(sword, ALMOND_WATER_COOLDOWN_TICKS);
            world.method_8396(null, player.method_24515(), class_3417.field_14779, class_3419.field_15248, 0.7f, 1.35f);
            player.method_7353(class_2561.method_43470("The Backroom Sword condenses an Almond Water bottle."), true);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Only server-side players wear the sword down; the superclass call runs for every
        // attacker.
        if (attacker instanceof class_3222 player) {
            stack.method_7970(1, player, class_1304.field_6173);
        }
        super.method_7873(stack, target, attacker);
    }
}
