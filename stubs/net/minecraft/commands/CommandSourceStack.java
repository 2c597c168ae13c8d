// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * getPlayerOrException returns the stored player, possibly null, and never throws as Minecraft
 * does.
 */
public record CommandSourceStack(Consumer<Component> output, ServerPlayer getPlayerOrException, int permissionLevel) {
    /**
     * Ignores broadcastToAdmins, which Minecraft uses to relay feedback to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(message);
    }
}
