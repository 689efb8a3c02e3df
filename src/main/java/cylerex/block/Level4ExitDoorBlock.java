/*
 * An exit for Level 4 that passes every server player who uses or steps on it to
 * Level4Generator.completeLevel with the block position. It holds no conditions of its own.
 */
package cylerex.block;

import cylerex.Level4Generator;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class Level4ExitDoorBlock extends class_2248 {
    public Level4ExitDoorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Use and step make the same call, so any gating lives inside completeLevel.
        if (player instanceof class_3222 serverPlayer) {
            Level4Generator.completeLevel(serverPlayer, pos);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // Parent stepping behavior runs first. Stepping can fire again while a player stays on the
        // block, so completeLevel may be called repeatedly.
        super.method_9591(world, pos, state, entity);
        if (entity instanceof class_3222 player) {
            Level4Generator.completeLevel(player, pos);
        }
    }
}
