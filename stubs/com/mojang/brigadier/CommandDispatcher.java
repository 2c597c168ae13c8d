// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Unlike Brigadier, the input is split on spaces, and a word that no literal matches goes
     * unparsed to the first permitted argument child, whatever its type.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split(" +")) {
            List<ArgumentBuilder<S, ?>> candidates = (node == null ? roots : node.children).stream()
                    .filter(child -> child.requirement.test(source)).toList();
            node = candidates.stream().filter(child -> child.type == null && child.name.equals(word)).findFirst()
                    .or(() -> candidates.stream().filter(child -> child.type != null).findFirst())
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
            if (node.type != null) {
                arguments.put(node.name, word);
            }
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
