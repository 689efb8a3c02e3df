// Stand-in for Minecraft: EquipmentType, plain, for running the mod outside the game.
package net.minecraft;

public enum class_8051 {
    field_41934(11),
    field_41935(16),
    field_41936(15),
    field_41937(13);

    private final int baseDurability;

    class_8051(int baseDurability) {
        this.baseDurability = baseDurability;
    }

    public int baseDurability() {
        return baseDurability;
    }
}
