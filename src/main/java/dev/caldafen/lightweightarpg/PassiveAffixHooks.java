/*
 * Sums affix values across the four armor slots and uses the FOOD_EFFICIENCY total to reduce food
 * exhaustion.
 */
package dev.caldafen.lightweightarpg;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class PassiveAffixHooks {
    private PassiveAffixHooks() {
    }

    public static float modifyFoodExhaustion(float amount, LivingEntity wearer) {
        // The reduction is capped at 25%. With totals of 0.1 and 0.3, an exhaustion of 4.0 becomes
        // 3.6 and 3.0 respectively.
        double reduction = Math.min(0.25, equippedArmorTotal(wearer, AffixType.FOOD_EFFICIENCY));
        return (float) (amount * (1.0 - reduction));
    }

    public static double equippedArmorTotal(LivingEntity wearer, AffixType type) {
        double total = 0.0;
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = wearer.getItemBySlot(slot);
            ArpgItemData data = stack.get(ArpgComponents.ITEM_DATA);
            if (data != null) {
                for (AffixRoll roll : data.affixes()) {
                    // Rolls match by id, so repeated rolls of one type on one piece or on several
                    // pieces all add up. Held items are not counted.
                    if (roll.id().equals(type.id())) {
                        total += AffixEngine.effectiveValue(stack, data, roll);
                    }
                }
            }
        }
        return total;
    }
}
