// Stand-in for Fabric Loader and the game: the example.
package example;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public final class Example {
    private static final ServerLevel LEVEL = new ServerLevel(RandomSource.create(42L));
    private static final Map<EquipmentSlot, ItemStack> GEAR = new HashMap<>();
    private static final ServerPlayer PLAYER = new ServerPlayer(LEVEL) {
        {
            equipment = GEAR;
        }
    };
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static final List<Recipe<SmithingRecipeInput>> RECIPES = new ArrayList<>();
    private static ItemStack last;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        JsonObject mod = read(Path.of(Example.class.getResource("/fabric.mod.json").toURI()));
        FabricLoader.LOADED_MODS.add(mod.get("id").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        ((ModInitializer) create(entrypoints, "main")).onInitialize();
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        // Unlike Fabric, the registration listeners get null registry access and environment.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
        for (URL data : Collections.list(Example.class.getClassLoader().getResources("data"))) {
            try (Stream<Path> files = Files.walk(Path.of(data.toURI()), 3)) {
                // Unlike the game, which also loads recipes from subfolders of a recipe folder,
                // this reads only files directly inside one, because the walk stops three levels
                // below each data root.
                for (Path file : files.filter(path -> path.toString().matches(".*/recipe/[^/]+\\.json")).toList()) {
                    JsonObject json = read(file);
                    RECIPES.add((Recipe<SmithingRecipeInput>) BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json));
                }
            }
        }
        Minecraft.getInstance().player = new LocalPlayer(LEVEL) {
            {
                equipment = GEAR;
            }
        };
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine().trim();
            try {
                act(line, line.split(" +"));
            } catch (Exception exception) {
                System.out.println(exception.getMessage());
            }
            LEVEL.playedSounds.forEach(sound -> System.out.println("sound: " + sound));
            LEVEL.playedSounds.clear();
            System.out.println("main hand: " + PLAYER.getMainHandItem());
        }
    }

    private static void act(String line, String[] words) throws Exception {
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/" -> DISPATCHER.execute(line.substring(1), new CommandSourceStack(System.out::println, PLAYER, Integer.getInteger("permission", 4)));
            case "give" -> PLAYER.setItemSlot(words.length > 2 ? EquipmentSlot.valueOf(words[2].toUpperCase(Locale.ROOT)) : EquipmentSlot.MAINHAND, stack(words[1]));
            case "loot" -> {
                Identifier table = Identifier.parse(words[1]);
                List<ItemStack> drops = new ArrayList<>(Stream.of(words).skip(2).map(Example::stack).toList());
                LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(new Holder.Reference<>(ResourceKey.create(Registries.LOOT_TABLE, table),
                        new LootTable()), new LootContext(LEVEL.getRandom(),
                        table.getPath().startsWith("entities/") ? Map.of(LootContextParams.THIS_ENTITY, entity(table.getPath().substring(9))) : Map.of()), drops);
                for (ItemStack drop : drops) {
                    ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(new ItemEntity(LEVEL, 0.0, 0.0, 0.0, drop), LEVEL);
                    System.out.println("drop: " + drop);
                    last = drop;
                }
            }
            case "smith" -> {
                SmithingRecipeInput smithing = new SmithingRecipeInput(stack(words[1]), PLAYER.getMainHandItem(), stack(words[2]));
                last = RECIPES.stream().filter(recipe -> recipe.matches(smithing, LEVEL)).findFirst()
                        .orElseThrow(() -> new IllegalStateException("no recipe")).assemble(smithing);
                PLAYER.setItemSlot(EquipmentSlot.MAINHAND, last);
            }
            case "shoot" -> {
                Projectile arrow = new Projectile(EntityTypes.ARROW, LEVEL) {
                };
                arrow.setOwner(PLAYER);
                arrow.setDeltaMovement(new Vec3(0.0, 0.0, 1.0));
                ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(arrow, LEVEL);
                System.out.println("arrow velocity: " + arrow.getDeltaMovement());
            }
            case "tooltip" -> {
                Minecraft.getInstance().shiftDown = line.equals("tooltip shift");
                ItemStack stack = last != null ? last : PLAYER.getMainHandItem();
                List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
                // Unlike the game, the tooltip callback receives null for both the tooltip context
                // and the tooltip type.
                ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
                lines.forEach(System.out::println);
            }
            default -> System.out.println("unknown verb " + words[0]);
        }
    }

    private static JsonObject read(Path path) throws IOException {
        return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
    }

    private static Object create(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        // Unlike Fabric Loader, which creates every entry of an entrypoint list and also accepts
        // object entries naming an adapter, this creates only the first entry, and that entry must
        // be a plain class-name string.
        return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getDeclaredConstructor().newInstance();
    }

    private static ItemStack stack(String id) {
        return new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), "unknown item " + id));
    }

    private static Monster entity(String name) throws IllegalAccessException {
        for (Field field : EntityTypes.class.getFields()) {
            if (field.getName().equalsIgnoreCase(name)) {
                return new Monster((EntityType<?>) field.get(null), LEVEL) {
                };
            }
        }
        throw new IllegalArgumentException("unknown entity type " + name);
    }
}
