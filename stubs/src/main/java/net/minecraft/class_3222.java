// Stand-in for Minecraft: ServerPlayerEntity, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    private final MinecraftServer server;
    // What the player was sent: messages, action bar texts, titles, sounds, particles.
    public final List<String> log = new ArrayList<>();
    public int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        log.add((overlay ? "actionbar: " : "message: ") + message.getString());
    }

    public class_3222 method_61275(class_5454 target) {
        method_48105(target.world(), target.position().field_1352, target.position().field_1351, target.position().field_1350, java.util.Set.of(), target.yaw(), target.pitch(), true);
        method_18799(target.velocity());
        target.postDimensionTransition().onTransition(this);
        return this;
    }

    /**
     * The game's death handling also deals with drops, the death message and statistics; here only
     * a log line is added.
     */
    @Override
    protected void onDeath(class_1282 source) {
        log.add("died: " + source);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1661 inventory = method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                class_1304 equipped = slot == inventory.selectedSlot ? class_1304.field_6173 : slot == 40 ? class_1304.field_6171 : null;
                stack.method_7909().method_7888(stack, method_51469(), this, equipped);
            }
        }
    }
}
