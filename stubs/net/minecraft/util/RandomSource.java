// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    double nextDouble();

    static RandomSource create(long seed) {
        final class Seeded extends Random implements RandomSource {
            Seeded() {
                super(seed);
            }
        }
        return new Seeded();
    }
}
