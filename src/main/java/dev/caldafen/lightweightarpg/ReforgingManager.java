/*
 * Checks and performs the reforging of items that already carry ARPG data. Each rarity above
 * COMMON requires a specific addition material. reforge passes a one-item copy of the base to
 * AffixEngine.enhance at the same rarity, with a seed derived from the input.
 */
package dev.caldafen.lightweightarpg;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ReforgingManager {
    private ReforgingManager() {
    }

    public static Item requiredMaterial(ArpgRarity rarity) {
        return switch (rarity) {
            // COMMON maps to AIR, but canReforge and reforge both reject COMMON first, so common
            // items never reforge.
            case COMMON -> Items.AIR;
            case FINE -> Items.COPPER_INGOT;
            case WELL_MADE -> Items.LAPIS_LAZULI;
            case CRAFTWORK -> Items.GOLD_INGOT;
            case MASTERWORK -> Items.DIAMOND;
        };
    }

    public static boolean canReforge(ItemStack base, ItemStack addition) {
        ArpgItemData data = base.get(ArpgComponents.ITEM_DATA);
        return data != null
                && data.rarity() != ArpgRarity.COMMON
                && EquipmentClassifier.isEligible(base)
                && addition.is(requiredMaterial(data.rarity()));
    }

    public static ItemStack reforge(ItemStack base) {
        ArpgItemData data = base.get(ArpgComponents.ITEM_DATA);
        if (data == null || data.rarity() == ArpgRarity.COMMON) {
            return ItemStack.EMPTY;
        }
        // The base stack itself is not modified, and the copy has a count of 1 regardless of the
        // input count.
        ItemStack output = base.copyWithCount(1);
        // Seed derived from the item and its current affixes, so the same input always reforges the same way
        long seed = 5570754093905167951L;
        seed = seed * 31L + ItemStack.hashItemAndComponents(base);
        seed = seed * 31L + data.affixes().hashCode();
        AffixEngine.enhance(output, data.rarity(), RandomSource.create(seed), false, LootSourceProfile.NEUTRAL);
        return output;
    }
}
