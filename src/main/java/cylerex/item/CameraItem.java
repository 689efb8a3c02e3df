/*
 * Switches a recording mode on and off through the "fa_camera_on" tag, adding or removing the
 * field_5925 effect with it. Turning on costs one point of stack damage and is refused when damage
 * is within one point of method_7936(). The same sound plays on every use by a class_3222.
 */
package cylerex.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CameraItem extends class_1792 {
    public CameraItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user instanceof class_3222 player) {
            // The tag counts as on even after the 500-tick effect has run out or when LoreItem set
            // it, so the next use then switches off instead of recording.
            boolean on = player.method_5752().contains("fa_camera_on");
            if (on) {
                player.method_5738("fa_camera_on");
                player.method_6016(class_1294.field_5925);
                player.method_7353(class_2561.method_43470("CAMERA // OFF"), true);
            } else if (stack.method_7919() >= stack.method_7936() - 1) {
                player.method_7353(class_2561.method_43470("CAMERA // BATTERY DEAD"), true);
            } else {
                player.method_5780("fa_camera_on");
                player.method_6092(new class_1293(class_1294.field_5925, 500, 0, false, false, true));
                player.method_7353(class_2561.method_43470("CAMERA // REC"), true);
                stack.method_61653(1, player);
            }
            world.method_8396(null, player.method_24515(), class_3417.field_14962, class_3419.field_15248, 0.8f, 0.55f);
        }
        return class_1269.field_5812;
    }
}
