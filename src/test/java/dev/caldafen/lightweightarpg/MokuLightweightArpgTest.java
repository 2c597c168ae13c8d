package dev.caldafen.lightweightarpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MokuLightweightArpgTest {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private final ServerLevel level = new ServerLevel(RandomSource.create(7L));
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void start() {
        new MokuLightweightArpg().onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
    }

    private ItemStack loot(String table, Map<? extends ContextKey<?>, ?> params, ItemStack drop) {
        List<ItemStack> drops = new ArrayList<>(List.of(drop));
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(new Holder.Reference<>(ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.withDefaultNamespace(table)), new LootTable()), new LootContext(level.getRandom(), params), drops);
        return drops.getFirst();
    }

    @Test
    void lootEnhancesEligibleDropsOfTheFiveKinds() {
        assertFalse(loot("chests/ancient_city", Map.of(), new ItemStack(Items.IRON_SWORD)).get(ArpgComponents.ITEM_DATA).dropEffectPending());
        assertFalse(loot("chests/ancient_city", Map.of(), new ItemStack(Items.DIAMOND)).has(ArpgComponents.ITEM_DATA));
        Monster zombie = new Monster(EntityTypes.ZOMBIE, level) {
        };
        ItemStack helmet = loot("entities/zombie", Map.of(LootContextParams.THIS_ENTITY, zombie), new ItemStack(Items.IRON_HELMET));
        assertTrue(helmet.get(ArpgComponents.ITEM_DATA).dropEffectPending());
        assertFalse(loot("blocks/stone", Map.of(), new ItemStack(Items.IRON_SWORD)).has(ArpgComponents.ITEM_DATA));
    }

    @Test
    void droppedItemsClearTheirFlagAndChimeOnlyAboveCommon() {
        for (ArpgRarity rarity : List.of(ArpgRarity.COMMON, ArpgRarity.MASTERWORK)) {
            ItemStack stack = new ItemStack(Items.IRON_SWORD);
            AffixEngine.enhance(stack, rarity, level.getRandom(), true);
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(new ItemEntity(level, 0.0, 0.0, 0.0, stack), level);
            assertFalse(stack.get(ArpgComponents.ITEM_DATA).dropEffectPending());
        }
        assertEquals(List.of("minecraft:block.amethyst_block.chime volume 1.00 pitch 1.40"), level.playedSounds);
    }

    @Test
    void projectileVelocityIsScaledOnce() {
        ItemStack bow = new ItemStack(Items.BOW);
        AffixEngine.forceSingleAffix(bow, AffixType.PROJECTILE_VELOCITY);
        player.setItemSlot(EquipmentSlot.MAINHAND, bow);
        Projectile arrow = new Projectile(EntityTypes.ARROW, level) {
        };
        arrow.setOwner(player);
        arrow.setDeltaMovement(new Vec3(0.0, 0.0, 1.0));
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(arrow, level);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(arrow, level);
        assertEquals(1.0 + AffixType.PROJECTILE_VELOCITY.midpoint() * 1.5, arrow.getDeltaMovement().z(), 1.0E-9);
    }

    @Test
    void arpgCommandsActOnTheMainHandItem() throws CommandSyntaxException {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        List<String> output = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(message -> output.add(message.getString()), player);
        assertEquals(1, DISPATCHER.execute("arpg roll masterwork trial", source));
        assertEquals(2, sword.get(ArpgComponents.ITEM_DATA).affixes().size());
        assertEquals(0, DISPATCHER.execute("arpg affix fleet", source));
        assertEquals(1, DISPATCHER.execute("arpg affix quickened", source));
        assertEquals(List.of(new AffixRoll("quickened", AffixType.QUICKENED.midpoint())), sword.get(ArpgComponents.ITEM_DATA).affixes());
        assertEquals(1, DISPATCHER.execute("arpg tier", source));
        assertEquals(1, DISPATCHER.execute("arpg clear", source));
        assertFalse(sword.has(ArpgComponents.ITEM_DATA));
        assertEquals("Tier: refined (x1.05)", output.get(3));
        assertEquals("The main-hand item does not support fleet.", output.get(1));
    }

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
        ItemStack piece = new ItemStack(Items.IRON_HELMET);
        piece.set(ArpgComponents.ITEM_DATA, new ArpgItemData(3, ArpgRarity.FINE, List.of(new AffixRoll("food_efficiency", 0.1)), false, 1.05));
        player.setItemSlot(EquipmentSlot.HEAD, piece);
        assertEquals(0.895f, PassiveAffixHooks.modifyFoodExhaustion(1.0f, player), 1.0E-6);
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            player.setItemSlot(slot, piece);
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
