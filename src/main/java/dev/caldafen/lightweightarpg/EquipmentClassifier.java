/*
 * Sorts an item stack into equipment categories and a wearing slot using vanilla item tags. A
 * stack counts as eligible only if it is non-empty and falls into at least one category.
 */
package dev.caldafen.lightweightarpg;

import java.util.EnumSet;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EquipmentClassifier {
    private EquipmentClassifier() {
    }

    public static EnumSet<EquipmentCategory> categories(ItemStack stack) {
        EnumSet<EquipmentCategory> categories = EnumSet.noneOf(EquipmentCategory.class);
        if (stack.is(ItemTags.HEAD_ARMOR) || stack.is(ItemTags.CHEST_ARMOR)
                || stack.is(ItemTags.LEG_ARMOR) || stack.is(ItemTags.FOOT_ARMOR)) {
            categories.add(EquipmentCategory.ARMOR);
        }
        if (stack.is(Items.SHIELD)) {
            categories.add(EquipmentCategory.SHIELD);
        }
        if (stack.is(ItemTags.SWORDS) || stack.is(ItemTags.AXES)) {
            categories.add(EquipmentCategory.MELEE);
        }
        // Axes also passed the MELEE check above, so an axe yields {MELEE, TOOL}.
        if (stack.is(ItemTags.AXES) || stack.is(ItemTags.PICKAXES) || stack.is(ItemTags.SHOVELS) || stack.is(ItemTags.HOES)) {
            categories.add(EquipmentCategory.TOOL);
        }
        // Any item in the bow or crossbow enchantable tags counts as ranged, whatever its type.
        if (stack.is(ItemTags.BOW_ENCHANTABLE) || stack.is(ItemTags.CROSSBOW_ENCHANTABLE)) {
            categories.add(EquipmentCategory.RANGED);
        }
        return categories;
    }

    /**
     * Checked in the order head, chest, legs, feet, shield; everything else falls back to
     * MAINHAND, swords, tools and bows included.
     */
    public static EquipmentSlot equipmentSlot(ItemStack stack) {
        if (stack.is(ItemTags.HEAD_ARMOR)) return EquipmentSlot.HEAD;
        if (stack.is(ItemTags.CHEST_ARMOR)) return EquipmentSlot.CHEST;
        if (stack.is(ItemTags.LEG_ARMOR)) return EquipmentSlot.LEGS;
        if (stack.is(ItemTags.FOOT_ARMOR)) return EquipmentSlot.FEET;
        if (stack.is(Items.SHIELD)) return EquipmentSlot.OFFHAND;
        return EquipmentSlot.MAINHAND;
    }

    /**
     * Empty is tested first, so no tag lookups run for an empty stack.
     */
    public static boolean isEligible(ItemStack stack) {
        return !stack.isEmpty() && !categories(stack).isEmpty();
    }
}
