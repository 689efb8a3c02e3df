// Stand-in for Fabric Loader: ModInitializer, plain, for running the mod outside the game.
package net.fabricmc.api;

/** The "main" entrypoint: the host calls it once at start. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
