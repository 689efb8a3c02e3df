// Stand-in for Minecraft: ServerWorld, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
        super(key, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_1928 method_64395() {
        return server.getGameRules();
    }

    @Override
    public List<class_3222> method_18456() {
        return method_8390(class_3222.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), player -> true);
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        return method_18456().stream().filter(predicate).map(class_3222.class::cast).toList();
    }

    // Sent to every player within 32 blocks.
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (class_3222 player : method_18456()) {
            if (player.method_5649(x, y, z) < 32.0 * 32.0) {
                player.log.add("particle: " + particle + " x" + count);
                sent++;
            }
        }
        return sent;
    }

    // One game tick: entities (and the block each stands on), due block ticks, a few random ticks near players.
    public void tick() {
        time++;
        for (class_1297 entity : getEntities()) {
            if (entity.method_31481() || entity.method_37908() != this) {
                continue;
            }
            entity.method_5773();
            if (!entity.method_31481() && entity.method_37908() == this && entity.method_24828()) {
                class_2338 below = class_2338.method_49637(entity.method_23317(), entity.method_23318() - 0.01, entity.method_23321());
                class_2680 state = method_8320(below);
                state.method_26204().method_9591(this, below, state, entity);
            }
        }
        // Due ticks run in list order; the game orders them by due time, then priority.
        Iterator<ScheduledTick> due = new ArrayList<>(scheduledTicks).iterator();
        while (due.hasNext()) {
            ScheduledTick tick = due.next();
            if (tick.time() <= time) {
                scheduledTicks.remove(tick);
                class_2680 state = method_8320(tick.pos());
                if (state.method_27852(tick.block())) {
                    tick.block().method_9588(state, this, tick.pos(), field_9229);
                }
            }
        }
        // The game random-ticks every loaded chunk section at the rate set by its random tick
        // speed rule; here each player gets 48 tries at offsets of -16 to 15 across and -8 to 7 up
        // or down.
        for (class_3222 player : method_18456()) {
            for (int i = 0; i < 48; i++) {
                class_2338 pos = player.method_24515().method_10069(field_9229.method_43048(32) - 16, field_9229.method_43048(16) - 8, field_9229.method_43048(32) - 16);
                class_2680 state = method_8320(pos);
                if (state.hasRandomTicks()) {
                    state.method_26204().method_9514(state, this, pos, field_9229);
                }
            }
        }
    }

}
