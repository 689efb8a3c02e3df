// Stand-in for Minecraft: ParticleTypes, plain, for running the mod outside the game.
package net.minecraft;

public class class_2398 {
    /**
     * Each type is a bare record with a made-up name, registered nowhere, unlike the game's
     * registered particle types.
     */
    public static final class_2400 field_11204 = new class_2400("particle_11204");
    public static final class_2400 field_11207 = new class_2400("particle_11207");
    public static final class_2400 field_11214 = new class_2400("particle_11214");
    public static final class_2400 field_11233 = new class_2400("particle_11233");
    public static final class_2400 field_11240 = new class_2400("particle_11240");
    public static final class_2400 field_11249 = new class_2400("particle_11249");
    public static final class_2400 field_11251 = new class_2400("particle_11251");
    public static final class_2400 field_17909 = new class_2400("particle_17909");
    public static final class_2400 field_22247 = new class_2400("particle_22247");
    public static final class_2400 field_23190 = new class_2400("particle_23190");
    public static final class_2400 field_28803 = new class_2400("particle_28803");
    public static final class_2400 field_29644 = new class_2400("particle_29644");
    public static final class_2400 field_38908 = new class_2400("particle_38908");
}
