/*
 * A light block whose three-value mode property drifts between on, flickering and off on random
 * ticks. A static helper maps the mode to a light level.
 */
package cylerex.block;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class FluorescentTubeLightBlock extends class_2248 {
    // 0 = on, 1 = flickering, 2 = off
    public static final class_2758 MODE = class_2758.method_11867("mode", 0, 2);

    public FluorescentTubeLightBlock(class_4970.class_2251 settings) {
        super(settings);
        // New blocks default to mode 0, on.
        this.method_9590(this.method_9564().method_11657(MODE, 0));
    }

    /**
     * Mode 2 gives 0, mode 1 gives 12, and any other value (only 0 within the property's range)
     * gives 15.
     */
    public static int getLightLevel(class_2680 state) {
        int mode = state.method_11654(MODE);
        if (mode == 2) {
            return 0;
        } else if (mode == 1) {
            return 12;
        } else {
            return 15;
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // MODE must be registered here for block states to carry the property read by the other
        // methods.
        builder.method_11667(MODE);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int mode = state.method_11654(MODE);
        // A flickering light settles with a 1 in 3 chance per random tick, evenly to on or off. An
        // on light starts flickering with a 1 in 80 chance. Off lights never change here.
        if (mode == 1 && random.method_43048(3) == 0) {
            world.method_8652(pos, state.method_11657(MODE, random.method_43056() ? 0 : 2), 2);
        } else if (mode == 0 && random.method_43048(80) == 0) {
            world.method_8652(pos, state.method_11657(MODE, 1), 2);
        }
    }
}
