/*
 * Maps an item stack to a numeric multiplier and a text label by testing it against seven
 * equipment tags in a fixed order. Both methods check the tags in the same order, so a stack's
 * label always corresponds to its multiplier.
 */
package dev.caldafen.lightweightarpg;

import net.minecraft.world.item.ItemStack;

public final class ItemTierScaling {
    private ItemTierScaling() {
    }

    /**
     * The first matching tag wins, so a stack carrying both TIER_NETHERITE and TIER_GOLD gets
     * 1.25. A stack with none of the tags gets 1.0, the same as TIER_STANDARD.
     */
    public static double multiplier(ItemStack stack) {
        if (stack.is(EquipmentTags.TIER_NETHERITE)) return 1.25;
        if (stack.is(EquipmentTags.TIER_DIAMOND_SPECIAL)) return 1.15;
        if (stack.is(EquipmentTags.TIER_REFINED)) return 1.05;
        if (stack.is(EquipmentTags.TIER_STANDARD)) return 1.0;
        if (stack.is(EquipmentTags.TIER_GOLD)) return 0.95;
        if (stack.is(EquipmentTags.TIER_STONE_CHAIN)) return 0.90;
        if (stack.is(EquipmentTags.TIER_WOOD_LEATHER)) return 0.80;
        return 1.0;
    }

    public static String label(ItemStack stack) {
        if (stack.is(EquipmentTags.TIER_NETHERITE)) return "netherite";
        if (stack.is(EquipmentTags.TIER_DIAMOND_SPECIAL)) return "diamond/special";
        if (stack.is(EquipmentTags.TIER_REFINED)) return "refined";
        if (stack.is(EquipmentTags.TIER_STANDARD)) return "standard";
        if (stack.is(EquipmentTags.TIER_GOLD)) return "gold";
        if (stack.is(EquipmentTags.TIER_STONE_CHAIN)) return "stone/chain";
        if (stack.is(EquipmentTags.TIER_WOOD_LEATHER)) return "wood/leather";
        return "default";
    }
}
