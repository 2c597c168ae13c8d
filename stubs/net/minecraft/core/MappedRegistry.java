// Stand-in for Minecraft's MappedRegistry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class MappedRegistry<T> implements Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    void register(Identifier id, T value) {
        // Silently overwrites a duplicate id, where Minecraft throws instead.
        byId.put(id, value);
    }

    @Override
    public Identifier getKey(T value) {
        return byId.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public T getValue(Identifier id) {
        return byId.get(id);
    }
}
