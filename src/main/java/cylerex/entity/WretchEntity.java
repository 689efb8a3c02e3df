/*
 * Runs a mob confined to the three level dimensions through a four-step state machine (idle,
 * staring, following, aggressive), advanced once per tick against the nearest player. Transitions
 * come from sprinting nearby, sight in LEVEL_3_KEY, random rolls after a stare, and noise reported
 * through alertNearby and investigate. Aggression spreads to nearby Wretches and retargets nearby
 * MechanicEntity instances. Movement speed is rescaled by local light, and attack damage is reset
 * from difficulty every tick. Players who stare at it gain fear through FluorescentAbyss, and it
 * pushes itself away from steam vent blocks.
 */
package cylerex.entity;

import cylerex.FluorescentAbyss;

import java.util.List;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class WretchEntity extends class_1642 {
   /**
    * Base speeds that are passed through speedByLight: SLOW sets the idle attribute, FOLLOW drives
    * following and sound investigation, and AGGRESSIVE drives the chase.
    */
   private static final double SLOW_SPEED = 0.2D;
   private static final double FOLLOW_SPEED = 0.24D;
   private static final double AGGRESSIVE_SPEED = 0.3D;

   // 0 = idle, 1 = staring, 2 = following, 3 = aggressive
   private int state = 0;
   /**
    * stareTicks counts down while staring; ignoreTicks is a cooldown that blocks entering the
    * stare state while it is above 0.
    */
   private int stareTicks;
   private int ignoreTicks;
   /**
    * watchedTicks counts consecutive ticks of direct gaze from the player; ticksWithoutSight
    * counts ticks in the aggressive state with no sight of the player.
    */
   private int watchedTicks;
   private int ticksWithoutSight;
   /**
    * Last position given to investigate; it is pursued only while idle and is never reset in this
    * class.
    */
   private class_2338 soundInterest;

   public WretchEntity(class_1299<? extends class_1642> type, class_1937 world) {
      super(type, world);
      this.method_5971();
      this.field_6194 = 6;
   }

   public static class_5132.class_5133 createWretchAttributes() {
      return class_1588.method_26918()
         .method_26868(class_5134.field_23716, 30.0D)
         .method_26868(class_5134.field_23719, SLOW_SPEED)
         .method_26868(class_5134.field_23721, 5.0D)
         .method_26868(class_5134.field_23717, 44.0D)
         .method_26868(class_5134.field_23718, 0.12D)
         .method_26868(class_5134.field_23727, 0.0D);
   }

   protected void method_5959() {
      this.field_6201.method_6277(1, new class_1366(this, 1.0D, true));
      this.field_6201.method_6277(6, new class_1394(this, 0.44D));
      this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 34.0F));
      this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
   }

   @Override
   public void method_5773() {
      super.method_5773();
      if (!this.method_37908().field_9236) {
         // Outside the three level dimensions the entity is removed at once.
         if (!this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_2_KEY) && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY) && !this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
            this.method_31472();
            return;
         } else {
            // Damage is retuned first; on the difficulty mapped to 0 damage, tuneDifficultyDamage
            // removes the entity, and the rest of this tick still runs afterwards.
            this.tuneDifficultyDamage();
            this.ignoreTicks = Math.max(0, this.ignoreTicks - 1);
            // An aggressive Wretch looks as far as its 96-block chase limit below.
            class_1657 player = this.method_37908().method_18460(this, this.state == 3 ? 96.0D : 36.0D);
            // Players for which method_68878 or method_7325 is true are ignored, which sends
            // control to the reset branch.
            if (player != null && !player.method_68878() && !player.method_7325()) {
               // A player for whom method_5624 is true, within 26 blocks (676 squared), triggers
               // aggression with a 1 in 25 chance per tick.
               if (player.method_5624() && this.method_5858(player) < 676.0D && this.field_5974.method_43048(25) == 0) {
                  this.becomeAggressive(player, true);
               }

               // In LEVEL_3_KEY any seen player within 34 blocks triggers aggression immediately,
               // skipping the stare.
               if (this.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY) && this.state != 3 && this.method_6057(player) && this.method_5858(player) < 1156.0D) {
                  this.becomeAggressive(player, true);
               }

               // Moving from idle to staring needs a zero cooldown, sight and a distance under 28
               // blocks; the stare lasts 40 to 100 ticks, and the state==1 branch below counts its
               // first tick in this same tick.
               if (this.state != 3 && this.ignoreTicks == 0 && this.method_6057(player) && this.method_5858(player) < 784.0D && this.state == 0) {
                  this.state = 1;
                  this.stareTicks = 40 + this.field_5974.method_43048(61);
                  this.method_5980(null);
                  this.method_5942().method_6340();
               }

               if (this.state == 1) {
                  this.method_5988().method_6226(player, 30.0F, 30.0F);
                  this.method_5942().method_6340();
                  if (--this.stareTicks <= 0) {
                     // Rolls 0–34 return to idle with a 140 to 320 tick cooldown, 35–69 switch to
                     // following, and 70–99 turn aggressive, giving 35/35/30 percent.
                     int roll = this.field_5974.method_43048(100);
                     if (roll < 35) {
                        this.state = 0;
                        this.ignoreTicks = 20 * (7 + this.field_5974.method_43048(10));
                     } else if (roll < 70) {
                        this.state = 2;
                        this.method_5980(null);
                     } else {
                        this.becomeAggressive(player, true);
                     }
                  }
               } else if (this.state == 2) {
                  // Following keeps the target cleared and paths to the player; within 5 blocks
                  // each tick has a 1 in 80 chance to turn aggressive, and beyond 40 blocks it
                  // falls back to idle.
                  this.method_5980(null);
                  this.method_5942().method_6335(player, this.speedByLight(FOLLOW_SPEED));
                  if (this.method_5858(player) < 25.0D && this.field_5974.method_43048(80) == 0) {
                     this.becomeAggressive(player, true);
                  }

                  if (this.method_5858(player) > 1600.0D) {
                     this.state = 0;
                  }
               } else if (this.state == 3) {
                  // It calms down beyond 96 blocks (9216 squared) or after more than 1200 ticks
                  // without sight.
                  if (this.method_5858(player) > 9216.0D) {
                     this.calmDown();
                     return;
                  }

                  this.ticksWithoutSight = this.method_6057(player) ? 0 : this.ticksWithoutSight + 1;
                  if (this.ticksWithoutSight > 1200) {
                     this.calmDown();
                     return;
                  }

                  this.method_5980(player);
                  this.method_5942().method_6335(player, this.speedByLight(AGGRESSIVE_SPEED));
                  // Breath sounds every 45th tick; every 260th tick a 1 in 4 roll plays a call and
                  // sets this player as the target of each MechanicEntity within 28 blocks.
                  if (this.field_6012 % 45 == 0) {
                     this.method_37908().method_8396(null, this.method_24515(), FluorescentAbyss.BREATH, class_3419.field_15251, 1.0F, 0.38F + this.field_5974.method_43057() * 0.18F);
                  }

                  if (this.field_6012 % 260 == 0 && this.field_5974.method_43048(4) == 0 && this.method_37908() instanceof class_3218 world) {
                     world.method_8396(null, this.method_24515(), class_3417.field_14905, class_3419.field_15251, 1.1F, 1.9F);

                     for (MechanicEntity mechanic : world.method_8390(MechanicEntity.class, this.method_5829().method_1014(28.0D), entity -> true)) {
                        mechanic.method_5980(player);
                     }
                  }
               } else if (this.soundInterest != null && this.method_24515().method_10262(this.soundInterest) > 4.0D) {
                  this.method_5942().method_6337(this.soundInterest.method_10263() + 0.5D, this.soundInterest.method_10264(), this.soundInterest.method_10260() + 0.5D, this.speedByLight(FOLLOW_SPEED));
               }

               // Runs in every state while an eligible player is found.
               this.applyWatchedSanity(player);
               this.avoidSteamVents();
               if (this.field_6012 % 140 == 0) {
                  this.method_37908().method_8396(null, this.method_24515(), this.field_5974.method_43056() ? class_3417.field_15174 : class_3417.field_24064, class_3419.field_15251, 0.55F, 0.45F + this.field_5974.method_43057() * 0.25F);
               }

               return;
            } else {
               this.state = 0;
               this.method_5980(null);
               this.setSpeedForLight();
               return;
            }
         }
      }
   }

   /**
    * Ignores the distance and returns false.
    */
   public boolean method_5974(double distanceSquared) {
      return false;
   }

   public boolean method_17326() {
      return true;
   }

   /**
    * Returns to idle with a 120 to 260 tick cooldown before another stare can begin.
    */
   private void calmDown() {
      this.state = 0;
      this.ticksWithoutSight = 0;
      this.method_5980(null);
      this.method_5942().method_6340();
      this.ignoreTicks = 20 * (6 + this.field_5974.method_43048(8));
      this.setSpeedForLight();
   }

   /**
    * With alertPack, each non-aggressive Wretch within 20 blocks has a 55% chance to join; joiners
    * pass false, so the spread goes only one hop. Particles then mark the source.
    */
   public void becomeAggressive(class_1309 target, boolean alertPack) {
      this.state = 3;
      this.ticksWithoutSight = 0;
      this.method_5980(target);
      this.setMovementSpeed(this.speedByLight(AGGRESSIVE_SPEED));
      if (alertPack && this.method_37908() instanceof class_3218 world) {
         List<WretchEntity> nearby = world.method_8390(WretchEntity.class, this.method_5829().method_1014(20.0D), w -> w != this && w.state != 3);

         for (WretchEntity wretch : nearby) {
            if (wretch.field_5974.method_43048(100) < 55) {
               wretch.becomeAggressive(target, false);
            }
         }

         world.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 1.2D, this.method_23321(), 18, 0.3D, 0.7D, 0.3D, 0.03D);
      }
   }

   /**
    * Stores the position either way. A forced alert turns aggressive only if a player is within 34
    * blocks; otherwise an idle Wretch switches to following.
    */
   public void investigate(class_2338 pos, boolean forceAggressive) {
      this.soundInterest = pos.method_10062();
      if (forceAggressive && (class_1297) this.method_37908().method_18460(this, 34.0D) instanceof class_1657 player) {
         this.becomeAggressive(player, true);
      } else if (this.state == 0) {
         this.state = 2;
      }
   }

   /**
    * Every Wretch inside the box of the given radius around pos investigates; each turns
    * aggressive when forced or on its own 22% roll.
    */
   public static void alertNearby(class_3218 world, class_2338 pos, double radius, boolean forceAggressive) {
      for (WretchEntity wretch : world.method_8390(WretchEntity.class, new class_238(pos).method_1014(radius), e -> true)) {
         wretch.investigate(pos, forceAggressive || wretch.field_5974.method_43048(100) < 22);
      }
   }

   private void applyWatchedSanity(class_1657 player) {
      // A direct gaze means sight plus a look-direction dot above 0.88, roughly within 28 degrees.
      class_243 toWretch = this.method_33571().method_1020(player.method_33571()).method_1029();
      boolean direct = player.method_6057(this) && player.method_5828(1.0F).method_1029().method_1026(toWretch) > 0.88D;
      this.watchedTicks = direct ? this.watchedTicks + 1 : 0;
      // After more than 80 straight ticks of gaze, every 20th tick adds fear of 8 divided by the
      // distance, floored at 2: 2 blocks gives 4, 3 gives 2, and 5 or more gives 1.
      if (this.watchedTicks > 80 && player instanceof class_3222 serverPlayer && this.field_6012 % 20 == 0) {
         double distance = Math.max(2.0D, this.method_5739(player));
         FluorescentAbyss.increaseFear(serverPlayer, Math.max(1, (int)(8.0D / distance)));
         serverPlayer.method_7353(class_2561.method_43470("Do not stare at it."), true);
      }
   }

   private void avoidSteamVents() {
      class_2338 center = this.method_24515();

      // Scans a 7 by 4 by 7 box around the feet block; the first vent found pushes the entity 0.08
      // horizontally away from it and ends the scan.
      for (class_2338 pos : class_2338.method_10097(center.method_10069(-3, -1, -3), center.method_10069(3, 2, 3))) {
         if (this.method_37908().method_8320(pos).method_27852(FluorescentAbyss.STEAM_VENT)) {
            class_243 away = this.method_19538().method_1020(class_243.method_24953(pos)).method_1029().method_1021(0.08D);
            this.method_5762(away.field_1352, 0.0D, away.field_1350);
            this.field_6037 = true;
            // An aggressive Wretch keeps its path; in other states navigation also stops.
            if (this.state != 3) {
               this.method_5942().method_6340();
            }

            return;
         }
      }
   }

   private void setSpeedForLight() {
      this.setMovementSpeed(this.speedByLight(SLOW_SPEED));
   }

   /**
    * Example: AGGRESSIVE_SPEED 0.3 becomes 0.324 at light 3 or below and 0.216 at light 11 or
    * above.
    */
   private double speedByLight(double base) {
      int light = this.method_37908().method_22339(this.method_24515());
      if (light <= 3) return base * 1.08D;
      if (light >= 11) return base * 0.72D;
      return base;
   }

   private void setMovementSpeed(double speed) {
      class_1324 attribute = this.method_5996(class_5134.field_23719);
      if (attribute != null) {
         attribute.method_6192(speed);
      }
   }

   /**
    * Maps each difficulty to a damage value and writes the attribute only when it differs; the
    * field_5801 case also removes the entity.
    */
   private void tuneDifficultyDamage() {
      double damage = switch (this.method_37908().method_8407()) {
         case field_5805 -> 3.0D;
         case field_5807 -> 7.0D;
         case field_5801 -> 0.0D;
         case field_5802 -> 5.0D;
      };

      class_1324 attribute = this.method_5996(class_5134.field_23721);
      if (attribute != null && attribute.method_6201() != damage) {
         attribute.method_6192(damage);
      }

      if (this.method_37908().method_8407() == class_1267.field_5801) {
         this.method_31472();
      }
   }

   protected class_3414 method_5994() {
      return class_3417.field_15174;
   }

   protected class_3414 method_6011(class_1282 source) {
      return class_3417.field_15088;
   }

   protected class_3414 method_6002() {
      return class_3417.field_14930;
   }
}
