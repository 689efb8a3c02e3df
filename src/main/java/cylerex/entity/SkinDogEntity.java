/*
 * Extends class_1493 with a hunting entity that runs its tick logic only in the LEVEL_0 to LEVEL_4
 * keys. Each tick, in order, it checks the world key. It then checks whether a player within 24
 * has it in a flashlight beam, which removes it with particles and a sound. Next it rolls sprint
 * and silent windows every 180 ticks and applies BASE_SPEED or SPRINT_SPEED. After that, with no
 * target set, it picks the nearest player when that player passes method_5624, is moving or is
 * close. Every 40 ticks it hands its target to other SkinDogEntity within 26 that have none.
 * silentTicks only mutes the periodic sound.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class SkinDogEntity extends class_1493 {
    /**
     * Written into field_23719 every tick: 0.295 while sprintTicks is positive, 0.25 otherwise.
     */
    private static final double BASE_SPEED = 0.2500000;
    private static final double SPRINT_SPEED = 0.2950000;
    private int sprintTicks;
    /**
     * Ticks left during which the sound every 90 ticks is skipped. It counts down alongside
     * sprintTicks.
     */
    private int silentTicks;

    public SkinDogEntity(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
        this.method_5971();
        this.field_6194 = 8;
    }

    public static class_5132.class_5133 createSkinDogAttributes() {
        return class_1493.method_26897()
                .method_26868(class_5134.field_23716, 40.0000)
                .method_26868(class_5134.field_23719, BASE_SPEED)
                .method_26868(class_5134.field_23721, 12.0000)
                .method_26868(class_5134.field_23717, 64.0000)
                .method_26868(class_5134.field_23718, 0.1800);
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1366(this, 1.0500, true));
        this.field_6201.method_6277(6, new class_1394(this, 0.7800));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 36.0000F));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            return;
        }

        // Any world key outside these five calls method_31472 and ends the tick.
        if (!this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)
                && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)
                && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)
                && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)
                && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_4_KEY)) {
            this.method_31472();
            return;
        }

        // When a beam hits, method_31472 has already been called, so speed, targeting and pack
        // alerts are skipped.
        if (this.method_37908() instanceof class_3218 serverWorld && this.disappearIfLitByFlashlight(serverWorld)) {
            return;
        }

        // Both rolls fall on the same 180-tick boundary but use separate draws. A sprint (12%, 20
        // plus method_43048(25) ticks) and a silent window (30%, 100 plus method_43048(120) ticks)
        // can therefore start together or alone.
        if (this.field_6012 % 180 == 0 && this.field_5974.method_43057() < 0.1200F) {
            this.sprintTicks = 20 + this.field_5974.method_43048(25);
        }

        if (this.field_6012 % 180 == 0 && this.field_5974.method_43057() < 0.3000F) {
            this.silentTicks = 100 + this.field_5974.method_43048(120);
        }

        class_1324 speed = this.method_5996(class_5134.field_23719);
        if (speed != null) {
            speed.method_6192(this.sprintTicks > 0 ? SPRINT_SPEED : BASE_SPEED);
        }
        // Decrementing after the speed is set gives each window its full length at the sprint
        // value.
        if (this.sprintTicks > 0) this.sprintTicks--;
        if (this.silentTicks > 0) this.silentTicks--;

        class_1657 heard = this.method_37908().method_18460(this, 64.0000);
        if (heard != null && !heard.method_68878() && !heard.method_7325() && this.method_5968() == null) {
            // Any one condition is enough: method_5624, method_37268 of the velocity above 0.03,
            // or method_5858 under 196.0, which is 14 squared. This check never replaces a target
            // that is already set.
            if (heard.method_5624() || heard.method_18798().method_37268() > 0.0300 || this.method_5858(heard) < 196.0000) {
                this.method_5980(heard);
            }
        }

        // On every 40th tick with a class_1657 target, alertPack spreads that target.
        if (this.method_5968() instanceof class_1657 target && this.field_6012 % 40 == 0) {
            this.alertPack(target);
        }

        // The sound is skipped while silentTicks is positive, even on a multiple of 90.
        if (this.silentTicks <= 0 && this.field_6012 % 90 == 0) {
            this.method_37908().method_8396(
                    null,
                    this.method_24515(),
                    class_3417.field_15174,
                    class_3419.field_15251,
                    0.5500F,
                    0.3800F + this.field_5974.method_43057() * 0.1800F
            );
        }
    }

    /**
     * Considers players from method_18766 with method_5858 to this entity of at most 576.0 (24
     * squared, the upper distance in isFlashlightBeamHitting) that fail method_68878 and
     * method_7325. The first hit stops the loop after two particle bursts, a sound and
     * method_31472. false means no player's beam hit.
     */
    private boolean disappearIfLitByFlashlight(class_3218 world) {
        for (class_3222 player : world.method_18766(candidate -> !candidate.method_68878() && !candidate.method_7325() && candidate.method_5858(this) <= 576.0D)) {
            if (this.isFlashlightBeamHitting(player)) {
                world.method_65096(
                        class_2398.field_11251,
                        this.method_23317(),
                        this.method_23318() + 0.4500D,
                        this.method_23321(),
                        22,
                        0.3500D,
                        0.3500D,
                        0.3500D,
                        0.0350D
                );
                world.method_65096(
                        class_2398.field_22247,
                        this.method_23317(),
                        this.method_23318() + 0.5500D,
                        this.method_23321(),
                        14,
                        0.4500D,
                        0.2500D,
                        0.4500D,
                        0.0200D
                );
                world.method_8396(
                        null,
                        this.method_24515(),
                        class_3417.field_15088,
                        class_3419.field_15251,
                        0.7500F,
                        0.4500F + this.field_5974.method_43057() * 0.1500F
                );
                this.method_31472();
                return true;
            }
        }

        return false;
    }

    /**
     * Either holding FLASHLIGHT or UV_FLASHLIGHT in method_6047 or method_6079, or carrying any of
     * the three tags, passes this first gate. So a tagged player with empty hands still counts.
     */
    private boolean isFlashlightBeamHitting(class_3222 player) {
        boolean holdingFlashlight = player.method_6047().method_31574(FluorescentAbyss.FLASHLIGHT)
                || player.method_6079().method_31574(FluorescentAbyss.FLASHLIGHT)
                || player.method_6047().method_31574(FluorescentAbyss.UV_FLASHLIGHT)
                || player.method_6079().method_31574(FluorescentAbyss.UV_FLASHLIGHT);
        boolean toggledOn = player.method_5752().contains("fa_flashlight_on")
                || player.method_5752().contains("flashlight_on")
                || player.method_5752().contains("fa_flashlight_active");

        if (!holdingFlashlight && !toggledOn) {
            return false;
        }

        // Even with a flashlight, method_6057 from the player to this entity must be true.
        if (!player.method_6057(this)) {
            return false;
        }

        class_243 toDog = this.method_33571().method_1020(player.method_33571());
        double distance = toDog.method_1033();
        // Distances of 0.01 or less and above 24 are both rejected, so only 0.01 < distance <= 24
        // reaches the aim test.
        if (distance <= 0.0100D || distance > 24.0000D) {
            return false;
        }

        double dot = player.method_5828(1.0F).method_1029().method_1026(toDog.method_1029());
        // Close up a looser aim is enough to catch the dog in the beam.
        double requiredAim = distance < 7.0000D ? 0.5500D : 0.8200D;
        return dot >= requiredAim;
    }

    /**
     * Only SkinDogEntity in a box expanded by 26 around this position with no method_5968 are
     * given the target, so existing targets are kept. Nothing happens unless the world is a
     * class_3218.
     */
    private void alertPack(class_1657 target) {
        if (this.method_37908() instanceof class_3218 world) {
            for (SkinDogEntity dog : world.method_8390(SkinDogEntity.class, new class_238(this.method_24515()).method_1014(26.0D), d -> d != this)) {
                if (dog.method_5968() == null) dog.method_5980(target);
            }
        }
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        return super.method_6121(world, target);
    }

    public boolean method_5974(double distanceSquared) {
        return false;
    }

    public boolean method_17326() {
        return true;
    }

    @Nullable
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return super.method_6717(world, mate);
    }
}
