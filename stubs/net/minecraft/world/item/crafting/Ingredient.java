// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    /**
     * Accepts an empty list and tags inside a list; Minecraft rejects both.
     */
    public static final Codec<Ingredient> CODEC = Codec.of(ingredient -> Codec.STRING.listOf().encode(ingredient.entries),
            json -> new Ingredient(json.isJsonArray() ? Codec.STRING.listOf().decode(json) : List.of(json.getAsString())));
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    private final List<String> entries;

    private Ingredient(List<String> entries) {
        this.entries = List.copyOf(entries);
    }

    @Override
    public boolean test(ItemStack stack) {
        return entries.stream().anyMatch(entry -> entry.startsWith("#")
                ? stack.is(TagKey.create(Registries.ITEM, Identifier.parse(entry.substring(1))))
                : !stack.isEmpty() && Identifier.parse(entry).equals(BuiltInRegistries.ITEM.getKey(stack.getItem())));
    }
}
