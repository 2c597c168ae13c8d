// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public interface ItemTags {
    TagKey<Item> SWORDS = bind("swords");
    TagKey<Item> AXES = bind("axes");
    TagKey<Item> PICKAXES = bind("pickaxes");
    TagKey<Item> SHOVELS = bind("shovels");
    TagKey<Item> HOES = bind("hoes");
    TagKey<Item> HEAD_ARMOR = bind("head_armor");
    TagKey<Item> CHEST_ARMOR = bind("chest_armor");
    TagKey<Item> LEG_ARMOR = bind("leg_armor");
    TagKey<Item> FOOT_ARMOR = bind("foot_armor");
    TagKey<Item> BOW_ENCHANTABLE = bind("enchantable/bow");
    TagKey<Item> CROSSBOW_ENCHANTABLE = bind("enchantable/crossbow");

    private static TagKey<Item> bind(String path) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
    }
}
