/*
 * A door that sends a player from Level 0 to Level 1 when they hold a BACKROOM_KEY. Using the door
 * takes one key and then calls escape; stepping on it calls escape without taking a key. escape
 * itself requires the server side and a player in Level 0. Because the key is taken before that
 * check, using the door in another world still spends a key with no move.
 */
package cylerex.block;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class ExitDoorBlock extends class_2323 {
    public ExitDoorBlock(class_8177 type, class_4970.class_2251 settings) {
        super(type, settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (player instanceof class_3222 serverPlayer) {
            // Without a key the door only shows a message and plays the static sound.
            if (hasBackroomKey(serverPlayer)) {
                consumeBackroomKey(serverPlayer);
                escape(world, pos, serverPlayer);
            } else {
                serverPlayer.method_7353(class_2561.method_43470("The white EXIT door will not open without a BACKROOM KEY."), true);
                world.method_8396(null, pos, FluorescentAbyss.STATIC, class_3419.field_15248, 0.35f, 0.45f);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        super.method_9591(world, pos, state, entity);
        // Stepping needs the key in the inventory but never takes it.
        if (entity instanceof class_3222 player && hasBackroomKey(player)) {
            escape(world, pos, player);
        }
    }

    private boolean hasBackroomKey(class_3222 player) {
        // Checks the whole inventory for the key item by comparing against a fresh one-item stack.
        return player.method_31548().method_7379(new class_1799(FluorescentAbyss.BACKROOM_KEY));
    }

    private void consumeBackroomKey(class_3222 player) {
        // Scans slots in order and shrinks only the first matching stack by one; with no match
        // nothing changes.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(FluorescentAbyss.BACKROOM_KEY)) {
                stack.method_7934(1);
                return;
            }
        }
    }

    private void escape(class_1937 world, class_2338 pos, class_3222 player) {
        // Checks both the world's client flag and the player's current dimension, so this does
        // nothing outside Level 0 on the server.
        if (!world.field_9236 && player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)) {
            world.method_8396(null, pos, FluorescentAbyss.STATIC, class_3419.field_15248, 0.9f, 1.8f);
            player.method_7353(class_2561.method_43470("EXIT FOUND // LEVEL 1"), true);
            FluorescentAbyss.teleportToLevel1(player);
        }
    }
}
