// Stand-in for Minecraft: EquipmentAsset, plain, for running the mod outside the game.
package net.minecraft;

/** Only used as the value type of registry keys (equipment_asset); no assets are loaded. */
public interface class_10394 {
}
