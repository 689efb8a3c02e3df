// Stand-in for Minecraft: PlayerInventory, plain, for running the mod outside the game.
package net.minecraft;

import java.util.Arrays;

// Slots 0-35 main (0-8 hotbar), 36-39 armour (feet to head), 40 offhand.
public class class_1661 implements class_1263 {
    private static final class_1304[] ARMOR = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
    private final class_1799[] stacks = new class_1799[41];
    public int selectedSlot;

    public class_1661() {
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
    public void method_5431() {
    }

    @Override
    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public int slotOf(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return selectedSlot;
        }
        if (slot == class_1304.field_6171) {
            return 40;
        }
        return 36 + Arrays.asList(ARMOR).indexOf(slot);
    }

    public boolean method_7379(class_1799 stack) {
        for (class_1799 held : stacks) {
            if (!held.method_7960() && held.method_7909() == stack.method_7909()) {
                return true;
            }
        }
        return false;
    }

    // Tops up stacks of the same item first, then fills empty main slots.
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // Slots are scanned only in index order, and the offhand is skipped; the game first tries
        // the selected slot and the offhand for a stack to top up.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 held = stacks[i];
            if (!held.method_7960() && held.canStackWith(stack)) {
                int moved = Math.min(stack.method_7947(), held.getMaxCount() - held.method_7947());
                held.setCount(held.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) {
                stacks[i] = stack.method_7972();
                stack.setCount(0);
            }
        }
        return stack.method_7960();
    }
}
