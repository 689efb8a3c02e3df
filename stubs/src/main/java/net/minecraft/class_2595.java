// Stand-in for Minecraft: ChestBlockEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_2595 extends class_2586 implements class_1263 {
    private final class_1799[] stacks = new class_1799[27];

    public class_2595(class_2338 pos, class_2680 state) {
        super(pos, state);
        method_5448();
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public void method_5448() {
        java.util.Arrays.fill(stacks, class_1799.field_8037);
    }
}
