// Stand-in for Minecraft: Block, plain, for running the mod outside the game.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = builder.build(class_2680::new);
        defaultState = stateManager.method_11664();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }

    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
    }

    // A mod block drops the items of its loot table, data/<namespace>/loot_table/blocks/<path>.json
    // (nothing without one); a vanilla block drops itself, standing for the game's own tables.
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        class_2960 id = class_7923.field_41175.getId(state.method_26204());
        if (id.method_12836().equals("minecraft")) {
            class_1792 item = state.method_26204().method_8389();
            return item == class_1802.AIR ? List.of() : List.of(new class_1799(item));
        }
        List<class_1799> drops = new ArrayList<>();
        JsonObject table = ClasspathResources.json("data/" + id.method_12836() + "/loot_table/blocks/" + id.method_12832() + ".json");
        if (table != null) {
            for (JsonElement pool : table.getAsJsonArray("pools")) {
                // Each entry's name gives exactly one stack of that item; rolls, weights,
                // conditions and functions in the table are ignored, unlike the game's loot
                // tables.
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    drops.add(new class_1799(class_7923.field_41178.get(class_2960.method_12829(entry.getAsJsonObject().get("name").getAsString()))));
                }
            }
        }
        return drops;
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.BLOCK_ITEMS.getOrDefault(this, class_1802.AIR);
    }

    // The block entity this block keeps at its position, or null.
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return null;
    }

    @Override
    public String toString() {
        // The game wraps the id as Block{id}; this stub prints the bare id.
        class_2960 id = class_7923.field_41175.getId(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
