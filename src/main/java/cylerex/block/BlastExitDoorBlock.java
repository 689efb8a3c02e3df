/*
 * Keeps the Level 3 exit sealed until the player carries any one of three progress tags, then
 * moves them into the Level 4 dimension. Using the block and stepping on it both end in
 * teleportToLevel4. Only the use path gives feedback while sealed; stepping on a sealed door
 * simply does nothing. teleportToLevel4 builds a 7x7 floor under a fixed spawn point before moving
 * the player. It hands off to FluorescentAbyss.tryUseLevel3Exit when the server has no Level 4
 * world.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5454;

public class BlastExitDoorBlock extends class_2248 {
    public BlastExitDoorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Effects run only for a server player in a server world; any other caller falls through
        // to the shared return value with no effect.
        if (player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
            // Any one of the three tags unlocks the door. The tags are only read here, never
            // written.
            if (!serverPlayer.method_5752().contains("fa_level3_power_restored")
                    && !serverPlayer.method_5752().contains("fa_level3_exit_open")
                    && !serverPlayer.method_5752().contains("fa_level3_complete")) {
                serverPlayer.method_7353(class_2561.method_43470("BLAST EXIT SEALED // restore 3 substations and activate the master console."), true);
                serverWorld.method_8396(null, pos, class_3417.field_14819, class_3419.field_15245, 0.9f, 0.35f);
                return class_1269.field_5812;
            }

            // Particle burst of 48 around a point two blocks above the block's center, spread
            // 0.9/1.6/0.9.
            serverWorld.method_65096(class_2398.field_29644, pos.method_10263() + 0.5, pos.method_10264() + 2.0, pos.method_10260() + 0.5, 48, 0.9, 1.6, 0.9, 0.08);
            serverWorld.method_8396(null, pos, class_3417.field_14567, class_3419.field_15245, 1.2f, 0.45f);
            teleportToLevel4(serverPlayer, pos);
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // The parent runs first so base stepping behavior is kept. The check is the same three-tag
        // OR as the use path.
        super.method_9591(world, pos, state, entity);
        if (entity instanceof class_3222 player && (player.method_5752().contains("fa_level3_power_restored")
                || player.method_5752().contains("fa_level3_exit_open")
                || player.method_5752().contains("fa_level3_complete"))) {
            teleportToLevel4(player, pos);
        }
    }

    private void teleportToLevel4(class_3222 player, class_2338 source) {
        // Looks up the Level 4 world by key; null means this server has no such world loaded.
        class_3218 level4 = player.method_5682().method_3847(FluorescentAbyss.LEVEL_4_KEY);
        if (level4 == null) {
            FluorescentAbyss.tryUseLevel3Exit(player, source);
            return;
        }

        // The landing point is fixed at (0, 64, 0). x and z each run -3..3, so 49 concrete blocks
        // are set at y 63, one below the spawn. This overwrites whatever was there each time a
        // player passes.
        class_2338 spawn = new class_2338(0, 64, 0);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level4.method_8652(spawn.method_10069(x, -1, z), FluorescentAbyss.INDUSTRIAL_CONCRETE_FLOOR.method_9564(), 2);
            }
        }
        // The player arrives with zero velocity and keeps their current yaw and pitch.
        player.method_61275(new class_5454(level4, class_243.method_24953(spawn), class_243.field_1353, player.method_36454(), player.method_36455(), class_5454.field_52245));
        player.method_7353(class_2561.method_43470("LEVEL 4 // blast door passed"), true);
    }
}
