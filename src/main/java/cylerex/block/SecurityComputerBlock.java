/*
 * Gates the emergency exit: a server player needs at least 3 restored substations and a Security
 * Keycard in the inventory before activateEmergencyExitProtocol runs for this position.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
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

public class SecurityComputerBlock extends class_2248 {
    public SecurityComputerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5812;
        int restored = FluorescentAbyss.countRestoredSubstations(serverPlayer);

        // Either missing condition gives the same denial, and the message shows the raw count,
        // e.g. 2 restored shows (2/3). The keycard check only tests the inventory against a
        // one-item stack, so nothing is consumed here.
        if (restored < 3 || !serverPlayer.method_31548().method_7379(new class_1799(FluorescentAbyss.SECURITY_KEYCARD))) {
            serverPlayer.method_7353(class_2561.method_43470("EXIT PROTOCOL DENIED // restore 3 substations and use a Security Keycard (" + restored + "/3)"), true);
            return class_1269.field_5812;
        }

        world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 1f, 0.65f);
        FluorescentAbyss.activateEmergencyExitProtocol(serverPlayer, pos);
        return class_1269.field_5812;
    }
}
