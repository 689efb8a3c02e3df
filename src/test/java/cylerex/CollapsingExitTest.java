package cylerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Host;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class CollapsingExitTest {
    private static void stepOnExit(Host host, class_3222 player) {
        player.method_37908().method_8652(player.method_24515().method_10074(), FluorescentAbyss.COLLAPSING_EXIT.method_9564(), 3);
        host.tick();
    }

    @Test
    void steppingOnTheExitReturnsToTheOverworldAndEndsTheCollapseCountdown() {
        Host host = Host.start(0L);
        class_3222 player = host.join("Player");
        player.permissionLevel = 2;
        host.runCommand(player, "backrooms level 2");
        for (class_1799 tape : new class_1799[] {new class_1799(FluorescentAbyss.VHS_TAPE_A), new class_1799(FluorescentAbyss.VHS_TAPE_B),
                new class_1799(FluorescentAbyss.VHS_TAPE_C), new class_1799(FluorescentAbyss.VHS_TAPE_D)}) {
            FluorescentAbyss.submitRealityTape(player, tape);
        }
        host.tick();
        assertTrue(player.log.stream().anyMatch(line -> line.startsWith("actionbar: REALITY COLLAPSE // ")));

        stepOnExit(host, player);
        assertEquals(class_1937.field_25179, player.method_37908().method_27983());

        host.runCommand(player, "backrooms level 2");
        player.log.clear();
        for (int i = 0; i < 40; i++) {
            host.tick();
        }
        assertTrue(player.method_5805());
        assertFalse(player.log.stream().anyMatch(line -> line.startsWith("actionbar: REALITY COLLAPSE // ")), player.log.toString());
    }
}
