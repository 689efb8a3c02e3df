// Stand-in for Minecraft: PlayerManager, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : players) {
            player.log.add((overlay ? "actionbar: " : "broadcast: ") + message.getString());
        }
    }
}
