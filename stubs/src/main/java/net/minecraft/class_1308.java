// Stand-in for Minecraft: MobEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    protected int field_6194;
    private final class_1408 navigation = new class_1408(this);
    private final class_1335 moveControl = new class_1335(this);
    private final class_1333 lookControl = new class_1333(this);
    private final class_1334 jumpControl = new class_1334(this);
    private class_1309 target;
    private boolean persistent;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1335 method_5962() {
        return moveControl;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public class_1334 method_5993() {
        return jumpControl;
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public void method_5971() {
        persistent = true;
    }

    public boolean method_17326() {
        return persistent;
    }

    public boolean method_5974(double distanceSquared) {
        return true;
    }

    protected class_3414 method_5994() {
        return null;
    }

    @Override
    public void method_5773() {
        // Only navigation moves forward each tick in this stub, and the goal selectors are never
        // ticked; the game runs goals, targeting and the move, look and jump controls every tick.
        super.method_5773();
        navigation.tick();
    }
}
