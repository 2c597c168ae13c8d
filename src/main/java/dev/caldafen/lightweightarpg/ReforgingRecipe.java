/*
 * Smithing recipe type that delegates to ReforgingManager. Both the data codec and the network
 * codec carry common info plus template, base and addition ingredients. matches requires all three
 * ingredient tests plus ReforgingManager.canReforge, and assemble returns ReforgingManager.reforge
 * of the base. Placement info lists the ingredients in template, base, addition order.
 */
package dev.caldafen.lightweightarpg;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleSmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

public final class ReforgingRecipe extends SimpleSmithingRecipe {
    /**
     * The field names template, base and addition are the keys read from recipe data. The group
     * order must match the constructor's parameter order.
     */
    public static final MapCodec<ReforgingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo),
            Ingredient.CODEC.fieldOf("template").forGetter(recipe -> recipe.template),
            Ingredient.CODEC.fieldOf("base").forGetter(recipe -> recipe.base),
            Ingredient.CODEC.fieldOf("addition").forGetter(recipe -> recipe.addition)
    ).apply(instance, ReforgingRecipe::new));

    /**
     * Encodes the same four fields in constructor order, so the network form decodes through the
     * same constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ReforgingRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC,
            recipe -> recipe.commonInfo,
            Ingredient.CONTENTS_STREAM_CODEC,
            recipe -> recipe.template,
            Ingredient.CONTENTS_STREAM_CODEC,
            recipe -> recipe.base,
            Ingredient.CONTENTS_STREAM_CODEC,
            recipe -> recipe.addition,
            ReforgingRecipe::new
    );

    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;

    public ReforgingRecipe(Recipe.CommonInfo commonInfo, Ingredient template, Ingredient base, Ingredient addition) {
        super(commonInfo);
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // The ingredient tests alone accept any listed stack. The canReforge call adds the
        // item-data, rarity and material requirements, so a COMMON base fails here even if its
        // ingredient matches.
        return this.template.test(input.template())
                && this.base.test(input.base())
                && this.addition.test(input.addition())
                && ReforgingManager.canReforge(input.base(), input.addition());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // Only the base is read to build the result; the template and addition are not inspected
        // here.
        return ReforgingManager.reforge(input.base());
    }

    @Override
    public Optional<Ingredient> templateIngredient() {
        return Optional.of(this.template);
    }

    @Override
    public Ingredient baseIngredient() {
        return this.base;
    }

    @Override
    public Optional<Ingredient> additionIngredient() {
        return Optional.of(this.addition);
    }

    @Override
    public RecipeSerializer<? extends ReforgingRecipe> getSerializer() {
        return ArpgRecipes.REFORGING;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        return PlacementInfo.create(List.of(this.template, this.base, this.addition));
    }

    @Override
    public boolean isSpecial() {
        // Returning true marks the recipe as special, which in vanilla keeps it out of the recipe
        // book.
        return true;
    }
}
