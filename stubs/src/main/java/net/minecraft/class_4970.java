// Stand-in for Minecraft: AbstractBlock, plain, for running the mod outside the game.
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 implements class_1935 {
    protected final class_2251 settings;

    public class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.PASS_TO_DEFAULT_BLOCK_ACTION;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    // The game's use of a block, for the host: onUseWithItem, then onUse when that passes to it.
    public class_1269 useByPlayer(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1269 result = method_55765(stack, state, world, pos, player, hand, hit);
        return result == class_1269.PASS_TO_DEFAULT_BLOCK_ACTION ? method_55766(state, world, pos, player, hit) : result;
    }

    public class_2251 getSettings() {
        return settings;
    }

    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    /**
     * Several setters here, this one's neighbours included, return this and ignore their argument,
     * while the game's Settings stores each value; only luminance, collision, opacity and random
     * ticks are kept.
     */
    public static class class_2251 {
        ToIntFunction<class_2680> luminance = state -> 0;
        boolean collidable = true;
        boolean opaque = true;
        boolean randomTicks;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_9632(float value) {
            return this;
        }

        public class_2251 method_9626(class_2498 group) {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> function) {
            luminance = function;
            return this;
        }

        public class_2251 method_26249(class_4973 predicate) {
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        public class_2251 method_9634() {
            collidable = false;
            opaque = false;
            return this;
        }

        public class_2251 method_29292() {
            return this;
        }

        public class_2251 method_9640() {
            randomTicks = true;
            return this;
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(block, values, class_2680::new);
        }

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26215() {
            return owner == class_2246.field_10124;
        }

        // A full opaque cube: neither air nor a block without collision or with see-through parts.
        public boolean method_26212(class_1922 world, class_2338 pos) {
            // Settings alone decide this, and world and pos are ignored, unlike the game, which
            // tests the block's solid predicate at that position.
            return !method_26215() && owner.settings.collidable && owner.settings.opaque;
        }

        public class_2680 method_26186(class_2470 rotation) {
            return owner.method_9598((class_2680) this, rotation);
        }

        public int getLuminance() {
            return owner.settings.luminance.applyAsInt((class_2680) this);
        }

        public boolean hasRandomTicks() {
            return owner.settings.randomTicks;
        }
    }
}
