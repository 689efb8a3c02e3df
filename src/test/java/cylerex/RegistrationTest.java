/*
 * Starts a host with seed 1 and checks that the entrypoints load and that the mod's blocks, items,
 * entity types, sounds and creative tabs are registered under its namespace. One helper builds ids
 * in that namespace. The other turns a tab's entries into count-and-id strings so they can be
 * compared as text.
 */
package cylerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.loader.Host;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class RegistrationTest {
    private static class_2960 id(String path) {
        // Every id checked below lives in this single namespace.
        return class_2960.method_60655("fluorescent-abyss-cafckzyj", path);
    }

    private static List<String> tab(String id) {
        // Entries are compared as stack strings, so an entry appears as '1 namespace:path'.
        return class_7923.field_44687.get(class_2960.method_12829(id)).entries().stream().map(class_1799::toString).toList();
    }

    @Test
    void theModRegistersItsContentWhenStartedFromFabricModJson() {
        Host host = Host.start(1L);
        // The common entrypoint must be first in the list and the client one second.
        assertTrue(host.entrypoints.get(0) instanceof FluorescentAbyss);
        assertTrue(host.entrypoints.get(1) instanceof FluorescentAbyssClient);

        assertEquals(FluorescentAbyss.ALMOND_WATER, class_7923.field_41178.get(id("almond_water")));
        assertEquals(FluorescentAbyss.BACKROOMS_WALLPAPER, class_7923.field_41175.get(id("backrooms_wallpaper")));
        // The wallpaper block's item has the same id as the block, and a stack built from the
        // collapsing exit block holds that block's item.
        assertEquals(id("backrooms_wallpaper"), class_7923.field_41178.getId(FluorescentAbyss.BACKROOMS_WALLPAPER.method_8389()));
        assertEquals(FluorescentAbyss.COLLAPSING_EXIT.method_8389(), new class_1799(FluorescentAbyss.COLLAPSING_EXIT).method_7909());

        // Every listed mob must be registered and have a default for the one attribute checked;
        // the name is the failure message.
        for (String name : List.of("smiler", "bacteria", "lost", "skin_dog", "driver", "mechanic", "dog_hound", "pipe_stalker", "wretch")) {
            class_1299<?> type = class_7923.field_41177.get(id(name));
            assertNotNull(type, name);
            assertTrue(type.defaultAttributes.has(class_5134.field_23716), name);
        }
        for (String sound : List.of("backrooms_ambience", "backrooms_tense_ambience", "static_burst", "whisper", "heavy_breathing", "tense_ambient_rickroll_event")) {
            assertNotNull(class_7923.field_41172.get(id(sound)), sound);
        }

        // The mod also adds entries to two vanilla tabs, looked up by their minecraft ids.
        assertTrue(tab("minecraft:food_and_drink").contains("1 fluorescent-abyss-cafckzyj:golden_almond_water"));
        assertTrue(tab("minecraft:spawn_eggs").contains("1 fluorescent-abyss-cafckzyj:lost_spawn_egg"));
        assertEquals("Backrooms", class_7923.field_44687.get(id("backrooms")).displayName().getString());
        List<String> backrooms = tab("fluorescent-abyss-cafckzyj:backrooms");
        assertTrue(backrooms.contains("1 fluorescent-abyss-cafckzyj:reality_breach_door"), backrooms.toString());
        // The mod's own tab must have more than fifty entries; the whole list is printed if it
        // does not.
        assertTrue(backrooms.size() > 50, backrooms.toString());
    }
}
