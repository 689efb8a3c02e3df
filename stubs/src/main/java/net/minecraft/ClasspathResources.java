// Stand-in for Minecraft: the resource manager's part that reads the mod's JSON data and assets from the classpath.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class ClasspathResources {
    private static final Map<String, JsonObject> JSON = new HashMap<>();

    private ClasspathResources() {
    }

    // The JSON object at this classpath path, or null when there is none; each file is read once.
    static JsonObject json(String path) {
        if (!JSON.containsKey(path)) {
            try (InputStream in = ClasspathResources.class.getClassLoader().getResourceAsStream(path)) {
                JSON.put(path, in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return JSON.get(path);
    }
}
