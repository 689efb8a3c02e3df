// Stand-in for the game's console: starts the mod in the host, lets one player join and reads one action a line.
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

public class Console {
    private final Host host = Host.start(0L);
    private class_3222 player = host.join("Player");
    private int statusFrom;
    private int printedFrom;

    public static void main(String[] args) throws IOException {
        Console console = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                try {
                    console.run(line.trim().split("\\s+"));
                } catch (RuntimeException | IOException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }

    private void run(String[] a) throws IOException {
        String where = where();
        switch (a[0]) {
            case "op" -> player.permissionLevel = 4;
            case "deop" -> player.permissionLevel = 0;
            case "give" -> player.method_7270(new class_1799(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "hold" -> player.method_31548().method_5447(player.method_31548().selectedSlot, new class_1799(item(a[1])));
            case "use" -> System.out.println(host.use(player));
            case "useon" -> System.out.println(host.useOn(player, pos(a, 1)));
            case "break" -> System.out.println(host.breakBlock(player, pos(a, 1)) ? "broken" : "cancelled");
            case "attack" -> System.out.println(host.attack(player, entity(a[1])) ? "hit" : "no damage");
            case "setblock" -> world().method_8652(pos(a, 1), block(a[4]).method_9564(), 3);
            case "block" -> {
                System.out.println(world().method_8320(pos(a, 1)));
                if (world().method_8321(pos(a, 1)) instanceof class_1263 inv) {
                    stacks(inv).forEach(stack -> System.out.println("  " + stack));
                }
            }
            // What the container screen does when the player takes a slot.
            case "take" -> {
                class_1263 inv = (class_1263) world().method_8321(pos(a, 1));
                player.method_7270(inv.method_5438(Integer.parseInt(a[4])));
            }
            case "count" -> System.out.println(count(block(a[1]), pos(a, 2), pos(a, 5)));
            case "tp" -> player.method_5859(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "look" -> {
                player.method_36456(Float.parseFloat(a[1]));
                player.method_36457(Float.parseFloat(a[2]));
            }
            case "sprint" -> player.setSprinting(a[1].equals("on"));
            case "spawn" -> {
                class_1297 entity = class_7923.field_41177.get(class_2960.method_12829(a[1])).method_5883(world(), class_3730.field_16459);
                entity.method_5808(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0.0F, 0.0F);
                world().method_8649(entity);
                System.out.println(describe(entity));
            }
            case "entities" -> {
                double r = a.length > 1 ? Double.parseDouble(a[1]) : 64.0;
                world().method_8333(player, new class_238(player.method_24515()).method_1014(r), e -> true).forEach(e -> System.out.println(describe(e)));
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    host.tick();
                    follow();
                }
            }
            case "kill" -> {
                player.method_5768(player.method_51469());
                host.tick();
                follow();
            }
            case "key" -> class_310.method_1551().keyBinding(a[1]).press();
            case "hud" -> {
                class_310.method_1551().syncFrom(player);
                class_310.method_1551().renderHud(854, 480).savePng(Path.of(a[1]));
                System.out.println("saved " + a[1]);
            }
            case "render" -> class_310.method_1551().render(entity(a[1])).report().forEach(System.out::println);
            case "tab" -> {
                class_1761 group = class_7923.field_44687.get(class_2960.method_12829(a[1]));
                System.out.println(group.displayName().getString());
                group.entries().forEach(System.out::println);
            }
            case "status" -> status();
            default -> {
                if (a[0].startsWith("/")) {
                    System.out.println("result " + host.runCommand(player, String.join(" ", a)));
                } else {
                    System.out.println("unknown action " + a[0]);
                }
            }
        }
        printLog();
        if (!where.equals(where())) {
            System.out.println("now at " + where());
        }
    }

    // "slot: stack" for each slot that holds something.
    private static List<String> stacks(class_1263 inv) {
        List<String> stacks = new ArrayList<>();
        for (int slot = 0; slot < inv.method_5439(); slot++) {
            if (!inv.method_5438(slot).method_7960()) {
                stacks.add(slot + ": " + inv.method_5438(slot));
            }
        }
        return stacks;
    }

    private String where() {
        return player.method_37908().method_27983().method_29177() + " " + player.method_19538();
    }

    private class_3218 world() {
        return player.method_51469();
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(class_2960.method_12829(id));
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        return item;
    }

    private static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.get(class_2960.method_12829(id));
        if (block == null) {
            throw new IllegalArgumentException("no block " + id);
        }
        return block;
    }

    private int count(class_2248 block, class_2338 from, class_2338 to) {
        int n = 0;
        for (class_2338 pos : class_2338.method_10097(from, to)) {
            if (world().method_8320(pos).method_27852(block)) {
                n++;
            }
        }
        return n;
    }

    // By UUID, or the nearest entity of a type id.
    private class_1297 entity(String key) {
        List<class_1297> all = world().getEntities();
        all.remove(player);
        if (!key.contains(":")) {
            UUID uuid = UUID.fromString(key);
            return all.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElseThrow();
        }
        class_1299<?> type = class_7923.field_41177.get(class_2960.method_12829(key));
        return all.stream().filter(e -> e.method_5864() == type).min((x, y) -> Double.compare(x.method_5858(player), y.method_5858(player))).orElseThrow();
    }

    private static String describe(class_1297 e) {
        String text = e.method_5864() + " " + e.method_5667() + " " + e.method_19538();
        if (e instanceof class_1309 living) {
            text += " health " + living.method_6032();
        }
        if (e instanceof class_1308 mob && mob.method_5968() != null) {
            text += " target " + mob.method_5968().method_5667();
        }
        return text;
    }

    // After a respawn: the old player's last lines, then the new player's log from its start.
    private void follow() {
        class_3222 current = host.currentPlayer(player);
        if (current != player) {
            printLog();
            player = current;
            printedFrom = 0;
            statusFrom = 0;
        }
    }

    // New lines of the player's log, repeats counted.
    private void printLog() {
        printedFrom = print(printedFrom);
    }

    private int print(int from) {
        List<String> log = player.log;
        Map<String, Integer> lines = new LinkedHashMap<>();
        log.subList(Math.min(from, log.size()), log.size()).forEach(line -> lines.merge(line, 1, Integer::sum));
        lines.forEach((line, n) -> System.out.println("  " + line + (n > 1 ? " (x" + n + ")" : "")));
        return log.size();
    }

    private void status() {
        System.out.println("world " + where() + " yaw " + player.method_36454() + " pitch " + player.method_36455());
        System.out.println("health " + player.method_6032() + " permission " + player.permissionLevel);
        System.out.println("tags " + player.method_5752());
        System.out.println("effects " + player.getStatusEffects().values());
        System.out.println("client sounds " + class_310.method_1551().method_1483().playing() + " music stops " + class_310.method_1551().method_1538().stopCalls());
        System.out.println("inventory " + stacks(player.method_31548()));
        System.out.println("since last status:");
        statusFrom = print(statusFrom);
    }
}
