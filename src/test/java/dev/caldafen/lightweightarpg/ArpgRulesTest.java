package dev.caldafen.lightweightarpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.junit.jupiter.api.Test;

class ArpgRulesTest {
    private static List<ItemAttributeModifiers.Entry> modifiers(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers();
    }

    private static ItemStack enhanced(Item item, ArpgRarity rarity, long seed) {
        ItemStack stack = new ItemStack(item);
        AffixEngine.enhance(stack, rarity, RandomSource.create(seed), false);
        return stack;
    }

    private static ItemAttributeModifiers.Entry forced(Item item, AffixType type) {
        ItemStack stack = new ItemStack(item);
        assertTrue(AffixEngine.forceSingleAffix(stack, type));
        return modifiers(stack).getFirst();
    }

    private static ItemStack wearing(ArpgItemData data) {
        ItemStack stack = new ItemStack(Items.IRON_HELMET);
        stack.set(ArpgComponents.ITEM_DATA, data);
        return stack;
    }

    private static String describe(Item item) {
        ItemStack stack = new ItemStack(item);
        return EquipmentClassifier.categories(stack) + " " + EquipmentClassifier.equipmentSlot(stack) + " "
                + ItemTierScaling.label(stack) + " " + ItemTierScaling.multiplier(stack);
    }

    @Test
    void classifierAndTierReadTheTagFiles() {
        assertEquals("[ARMOR] HEAD refined 1.05", describe(Items.IRON_HELMET));
        assertEquals("[ARMOR] CHEST diamond/special 1.15", describe(Items.DIAMOND_CHESTPLATE));
        assertEquals("[ARMOR] LEGS gold 0.95", describe(Items.GOLDEN_LEGGINGS));
        assertEquals("[ARMOR] FEET stone/chain 0.9", describe(Items.CHAINMAIL_BOOTS));
        assertEquals("[SHIELD] OFFHAND default 1.0", describe(Items.SHIELD));
        assertEquals("[MELEE] MAINHAND netherite 1.25", describe(Items.NETHERITE_SWORD));
        assertEquals("[MELEE, TOOL] MAINHAND wood/leather 0.8", describe(Items.WOODEN_AXE));
        assertEquals("[TOOL] MAINHAND refined 1.05", describe(Items.IRON_PICKAXE));
        assertEquals("[RANGED] MAINHAND default 1.0", describe(Items.CROSSBOW));
        assertFalse(EquipmentClassifier.isEligible(new ItemStack(Items.DIAMOND)));
    }

    @Test
    void affixesFollowRaritySlotAndItem() {
        for (ArpgRarity rarity : ArpgRarity.values()) {
            assertEquals(rarity.affixCount(), enhanced(Items.IRON_CHESTPLATE, rarity, 1L).get(ArpgComponents.ITEM_DATA).affixes().size());
        }
        ItemStack boots = new ItemStack(Items.IRON_BOOTS);
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        for (AffixType feetOnly : List.of(AffixType.SURE_STEP, AffixType.SOFT_LANDING, AffixType.SAFE_DISTANCE)) {
            assertTrue(feetOnly.supports(boots) && !feetOnly.supports(helmet));
        }
        assertTrue(AffixType.CLEAR_LUNGS.supports(helmet) && !AffixType.CLEAR_LUNGS.supports(boots));
        assertEquals(EquipmentSlotGroup.HEAD, forced(Items.IRON_HELMET, AffixType.VITALITY).slot());
        assertEquals(EquipmentSlotGroup.HAND, forced(Items.SHIELD, AffixType.VITALITY).slot());
        assertEquals(MokuLightweightArpg.id("affix/quickened/mainhand"), forced(Items.IRON_SWORD, AffixType.QUICKENED).modifier().id());
        assertTrue(forced(Items.IRON_BOOTS, AffixType.SOFT_LANDING).modifier().amount() < 0.0);
    }

