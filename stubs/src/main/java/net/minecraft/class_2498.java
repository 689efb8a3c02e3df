// Stand-in for Minecraft: BlockSoundGroup, plain, for running the mod outside the game.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11533 = new class_2498("field_11533");
    public static final class_2498 field_11537 = new class_2498("field_11537");
    public static final class_2498 field_11543 = new class_2498("field_11543");
    public static final class_2498 field_11544 = new class_2498("field_11544");
    public static final class_2498 field_11545 = new class_2498("field_11545");
    public static final class_2498 field_11547 = new class_2498("field_11547");
    public static final class_2498 field_27197 = new class_2498("field_27197");
    public static final class_2498 field_27203 = new class_2498("field_27203");
    public static final class_2498 field_27204 = new class_2498("field_27204");
    public static final class_2498 field_37640 = new class_2498("field_37640");
    public static final class_2498 field_37644 = new class_2498("field_37644");
    public static final class_2498 field_42771 = new class_2498("field_42771");

    /**
     * Unlike the game's sound groups, which carry volume, pitch and five sounds, each group here
     * holds only a name.
     */
    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
