// Stand-in for Minecraft: ServerBossBar, plain, for running the mod outside the game.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

// Showing or hiding the bar is recorded in the player's log.
public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(name, color, style);
    }

    /**
     * No visibility check here, unlike the game.
     */
    public void method_14088(class_3222 player) {
        if (players.add(player)) {
            player.log.add("boss bar shown: " + name().getString());
        }
    }

    public void method_14089(class_3222 player) {
        if (players.remove(player)) {
            player.log.add("boss bar hidden: " + name().getString());
        }
    }
}
