/*
 * Builds a gamemaster-only /arpg command tree whose four subcommands all act on the executing
 * player's main-hand item: roll enhances it with a named rarity and loot source profile, affix
 * forces one named affix onto it, clear removes its affixes, and tier reports its tier label and
 * multiplier. Each handler turns its word arguments into values by id and answers an unknown id
 * with a failure before touching the item. Each then ends in reply, which sends the chat feedback
 * and yields the command result, 1 on success and 0 on failure.
 */
package dev.caldafen.lightweightarpg;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ArpgTestCommands {
    private ArpgTestCommands() {
    }

    /**
     * Only adds a listener; the tree itself is built each time CommandRegistrationCallback fires,
     * so this must be called before the server registers its commands. The requires check sits on
     * the root literal, so a source below gamemaster level reaches none of the subcommands.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("arpg")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("roll")
                                .then(Commands.argument("rarity", StringArgumentType.word())
                                        .then(Commands.argument("profile", StringArgumentType.word())
                                                .executes(ArpgTestCommands::roll))))
                        .then(Commands.literal("affix")
                                .then(Commands.argument("affix", StringArgumentType.word())
                                        .executes(ArpgTestCommands::affix)))
                        .then(Commands.literal("clear").executes(ArpgTestCommands::clear))
                        .then(Commands.literal("tier").executes(ArpgTestCommands::tier))
        ));
    }

    private static int roll(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Fails with CommandSyntaxException when the command was not run by a player, before any
        // argument is read.
        ServerPlayer player = context.getSource().getPlayerOrException();
        ArpgRarity rarity = ArpgRarity.byId(StringArgumentType.getString(context, "rarity"));
        LootSourceProfile profile = LootSourceProfile.byId(StringArgumentType.getString(context, "profile"));
        if (profile == null) {
            return reply(context, false, "Unknown loot source profile.");
        }
        // Draws on the player's own random source, so repeating the command gives new rolls; a
        // false result from enhance is reported as an ineligible item.
        boolean rolled = AffixEngine.enhance(player.getMainHandItem(), rarity, player.getRandom(), false, profile);
        return reply(context, rolled, rolled ? "Rolled " + rarity.id() + " with " + profile.id() + "." : "The main-hand item is not eligible.");
    }

    private static int affix(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        AffixType type = AffixType.byId(StringArgumentType.getString(context, "affix"));
        if (type == null) {
            return reply(context, false, "Unknown affix.");
        }
        boolean applied = AffixEngine.forceSingleAffix(context.getSource().getPlayerOrException().getMainHandItem(), type);
        return reply(context, applied, (applied ? "Applied " : "The main-hand item does not support ") + type.id() + ".");
    }

    private static int clear(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Reports success whatever the hand held, including an item without affixes.
        AffixEngine.clear(context.getSource().getPlayerOrException().getMainHandItem());
        return reply(context, true, "Cleared the main-hand item's affixes.");
    }

    private static int tier(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ItemStack stack = context.getSource().getPlayerOrException().getMainHandItem();
        // The multiplier is concatenated as a double, so a value of 1.05 prints as "x1.05".
        return reply(context, true, "Tier: " + ItemTierScaling.label(stack) + " (x" + ItemTierScaling.multiplier(stack) + ")");
    }

    private static int reply(CommandContext<CommandSourceStack> context, boolean success, String message) {
        if (success) {
            // The false flag keeps this feedback from being broadcast to other operators; the 1 or
            // 0 returned becomes the dispatcher's result.
            context.getSource().sendSuccess(() -> Component.literal(message), false);
            return 1;
        }
        context.getSource().sendFailure(Component.literal(message));
        return 0;
    }
}
