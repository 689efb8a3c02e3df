// Stand-in for Minecraft: GoalSelector, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Map.Entry<Integer, class_1352>> entries = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new AbstractMap.SimpleEntry<>(priority, goal));
    }

    // The goals, lowest priority number first (insertion order among equals).
    public List<class_1352> goals() {
        List<class_1352> out = new ArrayList<>();
        entries.stream().sorted(Comparator.comparing(Map.Entry::getKey)).forEach(e -> out.add(e.getValue()));
        return out;
    }
}
