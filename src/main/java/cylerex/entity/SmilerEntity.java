/*
 * Controls a hostile mob that exists only in the LEVEL_1_KEY dimension and runs its per-tick logic
 * only where field_9236 is false. Each tick it keeps or reacquires the nearest living player
 * within 40 blocks, and drops that player after 300 ticks without sight. It removes itself when
 * any player's flashlight cone covers it or when local light exceeds 8. While a target is in
 * range, it requests a path and also pushes its own velocity toward the target through
 * glideToward. Incoming damage is halved, and player attackers are reported to FluorescentAbyss.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class SmilerEntity extends class_1588 {
   /**
    * Squared form of a 40-block radius, compared directly with method_5858 results so no square
    * root is needed; it bounds choosing, keeping and chasing a target.
    */
   private static final double MAX_CHASE_DISTANCE_SQUARED = 1600.0D;

   /**
    * Number of consecutive ticks without line of sight after which the target is dropped; any tick
    * with sight resets the counter to 0.
    */
   private static final int FORGET_WITHOUT_SIGHT_TICKS = 300;

   private int ticksWithoutSight;

   public SmilerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
      super(entityType, world);
      this.method_5875(true);
      this.field_6194 = 0;
   }

   public static class_5132.class_5133 createSmilerAttributes() {
      return class_1588.method_26918().method_26868(class_5134.field_23716, 100.0D).method_26868(class_5134.field_23719, 0.23D).method_26868(class_5134.field_23721, 19.0D).method_26868(class_5134.field_23717, 42.0D);
   }

   protected void method_5959() {
      this.field_6201.method_6277(1, new class_1366(this, 0.58D, false));
      this.field_6201.method_6277(7, new class_1394(this, 0.45D));
      this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 32.0F));
      this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
      // Targets picked by these goals can be overwritten each tick by the reacquisition logic in
      // method_5773.
      this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
   }

   @Override
   public void method_5773() {
      super.method_5773();
      this.method_5875(true);
      // Skipped where field_9236 is set and during the first 20 ticks of age; outside LEVEL_1_KEY
      // the entity is removed at once.
      if (!this.method_37908().field_9236 && this.field_6012 > 20) {
         if (!this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)) {
            this.method_31472();
            return;
         } else {
            this.field_5960 = false;
            // Every 95th tick it plays either BREATH or the vanilla sound, picked by a coin flip,
            // with pitch between 0.35 and 0.5.
            if (this.field_6012 % 95 == 0) {
               this.method_37908().method_8396(null, this.method_24515(), this.field_5974.method_43056() ? FluorescentAbyss.BREATH : class_3417.field_19153, class_3419.field_15251, 0.7F, 0.35F + this.field_5974.method_43057() * 0.15F);
            }

            // Light is sampled once and reused: above 8 removes the entity, and above 7 removes it
            // when it forgets its target.
            int light = this.method_37908().method_22339(class_2338.method_49637(this.method_23317(), this.method_23320(), this.method_23321()));
            class_1309 target = this.method_5968();
            // A player target is kept unless it is dead or beyond 40 blocks; any other target, or
            // none, is replaced by the nearest eligible player, which may be null.
            if (target instanceof class_3222) {
               class_3222 targetPlayer = (class_3222) target;
               if (!targetPlayer.method_5805() || this.method_5858(targetPlayer) > MAX_CHASE_DISTANCE_SQUARED) {
                  target = this.findNearestBackroomsPlayer();
                  this.method_5980(target);
               }
            } else {
               target = this.findNearestBackroomsPlayer();
               this.method_5980(target);
            }

            if (target != null) {
               if (this.method_5858(target) > MAX_CHASE_DISTANCE_SQUARED) {
                  this.forgetTargetAndReturnToDarkness(light);
                  return;
               }

               // Example: after 300 straight ticks without sight the counter reaches the limit and
               // the target is dropped, while one tick with sight sets it back to 0.
               this.ticksWithoutSight = this.method_6057(target) ? 0 : this.ticksWithoutSight + 1;
               if (this.ticksWithoutSight >= FORGET_WITHOUT_SIGHT_TICKS) {
                  this.forgetTargetAndReturnToDarkness(light);
                  return;
               }
            } else {
               this.ticksWithoutSight = 0;
            }

            // Watched means the player target sees this entity from under 15 blocks (225 squared);
            // it only lowers the glide speed.
            boolean watched = target instanceof class_3222 player && player.method_6057(this) && this.method_5858(player) < 225.0D;
            boolean litByFlashlight = this.isWatchedDirectlyByAnyFlashlight();
            // Flashlight exposure from any player, or light above 8, removes the entity before any
            // movement this tick.
            if (litByFlashlight || light > 8) {
               this.method_31472();
               return;
            }

            if (target != null && this.method_5858(target) < MAX_CHASE_DISTANCE_SQUARED) {
               // The learned flashlight value is divided by 3600 and capped at 0.55; for example,
               // 1800 gives 0.5 and a path speed of 0.56 + 0.015 = 0.575.
               double learnedLight = target instanceof class_3222 ? Math.min(0.55D, FluorescentAbyss.getLearnedFlashlight((class_3222) target) / 3600.0D) : 0.0D;
               double speed = 0.56D + learnedLight * 0.03D;
               this.method_5942().method_6335(target, speed);
               // The path request and the direct velocity push from glideToward both apply in the
               // same tick.
               this.glideToward(target, light, watched, learnedLight);
               return;
            }

            return;
         }
      }
   }

   /**
    * Only players strictly closer than 40 blocks qualify, because the best distance starts at the
    * limit; ties keep the first player listed. It returns null when no player qualifies or the
    * world isn't a class_3218.
    */
   private class_1309 findNearestBackroomsPlayer() {
      if (this.method_37908() instanceof class_3218 world) {
         class_3222 nearest = null;
         double bestDistance = MAX_CHASE_DISTANCE_SQUARED;

         for (class_3222 player : world.method_18456()) {
            if (player.method_5805() && player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)) {
               double distance = this.method_5858(player);
               if (distance < bestDistance) {
                  bestDistance = distance;
                  nearest = player;
               }
            }
         }

         return nearest;
      } else {
         return null;
      }
   }

   /**
    * Keeps 45% of the current velocity, adds a desired step toward the target's eye position,
    * moves by the result and faces along it.
    */
   private void glideToward(class_1309 target, int light, boolean watched, double learnedLight) {
      class_243 toTarget = target.method_33571().method_1020(this.method_19538());
      // Stops within 0.1 block (0.01 squared), where normalizing the offset would give an unstable
      // direction.
      if (toTarget.method_1027() < 0.01D) return;

      // Example: unwatched with learnedLight 0.4 gives 0.044 + min(0.004, 0.002) = 0.046
      // horizontally.
      double horizontalSpeed = watched ? 0.034D : 0.044D;
      horizontalSpeed += Math.min(0.004D, learnedLight * 0.005D);
      class_243 direction = toTarget.method_1029();
      // The vertical part is direction y times 0.08 clamped to ±0.06, so a straight-up direction
      // yields 0.06 rather than 0.08.
      class_243 desired = new class_243(direction.field_1352 * horizontalSpeed, Math.max(-0.06D, Math.min(0.06D, direction.field_1351 * 0.08D)), direction.field_1350 * horizontalSpeed);
      class_243 blended = this.method_18798().method_1021(0.45D).method_1019(desired);
      this.method_18799(blended);
      this.method_5784(class_1313.field_6308, blended);
      // atan2(z, x) in degrees minus 90 turns the horizontal velocity into the yaw passed to
      // method_36456.
      this.method_36456((float) (Math.toDegrees(Math.atan2(blended.field_1350, blended.field_1352)) - 90.0D));
   }

   /**
    * Clears the target, the sight counter and the path; the entity is removed only when light
    * exceeds 7, and otherwise it stays without a target.
    */
   private void forgetTargetAndReturnToDarkness(int light) {
      this.method_5980(null);
      this.ticksWithoutSight = 0;
      this.method_5942().method_6340();
      if (light > 7) {
         this.method_31472();
      }
   }

   /**
    * Requires the fa_flashlight_on tag, a distance within 24 blocks (576 squared) and line of
    * sight. It then compares the player's look vector with the eye-to-eye direction; a dot above
    * 0.985 means roughly within 10 degrees.
    */
   private boolean isInsideFlashlightCone(class_3222 player) {
      if (!player.method_5752().contains("fa_flashlight_on")) return false;
      if (this.method_5858(player) > 576.0D) return false;
      if (!player.method_6057(this)) return false;

      class_243 eyes = player.method_33571();
      class_243 toSmiler = this.method_33571().method_1020(eyes).method_1029();
      double dot = player.method_5828(1.0F).method_1029().method_1026(toSmiler);
      return dot > 0.985D;
   }

   /**
    * Returns true at the first living player in LEVEL_1_KEY whose cone contains this entity.
    */
   private boolean isWatchedDirectlyByAnyFlashlight() {
      if (this.method_37908() instanceof class_3218 world) {
         for (class_3222 player : world.method_18456()) {
            if (player.method_5805() && player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY) && this.isInsideFlashlightCone(player)) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   protected class_3414 method_5994() {
      return class_3417.field_19199;
   }

   protected class_3414 method_6011(class_1282 source) {
      return class_3417.field_26980;
   }

   protected class_3414 method_6002() {
      return class_3417.field_15102;
   }

   /**
    * A player who deals the hit is reported to recordPlayerAttack before the amount is halved, so
    * 10 becomes 5.
    */
   @Override
   public boolean method_64397(class_3218 world, class_1282 source, float amount) {
      if (source.method_5529() instanceof class_3222 player) {
         FluorescentAbyss.recordPlayerAttack(player);
      }
      return super.method_64397(world, source, amount * 0.5F);
   }
}
