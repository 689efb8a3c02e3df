/*
 * Makes the door a two-way passage: using it from inside the safe room world exits through
 * SafeRoomManager, and using it anywhere else enters the safe room.
 */
package cylerex.block;

import cylerex.SafeRoomManager;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class SafeRoomDoorBlock extends class_2323 {
    public SafeRoomDoorBlock(class_8177 type, class_4970.class_2251 settings) {
        super(type, settings);
    }

    /**
     * super.method_55766 is never called, so only the safe room transfer happens on use.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5812;

        if (SafeRoomManager.isSafeRoomWorld(serverPlayer.method_37908())) {
            SafeRoomManager.exitSafeRoom(serverPlayer);
            return class_1269.field_5812;
        }

        SafeRoomManager.enterSafeRoom(serverPlayer);
        // The sound plays only on entry; the exit path returns before reaching it.
        world.method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 0.6f, 0.75f);
        return class_1269.field_5812;
    }
}
