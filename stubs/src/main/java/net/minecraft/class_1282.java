// Stand-in for Minecraft: DamageSource, plain, for running the mod outside the game.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final String name;
    @Nullable
    private final class_1297 attacker;

    public class_1282(String name, @Nullable class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public String name() {
        return name;
    }

    @Nullable
    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return attacker == null ? name : name + " by " + attacker;
    }
}
