// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.util.HashSet;
import java.util.Set;

public interface FabricLoader {
    Set<String> LOADED_MODS = new HashSet<>();

    static FabricLoader getInstance() {
        // Answers only from the LOADED_MODS set, unlike Fabric Loader.
        return LOADED_MODS::contains;
    }

    boolean isModLoaded(String id);
}
