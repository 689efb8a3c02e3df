/*
 * Implements one item class whose behavior comes from the Behavior value given at construction, so
 * a single type backs many distinct tools. Using it with no block target dispatches on that value
 * in method_7836 to apply effects, send messages, spawn particles, move mobs or teleport. Clicking
 * a block goes through method_7884 for the toolkit and placing behaviors, and a hit goes through
 * method_7873 for the baton. The use and block-click paths act only when the user is a class_3222
 * and the world a class_3218. Shared helpers either remove one item or wear durability, and
 * several cases call FluorescentAbyss for fear, hallucinations, generation and biome names.
 */
package cylerex.item;

import cylerex.FluorescentAbyss;
import cylerex.entity.BacteriaEntity;
import cylerex.entity.SmilerEntity;

import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BackroomsUtilityItem extends class_1792 {
    /**
     * Fixed per instance; all three handlers switch or compare on it, so registering this class
     * with different values yields unrelated items.
     */
    private final Behavior behavior;

    public BackroomsUtilityItem(class_1792.class_1793 settings, Behavior behavior) {
        super(settings);
        this.behavior = behavior;
    }

    /**
     * Reads the held stack, then runs the case matching behavior. Cases ending in consume remove
     * one item per use. The clock, polaroid, scanner, recorder, pager, cassette, mirror, phone and
     * lore cases leave the stack as is, and the UV flashlight only wears durability. The result is
     * field_5812 on every path.
     */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // A user that is not a class_3222 or a world that is not a class_3218 returns here with no
        // effect, so every case below can rely on both casts.
        if (!(user instanceof class_3222 player) || !(world instanceof class_3218 serverWorld)) return class_1269.field_5812;
        switch (behavior) {
            // Whether a pack is used up is decided inside rechargeDevices.
            case BATTERY_PACK -> rechargeDevices(player, stack);
            case REALITY_ANCHOR -> {
                // The tag outlives the 1800-tick effects; nothing in this class removes it.
                player.method_5780("fa_reality_anchored");
                player.method_6092(new class_1293(class_1294.field_5907, 1800, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5912, 1800, 0, false, false, true));
                serverWorld.method_65096(class_2398.field_29644, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 48, 3.0, 1.2, 3.0, 0.02);
                player.method_7353(class_2561.method_43470("Reality Anchor active: hallucinations, sanity drain and noclip anomalies are stabilized."), true);
                consume(player, stack);
            }
            case OXYGEN_MASK -> {
                player.method_6092(new class_1293(class_1294.field_5923, 3600, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5907, 1200, 0, false, false, true));
                player.method_7353(class_2561.method_43470("Emergency Oxygen Mask filters mold spores and flooded air."), true);
                consume(player, stack);
            }
            case PAINKILLERS -> {
                // Twice fivePercentSanityAmount(); the syringe case uses five times, so it lowers
                // fear two and a half times as much.
                FluorescentAbyss.reduceFear(player, FluorescentAbyss.fivePercentSanityAmount() * 2);
                player.method_6016(class_1294.field_5916);
                player.method_6016(class_1294.field_38092);
                player.method_6092(new class_1293(class_1294.field_5907, 900, 0, false, false, true));
                player.method_7353(class_2561.method_43470("Painkillers suppress fear and visual distortion."), true);
                consume(player, stack);
            }
            case ENERGY_DRINK -> {
                player.method_6092(new class_1293(class_1294.field_5904, 900, 1, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5917, 900, 0, false, false, true));
                // Only the tag is set here; nothing in this class reads it.
                player.method_5780("fa_energy_crash");
                player.method_7353(class_2561.method_43470("Energy Drink: sprint boost now, sanity crash afterward."), true);
                consume(player, stack);
            }
            // Dividing field_6012 by 20 gives the seconds shown, e.g. 2400 shows 120s; integer
            // division drops the remainder, so 2419 also shows 120s.
            case PORTABLE_CLOCK -> player.method_7353(class_2561.method_43470("Portable Clock // survived " + (player.field_6012 / 20) + "s // level " + levelName(player) + " // anomaly " + nearbyAnomalyIntensity(serverWorld, player) + "%"), false);
            case POLAROID_CAMERA -> revealNearby(serverWorld, player, true);
            case STATIC_RECORDER -> {
                serverWorld.method_8396(null, player.method_24515(), FluorescentAbyss.STATIC, class_3419.field_15248, 1.0f, 0.35f);
                // The hallucination runs only when method_43056 returns true, while the sound and
                // message play on every use.
                if (serverWorld.field_9229.method_43056()) FluorescentAbyss.triggerHallucination(serverWorld, player);
                player.method_7353(class_2561.method_43470("Static Recorder playback catches voices under the lights."), true);
            }
            case EMERGENCY_PAGER -> player.method_7353(class_2561.method_43470(randomPager(serverWorld)), false);
            case DISTORTED_CASSETTE -> {
                serverWorld.method_8396(null, player.method_24515(), FluorescentAbyss.WHISPER, class_3419.field_15248, 1.0f, 0.45f);
                player.method_6092(new class_1293(class_1294.field_5916, 160, 0));
                player.method_7353(class_2561.method_43470("Distorted Cassette: reversed humming hides a clue."), true);
            }
            case MIRROR_FRAGMENT -> revealBehind(serverWorld, player);
            case UV_FLASHLIGHT -> uvPulse(serverWorld, player, stack);
            case SIGNAL_FLARE -> {
                class_2338 pos = player.method_24515();
                // Places the block only when method_26215 holds for the player's own position;
                // otherwise particles, sound and mob effects still happen and the flare is still
                // consumed.
                if (serverWorld.method_8320(pos).method_26215()) serverWorld.method_8652(pos, class_2246.field_10523.method_9564(), 2);
                serverWorld.method_65096(class_2398.field_11240, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 40, 2.0, 1.0, 2.0, 0.03);
                serverWorld.method_8396(null, pos, class_3417.field_14917, class_3419.field_15248, 1.0f, 0.75f);
                scareOrAttract(serverWorld, player);
                consume(player, stack);
            }
            case NOISE_GRENADE -> {
                // The target is six blocks from the player's block along method_5735, at the
                // player's height.
                var pos = player.method_24515().method_10079(player.method_5735(), 6);
                serverWorld.method_8396(null, pos, class_3417.field_14793.comp_349(), class_3419.field_15251, 3.0f, 0.5f);
                serverWorld.method_65096(class_2398.field_38908, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
                // Lure nearby anomalies toward the noise
                for (var mob : serverWorld.method_8390(class_1588.class, new class_238(pos).method_1014(24.0), e -> e instanceof BacteriaEntity || e instanceof SmilerEntity)) {
                    // The search box is the single block at pos grown by 24 on each side, and only
                    // BacteriaEntity or SmilerEntity pass the filter. Each match is sent toward
                    // pos at speed 1.1.
                    mob.method_5942().method_6337(pos.method_10263(), pos.method_10264(), pos.method_10260(), 1.1);
                }
                // Consumed even when no mob was in range.
                consume(player, stack);
            }
            case THERMAL_SCANNER -> revealNearby(serverWorld, player, false);
            case SANITY_SYRINGE -> {
                FluorescentAbyss.reduceFear(player, FluorescentAbyss.fivePercentSanityAmount() * 5);
                player.method_6092(new class_1293(class_1294.field_5899, 160, 0));
                player.method_6092(new class_1293(class_1294.field_5911, 600, 0));
                player.method_7353(class_2561.method_43470("Sanity Syringe restores sanity with dangerous side effects."), true);
                consume(player, stack);
            }
            case REALITY_TAPE -> {
                // The x and z offsets are drawn independently from method_39332(-96, 96); y stays
                // at the player's block.
                var target = player.method_24515().method_10069(serverWorld.field_9229.method_39332(-96, 96), 0, serverWorld.field_9229.method_39332(-96, 96));
                // Generation runs before the teleport so the area around target is built by the
                // time the player is moved; the teleport uses y 64.0, not target's y.
                FluorescentAbyss.generateBackroomsAround(serverWorld, target);
                // Adding 0.5 to x and z lands on the block centre, and yaw and pitch are kept from
                // method_36454 and method_36455.
                player.method_48105(serverWorld, target.method_10263() + 0.5, 64.0, target.method_10260() + 0.5, Set.of(), player.method_36454(), player.method_36455(), true);
                player.method_6092(new class_1293(class_1294.field_38092, 240, 0));
                player.method_7353(class_2561.method_43470("Reality Tape tears open a corrupted dimension pocket."), true);
                consume(player, stack);
            }
            case RED_EMERGENCY_PHONE -> {
                player.method_7353(class_2561.method_43470(serverWorld.field_9229.method_43056() ? "PHONE: The exit is lying." : "PHONE: One of these warnings is true."), false);
            }
            case LORE -> player.method_7353(class_2561.method_43470(stack.method_7964().getString() + " is dirty, old, moldy and water-stained."), true);
            // Reached by MAINTENANCE_TOOLKIT, OLD_LIGHTER, SHOCK_BATON, STRING_MARKER, SPRAY_PAINT
            // and DOOR_WEDGE, whose own effects are in method_7884 or method_7873.
            default -> player.method_7353(class_2561.method_43470(stack.method_7964().getString() + " feels useful here."), true);
        }
        return class_1269.field_5812;
    }

    /**
     * place is the neighbour on the clicked face and is used by the placing behaviors, while the
     * toolkit edits the clicked block itself. A behavior whose condition fails falls through to
     * super, so a string marker aimed at an occupied space does nothing of its own.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(context.method_8036() instanceof class_3222 player) || !(world instanceof class_3218 serverWorld)) return class_1269.field_5812;
        class_2338 place = context.method_8037().method_10093(context.method_8038());
        class_1799 stack = context.method_8041();
        // A toolkit click on any block other than these two matches none of the later checks and
        // reaches super.
        if (behavior == Behavior.MAINTENANCE_TOOLKIT) {
            class_2338 pos = context.method_8037();
            if (serverWorld.method_8320(pos).method_27852(FluorescentAbyss.BACKROOMS_CEILING)) {
                serverWorld.method_8652(pos, class_2246.field_10453.method_9564(), 2);
                player.method_7353(class_2561.method_43470("Maintenance Toolkit opens a vent access."), true);
                damage(stack, player, 1);
                return class_1269.field_5812;
            }
            if (serverWorld.method_8320(pos).method_27852(FluorescentAbyss.BACKROOMS_WALLPAPER)) {
                serverWorld.method_8652(pos, class_2246.field_9973.method_9564(), 2);
                player.method_7353(class_2561.method_43470("Maintenance shaft unlocked."), true);
                damage(stack, player, 1);
                return class_1269.field_5812;
            }
        }
        if (behavior == Behavior.OLD_LIGHTER) {
            // Fire is placed only into an empty neighbour, but the sound and one point of wear
            // happen even when it is occupied.
            if (serverWorld.method_8320(place).method_26215()) serverWorld.method_8652(place, class_2246.field_10036.method_9564(), 2);
            serverWorld.method_8396(null, place, class_3417.field_15145, class_3419.field_15245, 1.0f, 0.8f);
            damage(stack, player, 1);
            return class_1269.field_5812;
        }
        if (behavior == Behavior.STRING_MARKER && serverWorld.method_8320(place).method_26215()) {
            serverWorld.method_8652(place, class_2246.field_10343.method_9564(), 2);
            consume(player, stack);
            return class_1269.field_5812;
        }
        if (behavior == Behavior.SPRAY_PAINT && serverWorld.method_8320(place).method_26215()) {
            serverWorld.method_8652(place, class_2246.field_10536.method_9564(), 2);
            player.method_7353(class_2561.method_43470("Spray Paint marks the route."), true);
            damage(stack, player, 1);
            return class_1269.field_5812;
        }
        if (behavior == Behavior.DOOR_WEDGE && serverWorld.method_8320(place).method_26215()) {
            serverWorld.method_8652(place, class_2246.field_10057.method_9564(), 2);
            consume(player, stack);
            return class_1269.field_5812;
        }
        return super.method_7884(context);
    }

    /**
     * For SHOCK_BATON the target gets two 60-tick effects with amplifiers 5 and 2. Wear applies
     * only when the attacker is a class_1657, and super runs for every behavior.
     */
    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (behavior == Behavior.SHOCK_BATON) {
            target.method_6092(new class_1293(class_1294.field_5909, 60, 5));
            target.method_6092(new class_1293(class_1294.field_5911, 60, 2));
            if (attacker instanceof class_1657 player) damage(stack, player, 1);
        }
        super.method_7873(stack, target, attacker);
    }

    /**
     * Scans every slot from 0 to method_5439(). For flashlight, VHS camera, motion sensor or
     * portable TV stacks flagged by method_7986, it cuts damage by 220, clamped at 0, e.g. 300
     * becomes 80 and 150 becomes 0. One pack is consumed however many devices were restored, and
     * none when nothing qualified.
     */
    private void rechargeDevices(class_3222 player, class_1799 pack) {
        int repaired = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if ((stack.method_31574(FluorescentAbyss.FLASHLIGHT) || stack.method_31574(FluorescentAbyss.VHS_CAMERA) || stack.method_31574(FluorescentAbyss.MOTION_SENSOR) || stack.method_31574(FluorescentAbyss.PORTABLE_TV)) && stack.method_7986()) {
                stack.method_7974(Math.max(0, stack.method_7919() - 220));
                repaired++;
            }
        }
        player.method_7353(class_2561.method_43470(repaired > 0 ? "Battery Pack recharged nearby electronics." : "No drained flashlight, VHS camera, motion sensor or portable TV found."), true);
        if (repaired > 0) consume(player, pack);
    }

    /**
     * Smilers within 18 of the player's box get method_64397 with 35.0, and bacteria within 12 get
     * a 160-tick effect at amplifier 1. Each pulse costs 8 durability, against 1 for the other
     * wearing tools.
     */
    private void uvPulse(class_3218 world, class_3222 player, class_1799 stack) {
        var smilers = world.method_8390(SmilerEntity.class, player.method_5829().method_1014(18.0), e -> true);
        for (SmilerEntity smiler : smilers) smiler.method_64397(world, player.method_48923().method_48831(), 35.0f);
        for (BacteriaEntity bacteria : world.method_8390(BacteriaEntity.class, player.method_5829().method_1014(12.0), e -> true)) {
            bacteria.method_6092(new class_1293(class_1294.field_5911, 160, 1));
        }
        world.method_65096(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 32, 3.0, 1.0, 3.0, 0.02);
        player.method_7353(class_2561.method_43470("UV Flashlight burns Smilers and weakens mold creatures."), true);
        damage(stack, player, 8);
    }

    // Flares remove nearby Smilers and draw bacteria to the player
    private void scareOrAttract(class_3218 world, class_3222 player) {
        // Smilers are searched within 20 of the player's box and bacteria within 48, so bacteria
        // are pulled from farther than Smilers are cleared.
        for (SmilerEntity smiler : world.method_8390(SmilerEntity.class, player.method_5829().method_1014(20.0), e -> true)) {
            smiler.method_31472();
        }
        for (BacteriaEntity bacteria : world.method_8390(BacteriaEntity.class, player.method_5829().method_1014(48.0), e -> true)) {
            bacteria.method_5980(player);
        }
    }

    /**
     * photo sets both the radius, 32 for the polaroid and 48 for the scanner, and whether hidden
     * writing at the player's block is revealed. Both apply the same 240-tick effect, and only to
     * BacteriaEntity and SmilerEntity.
     */
    private void revealNearby(class_3218 world, class_3222 player, boolean photo) {
        for (var entity : world.method_8390(class_1309.class, player.method_5829().method_1014(photo ? 32.0 : 48.0), e -> e instanceof BacteriaEntity || e instanceof SmilerEntity)) {
            entity.method_6092(new class_1293(class_1294.field_5912, 240, 0, false, false, true));
        }
        if (photo) FluorescentAbyss.revealHiddenWriting(world, player.method_24515());
        player.method_7353(class_2561.method_43470(photo ? "Polaroid flash reveals hidden entities and writings." : "Thermal Scanner outlines warm entities through walls."), true);
    }

    private void revealBehind(class_3218 world, class_3222 player) {
        // method_10153 reverses the facing, so this point is four blocks behind the player; only
        // particles appear there, with no entity check.
        var behind = player.method_24515().method_10079(player.method_5735().method_10153(), 4);
        world.method_65096(class_2398.field_11249, behind.method_10263() + 0.5, behind.method_10264() + 1, behind.method_10260() + 0.5, 20, 1.0, 1.0, 1.0, 0.02);
        player.method_7353(class_2561.method_43470("The Mirror Fragment shows something behind you."), true);
    }

    private static String levelName(class_3222 player) {
        // Any dimension other than LEVEL_0_KEY, including the other level keys, is labelled
        // Overworld.
        return player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_0_KEY) ? "Level 0 / " + FluorescentAbyss.currentBackroomsBiome(player) : "Overworld";
    }

    private static int nearbyAnomalyIntensity(class_3218 world, class_3222 player) {
        int count = world.method_8390(class_1588.class, player.method_5829().method_1014(48.0), e -> e instanceof BacteriaEntity || e instanceof SmilerEntity).size();
        // Math.max(1, ...) keeps the divisor at least 1, so a zero amount cannot divide by zero;
        // integer division drops partial units.
        int fearUnits = FluorescentAbyss.getFear(player) / Math.max(1, FluorescentAbyss.fivePercentSanityAmount());
        // Each nearby anomaly adds 25 and each fear unit adds 3, capped at 100; e.g. two mobs
        // and 10 units give 50 + 30 = 80.
        return Math.min(100, count * 25 + fearUnits * 3);
    }

    private static String randomPager(class_3218 world) {
        String[] warnings = {
            "PAGER: DON'T GO DOWN THE RED HALL.",
            "PAGER: RESCUE TEAM 4 IS WAITING WHERE THE LIGHTS ARE DEAD.",
            "PAGER: COORDINATES CORRUPTED // 0,0,0",
            "PAGER: IF THE ROOM REPEATS, DO NOT COUNT THE DOORS."
        };
        // The index comes from method_43048 with the array length, so a warning added to the array
        // is picked up with no other change.
        return warnings[world.field_9229.method_43048(warnings.length)];
    }

    /**
     * Skipped when method_68878 is true for the player, so those players keep the item while every
     * effect still applies.
     */
    private static void consume(class_3222 player, class_1799 stack) {
        if (!player.method_68878()) stack.method_7934(1);
    }

    /**
     * Does nothing for stacks where method_7963 is false.
     */
    private static void damage(class_1799 stack, class_1657 player, int amount) {
        if (stack.method_7963()) stack.method_61653(amount, player);
    }

    /**
     * MAINTENANCE_TOOLKIT, OLD_LIGHTER, STRING_MARKER, SPRAY_PAINT and DOOR_WEDGE act in
     * method_7884, SHOCK_BATON in method_7873, and all others in method_7836.
     */
    public enum Behavior {
        BATTERY_PACK, REALITY_ANCHOR, OXYGEN_MASK, PAINKILLERS, ENERGY_DRINK, MAINTENANCE_TOOLKIT,
        OLD_LIGHTER, PORTABLE_CLOCK, POLAROID_CAMERA, STATIC_RECORDER, EMERGENCY_PAGER,
        DISTORTED_CASSETTE, MIRROR_FRAGMENT, UV_FLASHLIGHT, SIGNAL_FLARE, SHOCK_BATON,
        NOISE_GRENADE, STRING_MARKER, SPRAY_PAINT, DOOR_WEDGE, THERMAL_SCANNER,
        SANITY_SYRINGE, REALITY_TAPE, RED_EMERGENCY_PHONE, LORE
    }
}
