/*
 * Starts the rickroll event when a player uses the block or when method_9591 is called with a
 * player entity; both paths meet in trigger, which does the work.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class RickrollRedBlock extends class_2248 {
    public RickrollRedBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        trigger(world, pos, player);
        return class_1269.field_5812;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // The super call runs first, so the base behaviour for the entity is kept before the event
        // fires.
        super.method_9591(world, pos, state, entity);
        if (entity instanceof class_1657 player) {
            trigger(world, pos, player);
        }
    }

    private void trigger(class_1937 world, class_2338 pos, class_1657 player) {
        // When world.field_9236 is set or the player is not a class_3222, nothing happens.
        if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) return;
        // Nothing here limits repeats: each call plays the sound again and calls
        // scheduleRickrollReward again.
        world.method_8396(null, pos, FluorescentAbyss.RICKROLL_EVENT, class_3419.field_15247, 1f, 1f);
        serverPlayer.method_7353(class_2561.method_43470("A completely red block begins a two-minute song."), true);
        FluorescentAbyss.scheduleRickrollReward(serverPlayer);
    }
}
