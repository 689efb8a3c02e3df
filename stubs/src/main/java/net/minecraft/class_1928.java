// Stand-in for Minecraft: GameRules, plain, for running the mod outside the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

// One per server; a rule is made from its key's default the first time it is asked for.
public class class_1928 {
    public static final class_4313<class_4310> field_19389 = bool("keepInventory", false);
    public static final class_4313<class_4310> field_19422 = bool("disableRaids", false);
    // The next two names are inferred from how the mod uses them (not in the mappings file).
    public static final class_4313<class_4310> field_21831 = bool("doPatrolSpawning", true);
    public static final class_4313<class_4310> field_20637 = bool("doInsomnia", true);

    private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

    private static class_4313<class_4310> bool(String name, boolean defaultValue) {
        return new class_4313<>(name, key -> new class_4310(key, defaultValue));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> key.factory.apply(key));
    }

    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        private final Function<class_4313<T>, T> factory;

        class_4313(String name, Function<class_4313<T>, T> factory) {
            this.name = name;
            this.factory = factory;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public abstract static class class_4315<T extends class_4315<T>> {
        protected final class_4313<T> key;

        protected class_4315(class_4313<T> key) {
            this.key = key;
        }
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        class_4310(class_4313<class_4310> key, boolean value) {
            super(key);
            this.value = value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            // The server is ignored, so no change callback runs here, unlike the game.
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
