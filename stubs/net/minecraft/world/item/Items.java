// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = new Item(0);
    public static final Item FLINT = new Item(0);
    public static final Item COPPER_INGOT = new Item(0);
    public static final Item LAPIS_LAZULI = new Item(0);
    public static final Item GOLD_INGOT = new Item(0);
    public static final Item DIAMOND = new Item(0);
    public static final Item WOODEN_SWORD = new Item(59);
    public static final Item STONE_SWORD = new Item(131);
    public static final Item IRON_SWORD = new Item(250);
    public static final Item GOLDEN_SWORD = new Item(32);
    public static final Item DIAMOND_SWORD = new Item(1561);
    public static final Item NETHERITE_SWORD = new Item(2031);
    public static final Item WOODEN_AXE = new Item(59);
    public static final Item STONE_AXE = new Item(131);
    public static final Item IRON_AXE = new Item(250);
    public static final Item GOLDEN_AXE = new Item(32);
    public static final Item DIAMOND_AXE = new Item(1561);
    public static final Item IRON_PICKAXE = new Item(250);
    public static final Item IRON_SHOVEL = new Item(250);
    public static final Item IRON_HOE = new Item(250);
    public static final Item BOW = new Item(384);
    public static final Item CROSSBOW = new Item(465);
    public static final Item SHIELD = new Item(336);
    public static final Item LEATHER_HELMET = new Item(55);
    public static final Item LEATHER_CHESTPLATE = new Item(80);
    public static final Item LEATHER_LEGGINGS = new Item(75);
    public static final Item LEATHER_BOOTS = new Item(65);
    public static final Item CHAINMAIL_HELMET = new Item(165);
    public static final Item CHAINMAIL_CHESTPLATE = new Item(240);
    public static final Item CHAINMAIL_LEGGINGS = new Item(225);
    public static final Item CHAINMAIL_BOOTS = new Item(195);
    public static final Item GOLDEN_HELMET = new Item(77);
    public static final Item GOLDEN_CHESTPLATE = new Item(112);
    public static final Item GOLDEN_LEGGINGS = new Item(105);
    public static final Item GOLDEN_BOOTS = new Item(91);
    public static final Item IRON_HELMET = new Item(165);
    public static final Item IRON_CHESTPLATE = new Item(240);
    public static final Item IRON_LEGGINGS = new Item(225);
    public static final Item IRON_BOOTS = new Item(195);
    public static final Item DIAMOND_HELMET = new Item(363);
    public static final Item DIAMOND_CHESTPLATE = new Item(528);
    public static final Item DIAMOND_LEGGINGS = new Item(495);
    public static final Item DIAMOND_BOOTS = new Item(429);

    static {
        // Registers each public field under its lower-cased name in the minecraft namespace, e.g.
        // IRON_SWORD as minecraft:iron_sword, so BuiltInRegistries.ITEM stays empty until this
        // class loads, whereas Minecraft registers every item during bootstrap.
        for (Field field : Items.class.getFields()) {
            try {
                Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(field.getName().toLowerCase(Locale.ROOT)), (Item) field.get(null));
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
