package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_4970;

/**
 * The exit block that appears in the backrooms. Stepping on it returns the player to the
 * Overworld.
 */
public class CollapsingExitBlock extends class_2248 {
    public CollapsingExitBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Runs the base step handling first, then sends only class_3222 entities to the Overworld; any
     * other entity that steps here stays put.
     */
    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        super.method_9591(world, pos, state, entity);
        if (entity instanceof class_3222 player) {
            FluorescentAbyss.escapeToOverworld(player);
        }
    }
}
