// Stand-in for Fabric Loader: EnvType, plain, for running the mod outside the game.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
