// Stand-in for Fabric API: PacketSender, plain, for running the mod outside the game.
package net.fabricmc.fabric.api.networking.v1;

// No networking in the stand-in; the mod only receives one of these and never uses it.
public interface PacketSender {
}
