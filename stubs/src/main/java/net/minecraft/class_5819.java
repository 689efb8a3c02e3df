// Stand-in for Minecraft: Random, plain, for running the mod outside the game.
package net.minecraft;

/**
 * Fewer calls than the game's Random, which also has nextGaussian, setSeed and split.
 */
public interface class_5819 {
    int method_43048(int bound);

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();

    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }

    static class_5819 create(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public long method_43055() {
                return random.nextLong();
            }

            public boolean method_43056() {
                return random.nextBoolean();
            }

            public float method_43057() {
                return random.nextFloat();
            }

            public double method_43058() {
                return random.nextDouble();
            }
        };
    }
}
