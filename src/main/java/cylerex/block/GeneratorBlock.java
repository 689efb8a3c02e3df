/*
 * A generator that sparks and hums on each server-side use, then acts by dimension. In Level 2 it
 * sends the player to Level 3 through FluorescentAbyss.teleportToLevel3. In Level 3 it only shows
 * a message, and elsewhere the effects are all that happen.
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

public class GeneratorBlock extends class_2248 {
    public GeneratorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
            // 24 particles around a point one block above the block's center, spread
            // 0.45/0.55/0.45.
            serverWorld.method_65096(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 24, 0.45, 0.55, 0.45, 0.06);
            world.method_8396(null, pos, class_3417.field_46934, class_3419.field_15245, 0.9f, 0.35f);
            // Effects play before the dimension check, so they run even in levels where the block
            // does nothing else.
            if (world.method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)) {
                serverPlayer.method_7353(class_2561.method_43470("Broken generator room overloads // Level 3 electrical station"), true);
                FluorescentAbyss.teleportToLevel3(serverPlayer);
            } else if (world.method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
                serverPlayer.method_7353(class_2561.method_43470("The generator coughs sparks into the dark."), true);
            }
        }
        return class_1269.field_5812;
    }
}
