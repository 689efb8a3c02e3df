// Stand-in for Minecraft: PlayerEntity, plain, for running the mod outside the game.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    private final String name;
    public boolean creative;
    public boolean spectator;

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.PLAYER, world);
        setUuid(uuid);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    /**
     * Stats are not counted in this stub.
     */
    public void method_7259(class_3445 stat) {
    }

    public boolean method_68878() {
        return creative;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(inventory.slotOf(slot));
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(inventory.slotOf(slot), stack);
    }

    // As the game: what does not fit stays in the stack; nothing is dropped.
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // retainOwnership is ignored, and the item gets no throw velocity or pickup delay; the
        // game tosses it forward from the player.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack.method_7972());
        stack.setCount(0);
        method_37908().method_8649(item);
        return item;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.tick();
    }
}
