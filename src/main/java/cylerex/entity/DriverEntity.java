/*
 * Runs a stalker that, whenever field_9236 is false, removes itself outside the LEVEL_1 world.
 * When its class_1657 target is not watching it and stands between 6 and 25 units away, every 60
 * ticks it moves to a random point 5 to 12 units around that target and plays a sound. If the
 * target stays between 8 and 24 units away for more than 360 consecutive ticks, it plays a sound
 * and removes itself. stalkedTicks is the only state kept between ticks.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class DriverEntity extends class_1588 {
    /**
     * Consecutive ticks with the target in the 8-to-24 band; it resets to 0 on any other tick.
     */
    private int stalkedTicks;

    public DriverEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createDriverAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 70.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23717, 72.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1366(this, 0.78, true));
        field_6201.method_6277(6, new class_1394(this, 0.72));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 48.0f));

        field_6185.method_6277(2, new class_1400(this, class_1657.class, false));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && !method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)) {
            method_31472();
            return;
        }
        class_1309 target = method_5968();
        // 36 and 625 are squared distances, 6 and 25. All conditions must hold, including
        // field_6012 being a multiple of 60.
        if (!method_37908().field_9236 && target instanceof class_1657 player && !isBeingWatched(player) && method_5858(target) > 36.0 && method_5858(target) < 625.0 && field_6012 % 60 == 0) {
            double angle = method_59922().method_43058() * Math.PI * 2.0;
            double distance = 5.0 + method_59922().method_43058() * 7.0;
            double x = player.method_23317() + Math.cos(angle) * distance;
            double z = player.method_23321() + Math.sin(angle) * distance;
            if (method_37908() instanceof class_3218 serverWorld) {
                // The new position uses the player's method_23318 value with the random horizontal
                // offset.
                method_5859(x, player.method_23318(), z);
                serverWorld.method_8396(null, method_24515(), class_3417.field_19199, class_3419.field_15251, 0.9f, 0.45f);
            }
        }

        // 64 and 576 are squared distances, 8 and 24. The count first exceeds 360 on the 361st
        // consecutive qualifying tick.
        if (!method_37908().field_9236 && target instanceof class_1657 && method_5858(target) > 64.0 && method_5858(target) < 576.0) {
            stalkedTicks++;
            if (stalkedTicks > 360) {
                method_37908().method_8396(null, method_24515(), class_3417.field_19199, class_3419.field_15251, 1.0f, 0.4f);
                method_31472();
            }
        } else {
            stalkedTicks = 0;
        }
    }

    /**
     * Compares the player's look vector with the direction from the player's method_33571 point to
     * this entity's method_19538 position. A dot above 0.82 means within about 35 degrees, and
     * method_6057 is checked only if that test passes.
     */
    private boolean isBeingWatched(class_1657 player) {
        class_243 toDriver = method_19538().method_1020(player.method_33571()).method_1029();
        return player.method_5828(1.0f).method_1029().method_1026(toDriver) > 0.82 && player.method_6057(this);
    }
}
