/*
 * Item tag keys for seven equipment tiers; which items belong to each tier comes from item tag
 * data files, not from this code.
 */
package dev.caldafen.lightweightarpg;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class EquipmentTags {
    public static final TagKey<Item> TIER_WOOD_LEATHER = tier("wood_leather");
    public static final TagKey<Item> TIER_STONE_CHAIN = tier("stone_chain");
    public static final TagKey<Item> TIER_GOLD = tier("gold");
    public static final TagKey<Item> TIER_STANDARD = tier("standard");
    public static final TagKey<Item> TIER_REFINED = tier("refined");
    public static final TagKey<Item> TIER_DIAMOND_SPECIAL = tier("diamond_special");
    public static final TagKey<Item> TIER_NETHERITE = tier("netherite");

    private EquipmentTags() {
    }

    /**
     * Prefixes tier/ before passing to MokuLightweightArpg.id, so tier("gold") gives the path
     * tier/gold, loaded from tags/item/tier/gold.json.
     */
    private static TagKey<Item> tier(String name) {
        return TagKey.create(Registries.ITEM, MokuLightweightArpg.id("tier/" + name));
    }
}
