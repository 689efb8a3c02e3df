/*
 * Turns a crack into a timed hold: a server-side player must use the same crack again after the
 * first use, and once 100 ticks have passed they are sent to another level or out. Progress lives
 * in two static maps keyed by player UUID and shared by every crack.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class RealityCrackBlock extends class_2248 {
    /**
     * START_TICK and START_POS are always put and removed together, so a matching START_POS means
     * a tick is stored.
     */
    private static final Map<UUID, Long> START_TICK = new HashMap<>();
    private static final Map<UUID, class_2338> START_POS = new HashMap<>();

    public RealityCrackBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 serverPlayer) || !(world instanceof class_3218 serverWorld)) return class_1269.field_5812;
        UUID id = serverPlayer.method_5667();
        long now = serverWorld.method_8510();
        // Repeated use on the same crack within 140 ticks counts as holding; 100 ticks completes it
        if (pos.equals(START_POS.get(id)) && now - START_TICK.getOrDefault(id, 0L) <= 140) {
            int elapsed = (int) (now - START_TICK.get(id));
            serverWorld.method_65096(class_2398.field_23190, pos.method_10263() + .5, pos.method_10264() + .7, pos.method_10260() + .5, 32, .6, .8, .6, .05);
            if (elapsed < 100) {
                // Progress counts whole 20-tick steps: elapsed 45 gives 45/20 = 2, shown as 2/5.
                serverPlayer.method_7353(class_2561.method_43470("Reality Crack stabilizing: " + Math.min(5, elapsed / 20) + "/5"), true);
                return class_1269.field_5812;
            }
            START_TICK.remove(id); START_POS.remove(id);
            // One roll of 0 to 99 gives an 8% escape from any level; otherwise the current level
            // picks the next one.
            if (serverWorld.field_9229.method_43048(100) < 8) {
                FluorescentAbyss.escapeToOverworld(serverPlayer);
            } else if (serverWorld.method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)) {
                FluorescentAbyss.teleportToLevel1(serverPlayer);
            } else if (serverWorld.method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)) {
                FluorescentAbyss.teleportToLevel2(serverPlayer);
            } else if (serverWorld.field_9229.method_43056()) {
                FluorescentAbyss.teleportToLevel1(serverPlayer);
            } else {
                FluorescentAbyss.escapeToOverworld(serverPlayer);
            }
            return class_1269.field_5812;
        }
        // Reached on a first use, on a different crack, or more than 140 ticks after the start;
        // each of these restarts the timer at this position.
        START_POS.put(id, pos.method_10062());
        START_TICK.put(id, now);
        serverPlayer.method_7353(class_2561.method_43470("Hold the Reality Crack for 5 seconds..."), true);
        serverWorld.method_8396(null, pos, class_3417.field_43154, class_3419.field_15245, 1f, .6f);
        return class_1269.field_5812;
    }
}
