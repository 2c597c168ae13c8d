/*
 * Registers the reforging recipe serializer under the mod's reforging id, pairing
 * ReforgingRecipe's codec for data files with its stream codec for network transfer.
 */
package dev.caldafen.lightweightarpg;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class ArpgRecipes {
    public static final RecipeSerializer<ReforgingRecipe> REFORGING = Registry.register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            MokuLightweightArpg.id("reforging"),
            new RecipeSerializer<>(ReforgingRecipe.CODEC, ReforgingRecipe.STREAM_CODEC)
    );

    private ArpgRecipes() {
    }

    public static void initialize() {
        // Calling this loads the class, which runs the static registration.
    }
}
