// Stand-in for Minecraft: SoundManager, plain, for running the mod outside the game.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is heard: a played instance is kept as playing until it is stopped, if its id is defined
 * in assets/<namespace>/sounds.json (the game plays no other).
 */
public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        if (!defined(sound.sound().id())) {
            return;
        }
        if (!playing.contains(sound)) {
            playing.add(sound);
        }
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    private static boolean defined(class_2960 id) {
        JsonObject sounds = ClasspathResources.json("assets/" + id.method_12836() + "/sounds.json");
        return sounds != null && sounds.has(id.method_12832());
    }

    /** What plays now. */
    public List<class_1113> playing() {
        return new ArrayList<>(playing);
    }
}
