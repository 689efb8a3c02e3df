// Stand-in for Minecraft: BossBar, plain, for running the mod outside the game.
package net.minecraft;

public abstract class class_1259 {
    private final class_2561 name;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
    }

    /**
     * Percent is dropped; Minecraft's BossBar keeps it.
     */
    public void method_5408(float percent) {
    }

    public class_2561 name() {
        return name;
    }

    public enum class_1260 {
        field_5782
    }

    public enum class_1261 {
        field_5795
    }
}
