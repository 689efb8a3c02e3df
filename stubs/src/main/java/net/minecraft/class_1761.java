// Stand-in for Minecraft: ItemGroup, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entryCollector;

    class_1761(class_2561 displayName, class_7914 entryCollector) {
        this.displayName = displayName;
        this.entryCollector = entryCollector;
    }

    public class_2561 displayName() {
        return displayName;
    }

    // The group's own entries, then those added by ItemGroupEvents for the key it is registered under.
    public List<class_1799> entries() {
        List<class_1799> stacks = new ArrayList<>();
        FabricItemGroupEntries entries = new FabricItemGroupEntries(stacks);
        if (entryCollector != null) {
            entryCollector.accept(new class_8128(), entries);
        }
        class_2960 id = class_7923.field_44687.getId(this);
        if (id != null) {
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.ITEM_GROUP, id)).invoker().modifyEntries(entries);
        }
        return stacks;
    }

    // Entries
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    // EntryCollector
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    // DisplayContext: empty here, nothing in the stand-in depends on features or permissions.
    public static class class_8128 {
    }

    // Builder
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private class_7914 entryCollector;

        public class_7913 method_47320(Supplier<class_1799> icon) {
            // The icon supplier is ignored in this stub, whereas Minecraft's builder keeps it as
            // the group's icon.
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, entryCollector);
        }
    }
}
