// Stand-in for Minecraft: Blocks, plain, for running the mod outside the game.
package net.minecraft;

// The vanilla blocks the mod names, each a plain block under an id of its own (air is minecraft:air).
public class class_2246 {
    public static final class_2248 field_9973 = register("block_9973", new class_2323(class_8177.field_42823, settings()));
    public static final class_2248 field_9978 = register("block_9978", new class_2248(settings()));
    public static final class_2248 field_9980 = register("block_9980", new class_2248(settings()));
    public static final class_2248 field_9983 = register("block_9983", new class_2399(settings()));
    public static final class_2248 field_10034 = register("block_10034", new class_2281(settings()));
    public static final class_2248 field_10036 = register("block_10036", new class_2248(settings()));
    public static final class_2248 field_10038 = register("block_10038", new class_2248(settings()));
    public static final class_2248 field_10056 = register("block_10056", new class_2248(settings()));
    public static final class_2248 field_10057 = register("block_10057", new class_2248(settings()));
    public static final class_2248 field_10058 = register("block_10058", new class_2248(settings()));
    public static final class_2248 field_10065 = register("block_10065", new class_2248(settings()));
    public static final class_2248 field_10069 = register("block_10069", new class_2248(settings()));
    public static final class_2248 field_10075 = register("block_10075", new class_2248(settings()));
    public static final class_2248 field_10085 = register("block_10085", new class_2248(settings()));
    public static final class_2248 field_10092 = register("block_10092", new class_2248(settings()));
    public static final class_2248 field_10099 = register("block_10099", new class_2248(settings()));
    public static final class_2248 field_10102 = register("block_10102", new class_2248(settings()));
    public static final class_2248 field_10106 = register("block_10106", new class_2248(settings()));
    public static final class_2248 field_10112 = register("block_10112", new class_2248(settings()));
    public static final class_2248 field_10113 = register("block_10113", new class_2248(settings()));
    public static final class_2248 field_10119 = register("block_10119", new class_2248(settings()));
    public static final class_2248 field_10121 = register("block_10121", new class_2248(settings()));
    /**
     * Air here is a plain class_2248, not the game's own dedicated air block class.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(settings().method_9634()));
    public static final class_2248 field_10131 = register("block_10131", new class_2248(settings()));
    public static final class_2248 field_10143 = register("block_10143", new class_2248(settings()));
    public static final class_2248 field_10146 = register("block_10146", new class_2248(settings()));
    public static final class_2248 field_10149 = register("block_10149", new class_2323(class_8177.field_42823, settings()));
    public static final class_2248 field_10161 = register("block_10161", new class_2248(settings()));
    public static final class_2248 field_10164 = register("block_10164", new class_2248(settings()));
    public static final class_2248 field_10171 = register("block_10171", new class_2248(settings().method_9631(state -> 15)));
    public static final class_2248 field_10174 = register("block_10174", new class_2248(settings().method_9631(state -> 15)));
    public static final class_2248 field_10187 = register("block_10187", new class_2551(settings()));
    public static final class_2248 field_10209 = register("block_10209", new class_2248(settings()));
    public static final class_2248 field_10214 = register("block_10214", new class_2248(settings()));
    public static final class_2248 field_10219 = register("block_10219", new class_2248(settings()));
    public static final class_2248 field_10223 = register("block_10223", new class_2248(settings()));
    public static final class_2248 field_10251 = register("block_10251", new class_2248(settings()));
    public static final class_2248 field_10253 = register("block_10253", new class_2248(settings()));
    public static final class_2248 field_10255 = register("block_10255", new class_2248(settings()));
    public static final class_2248 field_10260 = register("block_10260", new class_2248(settings()));
    public static final class_2248 field_10271 = register("block_10271", new class_2248(settings()));
    public static final class_2248 field_10285 = register("block_10285", new class_2248(settings()));
    public static final class_2248 field_10340 = register("block_10340", new class_2248(settings()));
    public static final class_2248 field_10343 = register("block_10343", new class_2248(settings()));
    public static final class_2248 field_10356 = register("block_10356", new class_2248(settings()));
    public static final class_2248 field_10360 = register("block_10360", new class_2248(settings()));
    public static final class_2248 field_10382 = register("block_10382", new class_2248(settings()));
    public static final class_2248 field_10392 = register("block_10392", new class_2248(settings()));
    public static final class_2248 field_10403 = register("block_10403", new class_2323(class_8177.field_42819, settings()));
    public static final class_2248 field_10416 = register("block_10416", new class_2248(settings()));
    public static final class_2248 field_10431 = register("block_10431", new class_2248(settings()));
    public static final class_2248 field_10440 = register("block_10440", new class_2248(settings()));
    public static final class_2248 field_10445 = register("block_10445", new class_2248(settings()));
    public static final class_2248 field_10453 = register("block_10453", new class_2248(settings()));
    public static final class_2248 field_10458 = register("block_10458", new class_2248(settings()));
    public static final class_2248 field_10479 = register("block_10479", new class_2248(settings()));
    public static final class_2248 field_10495 = register("block_10495", new class_2248(settings()));
    public static final class_2248 field_10503 = register("block_10503", new class_2248(settings()));
    public static final class_2248 field_10512 = register("block_10512", new class_2248(settings()));
    public static final class_2248 field_10519 = register("block_10519", new class_2248(settings()));
    public static final class_2248 field_10523 = register("block_10523", new class_2248(settings()));
    public static final class_2248 field_10524 = register("block_10524", new class_2453(settings().method_9631(state -> state.method_11654(class_2453.field_11413) ? 15 : 0)));
    public static final class_2248 field_10536 = register("block_10536", new class_2248(settings()));
    public static final class_2248 field_10563 = register("block_10563", new class_2248(settings()));
    public static final class_2248 field_10576 = register("block_10576", new class_2248(settings()));
    public static final class_2248 field_10625 = register("block_10625", new class_2248(settings()));
    public static final class_2248 field_16328 = register("block_16328", new BarrelBlock(settings()));
    public static final class_2248 field_17350 = register("block_17350", new class_2248(settings()));
    public static final class_2248 field_22091 = register("block_22091", new class_2248(settings()));
    public static final class_2248 field_22110 = register("block_22110", new class_2248(settings()));
    public static final class_2248 field_22122 = register("block_22122", new class_2248(settings()));
    public static final class_2248 field_23869 = register("block_23869", new class_2248(settings()));
    public static final class_2248 field_23872 = register("block_23872", new class_2248(settings()));
    public static final class_2248 field_23985 = register("block_23985", new class_2248(settings()));
    public static final class_2248 field_27099 = register("block_27099", new class_2248(settings()));
    public static final class_2248 field_27109 = register("block_27109", new class_2248(settings()));
    public static final class_2248 field_28048 = register("block_28048", new class_2248(settings()));
    public static final class_2248 field_28411 = register("block_28411", new class_2248(settings()));
    public static final class_2248 field_28681 = register("block_28681", new class_2248(settings()));
    public static final class_2248 field_28888 = register("block_28888", new class_2248(settings()));
    public static final class_2248 field_28896 = register("block_28896", new class_2248(settings()));
    public static final class_2248 field_28897 = register("block_28897", new class_2248(settings()));
    public static final class_2248 field_28900 = register("block_28900", new class_2248(settings()));
    public static final class_2248 field_31037 = register("block_31037", new LightBlock(settings().method_9634().method_9631(state -> state.method_11654(class_2741.field_12538))));
    public static final class_2248 field_37568 = register("block_37568", new class_2248(settings()));
    public static final class_2248 field_37576 = register("block_37576", new class_2248(settings()));

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_2248 register(String name, class_2248 block) {
        // The game registers each block under its own vanilla name; here every path except air's
        // is block_ followed by the field number, so only air's id matches the game.
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // The game registers its block items in the items class, and some blocks get none there;
        // this stub gives every block except air a class_1747 item under the same id.
        if (!name.equals("air")) {
            class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        }
        return block;
    }

    static class BarrelBlock extends class_2248 {
        BarrelBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
            return new class_3719(pos, state);
        }
    }

    static class LightBlock extends class_2248 {
        LightBlock(class_4970.class_2251 settings) {
            super(settings);
            method_9590(method_9564().method_11657(class_2741.field_12538, 15));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12538);
        }
    }
}
