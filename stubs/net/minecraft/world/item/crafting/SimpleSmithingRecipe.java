// Stand-in for Minecraft's SimpleSmithingRecipe.
package net.minecraft.world.item.crafting;

import java.util.Optional;

public abstract class SimpleSmithingRecipe implements Recipe<SmithingRecipeInput> {
    protected final Recipe.CommonInfo commonInfo;

    protected SimpleSmithingRecipe(Recipe.CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public abstract Optional<Ingredient> templateIngredient();

    public abstract Ingredient baseIngredient();

    public abstract Optional<Ingredient> additionIngredient();

    protected abstract PlacementInfo createPlacementInfo();
}
