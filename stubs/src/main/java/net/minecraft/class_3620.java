// Stand-in for Minecraft: MapColor, plain, for running the mod outside the game.
package net.minecraft;

/**
 * Each colour here holds only its field name, without the numeric id and RGB value the game's
 * MapColor carries.
 */
public class class_3620 {
    public static final class_3620 field_15977 = new class_3620("field_15977");
    public static final class_3620 field_15978 = new class_3620("field_15978");
    public static final class_3620 field_15986 = new class_3620("field_15986");
    public static final class_3620 field_15987 = new class_3620("field_15987");
    public static final class_3620 field_15996 = new class_3620("field_15996");
    public static final class_3620 field_16004 = new class_3620("field_16004");
    public static final class_3620 field_16005 = new class_3620("field_16005");
    public static final class_3620 field_16009 = new class_3620("field_16009");
    public static final class_3620 field_16010 = new class_3620("field_16010");
    public static final class_3620 field_16012 = new class_3620("field_16012");
    public static final class_3620 field_16014 = new class_3620("field_16014");
    public static final class_3620 field_16020 = new class_3620("field_16020");
    public static final class_3620 field_16022 = new class_3620("field_16022");
    public static final class_3620 field_16025 = new class_3620("field_16025");
    public static final class_3620 field_33532 = new class_3620("field_33532");

    private final String name;

    private class_3620(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
