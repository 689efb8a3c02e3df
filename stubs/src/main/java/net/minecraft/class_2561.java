// Stand-in for Minecraft: Text, plain, for running the mod outside the game.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    // The key's entry in assets/<namespace>/lang/en_us.json, the namespace being the key's second
    // part (<kind>.<namespace>.<path>); the key itself when no language file has it.
    static class_5250 method_43471(String key) {
        String[] parts = key.split("\\.");
        try (InputStream in = parts.length < 3 ? null : class_2561.class.getClassLoader().getResourceAsStream("assets/" + parts[1] + "/lang/en_us.json")) {
            JsonObject lang = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new class_5250(lang.has(key) ? lang.get(key).getAsString() : key);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
