// Stand-in for Minecraft: SoundManager, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Nothing is heard: a played instance is kept as playing until it is stopped. */
public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        if (!playing.contains(sound)) {
            playing.add(sound);
        }
        log.add("play " + sound);
    }

    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) {
            log.add("stop " + sound);
        }
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    /** What plays now. */
    public List<class_1113> playing() {
        return new ArrayList<>(playing);
    }
}
