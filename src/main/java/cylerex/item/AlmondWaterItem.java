/*
 * Drinkable almond water whose effects depend on the Variant chosen at construction. Right-click
 * starts the use at once, and method_7861 then applies that variant's effects through
 * FluorescentAbyss.reduceFear and reduceHeat, status effects, food and healing. PURE rolls
 * randomly among three quality tiers, while EXPIRED picks one of four side effects. Every variant
 * then records the stat, plays the STATIC sound and consumes one item.
 */
package cylerex.item;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public class AlmondWaterItem extends class_1792 {
    /**
     * Fixed per item instance; it decides which branch method_7861 takes.
     */
    private final Variant variant;

    /**
     * Defaults to PURE, so this item uses the random quality tiers in the final else branch.
     */
    public AlmondWaterItem(class_1792.class_1793 settings) {
        this(settings, Variant.PURE);
    }

    public AlmondWaterItem(class_1792.class_1793 settings, Variant variant) {
        super(settings);
        this.variant = variant;
    }

    // 允许立即开始饮用
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1269.field_5812;
    }

    /**
     * Runs only for a server-side player (class_3222); any other user gets the stack back
     * untouched and nothing is consumed.
     */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_3222 player) {
            if (variant == Variant.WARM) {
                // Four units of five percent give the 20% that the chat message reports.
                FluorescentAbyss.reduceFear(player, FluorescentAbyss.fivePercentSanityAmount() * 4);
                FluorescentAbyss.reduceHeat(player, 520);
                player.method_6092(new class_1293(class_1294.field_5924, 240, 0));
                player.method_7344().method_7585(4, 0.6f);
                player.method_6025(6.0f);
                player.method_7353(class_2561.method_43470("Warm Almond Water restores 20% sanity and settles your breathing."), true);
            } else if (variant == Variant.EXPIRED) {
                // Rolls one of four outcomes, each with its own debuff; every roll also gets the
                // smaller sanity and heat reduction below.
                int roll = world.field_9229.method_43048(4);
                FluorescentAbyss.reduceFear(player, FluorescentAbyss.fivePercentSanityAmount());
                FluorescentAbyss.reduceHeat(player, 120);
                if (roll == 0) player.method_6092(new class_1293(class_1294.field_5899, 200, 0));
                if (roll == 1) player.method_6092(new class_1293(class_1294.field_5911, 700, 1));
                if (roll == 2) player.method_6092(new class_1293(class_1294.field_5909, 440, 0));
                if (roll == 3) player.method_6092(new class_1293(class_1294.field_5916, 360, 0));
                // Gives only a token food value with zero saturation, unlike every other variant.
                player.method_7344().method_7585(1, 0.0f);
                player.method_7353(class_2561.method_43470("Expired Almond Water tastes wrong. Something in you lags behind."), true);
            } else if (variant == Variant.INFINITE) {
                // Twelve five-percent units make 60%, the largest fixed restore, backed by
                // long-lasting effects.
                FluorescentAbyss.reduceFear(player, FluorescentAbyss.fivePercentSanityAmount() * 12);
                FluorescentAbyss.reduceHeat(player, 1200);
                player.method_6092(new class_1293(class_1294.field_5914, 12000, 4));
                player.method_6092(new class_1293(class_1294.field_5924, 4800, 1));
                player.method_6092(new class_1293(class_1294.field_5907, 6000, 1));
                player.method_6092(new class_1293(class_1294.field_5904, 6000, 0));
                player.method_7344().method_7585(10, 1.0f);
                player.method_6025(20.0f);
                player.method_7353(class_2561.method_43470("Infinite Almond Water keeps pouring. Your sanity surges back for a long while."), true);
            } else if (variant == Variant.GOLDEN) {
                // Integer.MAX_VALUE asks for the largest reduction the int range allows, which the
                // message describes as a full restore.
                FluorescentAbyss.reduceFear(player, Integer.MAX_VALUE);
                FluorescentAbyss.reduceHeat(player, Integer.MAX_VALUE);
                player.method_6092(new class_1293(class_1294.field_5924, 3600, 1));
                player.method_6092(new class_1293(class_1294.field_5907, 3600, 1));
                player.method_7344().method_7585(10, 1.0f);
                player.method_6025(20.0f);
                player.method_7353(class_2561.method_43470("Golden Almond Water fully restores sanity and floods you with impossible warmth."), true);
            } else {
                // With 0 to 99 as the range, values 0 to 7 (8 of 100) take the strongest tier and
                // 8 to 27 (20 of 100) the contaminated tier. The other 72 fall to the plain tier.
                int qualityRoll = world.field_9229.method_43048(100);
                // Every tier restores the same 10% of sanity; the tiers differ only in heat
                // reduction, effects and message.
                int sanityRestore = FluorescentAbyss.fivePercentSanityAmount() * 2;

                if (qualityRoll < 8) {
                    FluorescentAbyss.reduceFear(player, sanityRestore);
                    FluorescentAbyss.reduceHeat(player, 320);
                    player.method_6092(new class_1293(class_1294.field_5907, 900, 1));
                    player.method_7353(class_2561.method_43470("Golden Almond Water restores 10% sanity and steadies your body."), true);
                } else if (qualityRoll < 28) {
                    FluorescentAbyss.reduceFear(player, sanityRestore);
                    FluorescentAbyss.reduceHeat(player, 220);
                    player.method_6092(new class_1293(class_1294.field_5916, 240, 0));
                    player.method_6092(new class_1293(class_1294.field_38092, 140, 0));
                    player.method_7353(class_2561.method_43470("Contaminated Almond Water restores 10% sanity, but the walls blink."), true);
                } else {
                    FluorescentAbyss.reduceFear(player, sanityRestore);
                    FluorescentAbyss.reduceHeat(player, 360);
                    player.method_7353(class_2561.method_43470("Pure Almond Water restores 10% sanity."), true);
                }

                // Food and healing are shared by all three quality tiers, so they sit outside the
                // roll.
                player.method_7344().method_7585(2, 0.2f);
                player.method_6025(4.0f);
            }
            // Shared by every variant: the stat increment and the sound run after whichever branch
            // was taken.
            player.method_7259(class_3468.field_15372.method_14956(this));
            world.method_8396(null, player.method_24515(), FluorescentAbyss.STATIC, class_3419.field_15248, 0.35f, 1.7f);
            // One item is removed only when method_68878 is false; either way the same stack
            // object is returned.
            if (!player.method_68878()) {
                stack.method_7934(1);
            }
        }
        return stack;
    }

    /**
     * Fixed use length of 32, the same for every stack and user.
     */
    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    public enum Variant {
        PURE,
        WARM,
        EXPIRED,
        INFINITE,
        GOLDEN
    }
}
