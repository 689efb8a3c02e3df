/*
 * Lets a server player restore a substation at this position and reports the running count that
 * FluorescentAbyss.restoreSubstation returns.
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

public class SubstationBlock extends class_2248 {
    public SubstationBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5812;
        int count = FluorescentAbyss.restoreSubstation(serverPlayer, pos);
        // Pitch rises with progress: 0.8 + count * 0.1, so count 1 gives 0.9 and count 3 gives
        // 1.1.
        world.method_8396(null, pos, class_3417.field_19199, class_3419.field_15245, 0.8f, 0.8f + count * 0.1f);
        // The count is shown as returned; the /3 is fixed text and is not checked against the
        // value.
        serverPlayer.method_7353(class_2561.method_43470("Substation restored: " + count + "/3"), true);
        return class_1269.field_5812;
    }
}
