/*
 * Routes a player's use of the panel by dimension. In Level 3 it calls
 * FluorescentAbyss.activateLevel3MasterSwitch with the panel position. Anywhere else it only plays
 * a sound and shows a flavor message.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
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

public class ControlPanelBlock extends class_2248 {
    public ControlPanelBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The class_3222 check limits effects to the server-side player; other callers just get
        // the shared return value.
        if (player instanceof class_3222 serverPlayer) {
            // The branch is chosen by the world's dimension key, so the same block placed in
            // another level never activates the switch.
            if (world.method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
                FluorescentAbyss.activateLevel3MasterSwitch(serverPlayer, pos);
            } else {
                world.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.7f, 0.8f);
                serverPlayer.method_7353(class_2561.method_43470("Control panel flickers with dead camera feeds."), true);
            }
        }
        return class_1269.field_5812;
    }
}
