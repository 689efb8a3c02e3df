// Stand-in for Fabric API: PlayerBlockBreakEvents, plain, for running the mod outside the game.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    // The first callback that returns false cancels the break; the rest are not asked.
    public static final Event<Before> BEFORE = EventFactory.createArrayBacked(Before.class,
            callbacks -> (world, player, pos, state, blockEntity) -> {
                for (Before callback : callbacks) {
                    if (!callback.beforeBlockBreak(world, player, pos, state, blockEntity)) {
                        return false;
                    }
                }
                return true;
            });

    public static final Event<After> AFTER = EventFactory.createArrayBacked(After.class,
            callbacks -> (world, player, pos, state, blockEntity) -> {
                for (After callback : callbacks) {
                    callback.afterBlockBreak(world, player, pos, state, blockEntity);
                }
            });

    private PlayerBlockBreakEvents() {
    }

    @FunctionalInterface
    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }

    @FunctionalInterface
    public interface After {
        void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }
}
