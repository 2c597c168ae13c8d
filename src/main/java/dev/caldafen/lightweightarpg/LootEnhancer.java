/*
 * Adjusts loot-table drops by occasionally adding extra equipment from hostile and major mobs and
 * by rolling affixes onto eligible drops. register installs modifyDrops on the drop-modification
 * event. modifyDrops filters tables by path prefix, may append a stack built by
 * createExtraEquipment, then hands each eligible drop that has no item data to
 * AffixEngine.enhanceRolled, together with a profile from LootSourceProfile. Every roll uses the
 * loot context's random source.
 */
package dev.caldafen.lightweightarpg;

import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LootEnhancer {
    /**
     * These are probabilities compared against nextDouble(): 1.25% for ordinary Monster kills and
     * 25% for the entity types that isMajorEnemy accepts.
     */
    private static final double HOSTILE_EXTRA_EQUIPMENT_CHANCE = 0.0125;
    private static final double MAJOR_ENEMY_EXTRA_EQUIPMENT_CHANCE = 0.25;
    /**
     * Of the extra major-enemy drops, about 35% draw from DIAMOND_EQUIPMENT and the rest from
     * GENERAL_EQUIPMENT.
     */
    private static final double MAJOR_ENEMY_DIAMOND_SHARE = 0.35;
    private static final Item[] GENERAL_EQUIPMENT = {
            Items.WOODEN_SWORD, Items.STONE_SWORD, Items.IRON_SWORD, Items.GOLDEN_SWORD,
            Items.WOODEN_AXE, Items.STONE_AXE, Items.IRON_AXE, Items.GOLDEN_AXE,
            Items.BOW, Items.CROSSBOW, Items.SHIELD,
            Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS,
            Items.CHAINMAIL_HELMET, Items.CHAINMAIL_CHESTPLATE, Items.CHAINMAIL_LEGGINGS, Items.CHAINMAIL_BOOTS,
            Items.GOLDEN_HELMET, Items.GOLDEN_CHESTPLATE, Items.GOLDEN_LEGGINGS, Items.GOLDEN_BOOTS,
            Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS
    };
    private static final Item[] DIAMOND_EQUIPMENT = {
            Items.DIAMOND_SWORD, Items.DIAMOND_AXE,
            Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS
    };

    private LootEnhancer() {
    }

    public static void register() {
        LootTableEvents.MODIFY_DROPS.register(LootEnhancer::modifyDrops);
    }

    private static void modifyDrops(Holder<LootTable> table, LootContext context, List<ItemStack> drops) {
        // Tables whose holder has no registry key are left untouched.
        Identifier tableId = table.unwrapKey().map(key -> key.identifier()).orElse(null);
        if (tableId == null) {
            return;
        }
        String path = tableId.getPath();
        boolean chestLoot = path.startsWith("chests/");
        boolean entityLoot = path.startsWith("entities/");
        boolean fishingLoot = path.startsWith("gameplay/fishing");
        boolean archaeologyLoot = path.startsWith("archaeology/");
        boolean heroGiftLoot = path.startsWith("gameplay/hero_of_the_village/");
        // Any table outside these five path groups returns here, before any random number is
        // drawn.
        if (!chestLoot && !entityLoot && !fishingLoot && !archaeologyLoot && !heroGiftLoot) {
            return;
        }
        RandomSource random = context.getRandom();
        // The source entity is only looked up for entity tables. Elsewhere it stays null, so
        // isMajorEnemy returns false and no extra equipment can be added.
        Entity sourceEntity = entityLoot ? context.getOptionalParameter(LootContextParams.THIS_ENTITY) : null;
        boolean majorEnemy = isMajorEnemy(sourceEntity);
        boolean hostile = sourceEntity instanceof Monster || majorEnemy;
        if (entityLoot && hostile) {
            double chance = majorEnemy ? MAJOR_ENEMY_EXTRA_EQUIPMENT_CHANCE : HOSTILE_EXTRA_EQUIPMENT_CHANCE;
            if (random.nextDouble() < chance) {
                drops.add(createExtraEquipment(random, majorEnemy));
            }
        }
        // Entity, fishing and archaeology drops are enhanced with the drop signal set; chest and
        // hero-gift drops are enhanced without it.
        boolean shouldSignalDrop = entityLoot || fishingLoot || archaeologyLoot;
        LootSourceProfile sourceProfile = LootSourceProfile.from(tableId);
        // This loop runs after the extra stack is appended, so that stack is checked for
        // enhancement too. Stacks that already carry ITEM_DATA are skipped, which keeps their
        // existing rolls.
        for (ItemStack stack : drops) {
            if (!stack.has(ArpgComponents.ITEM_DATA) && EquipmentClassifier.isEligible(stack)) {
                AffixEngine.enhanceRolled(stack, random, shouldSignalDrop, sourceProfile);
            }
        }
    }

    private static ItemStack createExtraEquipment(RandomSource random, boolean majorEnemy) {
        Item[] pool = majorEnemy && random.nextDouble() < MAJOR_ENEMY_DIAMOND_SHARE
                ? DIAMOND_EQUIPMENT
                : GENERAL_EQUIPMENT;
        ItemStack stack = new ItemStack(pool[random.nextInt(pool.length)]);
        if (stack.isDamageableItem()) {
            // Wear is drawn uniformly below maxDamage/4 + 1. For a max damage of 250 the bound is
            // 63, giving 0 to 62 damage. Math.max keeps the bound at least 1.
            int wear = random.nextInt(Math.max(1, stack.getMaxDamage() / 4 + 1));
            stack.setDamageValue(wear);
        }
        return stack;
    }

    /**
     * A null entity is not major; otherwise only the wither, ender dragon, warden and elder
     * guardian count.
     */
    private static boolean isMajorEnemy(Entity entity) {
        if (entity == null) {
            return false;
        }
        EntityType<?> type = entity.getType();
        return type == EntityTypes.WITHER
                || type == EntityTypes.ENDER_DRAGON
                || type == EntityTypes.WARDEN
                || type == EntityTypes.ELDER_GUARDIAN;
    }
}
