// Stand-in for Fabric Loader: ClientModInitializer, plain, for running the mod outside the game.
package net.fabricmc.api;

/** The "client" entrypoint: the host calls it once, after every ModInitializer. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
