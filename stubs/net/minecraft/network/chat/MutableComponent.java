// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /**
     * Replaces the single stored formatting, whereas Minecraft merges it into the existing style.
     */
    public MutableComponent withStyle(ChatFormatting formatting) {
        color = formatting;
        return this;
    }

    public MutableComponent append(String literal) {
        return append(Component.literal(literal));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.siblings.addAll(siblings);
        copy.color = color;
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(key == null ? text : String.format(translate(key),
                Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray()));
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    @Override
    public String toString() {
        return (color == null ? "" : "[" + color + "] ") + getString();
    }

    /**
     * Loads en_us.json from the classpath on every call, instead of using Minecraft's loaded
     * language.
     */
    private static String translate(String key) {
        InputStream stream = MutableComponent.class.getResourceAsStream("/assets/" + key.split("\\.")[0] + "/lang/en_us.json");
        JsonObject file = stream == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(stream)).getAsJsonObject();
        return file.has(key) ? file.get(key).getAsString() : key;
    }
}
