// Stand-in for Minecraft: SoundEvents, plain, for running the mod outside the game.
package net.minecraft;

// The vanilla sounds the mod names, each a plain sound under an id of its own.
public class class_3417 {
    /**
     * Each id here is built from the field's own name in the minecraft namespace, not the game's
     * sound id, so code that reads or matches a sound's id path sees different text than in the
     * game.
     */
    public static final class_3414 field_14567 = register("sound_14567");
    public static final class_6880.class_6883<class_3414> field_14581 = registerReference("sound_14581");
    public static final class_3414 field_14621 = register("sound_14621");
    public static final class_6880.class_6883<class_3414> field_14624 = registerReference("sound_14624");
    public static final class_3414 field_14664 = register("sound_14664");
    public static final class_3414 field_14703 = register("sound_14703");
    public static final class_3414 field_14716 = register("sound_14716");
    public static final class_3414 field_14779 = register("sound_14779");
    public static final class_3414 field_14784 = register("sound_14784");
    public static final class_3414 field_14785 = register("sound_14785");
    public static final class_6880.class_6883<class_3414> field_14793 = registerReference("sound_14793");
    public static final class_3414 field_14819 = register("sound_14819");
    public static final class_3414 field_14879 = register("sound_14879");
    public static final class_3414 field_14905 = register("sound_14905");
    public static final class_3414 field_14917 = register("sound_14917");
    public static final class_3414 field_14930 = register("sound_14930");
    public static final class_3414 field_14958 = register("sound_14958");
    public static final class_3414 field_14962 = register("sound_14962");
    public static final class_3414 field_14981 = register("sound_14981");
    public static final class_3414 field_14982 = register("sound_14982");
    public static final class_3414 field_15026 = register("sound_15026");
    public static final class_3414 field_15045 = register("sound_15045");
    public static final class_3414 field_15053 = register("sound_15053");
    public static final class_3414 field_15088 = register("sound_15088");
    public static final class_3414 field_15102 = register("sound_15102");
    public static final class_3414 field_15115 = register("sound_15115");
    public static final class_3414 field_15131 = register("sound_15131");
    public static final class_3414 field_15145 = register("sound_15145");
    public static final class_3414 field_15174 = register("sound_15174");
    public static final class_3414 field_17265 = register("sound_17265");
    public static final class_3414 field_17481 = register("sound_17481");
    public static final class_3414 field_17604 = register("sound_17604");
    public static final class_3414 field_19153 = register("sound_19153");
    public static final class_3414 field_19167 = register("sound_19167");
    public static final class_3414 field_19198 = register("sound_19198");
    public static final class_3414 field_19199 = register("sound_19199");
    public static final class_3414 field_21074 = register("sound_21074");
    public static final class_3414 field_24063 = register("sound_24063");
    public static final class_3414 field_24064 = register("sound_24064");
    public static final class_3414 field_24065 = register("sound_24065");
    public static final class_3414 field_26980 = register("sound_26980");
    public static final class_3414 field_28035 = register("sound_28035");
    public static final class_3414 field_28037 = register("sound_28037");
    public static final class_3414 field_38062 = register("sound_38062");
    public static final class_3414 field_38065 = register("sound_38065");
    public static final class_3414 field_38069 = register("sound_38069");
    public static final class_3414 field_43154 = register("sound_43154");
    public static final class_3414 field_46929 = register("sound_46929");
    public static final class_3414 field_46931 = register("sound_46931");
    public static final class_3414 field_46934 = register("sound_46934");

    private static class_3414 register(String name) {
        return registerReference(name).comp_349();
    }

    /**
     * Each sound goes into the sound registry on class load, so two names that give the same id
     * would both be added.
     */
    private static class_6880.class_6883<class_3414> registerReference(String name) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        return class_7923.field_41172.add(id, class_3414.method_47908(id));
    }
}
