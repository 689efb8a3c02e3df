/*
 * Runs a hunter whose per-tick logic, active only while field_9236 is false, removes it with
 * method_31472 once field_6012 passes a limit or when its world key is neither LEVEL_0 nor
 * LEVEL_4. Otherwise it targets a qualifying class_1657 found by method_18460 with range 80.0.
 * While chasing, it counts time spent close and time without sight, and it either removes itself
 * or turns away through disengageFrom. disengageFrom starts a countdown that blocks retargeting
 * and ends in removal. Random rolls on multiples of field_6012 play sounds near the target, place
 * residue and apply an effect to a near class_1657. The five int counters are instance state
 * carried from one method_5773 call to the next.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class BacteriaEntity extends class_1588 {
    private static final double RUNNING_PLAYER_SPEED = 0.3;
    /**
     * Base movement value, used both in the attribute builder and as the value method_5773
     * reapplies outside the three listed levels.
     */
    private static final double BASE_SPEED = 0.3;
    /**
     * Speed factor shared by the class_1366 goal and the default method_6335 calls in method_5773.
     */
    private static final double CHASE_MULTIPLIER = 1.0;
    private int sprintPulse;
    /**
     * Read only in the chasing branch, where a positive value stops chaseTicks from decaying.
     */
    private int stareTicks;
    /**
     * Counts chasing ticks spent within the 96.0 squared-distance radius or while method_23966 is
     * true; past 1000 the entity is removed, and otherwise it decays by 2 down to 0.
     */
    private int chaseTicks;
    /**
     * Consecutive ticks with method_6057 false; it resets to 0 on any tick with sight and triggers
     * disengageFrom at 500.
     */
    private int ticksWithoutSight;
    /**
     * Countdown set by disengageFrom to between 240 and 500 ticks. While it is positive, no target
     * is kept or searched for, and when it reaches 0 the entity is removed.
     */
    private int disengageTicks;

    public BacteriaEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        field_6194 = 0;
    }

    public static class_5132.class_5133 createBacteriaAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, BASE_SPEED)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23717, 80.0)
                .method_26868(class_5134.field_23718, 0.85);
    }

    @Override
    protected void method_5959() {
        // Goals go into field_6201 at priorities 1, 6 and 7; targeting goals go into field_6185 at
        // priorities 1 and 2.
        field_6201.method_6277(1, new class_1366(this, CHASE_MULTIPLIER, false));
        field_6201.method_6277(6, new class_1394(this, 0.76));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 128.0f));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400(this, class_1657.class, false));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below, including counters, sounds and block placement, runs only when
        // field_9236 is false.
        if (method_37908().field_9236) {
            return;
        }

        boolean level1 = method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY);
        boolean level2 = method_37908().method_27983().equals(FluorescentAbyss.LEVEL_2_KEY);
        boolean level3 = method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY);
        // The limit is 20 times 70, 60 or 85, which gives 1400, 1200 or 1700; LEVEL_0 and LEVEL_4
        // fall to the 85 case.
        if (field_6012 > 20 * (level3 ? 70 : level2 ? 60 : 85)) {
            method_31472();
            return;
        }
        // Any world key other than LEVEL_0 or LEVEL_4 ends the tick with removal.
        if (!method_37908().method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)
                && !method_37908().method_27983().equals(FluorescentAbyss.LEVEL_4_KEY)) {
            method_31472();
            return;
        }

        class_1309 target = method_5968();
        // The countdown is decremented before it is tested, so a value of 1 removes the entity on
        // this tick. The target is cleared every tick of the countdown so the chase logic below is
        // skipped.
        if (disengageTicks > 0) {
            disengageTicks--;
            if (disengageTicks == 0 || field_6012 > 1300) {
                method_31472();
                return;
            }
            if (target != null) {
                method_5980(null);
            }
            target = null;
        }
        // A new target is sought when none is held, when method_5805 is false, or when
        // method_31481 is true; the search is skipped during a disengage countdown.
        if (target == null || !target.method_5805() || target.method_31481()) {
            class_1657 closest = disengageTicks > 0 ? null : method_37908().method_18460(this, 80.0);
            if (closest != null && closest.method_5805()
                    && !closest.method_7325()
                    && !closest.method_68878()) {
                method_5980(closest);
                target = closest;
                method_5942().method_6335(closest, 0.82);
            }
        }

        // The attribute may be null, so every speed change below is guarded.
        class_1324 speed = method_5996(class_5134.field_23719);
        if (target != null) {
            // 80 squared is 6400, which matches the 80.0 search range. Leaving it hands off to
            // disengageFrom and skips the rest of the tick.
            double maxChaseDistanceSquared = 80.0 * 80.0;
            if (method_5858(target) > maxChaseDistanceSquared) {
                disengageFrom(target);
                return;
            }
            ticksWithoutSight = method_6057(target) ? 0 : ticksWithoutSight + 1;
            if (ticksWithoutSight >= 500) {
                disengageFrom(target);
                return;
            }

            // 96.0 squared is about 9.8 units of distance. Decay example: chaseTicks 5 becomes 3,
            // then 1, then 0, because Math.max clamps it.
            if (method_5858(target) < 96.0 || method_5942().method_23966()) {
                chaseTicks++;
                if (chaseTicks > 1000) {
                    method_31472();
                    return;
                }
            } else if (stareTicks <= 0) {
                chaseTicks = Math.max(0, chaseTicks - 2);
            }

            // The rolls on multiples of 70 and 140 both fall on field_6012 = 140, where the stare
            // roll is tried only if the sprint roll fails.
            if (field_6012 % 70 == 0 && field_5974.method_43057() < 0.22f) {
                sprintPulse = 35 + field_5974.method_43048(45);
                stareTicks = 0;
                method_37908().method_8396(null, method_24515(), FluorescentAbyss.BREATH,
                        class_3419.field_15251, 2.0f, 0.55f);
            } else if (field_6012 % 140 == 0 && field_5974.method_43057() < 0.18f) {
                stareTicks = 20 + field_5974.method_43048(25);
                sprintPulse = 0;
            }

            // Every 160 ticks, with a 0.65 chance, one of five sounds is played at the target's
            // position shifted by method_39332(-20, 20) on the two horizontal offsets. The pitch
            // is 0.65 plus up to 0.4 scaled by method_43057.
            if (field_6012 % 160 == 0 && field_5974.method_43057() < 0.65f) {
                class_3414 mimic = switch (field_5974.method_43048(5)) {
                    case 0 -> class_3417.field_14982;
                    case 1 -> class_3417.field_15115;
                    case 2 -> class_3417.field_15026;
                    case 3 -> FluorescentAbyss.BREATH;
                    default -> class_3417.field_15053;
                };
                method_37908().method_8396(null, target.method_24515().method_10069(field_5974.method_39332(-20, 20), 0, field_5974.method_39332(-20, 20)),
                        mimic, class_3419.field_15251, 1.7f, 0.65f + field_5974.method_43057() * 0.4f);
            }
            // Each chasing tick raises sprintPulse to at least 20 and clears stareTicks after the
            // random pulses above.
            sprintPulse = Math.max(sprintPulse, 20);
            stareTicks = 0;
            // The nested choice tests level1 first, then level2 and level3, and reapplies the base
            // value every tick.
            if (speed != null) {
                speed.method_6192(level1 ? 0.22 : level2 ? 0.235 : level3 ? 0.225 : BASE_SPEED);
            }
            method_5942().method_6335(target, level1 ? 0.88 : level2 ? 0.93 : level3 ? 0.9 : CHASE_MULTIPLIER);
        } else if (speed != null) {
            speed.method_6192(level1 ? 0.22 : level2 ? 0.235 : level3 ? 0.225 : BASE_SPEED);
            chaseTicks = 0;
            ticksWithoutSight = 0;
            class_1657 closest = disengageTicks > 0 ? null : method_37908().method_18460(this, 80.0);
            if (closest != null && closest.method_5805()
                    && !closest.method_7325()
                    && !closest.method_68878()) {
                method_5980(closest);
                method_5942().method_6335(closest, level1 ? 0.88 : level2 ? 0.93 : level3 ? 0.9 : CHASE_MULTIPLIER);
            }
        }

        // Every 80 ticks, with a 1-in-3 roll from method_43048(3), residue is placed at
        // residue.method_10084(), but only if method_26212 holds for residue and method_26215
        // holds for that position.
        if (field_6012 % 80 == 0 && field_5974.method_43048(3) == 0) {
            class_2338 residue = method_24515().method_10074();
            if (method_37908().method_8320(residue).method_26212(method_37908(), residue)
                    && method_37908().method_8320(residue.method_10084()).method_26215()) {
                method_37908().method_8501(residue.method_10084(), FluorescentAbyss.BACTERIA_RESIDUE.method_9564());
            }
        }

        // Distance is floored at 1.0 and the STATIC volume is 0.55 + (24 - d) / 10, capped at 2.0.
        // For example, d = 10 gives 1.95 and d = 5 gives 2.45, capped to 2.0. Under 12 the
        // class_1293 effect is also applied with 80 and 0.
        if (field_6012 % 45 == 0) {
            class_1657 near = method_37908().method_18460(this, 28.0);
            if (near != null) {
                double distance = Math.max(1.0, Math.sqrt(method_5858(near)));
                if (distance < 24.0) {
                    if (distance < 12.0) {
                        near.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                    }
                    method_37908().method_8396(null, near.method_24515(), FluorescentAbyss.STATIC,
                            class_3419.field_15251, (float)Math.min(2.0, 0.55 + (24.0 - distance) / 10.0), 0.35f);
                }
            }
        }
    }


    /**
     * Clears the target and both chase counters, then sets disengageTicks to 20 times 12 plus
     * method_43048(14). It steers toward a point 18 units from the entity, directly away from the
     * target in the horizontal plane, at 0.55. The length floor of 0.01 avoids dividing by zero
     * when positions coincide. For example, an offset of (3, 4) has length 5 and gives a goal
     * offset of (10.8, 14.4).
     */
    private void disengageFrom(class_1309 target) {
        method_5980(null);
        ticksWithoutSight = 0;
        chaseTicks = 0;
        disengageTicks = 20 * (12 + field_5974.method_43048(14));
        double awayX = method_23317() - target.method_23317();
        double awayZ = method_23321() - target.method_23321();
        double length = Math.max(0.01, Math.sqrt(awayX * awayX + awayZ * awayZ));
        method_5942().method_6337(method_23317() + awayX / length * 18.0,
                method_23318(),
                method_23321() + awayZ / length * 18.0,
                0.55);
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_38062;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_38065;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (source.method_5529() instanceof class_3222 player) {
            FluorescentAbyss.recordPlayerAttack(player);
        }
        return super.method_64397(world, source, amount);
    }
}
