/*
 * Uses each mod item through the host and checks what it does to fear, heat, tags, inventory,
 * durability, blocks and nearby mobs. The host is static, but the player field joins a new player
 * each time JUnit creates a test instance, so every test has its own player. hold puts a new stack
 * in the main hand and returns that same object, so tests can read its damage, count or emptiness
 * after use calls host.use. Tests that never call enter stay where the player joined.
 */
package cylerex;

import static cylerex.FluorescentAbyss.*;
import static net.minecraft.class_1294.*;
import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class ItemsTest {
    private static final Host host = Host.start(0L);
    private static int joined;
    /**
     * joined is static, so each new instance joins under a different name.
     */
    private final class_3222 player = host.join("Player" + joined++);

    private class_1799 hold(class_1792 item) {
        class_1799 stack = new class_1799(item);
        player.setStackInHand(class_1268.field_5808, stack);
        return stack;
    }

    private class_1799 use(class_1792 item) {
        class_1799 stack = hold(item);
        host.use(player);
        return stack;
    }

    private String inventory() {
        String text = "";
        // Slots 0 to 39 are the 36 main slots followed by the four armour slots, each stack's text
        // ending in a semicolon.
        for (int i = 0; i < 40; i++) text += player.method_31548().method_5438(i) + ";";
        return text;
    }

    private boolean logged(String text) {
        return player.log.stream().anyMatch(line -> line.contains(text));
    }

    private boolean tagged(String tag) {
        return player.method_5752().contains(tag);
    }

    private class_1308 spawn(class_1299<?> type, double x) {
        var entity = (class_1308) type.method_5883(player.method_37908(), class_3730.field_16459);
        entity.method_5808(x, 64.0, x, 0.0F, 0.0F);
        player.method_37908().method_8649(entity);
        return entity;
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    private void enter(String level) {
        player.permissionLevel = 2;
        host.runCommand(player, "backrooms level " + level);
    }

    @Test
    void almondWatersLowerFearAndHeatAfterTheUseTime() {
        enter("2");
        ticks(20);
        host.runCommand(player, "backrooms escape");
        assertTrue(getHeat(player) > 0);
        var waters = List.of(ALMOND_WATER, WARM_ALMOND_WATER, EXPIRED_ALMOND_WATER, INFINITE_ALMOND_WATER, GOLDEN_ALMOND_WATER);
        // Fear left from 7200 after each water: 6480 is 90%, 5760 is 80%, 6840 is 95%, 2880 is
        // 40%, and golden leaves 0.
        int[] fearLeft = {6480, 5760, 6840, 2880, 0};
        for (int i = 0; i < 5; i++) {
            // The 20000 increase is capped at 7200, as the check after 31 ticks shows before the
            // water acts.
            increaseFear(player, 20000);
            var stack = use(waters.get(i));
            // After 31 ticks fear is unchanged, and the water acts on tick 32, when it also uses
            // up the stack and clears heat.
            ticks(31);
            assertEquals(7200, getFear(player));
            host.tick();
            assertTrue(getFear(player) == fearLeft[i] && stack.method_7960() && getHeat(player) == 0);
        }
        assertTrue(player.method_6059(field_5914) && player.method_6059(field_5924));
        // In creative the water still takes its effect after 32 ticks, but the stack keeps its
        // count of 1.
        player.creative = true;
        var kept = use(ALMOND_WATER);
        ticks(32);
        assertEquals(1, kept.method_7947());
    }

    @Test
    void backroomSwordCondensesWaterOnCooldownAndWears() {
        var sword = use(BACKROOM_SWORD);
        host.use(player);
        // After two uses slot 1 holds one item. After 200 ticks another use makes it two, and one
        // hit on a bacteria costs the sword 1 durability.
        assertEquals(1, player.method_31548().method_5438(1).method_7947());
        ticks(200);
        host.use(player);
        assertEquals(2, player.method_31548().method_5438(1).method_7947());
        assertTrue(host.attack(player, spawn(BACTERIA, 2)) && sword.method_7919() == 1);
    }

    @Test
    void loreItemsSendALine() {
        use(LOST_NOTE);
        // The note logs a line and leaves the camera off, while the tape used in hand logs a frame
        // and sets fa_camera_on.
        assertTrue(logged("message: NOTE ") && !tagged("fa_camera_on"));
        use(VHS_TAPE);
        assertTrue(logged("message: VHS FRAME ") && tagged("fa_camera_on"));
    }

    @Test
    void vhsCameraRecordsTapesAndTheReaderPlaysThem() {
        enter("0");
        var camera = use(VHS_CAMERA);
        assertTrue(tagged("fa_camera_on") && logged("● REC"));
        ticks(40);
        // Forty ticks of recording wear the camera down.
        assertTrue(camera.method_7919() > 0);
        host.use(player);
        // A second use stops recording and adds tape #000. Two more uses, one to start and one to
        // stop, add #001.
        assertTrue(!tagged("fa_camera_on") && inventory().contains("FOUND FOOTAGE #000"));
        host.use(player);
        host.use(player);
        assertTrue(inventory().contains("FOUND FOOTAGE #001"));
        // The reader is placed 8 blocks above the player's feet.
        var reader = player.method_24515().method_10086(8);
        player.method_37908().method_8652(reader, VHS_TAPE_READER.method_9564(), 3);
        var tape = hold(VHS_TAPE);
        host.useOn(player, reader);
        assertTrue(tagged("fa_vhs_playback") && tape.method_7960());
        // Playback lasts 240 ticks. It is still on after 239, off after 240, and the tape is back
        // in the main hand.
        ticks(239);
        assertTrue(tagged("fa_vhs_playback"));
        host.tick();
        assertTrue(!tagged("fa_vhs_playback") && player.method_6047().method_31574(VHS_TAPE));
    }

    @Test
    void usedUtilitiesTakeEffect() {
        var camera = new class_1799(VHS_CAMERA);
        // The camera in slot 5 starts at damage 300 and has to end at 80. Across the six items,
        // fear has to go from 8888 to 1480.
        camera.method_7974(300);
        player.method_31548().method_5447(5, camera);
        increaseFear(player, 8888);
        for (var item : List.of(BATTERY_PACK, REALITY_ANCHOR, EMERGENCY_OXYGEN_MASK, PAINKILLERS, ENERGY_DRINK, SANITY_SYRINGE)) assertTrue(use(item).method_7960());
        assertTrue(camera.method_7919() == 80 && getFear(player) == 1480 && tagged("fa_reality_anchored") && tagged("fa_energy_crash"));
        var before = player.method_24515();
        // The reality tape moves the player to a different block.
        assertTrue(use(REALITY_TAPE).method_7960() && !before.equals(player.method_24515()));
        for (var item : List.of(PORTABLE_CLOCK, STATIC_RECORDER, EMERGENCY_PAGER, RED_EMERGENCY_PHONE, DISTORTED_CASSETTE, MIRROR_FRAGMENT, EMPLOYEE_JOURNAL)) use(item);
        // Each later item is checked only by a fragment of the line it logs.
        for (var text : List.of("Clock // survived", "Static Rec", "message: PAGER", "message: PHONE", ":whisper", "particle_11249", "journal is")) assertTrue(logged(text), text);
        assertTrue(player.method_6059(field_5923) && player.method_6059(field_5916));
    }

    @Test
    void anomalyUtilitiesAndTheShockBaton() {
        var smiler = spawn(SMILER, 5);
        var bacteria = spawn(BACTERIA, -5);
        for (var scanner : List.of(POLAROID_CAMERA, THERMAL_SCANNER)) {
            // The effect is taken off before each scanner, so each one has to reapply it to the
            // smiler.
            smiler.method_6016(field_5912);
            use(scanner);
            assertTrue(smiler.method_6059(field_5912));
        }
        // One use of the UV flashlight costs 8 durability, hurts the smiler and gives the bacteria
        // an effect.
        assertEquals(8, use(UV_FLASHLIGHT).method_7919());
        assertTrue(smiler.method_6032() < 100.0F && bacteria.method_6059(field_5911));
        assertTrue(use(NOISE_GRENADE).method_7960() && bacteria.method_5942().method_23966());
        assertTrue(use(SIGNAL_FLARE).method_7960());
        // After the flare, a block stands at the player's feet, the smiler is gone and the
        // bacteria targets the player.
        assertTrue(player.method_37908().method_8320(player.method_24515()).method_27852(field_10523) && smiler.method_31481() && bacteria.method_5968() == player);
        var baton = hold(SHOCK_BATON);
        host.attack(player, bacteria);
        assertTrue(bacteria.method_6059(field_5909) && baton.method_7919() == 1);
    }

    @Test
    void blockUtilities() {
        var world = player.method_37908();
        // The clicked spot is two blocks east and one down from the player, with ceiling there and
        // wallpaper one block east of it.
        var floor = player.method_24515().method_10069(2, -1, 0);
        world.method_8652(floor, BACKROOMS_CEILING.method_9564(), 3);
        world.method_8652(floor.method_10069(1, 0, 0), BACKROOMS_WALLPAPER.method_9564(), 3);
        var items = List.of(MAINTENANCE_TOOLKIT, MAINTENANCE_TOOLKIT, OLD_LIGHTER, STRING_MARKER, SPRAY_PAINT, DOOR_WEDGE);
        var placed = List.of(field_10453, field_9973, field_10036, field_10343, field_10536, field_10057);
        for (int i = 0; i < 6; i++) {
            var clicked = floor.method_10069(i, 0, 0);
            var stack = hold(items.get(i));
            host.useOn(player, clicked);
            // The two toolkit uses change the clicked block itself, and every other item places
            // its block above the clicked one. Each stack must end with damage 1 or be used up.
            assertTrue(world.method_8320(i < 2 ? clicked : clicked.method_10084()).method_27852(placed.get(i)));
            assertTrue(stack.method_7919() == 1 || stack.method_7960());
        }
    }

    @Test
    void flashlightAndHazmatSuit() {
        player.method_31548().method_7394(new class_1799(FLASHLIGHT));
        host.tick();
        // A flashlight carried in the overworld adds no tag. After entering level 0 and one tick,
        // the tag appears.
        assertTrue(!tagged("fa_has_flashlight"));
        enter("0");
        host.tick();
        assertTrue(tagged("fa_has_flashlight"));
        // The regex needs the last four slots, 36 to 39, to be single hazmat pieces with damage 0.
        assertTrue(inventory().matches(".*(;1 [^;]*:hazmat_combinason_\\w+ damage 0/\\d+){4};"));
    }
}
