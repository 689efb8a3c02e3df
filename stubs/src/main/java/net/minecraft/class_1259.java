// Stand-in for Minecraft: BossBar, plain, for running the mod outside the game.
package net.minecraft;

public abstract class class_1259 {
    private final class_2561 name;
    private final class_1260 color;
    private final class_1261 style;
    protected float percent = 1.0f;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public class_2561 name() {
        return name;
    }

    public float percent() {
        return percent;
    }

    public class_1260 color() {
        return color;
    }

    public class_1261 style() {
        return style;
    }

    public enum class_1260 {
        field_5782
    }

    public enum class_1261 {
        field_5795
    }
}
