/*
 * Extends class_1642 by adding steps to the superclass tick in method_5773. In the LEVEL_3_KEY
 * world a rarity check can call method_31472 and end the tick. Other steps are a single call to
 * method_7201(true), random sprint windows held in sprintTicks, a search every 20 ticks for the
 * nearest player within 54.0 when no target is set, and an occasional sound. Everything after the
 * superclass call runs only while field_9236 is false, and the early returns mean the order of
 * these steps decides what still happens on a given tick.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class LostEntity extends class_1642 {
    /**
     * method_5773 picks one of the speed constants below from two things: whether sprintTicks is
     * positive and whether the world key equals LEVEL_4_KEY.
     */
    private static final double RUNNING_PLAYER_SPEED = 0.3000000;
    private static final double BASE_SPEED = 0.3000000;
    private static final double SPRINT_SPEED = 0.3000000;
    private static final double LEVEL4_BASE_SPEED = 0.3000000;
    private static final double LEVEL4_SPRINT_SPEED = 0.3000000;
    /**
     * Ticks left in the current sprint window. It is set by a roll in method_5773 and drops by one
     * each tick until it reaches zero.
     */
    private int sprintTicks;
    /**
     * Starts false and is set by configureDoorBreakingAfterConstruction, so method_7201(true) is
     * called on the first tick this instance processes and never again.
     */
    private boolean doorBreakingConfigured;

    public LostEntity(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
        this.method_5971();
        this.field_6194 = 5;
    }

    /**
     * Builds on class_1588.method_26918() and sets five attributes. field_23719 starts at
     * BASE_SPEED but method_5773 rewrites it every tick.
     */
    public static class_5132.class_5133 createLostAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 30.0000)
                .method_26868(class_5134.field_23719, BASE_SPEED)
                .method_26868(class_5134.field_23721, 10.0000)
                .method_26868(class_5134.field_23717, 54.0000)
                .method_26868(class_5134.field_23727, 0.0000);
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1366(this, 1.0000, true));
        this.field_6201.method_6277(6, new class_1394(this, 0.8200));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 48.0000F));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // While field_9236 is set, the rarity check, sprint rolls, targeting and sounds below are
        // all skipped.
        if (this.method_37908().field_9236) {
            return;
        }

        // A true result means method_31472 has just been called, so the rest of the tick is
        // abandoned for this entity.
        if (enforceLevel3Rarity()) {
            return;
        }

        configureDoorBreakingAfterConstruction();

        // On every 180th value of field_6012 a float draw below 0.1 starts a sprint of 25 plus
        // method_43048(25) ticks. A later success overwrites a window that is still running.
        if (this.field_6012 % 180 == 0 && this.field_5974.method_43057() < 0.1000F) {
            this.sprintTicks = 25 + this.field_5974.method_43048(25);
        }

        class_1324 speed = this.method_5996(class_5134.field_23719);
        if (speed != null) {
            boolean level4 = this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_4_KEY);

            speed.method_6192(this.sprintTicks > 0
                    ? (level4 ? LEVEL4_SPRINT_SPEED : SPRINT_SPEED)
                    : (level4 ? LEVEL4_BASE_SPEED : BASE_SPEED));
        }

        // The decrement comes after the speed is applied, so a window of 25 keeps the sprint value
        // for 25 ticks (counter values 25 down to 1).
        if (this.sprintTicks > 0) {
            this.sprintTicks--;
        }

        // The search runs only on every 20th tick and only while method_5968 is null. Its 54.0
        // radius is the same number given to field_23717 above. A player for whom method_68878 or
        // method_7325 is true is never chosen.
        if (this.method_5968() == null && this.field_6012 % 20 == 0) {
            class_1657 player = this.method_37908().method_18460(this, 54.0000);

            if (player != null
                    && !player.method_68878()
                    && !player.method_7325()) {
                this.method_5980(player);
            }
        }

        // On every 180th tick a method_43056 roll plays field_15174 at volume 0.55 with pitch 0.62
        // plus 0.2 times a float draw.
        if (this.field_6012 % 180 == 0 && this.field_5974.method_43056()) {
            this.method_37908().method_8396(
                    null,
                    this.method_24515(),
                    class_3417.field_15174,
                    class_3419.field_15251,
                    0.5500F,
                    0.6200F + this.field_5974.method_43057() * 0.2000F
            );
        }
    }

    /**
     * Returns false at once outside LEVEL_3_KEY and returns true only right after method_31472. At
     * field_6012 == 0 a failed first-tick roll still falls through to the 40-tick check, because 0
     * % 40 is 0.
     */
    private boolean enforceLevel3Rarity() {
        if (!this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
            return false;
        }

        // On the first tick after spawning, 70% of arrivals are culled outright.
        if (this.field_6012 <= 1 && this.field_5974.method_43057() < 0.7000F) {
            this.method_31472();
            return true;
        }

        // The pattern match supplies the class_3218 needed for method_8390. The filter leaves out
        // this entity and any entity for which method_5805 is false, so a LostEntity with no other
        // one within 96 counts zero and this branch never removes it. With one or more present, a
        // float below 0.65 removes it.
        if (this.field_6012 % 40 == 0
                && this.method_37908() instanceof class_3218 world) {
            int nearbyLost = world.method_8390(
                    LostEntity.class,
                    new class_238(this.method_24515()).method_1014(96.0D),
                    entity -> entity != this && entity.method_5805()
            ).size();

            if (nearbyLost >= 1 && this.field_5974.method_43057() < 0.6500F) {
                this.method_31472();
                return true;
            }
        }

        return false;
    }

    /**
     * Idempotent. The flag is set before method_7201 so that later ticks return at the top.
     */
    private void configureDoorBreakingAfterConstruction() {
        if (this.doorBreakingConfigured) {
            return;
        }

        this.doorBreakingConfigured = true;
        this.method_7201(true);
    }

    /**
     * Returns false for every distanceSquared, and method_17326 below returns true
     * unconditionally.
     */
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_64397(
            class_3218 world,
            class_1282 source,
            float amount
    ) {
        // Only a class_3222 returned by method_5529 is reported to
        // FluorescentAbyss.recordPlayerAttack. Every source still reaches the superclass, and its
        // result is returned unchanged.
        if (source.method_5529() instanceof class_3222 player) {
            FluorescentAbyss.recordPlayerAttack(player);
        }

        return super.method_64397(world, source, amount);
    }
}
