/*
 * Lets a server player try to pass through the wall, with success tied to their fear value from
 * FluorescentAbyss.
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class ThinRealityWallBlock extends class_2248 {
    public ThinRealityWallBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5812;
        int fear = FluorescentAbyss.getFear(serverPlayer);
        // Below nearZeroRealityThreshold the attempt is refused with no roll and no damage.
        if (fear < FluorescentAbyss.nearZeroRealityThreshold()) {
            serverPlayer.method_7353(class_2561.method_43470("Reality is still too stable to noclip."), true);
        } else if (world.field_9229.method_43056()) {
            serverPlayer.method_7353(class_2561.method_43470("NOCLIP SUCCESS // OUT"), true);
            FluorescentAbyss.escapeToOverworld(serverPlayer);
        } else {
            serverPlayer.method_7353(class_2561.method_43470("NOCLIP FAILED // the wall throws you back"), true);
            // A failed attempt costs 6 damage from the source made by method_48830, applied in the
            // player's own server world.
            serverPlayer.method_64397(serverPlayer.method_51469(), serverPlayer.method_48923().method_48830(), 6f);
        }
        return class_1269.field_5812;
    }
}
