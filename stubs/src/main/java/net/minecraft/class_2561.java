// Stand-in for Minecraft: Text, plain, for running the mod outside the game.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    // The key's entry in assets/<namespace>/lang/en_us.json, the namespace being the key's second
    // part (<kind>.<namespace>.<path>); the key itself when no language file has it.
    static class_5250 method_43471(String key) {
        String[] parts = key.split("\\.");
        JsonObject lang = parts.length < 3 ? null : ClasspathResources.json("assets/" + parts[1] + "/lang/en_us.json");
        return new class_5250(lang != null && lang.has(key) ? lang.get(key).getAsString() : key);
    }
}
