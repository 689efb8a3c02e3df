// Stand-in for Minecraft: MinecraftClient, plain, for running the mod outside the game.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * The client: a player and world that mirror one server player (syncFrom), a tick that fires
 * END_CLIENT_TICK, a HUD pass into an image and entity renderers that record their vertices.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** Runs a chat command (no slash) on the server as the player; set by the host. */
    public static BiConsumer<class_3222, String> commandRunner;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final class_1142 musicTracker = new class_1142();
    private final class_898 renderDispatcher = new class_898();
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();
    private class_3222 serverPlayer;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1142 method_1538() {
        return musicTracker;
    }

    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    /** Makes the client player and world a view of the server player; null clears both. */
    public void syncFrom(class_3222 player) {
        serverPlayer = player;
        if (player == null) {
            field_1724 = null;
            field_1687 = null;
            return;
        }
        class_1937 world = player.method_37908();
        if (field_1687 == null || field_1687.serverWorld() != world) {
            field_1687 = new class_638(world.method_27983(), world);
        }
        if (field_1724 == null || field_1724.serverPlayer() != player) {
            field_1724 = new class_746(field_1687, player.method_5667(), player.getName());
            field_1724.field_3944 = new class_634(this);
        }
        field_1724.copyFrom(player, field_1687);
    }

    /** Fires END_CLIENT_TICK; the look the client ends with goes back to the server player, as the game's movement packets carry it. */
    public void tick() {
        // Only the end-of-tick event fires here; the game's client tick also fires
        // START_CLIENT_TICK first.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (field_1724 != null && serverPlayer != null) {
            serverPlayer.method_36456(field_1724.method_36454());
            serverPlayer.method_36457(field_1724.method_36455());
        }
    }

    public List<class_304> keyBindings() {
        return KeyBindingHelper.keyBindings();
    }

    /** The registered binding matching name (translation key, its last part, or key letter), or null. */
    public class_304 keyBinding(String name) {
        for (class_304 key : keyBindings()) {
            if (key.matches(name)) {
                return key;
            }
        }
        return null;
    }

    /** Runs the HUD callbacks on a fresh DrawContext of the given scaled size and returns it. */
    public class_332 renderHud(int width, int height) {
        class_332 context = new class_332(width, height);
        // The tick counter here is a fixed 1.0, where the game passes the frame's own counter.
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779(1.0F));
        return context;
    }

    /** The renderer registered for the entity's type (built once), or null. */
    public class_897<?, ?> renderer(class_1299<?> type) {
        class_5617<?> factory = EntityRendererRegistry.get(type);
        if (factory == null) {
            return null;
        }
        return renderers.computeIfAbsent(type, t -> factory.create(new class_5617.class_5618(renderDispatcher)));
    }

    /** Renders one frame of the entity, the camera looking as the client player does; null if no renderer. */
    public RecordingVertexConsumers render(class_1297 entity) {
        class_897<?, ?> renderer = renderer(entity.method_5864());
        if (renderer == null) {
            return null;
        }
        if (field_1724 != null) {
            renderDispatcher.setCamera(field_1724.method_36454(), field_1724.method_36455());
        }
        return class_897.renderOnce(renderer, entity);
    }
}
