// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;

public abstract class Level {
    /**
     * Minecraft's Level has no such list.
     */
    public final List<String> playedSounds = new ArrayList<>();
    private final RandomSource random;

    protected Level(RandomSource random) {
        this.random = random;
    }

    public RandomSource getRandom() {
        return random;
    }
}
