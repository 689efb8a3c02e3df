/*
 * Client-only setup that registers renderers for the mod's entities, a flashlight key, a per-tick
 * hook and a HUD layer. Server state reaches this code only through the player's command tags,
 * which the tick hook and HUD poll every frame. On each tick the hook drains key presses, keeps a
 * looping ambience sound alive inside backrooms dimensions, and runs a falling camera shake. The
 * HUD then draws overlays keyed off the same tags and off the shake counter. The static fields are
 * the state these two callbacks share.
 */
package cylerex;

import cylerex.client.BacteriaEntityRenderer;
import cylerex.client.BillboardEntityRenderer;
import cylerex.client.DogHoundEntityRenderer;
import cylerex.client.GarageZombieEntityRenderer;
import cylerex.client.SkinDogEntityRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class FluorescentAbyssClient implements ClientModInitializer {
    private static final class_2960 BACKROOMS_LOOP_ID =
        class_2960.method_60655("fluorescent-abyss-cafckzyj", "backrooms_ambience");
    /**
     * Set in onInitializeClient and read by the tick lambda, so it exists before the first tick
     * runs.
     */
    private static class_304 flashlightKey;
    private static boolean flashlightOn;
    /**
     * Handle for the loop that was last started; null before the first start and after it is
     * stopped on leaving the backrooms.
     */
    private static class_1109 activeBackroomsLoop;
    /**
     * -1 means idle; positive values are the shake ticks left, and the HUD draws the falling
     * overlay while the value is above zero.
     */
    private static int fallingCinematicTicks = -1;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(FluorescentAbyss.SMILER, context -> new BillboardEntityRenderer<>(context, "textures/entity/smiler.png", 1.35F, 1.0F, -1));
        EntityRendererRegistry.register(FluorescentAbyss.BACTERIA, BacteriaEntityRenderer::new);
        EntityRendererRegistry.register(FluorescentAbyss.LOST, context -> new GarageZombieEntityRenderer<>(context, "textures/entity/lost.png", false));
        EntityRendererRegistry.register(FluorescentAbyss.SKIN_DOG, SkinDogEntityRenderer::new);
        EntityRendererRegistry.register(FluorescentAbyss.DRIVER, context -> new GarageZombieEntityRenderer<>(context, "textures/entity/driver.png", false));
        // Only the mechanic passes true to the garage zombie renderer.
        EntityRendererRegistry.register(FluorescentAbyss.MECHANIC, context -> new GarageZombieEntityRenderer<>(context, "textures/entity/mechanic.png", true));
        EntityRendererRegistry.register(FluorescentAbyss.DOG_HOUND, DogHoundEntityRenderer::new);
        EntityRendererRegistry.register(FluorescentAbyss.PIPE_STALKER, context -> new GarageZombieEntityRenderer<>(context, "textures/entity/pipe_stalker.png", false));
        EntityRendererRegistry.register(FluorescentAbyss.WRETCH, context -> new GarageZombieEntityRenderer<>(context, "textures/entity/wretch.png", false));
        // Default key code 70 under the keyboard input type; the Fabric helper returns the binding
        // that the tick hook polls.
        flashlightKey = KeyBindingHelper.registerKeyBinding(new class_304("key.fluorescent-abyss-cafckzyj.flashlight", class_3675.class_307.field_1668, 70, "category.fluorescent-abyss-cafckzyj.backrooms"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop calls method_1436 until it returns false, so every queued press is
            // consumed, including presses made outside a backrooms world.
            while (flashlightKey.method_1436()) {
                if (client.field_1724 != null && isBackroomsWorld(client)) {
                    flashlightOn = !flashlightOn;
                    if (client.field_1724.field_3944 != null) {
                        // Runs once per toggle, so two presses in one tick send it twice even
                        // though the flag ends where it started.
                        client.field_1724.field_3944.method_45730("backrooms flashlight");
                    }
                }
            }
            tickBackroomsAmbience(client);
            tickFallingCameraShake(client);
        });
        HudRenderCallback.EVENT.register(this::renderBackroomsHud);
    }

    /**
     * True only for dimensions in the mod namespace whose path begins with level_, such as
     * level_4; false while no world is loaded.
     */
    public static boolean isBackroomsWorld(class_310 client) {
        if (client.field_1687 == null) {
            return false;
        }
        class_2960 id = client.field_1687.method_27983().method_29177();
        return id.method_12836().equals("fluorescent-abyss-cafckzyj") && id.method_12832().startsWith("level_");
    }

    private static void tickBackroomsAmbience(class_310 client) {
        // Without a player, world or sound manager the loop state is left untouched.
        if (client.field_1724 == null || client.field_1687 == null || client.method_1483() == null) {
            return;
        }

        if (!isBackroomsWorld(client)) {
            if (activeBackroomsLoop != null) {
                // Stops the loop and clears the handle, so re-entering the backrooms starts a
                // fresh loop.
                client.method_1483().method_4870(activeBackroomsLoop);
                activeBackroomsLoop = null;
            }
            return;
        }

        // Called on every tick inside the backrooms, not only when the loop is started.
        client.method_1538().method_4859();
        // Replaces the loop when none exists or when method_4877 no longer reports it, so a sound
        // that ended is restarted on the next tick.
        if (activeBackroomsLoop == null || !client.method_1483().method_4877(activeBackroomsLoop)) {
            activeBackroomsLoop = class_1109.method_4759(class_3414.method_47908(BACKROOMS_LOOP_ID));
            client.method_1483().method_4873(activeBackroomsLoop);
        }
    }

    private static void tickFallingCameraShake(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            // No player or world resets the counter to idle.
            fallingCinematicTicks = -1;
            return;
        }

        // Arms a 180-tick shake only from idle; while the tag stays on, it does not re-arm until
        // the counter goes back below zero, which it does once the tag is gone.
        if (!client.field_1724.method_5752().contains("fa_falling_camera_cinematic")) {
            fallingCinematicTicks = -1;
        } else if (fallingCinematicTicks < 0) {
            fallingCinematicTicks = 180;
        }

        if (fallingCinematicTicks <= 0) {
            return;
        }

        fallingCinematicTicks--;

        // Only downward velocity counts; upward motion clamps to 0.
        double falling = Math.max(0.0D, -client.field_1724.method_18798().field_1351);
        // For example, falling at 0.5 gives 0.7 + 1.6 = 2.3; from about 0.84 downward the 3.4 cap
        // applies.
        float intensity = (float) Math.min(3.4D, 0.7D + falling * 3.2D);
        float wave = (float) Math.sin((client.field_1724.field_6012 - fallingCinematicTicks) * 0.65F) * intensity;
        // Subtracting 0.5 centers the random float so the jitter swings both ways, scaled by 1.2 ×
        // intensity.
        float jitter = (client.field_1687.field_9229.method_43057() - 0.5F) * intensity * 1.2F;

        client.field_1724.method_36456(client.field_1724.method_36454() + wave * 0.18F + jitter);
        // Pitch takes smaller shares of wave and jitter and is held within -89 to 89 so the view
        // cannot pass vertical.
        client.field_1724.method_36457(class_3532.method_15363(client.field_1724.method_36455() + wave * 0.12F + jitter * 0.45F, -89.0F, 89.0F));

        // Once 40 ticks have run (counter below 140), landing zeroes the counter; 0 is not below
        // zero, so the shake stays off until the tag is removed.
        if (client.field_1724.method_24828() && fallingCinematicTicks < 140) {
            fallingCinematicTicks = 0;
        }
    }

    /**
     * The falling overlay draws in any world, while everything after the backrooms check is
     * limited to level_ dimensions. Later fills paint over earlier ones, so tape playback ends up
     * on top.
     */
    private void renderBackroomsHud(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        int width = context.method_51421();
        int height = context.method_51443();
        long time = client.field_1687.method_8510();
        if (fallingCinematicTicks > 0) {
            renderFallingCinematic(context, client, width, height, time);
        }

        if (!isBackroomsWorld(client)) {
            return;
        }

        boolean playbackOn = client.field_1724.method_5752().contains("fa_vhs_playback");
        if (client.field_1724.method_5752().contains("fa_blackout_active")) {
            // Black at alpha 0xCC, about 80% opaque.
            context.method_25294(0, 0, width, height, 0xCC000000);
        }
        if (client.field_1687.method_27983().method_29177().equals(class_2960.method_60655("fluorescent-abyss-cafckzyj", "level_4"))) {
            renderLevel4RedHospitalFog(context, client, width, height, time);
        }

        renderSanityBar(context, client, width, height);

        if (client.field_1724.method_5752().contains("fa_intro_cinematic")
            || client.field_1724.method_5752().contains("fa_reality_collapse_cinematic")) {
            renderBackroomsCinematicOverlay(context, client, tickCounter, width, height, time);
        }
        if (playbackOn) {
            renderTapePlayback(context, client, tickCounter, width, height, time);
        }
    }

    private void renderFallingCinematic(class_332 context, class_310 client, int width, int height, long time) {
        // Alpha pulses from 45 to 80 with world time; shifting it into the top byte with zero RGB
        // gives translucent black.
        int pulse = 45 + (int) (Math.abs(Math.sin(time * 0.31D)) * 35.0D);
        context.method_25294(0, 0, width, height, (pulse << 24));
        // Letterbox bars at top and bottom, each one seventh of the height.
        context.method_25294(0, 0, width, height / 7, 0xAA000000);
        context.method_25294(0, height - height / 7, width, height, 0xAA000000);
        context.method_25300(client.field_1772, "FALLING BACK INTO REALITY", width / 2, height / 2 + 28, 0xFFEFEFEF);
    }

    private void renderLevel4RedHospitalFog(class_332 context, class_310 client, int width, int height, long time) {
        // Alpha 16 to 28 over dark red 0xAA0000.
        int pulse = 16 + (int) (Math.abs(Math.sin(time * 0.055D)) * 12.0D);
        context.method_25294(0, 0, width, height, (pulse << 24) | 0x00AA0000);

        // Six 2-pixel strips step in from the top (red) and the bottom (black), one twentieth of
        // the height apart, with alpha rising 5, 9, … 25 toward the center.
        for (int i = 0; i < 6; i++) {
            int alpha = 5 + i * 4;
            context.method_25294(0, i * height / 20, width, i * height / 20 + 2, (alpha << 24) | 0x00FF0000);
            context.method_25294(0, height - i * height / 20 - 2, width, height - i * height / 20, (alpha << 24) | 0);
        }

        // Side shading columns, each one seventh of the width.
        int corridorVanish = width / 7;
        context.method_25294(0, 0, corridorVanish, height, 0x33080000);
        context.method_25294(width - corridorVanish, 0, width, height, 0x33080000);
        context.method_25294(0, 0, width, height / 9, 0x22000000);
        context.method_25294(0, height - height / 8, width, height, 0x33000000);

        // Blinks: shown for 20 of every 40 values of field_6012.
        if (client.field_1724 != null && client.field_1724.field_6012 % 40 < 20) {
            context.method_51433(client.field_1772, "EMERGENCY LOCKDOWN", width - 118, 10, 0x88FF3434, false);
        }
    }

    private void renderTapePlayback(class_332 context, class_310 client, class_9779 tickCounter, int width, int height, long time) {
        // The screen is capped at 260×150 and shrinks to keep 18 pixels of margin at each side and
        // 24 at top and bottom; x and y center it.
        int tvW = Math.min(width - 36, 260);
        int tvH = Math.min(height - 48, 150);
        int x = (width - tvW) / 2;
        int y = (height - tvH) / 2;

        // Three nested fills: an 8-pixel outer frame, a 3-pixel bezel, then the black screen.
        context.method_25294(x - 8, y - 8, x + tvW + 8, y + tvH + 8, 0xEE080808);
        context.method_25294(x - 3, y - 3, x + tvW + 3, y + tvH + 3, 0xFF222222);
        context.method_25294(x, y, x + tvW, y + tvH, 0xFF050505);

        // Adding the partial tick from method_60637 lets the flicker change between ticks; alpha
        // runs from 24 to 58.
        int flicker = 24 + (int) (Math.abs(Math.sin((time + tickCounter.method_60637(false)) * 0.13D)) * 34.0D);
        context.method_25294(x + 4, y + 4, x + tvW - 4, y + tvH - 4, (flicker << 24) | 0x00D8D0B8);
        // Scanlines every 4 pixels, offset by time mod 4 so they crawl downward.
        for (int line = y + 6 + (int) (time % 4L); line < y + tvH - 6; line += 4) {
            context.method_25294(x + 6, line, x + tvW - 6, line + 1, 0x44000000);
        }

        // Math.max(1, …) keeps the modulus positive when tvH is 16 or less; the band moves 3
        // pixels per tick and wraps back to the top.
        int sweep = y + 8 + (int) ((time * 3L) % Math.max(1, tvH - 16));
        // The bottom edge is clamped so the 3-pixel band stays inside the inner screen.
        context.method_25294(x + 6, sweep, x + tvW - 6, Math.min(y + tvH - 6, sweep + 3), 0x66FFFFFF);

        context.method_51433(client.field_1772, "VHS TAPE READER // FOUND FOOTAGE", x + 10, y + 10, 0xFFEFE7A6, false);
        context.method_51433(client.field_1772, "PLAY ▷", x + 10, y + tvH - 18, 0xFFEFE7A6, false);
        context.method_51433(client.field_1772, "AUTO-ARCHIVED IN TAPE MEMORY", x + tvW - 156, y + tvH - 18, 0xFFEFE7A6, false);
    }

    private void renderBackroomsCinematicOverlay(class_332 context, class_310 client, class_9779 tickCounter, int width, int height, long time) {
        boolean collapse = client.field_1724 != null
            && client.field_1724.method_5752().contains("fa_reality_collapse_cinematic");
        // Collapse uses alpha 0x99 instead of 0xCC, so more of the world shows through than in the
        // intro.
        context.method_25294(0, 0, width, height, collapse ? 0x99000000 : 0xCC000000);

        if (collapse) {
            context.method_25300(client.field_1772, "REALITY BREACH DETECTED", width / 2, height / 2 - 6, 0xFFFFFFFF);
        } else {
            context.method_25300(client.field_1772, "THE BACKROOMS", width / 2, height / 2 - 18, 0xFFEFE7A6);
            context.method_25300(client.field_1772, "If you're not careful and you noclip out of reality...", width / 2, height / 2 + 2, 0xFFB8B8B8);
        }

    }

    private void renderSanityBar(class_332 context, class_310 client, int width, int height) {
        // Sanity is carried as a command tag "fa_sanity_<0..20>"; full sanity when none is present.
        int sanitySteps = 20;
        if (client.field_1724 != null) {
            // Scans from 0 upward and stops at the first tag found, so the lowest value wins if
            // several sanity tags are present.
            for (int i = 0; i <= 20; i++) {
                if (client.field_1724.method_5752().contains("fa_sanity_" + i)) {
                    sanitySteps = i;
                    break;
                }
            }
        }

        int barWidth = 112;
        int barHeight = 9;
        int x = 12;
        int y = height - 33;
        // The fill is 110 × steps/20, rounded and clamped to 0..110; for example, 10 steps gives
        // 55 pixels.
        int fillWidth = Math.max(0, Math.min(barWidth - 2, Math.round((barWidth - 2) * (sanitySteps / 20.0F))));
        // Turns red at 6 steps (30%) or below.
        int color = sanitySteps > 6 ? 0xFFE6C95D : 0xFFE05A5A;

        context.method_25294(x - 2, y - 12, x + 58, y - 3, 0x66000000);
        context.method_51433(client.field_1772, "SANITY", x, y - 12, 0xFFEFE7A6, false);
        context.method_25294(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0xCC14100A);
        context.method_25294(x, y, x + barWidth, y + barHeight, 0xAA2A2014);
        context.method_25294(x + 1, y + 1, x + 1 + fillWidth, y + barHeight - 1, color);
        // The percentage is steps × 5, so 20 steps reads 100%.
        context.method_51433(client.field_1772, sanitySteps * 5 + "%", x + barWidth + 6, y, 0xFFEFE7A6, false);
    }
}
