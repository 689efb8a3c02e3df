// Stand-in for Minecraft: MinecraftServer, plain, for running the mod outside the game.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

// The overworld plus one world for each data/<namespace>/dimension/<name>.json on the classpath.
public class MinecraftServer {
    private static final Pattern DIMENSION = Pattern.compile("data/([^/]+)/dimension/([^/]+)\\.json");
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_1928 gameRules = new class_1928();

    public MinecraftServer(long seed) {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, seed));
        // Beyond the overworld, worlds come only from dimension files found here; the game builds
        // its worlds from the dimension registry, which also holds the nether and the end.
        for (String path : dimensionFiles()) {
            Matcher m = DIMENSION.matcher(path);
            if (m.matches()) {
                class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655(m.group(1), m.group(2)));
                worlds.putIfAbsent(key, new class_3218(this, key, seed));
            }
        }
    }

    private static TreeSet<String> dimensionFiles() {
        TreeSet<String> found = new TreeSet<>();
        try {
            Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) root.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        found.add(entries.nextElement().getName());
                    }
                } else {
                    Path base = Path.of(root.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve("data"))) {
                        files.forEach(file -> found.add(base.relativize(file).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the dimension files", e);
        }
        found.removeIf(path -> !DIMENSION.matcher(path).matches());
        return found;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    // One set of game rules, which every world hands back.
    public class_1928 getGameRules() {
        return gameRules;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    // Already on the server thread: the task runs now.
    public void execute(Runnable task) {
        // Runs the task on the caller's thread, whichever it is; the game's server queues a task
        // sent from another thread to run on its own thread.
        task.run();
    }

    // One server tick: each world, then its END_WORLD_TICK, then END_SERVER_TICK.
    public void tick() {
        // Only the END events fire here; in the game, Fabric also fires START_SERVER_TICK and
        // START_WORLD_TICK for each tick.
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
