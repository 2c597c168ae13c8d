/*
 * Rolls random attribute bonuses onto eligible equipment and keeps the stack's attribute-modifier
 * component in step with the stored ArpgItemData roll data. Each entry point that writes data
 * first strips modifiers this class generated earlier, then writes an ArpgItemData component and
 * rebuilds modifiers from it through applyModifiers. As a result, modifiers from affixes no longer
 * in the data don't linger. The data component holds the rolls; refreshTierIfNeeded rebuilds the
 * modifiers when the tier multiplier recorded at roll time differs from the stack's current one.
 * Affixes are chosen by a weighted draw without replacement from the types that support the stack.
 */
package dev.caldafen.lightweightarpg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class AffixEngine {
    /**
     * Path prefix that marks generated modifiers; isGenerated matches on it so only these are
     * stripped and the item's own modifiers survive.
     */
    private static final String MODIFIER_PREFIX = "affix/";

    private AffixEngine() {
    }

    /**
     * Uses the neutral source profile for the weighted affix draw.
     */
    public static boolean enhance(ItemStack stack, ArpgRarity rarity, RandomSource random, boolean dropEffectPending) {
        return enhance(stack, rarity, random, dropEffectPending, LootSourceProfile.NEUTRAL);
    }

    /**
     * Returns false and leaves the stack untouched when it isn't eligible equipment; otherwise
     * replaces any earlier affixes with a fresh set.
     */
    public static boolean enhance(
            ItemStack stack,
            ArpgRarity rarity,
            RandomSource random,
            boolean dropEffectPending,
            LootSourceProfile sourceProfile
    ) {
        if (!EquipmentClassifier.isEligible(stack)) {
            return false;
        }

        stripGeneratedModifiers(stack);
        // Candidates are selectable types that support this stack, so BALANCED is never drawn
        // here.
        List<AffixType> available = new ArrayList<>();
        for (AffixType type : AffixType.values()) {
            if (type.selectable() && type.supports(stack)) {
                available.add(type);
            }
        }
        List<AffixRoll> rolls = new ArrayList<>();
        // Stops early once candidates run out, so an item with fewer candidates than
        // rarity.affixCount() gets fewer affixes; removeWeighted removes each pick, so no type
        // repeats. The stored value is the raw roll, and category and tier scaling are applied
        // later in effectiveValue.
        for (int index = 0; index < rarity.affixCount() && !available.isEmpty(); index++) {
            AffixType chosen = removeWeighted(available, sourceProfile, random);
            rolls.add(new AffixRoll(chosen.id(), chosen.roll(random, rarity.highRollWeighted())));
        }

        ArpgItemData data = new ArpgItemData(
                ArpgItemData.CURRENT_VERSION,
                rarity,
                rolls,
                dropEffectPending,
                ItemTierScaling.multiplier(stack)
        );
        stack.set(ArpgComponents.ITEM_DATA, data);
        applyModifiers(stack, data);
        return true;
    }

    public static boolean enhanceRolled(ItemStack stack, RandomSource random, boolean dropEffectPending) {
        // Rarity is drawn from the same random source before the affixes are rolled.
        return enhance(stack, ArpgRarity.roll(random), random, dropEffectPending);
    }

    public static boolean enhanceRolled(
            ItemStack stack,
            RandomSource random,
            boolean dropEffectPending,
            LootSourceProfile sourceProfile
    ) {
        return enhance(stack, ArpgRarity.roll(random), random, dropEffectPending, sourceProfile);
    }

    /**
     * Unlike enhance, also rejects a type that doesn't support the stack (BALANCED included); the
     * result is one FINE affix at the middle of the type's range with no pending drop effect.
     */
    public static boolean forceSingleAffix(ItemStack stack, AffixType type) {
        if (!EquipmentClassifier.isEligible(stack) || !type.supports(stack)) {
            return false;
        }
        stripGeneratedModifiers(stack);
        ArpgItemData data = new ArpgItemData(
                ArpgItemData.CURRENT_VERSION,
                ArpgRarity.FINE,
                List.of(new AffixRoll(type.id(), type.midpoint())),
                false,
                ItemTierScaling.multiplier(stack)
        );
        stack.set(ArpgComponents.ITEM_DATA, data);
        applyModifiers(stack, data);
        return true;
    }

    /**
     * Only generated modifiers and the data component go; any other modifiers on the item stay.
     */
    public static void clear(ItemStack stack) {
        stripGeneratedModifiers(stack);
        stack.remove(ArpgComponents.ITEM_DATA);
    }

    /**
     * Adds one modifier per affix on top of the current component without stripping, so callers
     * strip first. Unknown ids, types with no attribute and types that no longer support the stack
     * are skipped.
     */
    public static void applyModifiers(ItemStack stack, ArpgItemData data) {
        ItemAttributeModifiers modifiers = stack.getOrDefault(
                DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.EMPTY
        );
        // Shields and ranged items get the HAND group so their bonus applies in either hand; other
        // items use the group of their own equipment slot.
        EquipmentSlotGroup slotGroup = EquipmentClassifier.categories(stack).contains(EquipmentCategory.SHIELD)
                || EquipmentClassifier.categories(stack).contains(EquipmentCategory.RANGED)
                ? EquipmentSlotGroup.HAND
                : EquipmentSlotGroup.bySlot(EquipmentClassifier.equipmentSlot(stack));
        for (AffixRoll roll : data.affixes()) {
            AffixType type = AffixType.byId(roll.id());
            if (type == null || !type.hasAttributeModifier() || !type.supports(stack)) {
                continue;
            }
            // The id joins prefix, affix id and slot group name; since a type appears once per
            // item, each id is unique on the stack.
            Identifier modifierId = MokuLightweightArpg.id(MODIFIER_PREFIX + type.id() + "/" + slotGroup.getSerializedName());
            double effective = effectiveValue(stack, data, roll);
            AttributeModifier modifier = new AttributeModifier(
                    modifierId,
                    type.modifierAmount(effective),
                    type.operation()
            );
            modifiers = modifiers.withModifierAdded(type.attribute(), modifier, slotGroup);
        }
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, modifiers);
    }

    /**
     * Rolls from an unknown type or from data older than CURRENT_VERSION keep their raw value.
     * Example: FORCEFUL rolled 0.05 on a melee weapon gives 0.05 × 1.5 × tier multiplier m =
     * 0.075m.
     */
    public static double effectiveValue(ItemStack stack, ArpgItemData data, AffixRoll roll) {
        AffixType type = AffixType.byId(roll.id());
        if (type == null || data.version() < ArpgItemData.CURRENT_VERSION) {
            return roll.value();
        }
        return roll.value() * type.categoryMultiplier(stack) * type.tierMultiplier(stack);
    }

    /**
     * Does nothing for stacks without data or with older-version data; the 0.000001 tolerance
     * keeps float noise from triggering a rebuild.
     */
    public static void refreshTierIfNeeded(ItemStack stack) {
        ArpgItemData data = stack.get(ArpgComponents.ITEM_DATA);
        if (data == null || data.version() < ArpgItemData.CURRENT_VERSION) {
            return;
        }
        double current = ItemTierScaling.multiplier(stack);
        if (Math.abs(current - data.appliedTierMultiplier()) < 0.000001D) {
            return;
        }
        stripGeneratedModifiers(stack);
        ArpgItemData refreshed = data.withAppliedTierMultiplier(current);
        stack.set(ArpgComponents.ITEM_DATA, refreshed);
        applyModifiers(stack, refreshed);
    }

    /**
     * Keeps every entry whose id isn't generated, and always writes the component back even when
     * nothing was removed.
     */
    private static void stripGeneratedModifiers(ItemStack stack) {
        ItemAttributeModifiers existing = stack.getOrDefault(
                DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.EMPTY
        );
        List<ItemAttributeModifiers.Entry> kept = existing.modifiers().stream()
                .filter(entry -> !isGenerated(entry.modifier().id()))
                .toList();
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(kept));
    }

    private static boolean isGenerated(Identifier id) {
        return id.getNamespace().equals(MokuLightweightArpg.MOD_ID)
                && id.getPath().startsWith(MODIFIER_PREFIX);
    }

    /**
     * Draws a roll in [0, total) and subtracts weights in list order until it goes negative.
     * Example weights 3, 1, 2: total 6, roll 4 gives 1, then 0, then -2, so the third type is
     * removed and returned. Callers pass a non-empty list whose weights sum above zero.
     */
    private static AffixType removeWeighted(
            List<AffixType> available,
            LootSourceProfile sourceProfile,
            RandomSource random
    ) {
        int total = 0;
        for (AffixType type : available) {
            total += sourceProfile.weight(type);
        }
        int roll = random.nextInt(total);
        for (int index = 0; index < available.size(); index++) {
            AffixType type = available.get(index);
            roll -= sourceProfile.weight(type);
            if (roll < 0) {
                return available.remove(index);
            }
        }
        return available.removeLast();
    }
}
