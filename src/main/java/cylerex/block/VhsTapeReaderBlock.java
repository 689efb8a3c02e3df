/*
 * A facing block that reacts to a held tape: a successful insert sets POWERED, plays a sound and
 * schedules a tick 240 ticks later, and that tick clears the flag. Whether a stack is accepted is
 * decided by FluorescentAbyss, not here.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class VhsTapeReaderBlock extends class_2248 {
    /**
     * POWERED stays true from a successful insert until the scheduled tick clears it.
     */
    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    public VhsTapeReaderBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(POWERED, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is set to the opposite (method_10153) of the direction from the placement
        // context, and POWERED starts false.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153()).method_11657(POWERED, false);
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // When world.method_8608() is true the handler returns before any tape handling.
        if (world.method_8608()) return class_1269.field_5812;
        // submitRealityTape is tried first; playVhsTape only runs when it returns false, so one
        // stack is never handled by both.
        if (player instanceof class_3222 serverPlayer && (FluorescentAbyss.submitRealityTape(serverPlayer, stack) || FluorescentAbyss.playVhsTape(serverPlayer, stack))) {
            world.method_8652(pos, state.method_11657(POWERED, true), 3);
            // The tick 240 ticks later turns POWERED off again in method_9588.
            world.method_64310(pos, this, 240);
            world.method_8396(null, pos, class_3417.field_14624.comp_349(), class_3419.field_15245, 0.8f, 0.45f);
            return class_1269.field_5812;
        }
        player.method_7353(class_2561.method_43470("Insert a FOUND FOOTAGE VHS tape."), true);
        // Rejected stacks, and players that are not a class_3222, get the hint and field_5811
        // instead of field_5812.
        return class_1269.field_5811;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Does nothing if POWERED is already false, so a tick at that point plays no sound.
        if (state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, false), 3);
            world.method_8396(null, pos, class_3417.field_19199, class_3419.field_15245, 0.4f, 0.7f);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here for the method_11657 calls on this block's
        // states to work.
        builder.method_11667(new class_2769[]{POWERED, FACING});
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
