// Stand-in for Minecraft: EntityType, plain, for running the mod outside the game.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1588> field_6046 = vanilla("entity_6046");
    public static final class_1299<class_1588> field_6051 = vanilla("entity_6051");
    public static final class_1299<class_1588> field_6069 = vanilla("entity_6069");
    public static final class_1299<class_1588> field_6071 = vanilla("entity_6071");
    public static final class_1299<class_1588> field_6076 = vanilla("entity_6076");
    public static final class_1299<class_1588> field_6078 = vanilla("entity_6078");
    public static final class_1299<class_1588> field_6079 = vanilla("entity_6079");
    public static final class_1299<class_1588> field_6084 = vanilla("entity_6084");
    public static final class_1299<class_1588> field_6085 = vanilla("entity_6085");
    public static final class_1299<class_1588> field_6090 = vanilla("entity_6090");
    public static final class_1299<class_1588> field_6091 = vanilla("entity_6091");
    public static final class_1299<class_1588> field_6093 = vanilla("entity_6093");
    public static final class_1299<class_1588> field_6098 = vanilla("entity_6098");
    public static final class_1299<class_1588> field_6099 = vanilla("entity_6099");
    public static final class_1299<class_1588> field_6102 = vanilla("entity_6102");
    public static final class_1299<class_1588> field_6105 = vanilla("entity_6105");
    public static final class_1299<class_1588> field_6107 = vanilla("entity_6107");
    public static final class_1299<class_1588> field_6115 = vanilla("entity_6115");
    public static final class_1299<class_1588> field_6117 = vanilla("entity_6117");
    public static final class_1299<class_1588> field_6123 = vanilla("entity_6123");
    public static final class_1299<class_1588> field_6125 = vanilla("entity_6125");
    public static final class_1299<class_1588> field_6128 = vanilla("entity_6128");
    public static final class_1299<class_1588> field_6132 = vanilla("entity_6132");
    public static final class_1299<class_1588> field_6134 = vanilla("entity_6134");
    public static final class_1299<class_1588> field_6137 = vanilla("entity_6137");
    public static final class_1299<class_1588> field_6145 = vanilla("entity_6145");
    public static final class_1299<class_1588> field_21973 = vanilla("entity_21973");
    public static final class_1299<class_1588> field_23696 = vanilla("entity_23696");
    public static final class_1299<class_1588> field_25751 = vanilla("entity_25751");
    public static final class_1299<class_1657> PLAYER = register("player", new class_1299<>((type, world) -> null, class_1311.field_17715, class_4048.method_18385(0.6F, 1.8F), null));
    public static final class_1299<class_1542> ITEM = register("item", new class_1299<>(class_1542::new, class_1311.field_17715, class_4048.method_18385(0.25F, 0.25F), null));
    public static final class_1299<class_1534> PAINTING = register("painting", new class_1299<>(class_1534::new, class_1311.field_17715, class_4048.method_18385(0.5F, 0.5F), null));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    /**
     * Default attributes sit on the type in this stub, and the constructor of class_1309 reads
     * them from here; in the game they come from a separate default-attribute registry keyed by
     * entity type.
     */
    public class_5132 defaultAttributes;

    /**
     * The key argument is ignored, and the spawn group and dimensions are only stored.
     */
    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    // A vanilla mob: a plain hostile mob with the usual base attributes.
    private static class_1299<class_1588> vanilla(String name) {
        // Every one of these types builds a plain hostile mob in the monster group, sized 0.6 by
        // 1.95, with the hostile defaults; in the game each type has its own entity class, size
        // and spawn group.
        class_1299<class_1588> type = register(name, new class_1299<>(class_1588::new, class_1311.field_6302, class_4048.method_18385(0.6F, 1.95F), null));
        type.defaultAttributes = class_1588.method_26918().method_26866();
        return type;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299<T> type) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), type);
    }

    /**
     * This stub ignores the spawn reason and checks no feature flags; in the game, a type that is
     * not enabled in the world gives null.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    public class_6880.class_6883<class_1299<?>> method_40124() {
        return class_7923.field_41177.getReference(this);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.getId(this);
        return id == null ? "unregistered" : id.toString();
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
