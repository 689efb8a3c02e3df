// Stand-in for Fabric API: EventFactory, plain, for running the mod outside the game.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    // invokerFactory turns the current callbacks into one callback that runs them all.
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
