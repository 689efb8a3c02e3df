// Stand-in for Fabric API: KeyBindingHelper, plain, for running the mod outside the game.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEYS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // This stub keeps repeats, unlike Fabric API, which throws on them.
        KEYS.add(keyBinding);
        return keyBinding;
    }

    /** Every binding registered so far, in order (for the host). */
    public static List<class_304> keyBindings() {
        return Collections.unmodifiableList(KEYS);
    }
}