    @Test
    void reEnhancingStripsOnlyTheOldGeneratedModifiers() {
        ItemStack stack = new ItemStack(Items.IRON_CHESTPLATE);
        AttributeModifier own = new AttributeModifier(Identifier.withDefaultNamespace("armor.chestplate"), 6.0, AttributeModifier.Operation.ADD_VALUE);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY.withModifierAdded(Attributes.LUCK, own, EquipmentSlotGroup.CHEST));
        for (long seed = 0; seed < 5; seed++) {
            AffixEngine.enhance(stack, ArpgRarity.MASTERWORK, RandomSource.create(seed), false);
        }
        long generated = stack.get(ArpgComponents.ITEM_DATA).affixes().stream().filter(roll -> AffixType.byId(roll.id()).hasAttributeModifier()).count();
        assertEquals(generated + 1, modifiers(stack).size());
        assertEquals(own, modifiers(stack).getFirst().modifier());
    }

    @Test
    void tierIsRefreshedOnlyForCurrentDataThatChanged() {
        ArpgItemData stale = new ArpgItemData(3, ArpgRarity.FINE, List.of(new AffixRoll("quickened", 0.04)), false, 1.0);
        ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
        sword.set(ArpgComponents.ITEM_DATA, stale);
        AffixEngine.refreshTierIfNeeded(sword);
        assertEquals(0.04 * 1.5 * 1.25, modifiers(sword).getFirst().modifier().amount(), 1.0E-9);
        ItemStack legacy = new ItemStack(Items.NETHERITE_SWORD);
        legacy.set(ArpgComponents.ITEM_DATA, new ArpgItemData(2, ArpgRarity.FINE, stale.affixes(), false, 1.0));
        AffixEngine.refreshTierIfNeeded(legacy);
        assertFalse(legacy.has(DataComponents.ATTRIBUTE_MODIFIERS));
    }

    @Test
    void foodExhaustionReductionIsCapped() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(RandomSource.create(1L)));
        ArpgItemData thrifty = new ArpgItemData(3, ArpgRarity.FINE, List.of(new AffixRoll("food_efficiency", 0.1)), false, 1.05);
        player.setItemSlot(EquipmentSlot.HEAD, wearing(thrifty));
        assertEquals(1.0f - 0.105f, PassiveAffixHooks.modifyFoodExhaustion(1.0f, player), 1.0E-6);
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            player.setItemSlot(slot, wearing(thrifty));
        }
        assertEquals(0.75f, PassiveAffixHooks.modifyFoodExhaustion(1.0f, player), 1.0E-6);
    }

    @Test
    void reforgingNeedsTheRaritysMaterialAndRepeatsItself() {
        for (ArpgRarity rarity : ArpgRarity.values()) {
            ItemStack axe = enhanced(Items.IRON_AXE, rarity, 9L);
            boolean reforgeable = rarity != ArpgRarity.COMMON;
            assertEquals(reforgeable, ReforgingManager.canReforge(axe, new ItemStack(ReforgingManager.requiredMaterial(rarity))));
            assertFalse(ReforgingManager.canReforge(axe, new ItemStack(Items.FLINT)));
            ItemStack reforged = ReforgingManager.reforge(axe);
            assertEquals(reforgeable, !reforged.isEmpty() && ItemStack.isSameItemSameComponents(reforged, ReforgingManager.reforge(axe)));
        }
        assertFalse(ReforgingManager.canReforge(new ItemStack(Items.IRON_AXE), new ItemStack(Items.COPPER_INGOT)));
    }

    @Test
    void itemDataCodecRoundTripsAndFillsDefaults() {
        ArpgItemData data = new ArpgItemData(3, ArpgRarity.CRAFTWORK, List.of(new AffixRoll("luck", 0.2)), true, 1.15);
        assertEquals(data, ArpgItemData.CODEC.decode(ArpgItemData.CODEC.encode(data)));
        assertEquals(new ArpgItemData(3, ArpgRarity.FINE, List.of(), false, 1.0), ArpgItemData.CODEC.decode(JsonParser.parseString("{\"rarity\":\"fine\"}")));
    }
}
