/*
 * A door-like block that plays spark effects, then picks its action by dimension. Level 2 sends
 * the player to Level 3, and Level 3 defers to FluorescentAbyss.tryUseLevel3Exit with this
 * position. Any other dimension shows a "cold" message. Only a server player in a server world
 * triggers anything.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class HighVoltageDoorBlock extends class_2248 {
    public HighVoltageDoorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
            // 28 particles one block above the block's center, spread 0.35/0.6/0.35.
            serverWorld.method_65096(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 28, 0.35, 0.6, 0.35, 0.04);
            world.method_8396(null, pos, class_3417.field_46934, class_3419.field_15245, 1.0f, 0.45f);
            if (world.method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)) {
                serverPlayer.method_7353(class_2561.method_43470("HIGH VOLTAGE ACCESS // LEVEL 3"), true);
                FluorescentAbyss.teleportToLevel3(serverPlayer);
            } else if (world.method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
                // The Level 3 exit rules sit in FluorescentAbyss; this block only passes its
                // position.
                FluorescentAbyss.tryUseLevel3Exit(serverPlayer, pos);
            } else {
                serverPlayer.method_7353(class_2561.method_43470("The high voltage lock is cold."), true);
            }
            // Both returns give the same result, so callers cannot tell a handled use from an
            // ignored one.
            return class_1269.field_5812;
        }
        return class_1269.field_5812;
    }
}
