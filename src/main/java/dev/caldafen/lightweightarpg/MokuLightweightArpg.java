/*
 * Mod entry point. On initialization it sets up components and recipes, registers the loot,
 * drop-feedback, ranged-affix and test-command hooks, and logs a note when moku_classes is loaded.
 * id builds identifiers in this mod's namespace.
 */
package dev.caldafen.lightweightarpg;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MokuLightweightArpg implements ModInitializer {
    public static final String MOD_ID = "moku_lightweight_arpg";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Components are initialized first, because the loot and ranged hooks registered below
        // read ArpgComponents.ITEM_DATA.
        ArpgComponents.initialize();
        ArpgRecipes.initialize();
        LootEnhancer.register();
        DropFeedback.register();
        RangedAffixHooks.register();
        ArpgTestCommands.register();

        if (FabricLoader.getInstance().isModLoaded("moku_classes")) {
            LOGGER.info("Moku Classes detected; standard item tags and attribute stacking provide compatibility.");
        }
        LOGGER.info("Moku Lightweight ARPG initialized.");
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
