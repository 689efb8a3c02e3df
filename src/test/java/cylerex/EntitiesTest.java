/*
 * Spawns each backrooms mob next to one shared player and checks, after a few ticks, its
 * targeting, its movement, whether it is removed, and the spawn rules. The host and the player are
 * created once in start. Every test begins with enter, which turns the flashlight off, runs the
 * level command and sets the look, so it does not depend on where an earlier test left the player.
 * spawn places a mob at an offset from the player's feet. survivors spawns the nine mod types and
 * a zombie behind the player and returns the names of those still present 41 ticks later.
 */
package cylerex;

import static cylerex.FluorescentAbyss.*;
import static org.junit.jupiter.api.Assertions.*;

import cylerex.entity.WretchEntity;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import net.fabricmc.loader.Host;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntitiesTest {
    private static Host host;
    private static class_3222 player;

    @BeforeAll
    static void start() {
        host = Host.start(0L);
        player = host.join("Player");
        player.permissionLevel = 2;
    }

    // Flashlight off (its light blocks go on the next tick), then into the level, looking along yaw.
    private static void enter(String level, float yaw) {
        player.method_5738("fa_flashlight_on");
        host.tick();
        host.runCommand(player, "backrooms " + level);
        // Yaw is applied after the level change, and pitch 0 keeps the look level for the sight
        // and beam checks.
        player.method_36456(yaw);
        player.method_36457(0.0F);
    }

    private static <T extends class_1308> T spawn(class_1299<T> type, double dx, double dz) {
        T mob = type.method_5883(player.method_51469(), class_3730.field_16459);
        // dx and dz are offsets from the player's position at the same height, and the mob starts
        // with yaw and pitch of zero.
        mob.method_5808(player.method_23317() + dx, player.method_23318(), player.method_23321() + dz, 0.0F, 0.0F);
        player.method_51469().method_8649(mob);
        return mob;
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) {
            host.tick();
        }
    }

    @Test
    void bacteriaTargetsSurvivalPlayersAndLeavesResidue() {
        enter("level 0", 0.0F);
        // Level 0 starts at feet 73. This waits up to 300 ticks for the player to drop below 70
        // before anything spawns.
        for (int i = 0; i < 300 && player.method_23318() > 70; i++) {
            host.tick();
        }
        player.creative = true;
        // A creative player must be ignored, so this bacteria, 60 blocks south, gets no target.
        class_1308 ignoring = spawn(BACTERIA, 0.0, 60.0);
        tick(1);
        assertNull(ignoring.method_5968());
        player.creative = false;
        // One bacteria 60 blocks south and three 4 blocks away to the east, west and south must
        // all target the survival player.
        List<class_1308> bacteria = List.of(spawn(BACTERIA, 0.0, 60.0), spawn(BACTERIA, 4.0, 0.0), spawn(BACTERIA, -4.0, 0.0), spawn(BACTERIA, 0.0, 4.0));
        tick(1);
        bacteria.forEach(b -> assertEquals(player, b.method_5968()));
        boolean residue = false;
        // Each tick checks whether any of the four has left residue in the block it occupies, for
        // up to 900 ticks.
        for (int i = 0; i < 900 && !residue; i++) {
            host.tick();
            residue = bacteria.stream().anyMatch(b -> player.method_51469().method_8320(b.method_24515()).method_27852(BACTERIA_RESIDUE));
        }
        assertTrue(residue);
    }

    @Test
    void smilerGlidesAtItsTargetAndVanishesInLightOrABeam() {
        enter("level 1", -90.0F);
        // Facing yaw -90 (east), the smiler 12 blocks west is behind the player and gets a
        // fluorescent light right above it. The one 8 blocks east is in view.
        class_1308 lit = spawn(SMILER, -12.0, 0.0);
        class_1308 watched = spawn(SMILER, 8.0, 0.0);
        player.method_51469().method_8652(lit.method_24515().method_10084(), FLUORESCENT_LIGHT.method_9564(), 3);
        tick(40);
        assertTrue(lit.method_31481());
        assertEquals(player, watched.method_5968());
        // method_5858 is the squared distance, so under 36 means closer than 6 blocks. The smiler
        // must also float more than 0.2 above the player's feet.
        assertTrue(watched.method_5858(player) < 36.0 && watched.method_23318() > player.method_23318() + 0.2);
        assertFalse(watched.method_31481());
        player.method_5780("fa_flashlight_on");
        tick(1);
        assertTrue(watched.method_31481());
    }

    @Test
    void lostTargetsWithin54BlocksAndSkinDogVanishesInABeam() {
        enter("level 2", 0.0F);
        // 30 blocks south is inside the 54-block range and 60 is outside it. The dog is 4 blocks
        // north, behind a player facing yaw 0, which is +z.
        class_1308 lost = spawn(LOST, 0.0, 30.0);
        class_1308 farLost = spawn(LOST, 0.0, 60.0);
        class_1308 dog = spawn(SKIN_DOG, 0.0, -4.0);
        tick(20);
        assertEquals(player, lost.method_5968());
        assertNull(farLost.method_5968());
        assertEquals(player, dog.method_5968());
        assertFalse(dog.method_31481());
        // Yaw 180 faces north toward the dog, and it is gone after one tick.
        player.method_36456(180.0F);
        tick(1);
        assertTrue(dog.method_31481());
    }

    // The rules discard hound, driver, pipe stalker, mechanic and wretch near a player at the end
    // of each server tick, so each is checked on the one tick its own code runs first.
    @Test
    void dogHoundFleesTheBeam() {
        enter("level 3", -90.0F);
        player.method_5780("fa_flashlight_on");
        class_1308 hound = spawn(DOG_HOUND, 6.0, 0.0);
        tick(1);
        // The hound starts 6 blocks east, inside the beam of a player facing east. Its x speed
        // above 0.1 means it is moving away.
        assertTrue(hound.method_18798().field_1352 > 0.1);
    }

    @Test
    void driverTeleportsNearAPlayerWhoLooksAway() {
        enter("level 1", -90.0F);
        class_1308 driver = spawn(DRIVER, -10.0, 0.0);
        driver.method_5980(player);
        // The driver starts 10 blocks west, behind a player facing east, and its age is set to 59
        // so the single tick takes it to 60.
        driver.field_6012 = 59;
        tick(1);
        double distance = Math.sqrt(driver.method_5858(player));
        // It must have left its spawn x and ended up between 5 and 12 blocks from the player.
        assertTrue(driver.method_23317() != player.method_23317() - 10.0 && distance >= 5.0 && distance <= 12.0);
    }

    @Test
    void pipeStalkerHunts() {
        enter("level 2", 0.0F);
        class_1308 stalker = spawn(PIPE_STALKER, 6.0, 0.0);
        tick(1);
        assertEquals(player, stalker.method_5968());
    }

    @Test
    void wretchStaresOrTurnsAggressiveAndSpreadsIt() {
        enter("level 2", 0.0F);
        class_1308 staring = spawn(WRETCH, -6.0, 0.0);
        tick(1);
        // The wretch 6 blocks west turns to about yaw -90, facing +x toward the player, but takes
        // no target.
        assertEquals(-90.0F, staring.method_36454(), 1.0F);
        assertNull(staring.method_5968());

        enter("level 3", 0.0F);
        // Sixteen wretches 36 blocks east and one 18 blocks east. After one tick the near one
        // targets the player and at least one of the sixteen has joined it.
        List<class_1308> unseen = Stream.<class_1308>generate(() -> spawn(WRETCH, 36.0, 0.0)).limit(16).toList();
        class_1308 seeing = spawn(WRETCH, 18.0, 0.0);
        tick(1);
        assertEquals(player, seeing.method_5968());
        assertTrue(unseen.stream().anyMatch(w -> w.method_5968() == player));

        // An aggressive one keeps chasing a player 60 blocks away, inside its 96-block limit.
        WretchEntity chasing = (WretchEntity) spawn(WRETCH, 60.0, 0.0);
        chasing.becomeAggressive(player, false);
        tick(1);
        assertEquals(player, chasing.method_5968());
    }

    @Test
    void spawnRulesKeepEachTypeOnlyWhereItMayLive() {
        assertEquals(Set.of("lost"), survivors("escape", 0));
        assertEquals(Set.of("bacteria"), survivors("level 0", 0));
        assertEquals(Set.of("smiler"), survivors("level 1", 0));
        assertEquals(Set.of("lost", "skin_dog"), survivors("level 2", 0));
        Set<String> level3 = survivors("level 3", 0);
        level3.remove("lost"); // a lost there is culled at random
        assertEquals(Set.of("skin_dog"), level3);
        // 70% of the lost arriving there are culled, once.
        List<class_1308> lost = Stream.<class_1308>generate(() -> spawn(LOST, 0.0, -3.0)).limit(400).toList();
        tick(3);
        long kept = lost.stream().filter(e -> !e.method_31481()).count();
        // 400 lost with 70% culled leaves about 120. The bounds of 81 to 159 allow for randomness.
        assertTrue(kept > 80 && kept < 160, "kept " + kept);
        // Level 4 is given 125 ticks to settle before the spawn, while the others get none.
        assertEquals(Set.of("bacteria", "lost"), survivors("level 4", 125));
    }

    // The nine types and a vanilla zombie, spawned behind the player: the ones left after 41 ticks.
    private static Set<String> survivors(String level, int settle) {
        enter(level, 0.0F);
        tick(settle);
        List<class_1308> spawned = Stream.of(SMILER, BACTERIA, LOST, SKIN_DOG, DRIVER, MECHANIC, DOG_HOUND, PIPE_STALKER, WRETCH, class_1299.field_6051)
                .<class_1308>map(type -> spawn(type, 0.0, -3.0)).toList();
        tick(41);
        Set<String> left = new TreeSet<>();
        // A TreeSet is returned because callers change it, such as the remove for level 3, which
        // an immutable set would reject.
        spawned.stream().filter(e -> !e.method_31481()).forEach(e -> left.add(class_7923.field_41177.getId(e.method_5864()).method_12832()));
        return left;
    }
}
