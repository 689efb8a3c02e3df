/*
 * A door that, when a server player uses it, plays effects at its lower half and then either
 * starts FluorescentAbyss.triggerRealityCollapseChamber or moves the player on. The collapse
 * chamber applies only in Level 2 with a COLLAPSING_EXIT block directly beneath the door.
 * Otherwise Level 0 goes to 1, Level 1 to 2 and Level 2 to 3. Level 3 goes through
 * tryUseLevel3Exit, and any other dimension falls back to Level 1.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class RealityBreachDoorBlock extends class_2323 {
    public RealityBreachDoorBlock(class_8177 type, class_4970.class_2251 settings) {
        super(type, settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 serverPlayer) || !(world instanceof class_3218 serverWorld)) {
            return class_1269.field_5812;
        }
        // Normalizes to the lower door half. If the clicked state has the half property set to the
        // upper value, base is the block below. This way effects and the floor check use the same
        // spot from either half.
        class_2338 base = state.method_28498(field_10946) && state.method_11654(field_10946) == class_2756.field_12609 ? pos.method_10074() : pos;
        // 80 particles around a point one block above base, with a tall 1.2 vertical spread.
        serverWorld.method_65096(class_2398.field_23190, base.method_10263() + 0.5, base.method_10264() + 1.0, base.method_10260() + 0.5, 80, 0.45, 1.2, 0.45, 0.08);
        serverWorld.method_8396(null, base, class_3417.field_14981, class_3419.field_15245, 0.9f, 1.7f);

        // The block checked is the one under the lower half, which is two below the upper half
        // when that half was clicked.
        if (serverWorld.method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)
                && serverWorld.method_8320(base.method_10074()).method_27852(FluorescentAbyss.COLLAPSING_EXIT)) {
            FluorescentAbyss.triggerRealityCollapseChamber(serverPlayer, base);
            return class_1269.field_5812;
        }

        // This message shows on every path that is not the collapse chamber, including those that
        // then teleport.
        serverPlayer.method_7353(class_2561.method_43470("REALITY BREACH // next level route locked"), true);
        if (serverWorld.method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)) {
            FluorescentAbyss.teleportToLevel1(serverPlayer);
        } else if (serverWorld.method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)) {
            FluorescentAbyss.teleportToLevel2(serverPlayer);
        } else if (serverWorld.method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)) {
            FluorescentAbyss.teleportToLevel3(serverPlayer);
        } else if (serverWorld.method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
            FluorescentAbyss.tryUseLevel3Exit(serverPlayer, base);
        } else {
            FluorescentAbyss.teleportToLevel1(serverPlayer);
        }
        return class_1269.field_5812;
    }
}
