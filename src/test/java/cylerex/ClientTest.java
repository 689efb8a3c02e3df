/*
 * Exercises the client through the host: the flashlight key, ambient sound, the camera shake on
 * the level 4 exit, the HUD overlays and the entity renderers. join gives a player permission 2,
 * runs an optional command, ticks once and returns the host's current instance of that player. hud
 * adds tags for a single frame, syncs the client from the player, renders an 854 by 480 image and
 * then takes the same tags off again, so each frame shows exactly the requested overlays. render
 * spawns one entity of a type and returns the vertices drawn into its only texture layer, and edge
 * gives the quad edges that the normal and facing checks cross.
 */
package cylerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.Host;
import net.minecraft.RecordingVertexConsumers;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.class_7923;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest {
    private static final Host host = Host.start(0L);
    private static final class_310 client = class_310.method_1551();

    private static class_3222 join(String name, String command) {
        class_3222 player = host.join(name);
        player.permissionLevel = 2;
        if (command != null) {
            host.runCommand(player, command);
        }
        host.tick();
        // The returned object is the host's current one for this player, read after the command
        // and a tick.
        return host.currentPlayer(player);
    }

    private static void pressF() {
        // Each press is followed by a tick so the key is handled before the next check.
        client.keyBinding("F").press();
        host.tick();
    }

    // The HUD as the console's hud action draws it, with the tags on the player for that frame.
    private static BufferedImage hud(class_3222 player, String... tags) {
        // Tags are added before the sync and removed after rendering, so calls with different tags
        // don't affect one another.
        List.of(tags).forEach(player::method_5780);
        client.syncFrom(player);
        BufferedImage image = client.renderHud(854, 480).getImage();
        List.of(tags).forEach(player::method_5738);
        return image;
    }

    private static int[] area(BufferedImage image, int x, int y) {
        // Reads a 100 by 14 pixel block whose top-left corner is at x, y, in row order with a scan
        // width of 100.
        return image.getRGB(x, y, 100, 14, null, 0, 100);
    }

    @Test
    void flashlightKeySendsTheToggleOnlyInTheBackrooms() {
        class_3222 player = join("Flash", null);
        // This first press happens in the overworld, so it must send nothing. The log check below
        // expects exactly one on line and one off line.
        pressF();
        host.runCommand(player, "backrooms level 0");
        pressF();
        assertTrue(player.method_5752().contains("fa_flashlight_on"));
        pressF();
        assertFalse(player.method_5752().contains("fa_flashlight_on"));
        assertEquals(List.of("actionbar: flashlight on", "actionbar: flashlight off"), player.log.stream().filter(line -> line.contains("flashlight")).toList());
    }

    @Test
    void ambienceLoopsInTheBackroomsOverStoppedMusicAndStopsOnLeaving() {
        class_3222 player = join("Ambience", "backrooms level 1");
        // The music stop count is taken before the ambience is stopped, so a later stop shows up
        // as an increase.
        int musicStops = client.method_1538().stopCalls();
        List<class_1113> playing = client.method_1483().playing();
        assertEquals(FluorescentAbyss.id("backrooms_ambience"), playing.get(0).sound().id());
        // The ambience is stopped by hand. After one tick exactly one sound is playing again,
        // which shows it loops.
        client.method_1483().method_4870(playing.get(0));
        host.tick();
        assertEquals(1, client.method_1483().playing().size());
        assertTrue(client.method_1538().stopCalls() > musicStops);
        host.runCommand(player, "backrooms escape");
        host.tick();
        assertTrue(client.method_1483().playing().isEmpty());
    }

    @Test
    void level4ExitShakesTheCameraFor180TicksBehindTheFallingOverlay() {
        class_3222 player = join("Falling", "backrooms level 4");
        // The player stands at 0.5, 64, 690.5, ten blocks north of the block used at 0, 64, 700.
        player.method_5859(0.5, 64.0, 690.5);
        host.tick();
        host.useOn(player, new class_2338(0, 64, 700));
        // Pitch 89 looks almost straight down. The per-tick check holds the shaken pitch to no
        // more than 89 either way.
        player.method_36457(89.0F);
        int shaken = 0;
        for (int tick = 0; tick < 200; tick++) {
            float yaw = player.method_36454();
            host.tick();
            // A tick counts as shaken when the yaw differs across it, and exactly 180 of the 200
            // ticks must be.
            shaken += yaw != player.method_36454() ? 1 : 0;
            assertTrue(Math.abs(player.method_36455()) <= 89.0F);
            if (tick == 0) {
                // On the first tick, the alpha at 100, 240 must be a dim 45 to 80, and the alpha
                // at 427, 20 must be above 0xAA.
                int dim = hud(player).getRGB(100, 240) >>> 24;
                assertTrue(dim >= 45 && dim <= 80 && hud(player).getRGB(427, 20) >>> 24 > 0xAA);
            }
        }
        assertEquals(180, shaken);
        // The shake swings both ways around the view instead of drifting off it.
        assertTrue(player.method_36455() > 85.0F, "pitch " + player.method_36455());
        // After 200 ticks the pixel reads 0, which means the overlay is fully gone.
        assertEquals(0, hud(player).getRGB(100, 240));

        // A second exit in the same session shakes again.
        host.runCommand(player, "backrooms level 4");
        player.method_5859(0.5, 64.0, 690.5);
        host.tick();
        host.useOn(player, new class_2338(0, 64, 700));
        float yaw = player.method_36454();
        host.tick();
        assertTrue(yaw != player.method_36454());
    }

    @Test
    void hudDrawsTheOverlaysOfTheTags() {
        class_3222 player = join("Hud", "backrooms level 0");
        BufferedImage half = hud(player, "fa_sanity_10");
        // Row 450 from x 0 to 199 holds the sanity bar. Sanity 10 out of 20 is 50% and fills 55
        // pixels in 0xFFE6C95D, which is 1.1 pixels per percent.
        assertEquals(55, Arrays.stream(half.getRGB(0, 450, 200, 1, null, 0, 200)).filter(c -> c == 0xFFE6C95D).count());
        BufferedImage low = hud(player, "fa_sanity_6", "fa_sanity_12");
        // With both fa_sanity_6 and fa_sanity_12 present, the frame shows 30%, that is 6 out of
        // 20. The bar turns 0xFFE05A5A and is 33 pixels long, again 1.1 per percent.
        assertEquals(33, Arrays.stream(low.getRGB(0, 450, 200, 1, null, 0, 200)).filter(c -> c == 0xFFE05A5A).count());
        class_332 text = new class_332(854, 480);
        text.method_51433(client.field_1772, "50%", 130, 447, 0xFFEFE7A6, false);
        // The label strip must match, pixel for pixel, the same text drawn alone at 130, 447 in
        // 0xFFEFE7A6.
        assertTrue(Arrays.equals(area(text.getImage(), 125, 445), area(half, 125, 445)));
        text = new class_332(854, 480);
        text.method_51433(client.field_1772, "30%", 130, 447, 0xFFEFE7A6, false);
        assertTrue(Arrays.equals(area(text.getImage(), 125, 445), area(low, 125, 445)));
        // Each tag darkens the frame, checked at a single pixel: 0xCC black for blackout and
        // intro, 0x99 for reality collapse, and 0xEE080808 at 292, 240 for tape playback.
        assertEquals(0xCC000000, hud(player, "fa_blackout_active").getRGB(427, 100));
        assertEquals(0xCC000000, hud(player, "fa_intro_cinematic").getRGB(427, 100));
        assertEquals(0x99000000, hud(player, "fa_reality_collapse_cinematic").getRGB(427, 100));
        assertEquals(0xEE080808, hud(player, "fa_vhs_playback").getRGB(292, 240));

        host.runCommand(player, "backrooms level 4");
        host.tick();
        // The intro tag is taken off so its dark overlay does not hide the fog being checked.
        player.method_5738("fa_intro_cinematic");
        // Age 40 gives 40 % 40 = 0, which is below 20, so the lockdown text shows. Age 20 gives
        // 20, so the text is hidden.
        player.field_6012 = 40;
        BufferedImage fog = hud(player);
        int tint = fog.getRGB(427, 300);
        // The fog pixel must be partly opaque, with red above 0x80 and no green or blue.
        assertTrue(tint >>> 24 > 0 && (tint >> 16 & 0xFF) > 0x80 && (tint & 0xFFFF) == 0);
        // "EMERGENCY LOCKDOWN" shows while age % 40 < 20.
        player.field_6012 = 20;
        // The frames at age 40 and age 20 have to differ in the strip at 736, 8.
        assertFalse(Arrays.equals(area(fog, 736, 8), area(hud(player), 736, 8)));
    }

    // One frame of a new entity of the type, drawn into one layer of its own texture.
    private static List<RecordingVertexConsumers.Vertex> render(class_3222 player, String name) {
        // The type is looked up by its mod id in the entity registry, spawned into the player's
        // world and drawn once.
        class_1297 entity = class_7923.field_41177.get(FluorescentAbyss.id(name)).method_5883(player.method_51469(), class_3730.field_16459);
        player.method_51469().method_8649(entity);
        RecordingVertexConsumers drawn = client.render(entity);
        assertEquals(List.of(FluorescentAbyss.id("textures/entity/" + name + ".png")), drawn.layers().stream().map(class_1921::texture).toList());
        // The dog models use a 64 by 32 texture and all the others a 16 by 16 one.
        assertEquals(name.contains("dog") ? "64x32" : "16x16", drawn.layers().get(0).textureSize(), name);
        return drawn.vertices(drawn.layers().get(0));
    }

    @Test
    void nineRenderersDrawTheirModels() {
        class_3222 player = join("Render", null);
        // Yaw 90 has the player look toward -x, and the smiler check depends on that.
        player.method_36456(90.0F);
        host.tick();
        // Cuboids of 24 vertices; the skin dog and the dog hound go through the wolf renderer.
        Map.of("lost", 6, "driver", 6, "mechanic", 6, "pipe_stalker", 6, "wretch", 6, "bacteria", 26, "skin_dog", 8, "dog_hound", 8)
            .forEach((name, cuboids) -> assertEquals(cuboids * 24, render(player, name).size(), name));
        // Each face of the mobs' own cuboids carries its outward normal.
        for (String name : List.of("lost", "bacteria")) {
            List<RecordingVertexConsumers.Vertex> cuboids = render(player, name);
            for (int i = 0; i < cuboids.size(); i += 4) {
                // Each run of four vertices is one face. Crossing the edges from vertex 0 to
                // vertex 1 and from vertex 0 to vertex 3 gives the outward direction, and its dot
                // product with the stored normal must be 1 within 0.001.
                Vector3f outward = edge(cuboids, i, 1).cross(edge(cuboids, i, 3)).normalize();
                assertEquals(1.0F, outward.dot(cuboids.get(i).normal), 1.0E-3F, name);
            }
        }
        // The smiler is one quad whose front faces the camera, which looks toward -x as the player does.
        List<RecordingVertexConsumers.Vertex> quad = render(player, "smiler");
        assertEquals(4, quad.size());
        // The front's direction has x of 1, so it points at +x, toward a camera that looks down
        // -x.
        assertEquals(1.0F, edge(quad, 0, 1).cross(edge(quad, 0, 3)).normalize().x, 1.0E-4F);
    }

    // From the first vertex of the quad at i to its vertex k.
    private static Vector3f edge(List<RecordingVertexConsumers.Vertex> vertices, int i, int k) {
        // The start position is copied first, because JOML's sub changes the vector it is called
        // on.
        return new Vector3f(vertices.get(i + k).position).sub(vertices.get(i).position);
    }
}
