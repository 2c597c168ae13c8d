// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;

public class LootContext {
    private final RandomSource random;
    private final Map<? extends ContextKey<?>, ?> params;

    public LootContext(RandomSource random, Map<? extends ContextKey<?>, ?> params) {
        this.random = random;
        this.params = params;
    }

    public RandomSource getRandom() {
        return random;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOptionalParameter(ContextKey<T> key) {
        return (T) params.get(key);
    }
}
