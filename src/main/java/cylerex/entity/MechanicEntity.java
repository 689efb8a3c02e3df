/*
 * Extends class_1642 with a tick that calls method_31472 in any world other than the LEVEL_1,
 * LEVEL_2 and LEVEL_3 keys. The same tick drops a class_1657 target under three rules (long loss
 * of sight, distance, and a light-level rule), and it plays a sound every 100 ticks.
 * ticksWithoutSight is the only state the class adds, and it is cleared whenever there is no
 * player target. method_6121 gives a player a class_1293 effect after each successful hit.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1339;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4255;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class MechanicEntity extends class_1642 {
    /**
     * Consecutive ticks in which method_6057 was false for the current player target. It returns
     * to zero when sight comes back or when the target is not a class_1657.
     */
    private int ticksWithoutSight;

    public MechanicEntity(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
        this.method_5971();
    }

    public static class_5132.class_5133 createMechanicAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 40.0000)
                .method_26868(class_5134.field_23719, 0.2400)
                .method_26868(class_5134.field_23721, 6.0000)
                .method_26868(class_5134.field_23717, 64.0000)
                .method_26868(class_5134.field_23727, 0.0000);
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1339(this, difficulty -> true));
        this.field_6201.method_6277(2, new class_4255(this, true));
        this.field_6201.method_6277(3, new class_1366(this, 0.9200, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.7600));
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, false));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Unlike the other entity checks, there is no return after method_31472, so the rest of
        // this tick still runs once.
        if (!this.method_37908().field_9236
                && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)
                && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)
                && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
            this.method_31472();
        }

        if (!this.method_37908().field_9236
                && this.method_5968() instanceof class_1657 player) {
            // There is one sight check per tick, so the 900 limit below means 901 unseen ticks in
            // a row before the target is cleared.
            this.ticksWithoutSight = this.method_6057(player) ? 0 : this.ticksWithoutSight + 1;

            // 4096.0D is 64 squared, the same 64 set for field_23717 in createMechanicAttributes.
            if (this.ticksWithoutSight > 900 || this.method_5858(player) > 4096.0D) {
                this.method_5980(null);
            }

            // Unless the player carries the fa_blackout_active tag, the target is dropped when
            // method_22339 at this position exceeds 11 and method_5858 exceeds 16.0. For example,
            // a light value of 12 with method_5858 at 25 drops it, while at 9 the target is kept.
            if (!player.method_5752().contains("fa_blackout_active")
                    && this.method_37908().method_22339(this.method_24515()) > 11
                    && this.method_5858(player) > 16.0D) {
                this.method_5980(null);
            }
        } else {
            this.ticksWithoutSight = 0;
        }

        // This sound does not depend on targeting. It fires whenever field_6012 is a multiple of
        // 100 and field_9236 is false.
        if (!this.method_37908().field_9236 && this.field_6012 % 100 == 0) {
            this.method_37908().method_8396(
                    null,
                    this.method_24515(),
                    class_3417.field_21074,
                    class_3419.field_15251,
                    0.6000F,
                    0.5500F
            );
        }
    }

    public boolean method_5974(double distanceSquared) {
        return false;
    }

    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        boolean hit = super.method_6121(world, target);

        // The effect is added only when the superclass reports a hit on a class_1657. The hit
        // result is returned either way.
        if (hit && target instanceof class_1657 player) {
            player.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, true, true));
        }

        return hit;
    }
}
