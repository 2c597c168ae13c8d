/*
 * Drives the mod through the same entry points the game uses, then checks the item data, attribute
 * modifiers, sounds, velocities and chat output it produces. Loot drops and entity loads go
 * through the Fabric events, draw speed, food and tier logic through the hooks and AffixEngine
 * directly, and commands through a dispatcher that the /arpg listener was fired into once before
 * all tests. The last three tests read the recipe, language and mixin files from the source tree
 * and check them against the code's enums and mixin package.
 */
package dev.caldafen.lightweightarpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MokuLightweightArpgTest {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    /**
     * JUnit creates a new test instance per method, so every test gets a fresh level seeded with 7
     * and a fresh player, while DISPATCHER is shared by all.
     */
    private final ServerLevel level = new ServerLevel(RandomSource.create(7L));
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void start() {
        // The initializer must run first: it registers the /arpg listener that the invoker call
        // then fires into DISPATCHER, and that listener ignores the null registry access and
        // environment.
        new MokuLightweightArpg().onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
    }

    /**
     * Runs the MODIFY_DROPS listeners for minecraft:<table> over a one-item drop list and returns
     * the list's first entry afterwards; the LootTable is empty and serves only as the holder's
     * value, and params become the loot context's parameters, such as THIS_ENTITY for a mob table.
     */
    private ItemStack loot(String table, Map<? extends ContextKey<?>, ?> params, ItemStack drop) {
        List<ItemStack> drops = new ArrayList<>(List.of(drop));
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(new Holder.Reference<>(ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.withDefaultNamespace(table)), new LootTable()), new LootContext(level.getRandom(), params), drops);
        return drops.getFirst();
    }

    @Test
    void lootEnhancesEligibleDropsOfTheFiveKinds() {
        // A chest drop must get item data without a pending drop effect; had no data been added,
        // get would return null and the test would error instead of failing an assertion.
        assertFalse(loot("chests/ancient_city", Map.of(), new ItemStack(Items.IRON_SWORD)).get(ArpgComponents.ITEM_DATA).dropEffectPending());
        Monster zombie = new Monster(EntityTypes.ZOMBIE, level) {
        };
        ItemStack helmet = loot("entities/zombie", Map.of(LootContextParams.THIS_ENTITY, zombie), new ItemStack(Items.IRON_HELMET));
        // A zombie's drop, looted with the zombie as THIS_ENTITY, must carry the pending drop
        // effect, while a block table's drop gets no item data at all.
        assertTrue(helmet.get(ArpgComponents.ITEM_DATA).dropEffectPending());
        assertFalse(loot("blocks/stone", Map.of(), new ItemStack(Items.IRON_SWORD)).has(ArpgComponents.ITEM_DATA));
    }

    @Test
    void droppedItemsClearTheirFlagAndChimeOnlyAboveCommon() {
        // Both rarities are enhanced with the flag argument true and then loaded as item entities;
        // each load must clear the pending flag.
        for (ArpgRarity rarity : List.of(ArpgRarity.COMMON, ArpgRarity.MASTERWORK)) {
            ItemStack stack = new ItemStack(Items.IRON_SWORD);
            AffixEngine.enhance(stack, rarity, level.getRandom(), true);
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(new ItemEntity(level, 0.0, 0.0, 0.0, stack), level);
            assertFalse(stack.get(ArpgComponents.ITEM_DATA).dropEffectPending());
        }
        // Sounds from both loads collect in this test's level, so this single entry means the
        // common drop played none and the masterwork drop chimed once.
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
        // The arrow was loaded twice, yet z must show one scaling only: starting from 1, a
        // midpoint of 0.1 would give 1 + 0.1 × 1.5 = 1.15, and a second scaling would push z past
        // that.
        assertEquals(1.0 + AffixType.PROJECTILE_VELOCITY.midpoint() * 1.5, arrow.getDeltaMovement().z(), 1.0E-9);
    }

    @Test
    void drawSpeedOfBowAndArmourScalesTheDrawAndShortensTheCharge() {
        ItemStack bow = new ItemStack(Items.BOW);
        ItemStack boots = new ItemStack(Items.IRON_BOOTS);
        player.setItemSlot(EquipmentSlot.FEET, boots);
        // With no item data anywhere both hooks return their input: a bow use duration of 72000
        // with 71990 remaining stays 72000, and a crossbow charge of 25 stays 25.
        assertEquals(72000, RangedAffixHooks.modifyBowUseDuration(72000, 71990, player, bow));
        assertEquals(25, RangedAffixHooks.modifyCrossbowChargeDuration(25, player, bow));
        for (ItemStack stack : List.of(bow, boots)) {
            // The same draw_speed roll of 0.25 goes on the bow, which is passed to the hooks
            // directly, and on the boots, which are worn in the feet slot.
            stack.set(ArpgComponents.ITEM_DATA, new ArpgItemData(2, ArpgRarity.FINE, List.of(new AffixRoll("draw_speed", 0.25)), false, 1.0));
        }
        // With both rolls the bow result rises by 5 to 72005 and the crossbow charge falls from 25
        // to 17, while a charge of 0 is raised to 1.
        assertEquals(72005, RangedAffixHooks.modifyBowUseDuration(72000, 71990, player, bow));
        assertEquals(17, RangedAffixHooks.modifyCrossbowChargeDuration(25, player, bow));
        assertEquals(1, RangedAffixHooks.modifyCrossbowChargeDuration(0, player, bow));
    }

    @Test
    void arpgCommandsActOnTheMainHandItem() throws CommandSyntaxException {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        List<String> output = new ArrayList<>();
        // At permission level 0 the root's requirement filters out the whole /arpg tree, so the
        // dispatcher finds no matching node and throws.
        assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute("arpg clear", new CommandSourceStack(null, player, 0)));
        // Level 2 meets the gamemaster requirement, and every feedback message is appended to
        // output in order.
        CommandSourceStack source = new CommandSourceStack(message -> output.add(message.getString()), player, 2);
        assertEquals(1, DISPATCHER.execute("arpg roll masterwork trial", source));
        assertEquals(2, sword.get(ArpgComponents.ITEM_DATA).affixes().size());
        // The fleet affix is refused for the sword and returns 0, while quickened is applied and
        // returns 1.
        assertEquals(0, DISPATCHER.execute("arpg affix fleet", source));
        assertEquals(1, DISPATCHER.execute("arpg affix quickened", source));
        assertEquals(1, DISPATCHER.execute("arpg tier", source));
        assertEquals(1, DISPATCHER.execute("arpg clear", source));
        assertFalse(sword.has(ArpgComponents.ITEM_DATA));
        // Index 3 is the tier line, after one line each from roll, the refused fleet affix and
        // quickened, which shows that failure messages reach output too.
        assertEquals("Tier: refined (x1.05)", output.get(3));
    }

    private static List<ItemAttributeModifiers.Entry> modifiers(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers();
    }

    @Test
    void tierIsRefreshedWhenTheAppliedMultiplierIsStale() {
        ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
        sword.set(ArpgComponents.ITEM_DATA, new ArpgItemData(3, ArpgRarity.FINE, List.of(new AffixRoll("quickened", 0.04)), false, 1.0));
        // Refreshing must rebuild the modifiers from the stored quickened roll: the first modifier
        // is expected at 0.04 × 1.5 × 1.25 = 0.075.
        AffixEngine.refreshTierIfNeeded(sword);
        assertEquals(0.04 * 1.5 * 1.25, modifiers(sword).getFirst().modifier().amount(), 1.0E-9);
    }

    @Test
    void foodExhaustionReductionIsCapped() {
        ItemStack piece = new ItemStack(Items.IRON_HELMET);
        piece.set(ArpgComponents.ITEM_DATA, new ArpgItemData(3, ArpgRarity.FINE, List.of(new AffixRoll("food_efficiency", 0.1)), false, 1.05));
        player.setItemSlot(EquipmentSlot.HEAD, piece);
        // One helmet with a food_efficiency roll of 0.1 must turn an exhaustion of 1.0 into 0.895,
        // a cut of 0.105.
        assertEquals(0.895f, PassiveAffixHooks.modifyFoodExhaustion(1.0f, player), 1.0E-6);
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            player.setItemSlot(slot, piece);
        }
        // With the same stack worn in all four armour slots the result must stop at 0.75, a cut of
        // 0.25.
        assertEquals(0.75f, PassiveAffixHooks.modifyFoodExhaustion(1.0f, player), 1.0E-6);
    }

    private static JsonObject json(String resource) throws IOException {
        // Paths are relative to the working directory, so the test must run from the project root.
        return JsonParser.parseString(Files.readString(Path.of("src/main/resources", resource))).getAsJsonObject();
    }

    @Test
    @SuppressWarnings("unchecked")
    void reforgingRecipeNeedsTheRaritysMaterialAndRerollsTheAffixes() throws IOException {
        JsonObject json = json("data/moku_lightweight_arpg/recipe/reforging.json");
        // Decodes the JSON with the serializer registered under its type id; the unchecked cast
        // holds only if that serializer yields a smithing recipe.
        Recipe<SmithingRecipeInput> recipe = (Recipe<SmithingRecipeInput>) BuiltInRegistries.RECIPE_SERIALIZER
                .getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json);
        ItemStack flint = new ItemStack(Items.FLINT);
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        // The fixed seed 9 makes the axe's masterwork roll the same on every run.
        AffixEngine.enhance(axe, ArpgRarity.MASTERWORK, RandomSource.create(9L), false);
        // The recipe must refuse the axe with a gold ingot as addition and accept it with a
        // diamond.
        assertFalse(recipe.matches(new SmithingRecipeInput(flint, axe, new ItemStack(Items.GOLD_INGOT)), level));
        SmithingRecipeInput input = new SmithingRecipeInput(flint, axe, new ItemStack(Items.DIAMOND));
        assertTrue(recipe.matches(input, level));
        ItemStack reforged = recipe.assemble(input);
        // The reforged axe must carry two attribute modifiers and item data unequal to the
        // original's.
        assertEquals(2, modifiers(reforged).size());
        assertNotEquals(axe.get(ArpgComponents.ITEM_DATA), reforged.get(ArpgComponents.ITEM_DATA));
    }

    @Test
    void everyTooltipKeyHasAText() throws IOException {
        JsonObject lang = json("assets/moku_lightweight_arpg/lang/en_us.json");
        // Both comparison keys plus rarity.<id> for each rarity and affix.<id> and affix_name.<id>
        // for each affix, each checked with the mod id and a dot in front; a failing assertion
        // names the missing key.
        List<String> keys = new ArrayList<>(List.of("comparison.hold_shift", "comparison.header"));
        for (ArpgRarity rarity : ArpgRarity.values()) {
            keys.add("rarity." + rarity.id());
        }
        for (AffixType type : AffixType.values()) {
            keys.addAll(List.of("affix." + type.id(), "affix_name." + type.id()));
        }
        keys.forEach(key -> assertTrue(lang.has(MokuLightweightArpg.MOD_ID + "." + key), key));
    }

    @Test
    void mixinConfigListsEveryMixinClass() throws IOException {
        JsonObject config = json("moku_lightweight_arpg.mixins.json");
        List<String> listed = new ArrayList<>();
        // Appends the client list onto the parsed mixins array, so one list holds the names of
        // both sides.
        config.getAsJsonArray("mixins").addAll(config.getAsJsonArray("client"));
        config.getAsJsonArray("mixins").forEach(name -> listed.add(name.getAsString()));
        // Every regular file under the package folder counts, its relative path turned into a
        // dotted name without .java, so a nested file must be listed as sub.Name and any non-mixin
        // file there makes the test fail.
        Path root = Path.of("src/main/java", config.get("package").getAsString().replace('.', '/'));
        try (Stream<Path> files = Files.walk(root)) {
            assertEquals(listed.stream().sorted().toList(), files.filter(Files::isRegularFile)
                    .map(file -> root.relativize(file).toString().replace('/', '.').replace(".java", "")).sorted().toList());
        }
    }
}
