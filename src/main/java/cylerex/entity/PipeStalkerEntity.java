/*
 * Extends class_1588 with an entity that runs its tick logic only in the LEVEL_2_KEY world and
 * stalks players. When it has no live target it takes the nearest eligible player within 50. It
 * drops targets beyond that range and counts unseen ticks. More than 360 unseen ticks, or a
 * 1-in-170 roll once pipeVanishCooldown reaches zero, calls disappearIntoPipes. That method needs
 * a pipe block from findNearbyPipe. It then either moves the entity near the target and starts a
 * 140-tick cooldown, or removes it and sometimes spawns a replacement already targeting the same
 * player.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class PipeStalkerEntity extends class_1588 {
    /**
     * Cooldown for the random vanish roll only. The sight-loss path ignores it. It is set to 140
     * after a successful relocation and counted down once per tick.
     */
    private int pipeVanishCooldown;
    private int ticksWithoutSight;

    public PipeStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 0;
    }

    public static class_5132.class_5133 createPipeStalkerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0000)
                .method_26868(class_5134.field_23719, 0.2300)
                .method_26868(class_5134.field_23721, 8.0000)
                .method_26868(class_5134.field_23717, 72.0000)
                .method_26868(class_5134.field_23718, 0.5500);
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1366(this, 0.8600, false));
        this.field_6201.method_6277(6, new class_1394(this, 0.5800));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            return;
        }

        if (!this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)) {
            this.method_31472();
            return;
        }

        // Math.max holds the cooldown at zero rather than letting it go negative.
        this.pipeVanishCooldown = Math.max(0, this.pipeVanishCooldown - 1);
        class_1309 target = this.method_5968();
        // A new target is chosen only when the current one is null or method_5805 is false. The
        // cast to class_1297 lets the pattern bind a class_1657, and the local target is updated
        // so the rest of this tick acts on the new player.
        if ((target == null || !target.method_5805())
                && (class_1297) this.method_37908().method_18460(this, 50.0D) instanceof class_1657 player
                && !player.method_68878()
                && !player.method_7325()) {
            this.method_5980(player);
            target = player;
        }

        // Plays every 45th tick, whether or not there is a target.
        if (this.field_6012 % 45 == 0) {
            this.method_37908().method_8396(
                    null,
                    this.method_24515(),
                    class_3417.field_46929,
                    class_3419.field_15251,
                    0.9000F,
                    0.4500F + this.field_5974.method_43057() * 0.2500F
            );
        }

        if (target != null) {
            // 2500.0D is 50 squared, the radius used for acquisition above. Past it, the target is
            // cleared, method_6340 is called on method_5942, and the tick ends.
            if (this.method_5858(target) > 2500.0D) {
                this.method_5980(null);
                this.method_5942().method_6340();
                this.ticksWithoutSight = 0;
                return;
            }

            this.ticksWithoutSight = this.method_6057(target) ? 0 : this.ticksWithoutSight + 1;
            // This path ignores pipeVanishCooldown. The counter is reset even when no pipe is
            // found, so the next forced attempt needs another 361 unseen ticks.
            if (this.ticksWithoutSight > 360) {
                disappearIntoPipes((class_3218) this.method_37908(), target);
                this.ticksWithoutSight = 0;
                return;
            }

            this.method_5942().method_6335(target, 0.8400);
            // All three conditions must hold: no cooldown left, field_6012 above 80, and
            // method_43048(170) returning 0.
            if (this.pipeVanishCooldown <= 0 && this.field_6012 > 80 && this.field_5974.method_43048(170) == 0) {
                disappearIntoPipes((class_3218) this.method_37908(), target);
            }
        } else {
            this.ticksWithoutSight = 0;
        }
    }

    /**
     * Returns without effect when findNearbyPipe gives null. Otherwise, after particles and a
     * sound, a method_43056 roll decides whether relocation is tried at all. If that roll fails,
     * or none of the ten positions qualifies, the entity is removed with method_31472.
     */
    private void disappearIntoPipes(class_3218 world, class_1309 target) {
        class_2338 pipe = this.findNearbyPipe();
        if (pipe == null) {
            return;
        }

        world.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 1.3000D, this.method_23321(), 35, 0.3500D, 0.8000D, 0.3500D, 0.0600D);
        world.method_8396(null, this.method_24515(), class_3417.field_15131, class_3419.field_15251, 1.1000F, 0.5500F);

        if (this.field_5974.method_43056()) {
            // emerge keeps the target's y. Each of the ten tries adds a further method_39332(-4,
            // 4) offset on x and z. A try qualifies when it and the position above pass
            // method_26215 and the position below passes method_26212.
            class_2338 emerge = target.method_24515().method_10069(this.field_5974.method_39332(-12, 12), 0, this.field_5974.method_39332(-12, 12));
            for (int i = 0; i < 10; i++) {
                class_2338 tryPos = emerge.method_10069(this.field_5974.method_39332(-4, 4), 0, this.field_5974.method_39332(-4, 4));
                if (world.method_8320(tryPos).method_26215()
                        && world.method_8320(tryPos.method_10084()).method_26215()
                        && world.method_8320(tryPos.method_10074()).method_26212(world, tryPos.method_10074())) {
                    this.method_5808(tryPos.method_10263() + 0.5D, tryPos.method_10264(), tryPos.method_10260() + 0.5D, this.field_5974.method_43057() * 360.0F, 0.0F);
                    // A successful relocation arms the cooldown and returns before the removal
                    // code below.
                    this.pipeVanishCooldown = 140;
                    world.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 1.1000D, this.method_23321(), 28, 0.3000D, 0.7000D, 0.3000D, 0.0500D);
                    return;
                }
            }
        }

        this.method_31472();
        // Uses world.field_9229 rather than field_5974. A replacement is only attempted for a
        // class_3222 target and only when method_43048(3) returns 0. It is placed at the player's
        // y with x and z offsets from method_39332(-18, 18), already targeting that player.
        if (target instanceof class_3222 player && world.field_9229.method_43048(3) == 0) {
            PipeStalkerEntity replacement = FluorescentAbyss.PIPE_STALKER.method_5883(world, class_3730.field_16467);
            if (replacement != null) {
                class_2338 p = player.method_24515().method_10069(world.field_9229.method_39332(-18, 18), 0, world.field_9229.method_39332(-18, 18));
                replacement.method_5808(p.method_10263() + 0.5D, p.method_10264(), p.method_10260() + 0.5D, world.field_9229.method_43057() * 360.0F, 0.0F);
                replacement.method_5980(player);
                world.method_8649(replacement);
            }
        }
    }

    private class_2338 findNearbyPipe() {
        class_2338 center = this.method_24515();
        // Walks the box from offsets (-4, -1, -4) to (4, 3, 4), which is 9 by 5 by 9 = 405
        // positions. It returns the first one holding any of the three pipe blocks, passed through
        // method_10062, or null if none does.
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-4, -1, -4), center.method_10069(4, 3, 4))) {
            if (this.method_37908().method_8320(pos).method_27852(FluorescentAbyss.LARGE_RUSTED_PIPE)
                    || this.method_37908().method_8320(pos).method_27852(FluorescentAbyss.PIPE_JUNCTION_BLOCK)
                    || this.method_37908().method_8320(pos).method_27852(FluorescentAbyss.MEDIUM_PIPE)) {
                return pos.method_10062();
            }
        }

        return null;
    }

    protected class_3414 method_5994() {
        return class_3417.field_46931;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_24065;
    }

    /**
     * Reuses field_15131, the same sound played when the entity vanishes into a pipe.
     */
    protected class_3414 method_6002() {
        return class_3417.field_15131;
    }
}
