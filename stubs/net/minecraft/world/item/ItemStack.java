// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    /**
     * Held outside the components, so the equality and hash below ignore it and setDamageValue
     * never clamps; Minecraft stores damage as a clamped component.
     */
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Returns the registry id as literal text, not Minecraft's translated name.
     */
    public Component getHoverName() {
        return Component.literal(BuiltInRegistries.ITEM.getKey(item).toString());
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return item == other;
    }

    /**
     * Reads the tag JSON from the classpath on every call, following nested tags, instead of using
     * Minecraft's loaded tags.
     */
    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && items(tag.location()).contains(BuiltInRegistries.ITEM.getKey(item));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        T value = get(type);
        return value == null ? defaultValue : value;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<T> type) {
        return (T) components.remove(type);
    }

    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        copy.damage = damage;
        return copy;
    }

    public boolean isDamageableItem() {
        return item.getMaxDamage() > 0;
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.item == second.item && first.components.equals(second.components);
    }

    public static int hashItemAndComponents(ItemStack stack) {
        return 31 * stack.item.hashCode() + stack.components.hashCode();
    }

    @Override
    public String toString() {
        return count + " " + getHoverName().getString() + " " + components.values();
    }

    private static Set<Identifier> items(Identifier tag) {
        Set<Identifier> result = new HashSet<>();
        InputStream stream = ItemStack.class.getResourceAsStream("/data/" + tag.getNamespace() + "/tags/item/" + tag.getPath() + ".json");
        if (stream != null) {
            for (JsonElement entry : JsonParser.parseReader(new InputStreamReader(stream)).getAsJsonObject().getAsJsonArray("values")) {
                String id = entry.getAsString();
                if (id.startsWith("#")) {
                    result.addAll(items(Identifier.parse(id.substring(1))));
                } else {
                    result.add(Identifier.parse(id));
                }
            }
        }
        return result;
    }
}
