// Stand-in for Minecraft: DamageSources, plain, for running the mod outside the game.
package net.minecraft;

/**
 * Sources carry a plain name here, not a damage type entry.
 */
public class class_8109 {
    private final class_1282 generic = new class_1282("generic", null);
    private final class_1282 magic = new class_1282("magic", null);
    private final class_1282 hotFloor = new class_1282("hotFloor", null);

    public class_1282 method_48830() {
        return generic;
    }

    public class_1282 method_48831() {
        return magic;
    }

    public class_1282 method_48820() {
        return hotFloor;
    }

    public class_1282 playerAttack(class_1657 player) {
        return new class_1282("player", player);
    }

    public class_1282 mobAttack(class_1309 mob) {
        return new class_1282("mob", mob);
    }
}
