// Stand-in for Minecraft: StatusEffectInstance, plain, for running the mod outside the game.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    public final boolean ambient;
    public final boolean showParticles;
    public final boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    // One tick passes; false once the effect has run out.
    public boolean tick() {
        if (duration > 0) {
            duration--;
        }
        // A duration of -1 ends on the first tick here, while the game treats -1 as an infinite
        // effect that never runs out.
        return duration > 0;
    }

    @Override
    public String toString() {
        return type.comp_349() + " " + (amplifier + 1) + " (" + duration + " ticks)";
    }
}
