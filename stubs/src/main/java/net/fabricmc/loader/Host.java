// Stand-in for Fabric Loader and the game's part: starts the mod as Fabric does and makes the calls the game makes.
package net.fabricmc.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

public class Host {
    public final MinecraftServer server;
    public final List<Object> entrypoints = new ArrayList<>();

    private Host(long seed) {
        server = new MinecraftServer(seed);
    }

    // As Fabric Loader: read fabric.mod.json, build the main then the client entrypoints and run them, then register the commands.
    public static Host start(long seed) {
        JsonObject entries;
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json is not on the classpath");
            }
            entries = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Host host = new Host(seed);
        // As the game's bootstrap: the vanilla blocks are registered before any mod runs.
        class_2246.field_10124.method_9564();
        for (String side : new String[] {"main", "client"}) {
            if (entries.has(side)) {
                for (var name : entries.getAsJsonArray(side)) {
                    Object entrypoint = create(name.getAsString());
                    host.entrypoints.add(entrypoint);
                    if (entrypoint instanceof ModInitializer mod) {
                        mod.onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
        CommandRegistrationCallback.EVENT.invoker().register(host.server.getCommandDispatcher(), new class_7157(), class_2170.class_5364.ALL);
        class_310.commandRunner = host::runCommand;
        return host;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    // A player joins the overworld at its spawn.
    public class_3222 join(String name) {
        class_3218 overworld = server.method_30002();
        // The UUID is hashed from the name's bytes alone, while offline-mode Minecraft hashes
        // "OfflinePlayer:" followed by the name, so the same name gives a different UUID here.
        class_3222 player = new class_3222(server, overworld, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        class_2338 spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        overworld.method_8649(player);
        server.method_3760().method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() { }, server);
        class_310.method_1551().syncFrom(player);
        return player;
    }

    // One game tick: the server, a dead player's respawn, then the client.
    public void tick() {
        server.tick();
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) {
            // A dead player is respawned on the next tick with no respawn request, whereas the
            // game waits for the client to ask.
            if (player.isDead()) {
                respawn(player);
            }
        }
        class_3222 viewed = class_310.method_1551().serverPlayer();
        if (viewed != null) {
            class_310.method_1551().syncFrom(currentPlayer(viewed));
            class_310.method_1551().tick();
        }
    }

    public class_3222 currentPlayer(class_3222 player) {
        for (class_3222 current : server.method_3760().method_14571()) {
            if (current.method_5667().equals(player.method_5667())) {
                return current;
            }
        }
        return player;
    }

    // The dead player comes back as a new player at the overworld spawn.
    private void respawn(class_3222 old) {
        class_3218 overworld = server.method_30002();
        class_3222 player = new class_3222(server, overworld, old.method_5667(), old.getName());
        player.permissionLevel = old.permissionLevel;
        player.method_5752().addAll(old.method_5752());
        if (overworld.method_64395().method_20746(class_1928.field_19389).get()) {
            for (int slot = 0; slot < old.method_31548().method_5439(); slot++) {
                player.method_31548().method_5447(slot, old.method_31548().method_5438(slot));
            }
        }
        // This is always the overworld spawn, while the game uses the player's own spawn point,
        // such as a bed, when one is set.
        class_2338 spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        old.method_37908().removeEntity(old);
        overworld.method_8649(player);
        List<class_3222> players = server.method_3760().method_14571();
        players.set(players.indexOf(old), player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, false);
    }

    public int runCommand(class_3222 player, String command) {
        try {
            return server.getCommandDispatcher().execute(command.startsWith("/") ? command.substring(1) : command, new class_2168(player));
        } catch (CommandSyntaxException e) {
            player.log.add("error: " + e.getMessage());
            return 0;
        }
    }

    // The held item's use; an item that starts a use is finished by the player's ticks.
    public class_1269 use(class_3222 player) {
        return player.method_6047().method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
    }

    // Use on a block's top face: the block's answer first, then the held item's useOnBlock.
    public class_1269 useOn(class_3222 player, class_2338 pos) {
        class_2680 state = player.method_37908().method_8320(pos);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        class_1799 stack = player.method_6047();
        class_1269 result = state.method_26204().useByPlayer(stack, state, player.method_37908(), pos, player, class_1268.field_5808, hit);
        if (result != class_1269.field_5811) {
            return result;
        }
        return stack.method_7909().method_7884(new class_1838(player.method_37908(), player, class_1268.field_5808, hit));
    }

    // BEFORE may cancel; then the block goes, then AFTER.
    public boolean breakBlock(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
            return false;
        }
        // Only the block state becomes air here: no drops, no tool wear and no break callbacks on
        // the block run, unlike the game's survival breaking.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
        return true;
    }

    // The target takes the player's hit (1 plus the weapon's damage), then the weapon's postHit.
    public boolean attack(class_3222 player, class_1297 target) {
        class_1799 weapon = player.method_6047();
        float damage = 1.0F + weapon.method_7909().getSettings().attackDamage();
        // No attack cooldown, critical hit or enchantment bonus enters the damage, as they do in
        // the game.
        boolean hurt = target.method_64397(player.method_51469(), player.method_48923().playerAttack(player), damage);
        if (hurt && target instanceof class_1309 living) {
            weapon.method_7909().method_7873(weapon, living, player);
        }
        return hurt;
    }
}
