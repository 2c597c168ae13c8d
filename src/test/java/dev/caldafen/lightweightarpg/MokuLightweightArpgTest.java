package dev.caldafen.lightweightarpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
}
