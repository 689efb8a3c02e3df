/*
 * Drives fear and sanity, Level 2 heat, light flicker, blackouts, per-level ticks and respawn on a
 * shared seed-0 host. Each test enters a level by command and ticks. It then reads the outcome
 * from the player's tags, effects, nearby blocks and message log. The helpers fill boxes around
 * the player with fluorescent lights and check which have turned to ceiling or neon. Many asserts
 * pin an exact tick or a window of ticks, and the loops that wait for random events stop at a
 * bound.
 */
package cylerex;

import static cylerex.FluorescentAbyss.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cylerex.entity.LostEntity;
import cylerex.entity.SmilerEntity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.fabricmc.loader.Host;
import net.minecraft.class_1263;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class SanityAndEventsTest {
    private static final Host host = Host.start(0L);

    // Earlier players leave, so their levels stop ticking.
    private static class_3222 enter(String name, int level, int ticks) {
        // Clearing the list before the join leaves the new player as the only one present.
        host.server.method_3760().method_14571().clear();
        var p = host.join(name);
        p.permissionLevel = 2;
        host.runCommand(p, "backrooms level " + level);
        ticks(ticks);
        return p;
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            host.tick();
        }
    }

    private static List<class_2338> box(class_3222 p, int r, int low, int high) {
        var all = new ArrayList<class_2338>();
        var at = p.method_24515();
        // The box reaches r blocks each way in x and z and from low to high in y around the feet;
        // each yielded position is stored through method_10062.
        class_2338.method_10097(at.method_10069(-r, low, -r), at.method_10069(r, high, r)).forEach(pos -> all.add(pos.method_10062()));
        return all;
    }

    private static boolean saw(class_3222 p, String text) {
        return p.log.stream().anyMatch(line -> line.contains(text));
    }

    private static boolean blackout(class_3222 p) {
        return p.method_5752().contains("fa_blackout_active");
    }

    private static int smilers(class_3222 p) {
        // Counts smilers within 64 blocks of the player's box, whatever their state.
        return p.method_51469().method_8390(SmilerEntity.class, p.method_5829().method_1014(64.0), e -> true).size();
    }

    @Test
    void fearRisesShowsAndKills() {
        var p = enter("Fear", 0, 41);
        int fear = getFear(p);
        // For example, fear 180 gives fa_sanity_20, because (7200-180)/360 is 19.5 and rounds to
        // 20, and fa_fear_7, because 180/24 is 7 in integer division; after 41 ticks fear must
        // already be above 120.
        assertTrue(fear > 120 && saw(p, "shown: SANITY") && p.method_5752().containsAll(
                List.of("fa_sanity_" + Math.round((7200 - fear) / 360.0F), "fa_fear_" + fear / 24)));
        // A fear increase of 15000 brings two effects on the next tick, and a further 16000 kills
        // the player with the collapse message.
        increaseFear(p, 15000);
        host.tick();
        assertTrue(p.method_6059(class_1294.field_5916) && p.method_6059(class_1294.field_38092));
        increaseFear(p, 16000);
        host.tick();
        assertTrue(p.isDead() && saw(p, "sanity has completely collapsed"));
        // A creative player at full fear is left alive.
        var creative = enter("Creative", 0, 1);
        creative.creative = true;
        increaseFear(creative, 16000);
        host.tick();
        assertFalse(creative.isDead() || saw(creative, "sanity ruptures"));
    }

    @Test
    void lightsFlickerNearAHostileAndComeBackAfterLeaving() {
        var p = enter("Flicker", 0, 0);
        p.creative = true;
        host.runCommand(p, "backrooms enter");
        var world = p.method_51469();
        // The lights fill a 13 by 13 box, 11 high, around the player, and the bacteria stands four
        // blocks away along x.
        var lights = box(p, 6, 5, 5);
        lights.forEach(pos -> world.method_8652(pos, FLUORESCENT_LIGHT.method_9564(), 2));
        var bacteria = BACTERIA.method_5883(world, class_3730.field_16459);
        bacteria.method_5808(p.method_23317() + 4.0, p.method_23318(), p.method_23321(), 0.0F, 0.0F);
        world.method_8649(bacteria);
        // A flickered light is dark for 20 ticks; one blacked out beside it stays dark for 200.
        var darkSince = new HashMap<class_2338, Integer>();
        boolean back = false;
        // back becomes true only when a light returns within 21 ticks of first being seen dark,
        // which tells a flicker from a blackout; the 400-tick cap ends the loop if that never
        // happens.
        for (int t = 0; t < 400 && !back; t++) {
            host.tick();
            for (var pos : lights) {
                if (world.method_8320(pos).method_27852(BACKROOMS_CEILING)) {
                    darkSince.putIfAbsent(pos, t);
                } else if (darkSince.containsKey(pos)) {
                    back = t - darkSince.remove(pos) <= 21;
                }
            }
        }
        assertTrue(back);
        // Waits until some light is dark again, so the player leaves while lights are off.
        while (lights.stream().noneMatch(pos -> world.method_8320(pos).method_27852(BACKROOMS_CEILING))) {
            host.tick();
        }
        host.runCommand(p, "backrooms level 1");
        ticks(30);
        host.runCommand(p, "backrooms level 0");
        // 210 ticks is past the 200 a blacked-out light stays dark, so by then every light in the
        // box must be lit again.
        ticks(210);
        assertTrue(lights.stream().noneMatch(pos -> world.method_8320(pos).method_27852(BACKROOMS_CEILING)));
    }

    @Test
    void level2HeatFollowsSurroundings() {
        var p = enter("Heat", 2, 1);
        var world = p.method_51469();
        // Age set one short of 40, so the single tick that follows lands on the heat report.
        p.field_6012 = 39;
        host.tick();
        int heat = getHeat(p);
        // For example, heat 600 must give the tag fa_heat_5 (600/120) and a log line containing
        // 'HEAT 25%' (600/24).
        assertTrue(heat > 0 && p.method_5752().contains("fa_heat_" + Math.round(heat / 120.0F)) && saw(p, "HEAT " + Math.round(heat / 24.0F) + "%"));
        // A steam vent two above the feet and a pipe junction three above, then 510 ticks, must
        // bring all three effects.
        world.method_8652(p.method_24515().method_10086(2), STEAM_VENT.method_9564(), 2);
        world.method_8652(p.method_24515().method_10086(3), PIPE_JUNCTION_BLOCK.method_9564(), 2);
        ticks(510);
        assertTrue(p.method_6059(class_1294.field_5903) && p.method_6059(class_1294.field_5909) && p.method_6059(class_1294.field_5916));
        // Clearing every pipe junction in the box and putting a ventilation grate where the vent
        // was must lower heat on the very next tick.
        box(p, 4, -3, 4).stream().filter(pos -> world.method_8320(pos).method_27852(PIPE_JUNCTION_BLOCK))
                .forEach(pos -> world.method_8652(pos, class_2246.field_10124.method_9564(), 2));
        world.method_8652(p.method_24515().method_10086(2), INDUSTRIAL_VENTILATION_GRATE.method_9564(), 2);
        heat = getHeat(p);
        host.tick();
        assertTrue(getHeat(p) < heat);
    }

    @Test
    void blackoutSwitchesLightsAndHorrorEvents() {
        var p = enter("Blackout", 0, 101);
        var world = p.method_51469();
        // Creative, so that fear does not kill it before the first blackout.
        p.creative = true;
        var lights = box(p, 6, 4, 4);
        lights.forEach(pos -> world.method_8652(pos, FLUORESCENT_LIGHT.method_9564(), 2));
        boolean off = false, smiled = false;
        // delay starts at 101 to count the ticks enter already ran, so the loop ends with delay
        // equal to the tick of the first blackout, which must fall between 6000 and 12000.
        int delay = 101;
        for (; delay <= 12000 && !blackout(p); delay++) {
            host.tick();
            off |= lights.stream().anyMatch(pos -> world.method_8320(pos).method_27852(BACKROOMS_CEILING));
        }
        assertTrue(delay >= 6000 && delay <= 12000);
        // The blackout must hold on each of 600 ticks in a row and be over after them.
        for (int i = 0; i < 600; i++) {
            assertTrue(blackout(p));
            host.tick();
            off |= lights.stream().anyMatch(pos -> world.method_8320(pos).method_27852(BACKROOMS_CEILING));
            smiled |= smilers(p) > 0;
        }
        assertFalse(blackout(p));
        ticks(200);
        // Some light must have gone dark at some point, and 200 ticks after the blackout some
        // light in the box is neon.
        assertTrue(off && lights.stream().anyMatch(pos -> world.method_8320(pos).method_27852(CEILING_NEON)));
        assertTrue(saw(p, "sound: ") && saw(p, "actionbar: "));
        var near = box(p, 20, -3, 5);
        // Smilers in the dark, the false exit and the moved wooden box are random events; about one
        // run in four had not had all three by the end of the first blackout, so the wait goes on
        // through the next one.
        BooleanSupplier exitAndBox = () -> near.stream().anyMatch(pos -> world.method_8320(pos).method_27852(class_2246.field_10403))
                && near.stream().anyMatch(pos -> world.method_8321(pos) instanceof class_1263 chest && !chest.method_5438(13).method_7960());
        // Up to 120 rounds of 100 ticks, with both conditions checked between rounds; a smiler
        // only counts while a blackout is on.
        for (int i = 0; i < 120 && !(smiled && exitAndBox.getAsBoolean()); i++) {
            for (int t = 0; t < 100; t++) {
                host.tick();
                smiled |= blackout(p) && smilers(p) > 0;
            }
        }
        assertTrue(smiled && exitAndBox.getAsBoolean());
    }

    @Test
    void eachLevelsOwnTick() {
        var p = enter("Levels", 1, 1);
        // Age set one short of 160, so the single tick lands on Level 1's fog message.
        p.field_6012 = 159;
        host.tick();
        assertTrue(saw(p, "GARAGE FOG"));

        host.runCommand(p, "backrooms level 3");
        var smiler = SMILER.method_5883(p.method_51469(), class_3730.field_16459);
        // Four attacks on an unspawned smiler, with no sprinting or light use, give the adapt line
        // read at tick 200.
        List.of(1, 2, 3, 4).forEach(hit -> host.attack(p, smiler));
        p.field_6012 = 199;
        host.tick();
        assertTrue(saw(p, "adapt: sprint 0% / light 0% / violence 29%"));
        // Past the bacteria schedule's 2400 ticks, which builds Level 0 in Level 0 alone. Two
        // reality anchors of 1800 ticks keep the breathing-wall event from papering a wall nearby.
        for (int i = 0; i < 2; i++) {
            // Each anchor is used from the selected slot and followed by 1250 ticks, 2500 in all,
            // which is past the 2400.
            p.method_31548().method_5447(p.method_31548().selectedSlot, new class_1799(REALITY_ANCHOR));
            host.use(p);
            ticks(1250);
        }
        assertTrue(box(p, 30, -8, 12).stream().noneMatch(pos -> p.method_51469().method_8320(pos).method_27852(BACKROOMS_WALLPAPER)));

        host.runCommand(p, "backrooms level 4");
        ticks(240);
        // After 240 ticks on Level 4, some Lost within 96 blocks must be targeting this player.
        assertFalse(p.method_51469().method_8390(LostEntity.class, p.method_5829().method_1014(96.0), e -> e.method_5968() == p).isEmpty());
    }

    @Test
    void respawnAtSafeSpotWithHalfSanityAndTheInventory() {
        var p = enter("Respawn", 0, 200);
        // The feet position after 200 ticks on Level 0 is the safe spot the respawn must return
        // to.
        var safe = p.method_24515();
        p.method_31548().method_5447(0, new class_1799(ALMOND_WATER));
        // The player is moved to y 100 and ticked once, then killed in its own world.
        p.method_5859(p.method_23317(), 100, p.method_23321());
        host.tick();
        p.method_5768(p.method_51469());
        host.tick();
        var respawned = host.currentPlayer(p);
        assertEquals(safe, respawned.method_24515());
        // fa_sanity_10 is half of the 20 the sanity tag reads at zero fear ((7200-0)/360 = 20),
        // and the almond water in slot 0 must survive the death.
        assertTrue(respawned.method_5752().contains("fa_sanity_10") && saw(respawned, "RESPAWN // nearest discovered"));
        assertTrue(respawned.method_31548().method_5438(0).method_31574(ALMOND_WATER));
    }
}
