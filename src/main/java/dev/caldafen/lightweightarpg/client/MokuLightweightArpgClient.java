/*
 * Adds ARPG lines to item tooltips on the client: a rarity line and one line per recognized affix,
 * placed right after the item name, then a comparison with what the local player holds in the
 * matching slot. Without shift held, the comparison is only a hint line. With shift, it sums
 * effective affix values per type on both stacks and lists each nonzero difference in green or
 * red. Percent-style affix types are scaled by 100 in both formatters.
 */
package dev.caldafen.lightweightarpg.client;

import dev.caldafen.lightweightarpg.AffixEngine;
import dev.caldafen.lightweightarpg.AffixRoll;
import dev.caldafen.lightweightarpg.AffixType;
import dev.caldafen.lightweightarpg.ArpgComponents;
import dev.caldafen.lightweightarpg.ArpgItemData;
import dev.caldafen.lightweightarpg.EquipmentCategory;
import dev.caldafen.lightweightarpg.EquipmentClassifier;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class MokuLightweightArpgClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
			ArpgItemData data = stack.get(ArpgComponents.ITEM_DATA);
			if (data == null) {
				return;
			}

			// Inserting at index 1 puts the block after the item name, or at 0 if the list is
			// empty; the post-increment keeps rarity first and affixes in roll order.
			int insertAt = Math.min(1, lines.size());
			lines.add(insertAt++, Component.translatable("moku_lightweight_arpg.rarity." + data.rarity().id())
					.withStyle(data.rarity().color()));
			for (AffixRoll roll : data.affixes()) {
				AffixType type = AffixType.byId(roll.id());
				// Rolls whose id matches no affix type are skipped, here and in the comparison
				// sums.
				if (type == null) {
					continue;
				}
				lines.add(insertAt++, Component.translatable("moku_lightweight_arpg.affix." + type.id(), formatValue(type, AffixEngine.effectiveValue(stack, data, roll)))
						.withStyle(ChatFormatting.GRAY));
			}
			// Comparison lines are appended at the end of the tooltip, not after the affix block.
			appendComparison(stack, lines);
		});
	}

	private static void appendComparison(ItemStack hovered, List<Component> lines) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return;
		}

		ItemStack equipped = comparisonTarget(player, hovered);
		// Returns early when the hovered stack is the equipped one or an identical copy, so an
		// item is never compared with itself.
		if (equipped == hovered || ItemStack.isSameItemSameComponents(hovered, equipped)) {
			return;
		}

		if (!Minecraft.getInstance().hasShiftDown()) {
			lines.add(Component.translatable("moku_lightweight_arpg.comparison.hold_shift").withStyle(ChatFormatting.DARK_GRAY));
			return;
		}

		Map<AffixType, Double> hoveredValues = affixValues(hovered);
		Map<AffixType, Double> equippedValues = affixValues(equipped);
		EnumSet<AffixType> types = EnumSet.noneOf(AffixType.class);
		types.addAll(hoveredValues.keySet());
		types.addAll(equippedValues.keySet());
		// Returns early when neither stack has a recognized affix, so no header appears.
		if (types.isEmpty()) {
			return;
		}

		lines.add(Component.translatable("moku_lightweight_arpg.comparison.header").withStyle(ChatFormatting.DARK_GRAY));
		for (AffixType type : types) {
			// A type missing on one side counts as 0, so an affix only on the equipped item shows
			// as a red loss.
			double delta = hoveredValues.getOrDefault(type, 0.0D) - equippedValues.getOrDefault(type, 0.0D);
			// Differences this small are hidden, since they would print as 0.00 or 0.0% after
			// rounding.
			if (Math.abs(delta) < 0.00005D) {
				continue;
			}
			String number = formatComparisonValue(type, delta);
			// Negative numbers already carry a minus sign from formatting, so only gains get an
			// explicit "+"; for example, a FLEET delta of 0.035 shows as "+3.5%".
			lines.add(Component.literal(delta > 0.0D ? "+" + number : number)
					.append(" ")
					.append(Component.translatable("moku_lightweight_arpg.affix_name." + type.id()))
					.withStyle(delta > 0.0D ? ChatFormatting.GREEN : ChatFormatting.RED));
		}
	}

	/**
	 * Armor is compared against its own equipment slot and shields against the offhand; everything
	 * else, even non-equipment, is compared against the main hand.
	 */
	private static ItemStack comparisonTarget(Player player, ItemStack hovered) {
		EnumSet<EquipmentCategory> categories = EquipmentClassifier.categories(hovered);
		if (categories.contains(EquipmentCategory.ARMOR)) {
			return player.getItemBySlot(EquipmentClassifier.equipmentSlot(hovered));
		}
		if (categories.contains(EquipmentCategory.SHIELD)) {
			return player.getOffhandItem();
		}
		return player.getMainHandItem();
	}

	private static Map<AffixType, Double> affixValues(ItemStack stack) {
		Map<AffixType, Double> result = new EnumMap<>(AffixType.class);
		ArpgItemData data = stack.get(ArpgComponents.ITEM_DATA);
		if (data == null) {
			return result;
		}
		for (AffixRoll roll : data.affixes()) {
			AffixType type = AffixType.byId(roll.id());
			if (type != null) {
				// Summing with merge means two rolls of the same type add together.
				result.merge(type, AffixEngine.effectiveValue(stack, data, roll), Double::sum);
			}
		}
		return result;
	}

	private static String formatComparisonValue(AffixType type, double value) {
		return switch (type) {
			case STABILITY, FLEET, SOFT_LANDING, FIRE_HARDENED, WATERWISE,
				 QUIET_STEP, UNHINDERED, FOOD_EFFICIENCY, QUICKENED,
				 FORCEFUL, EFFICIENT, SUBMERGED,
				 PROJECTILE_VELOCITY, DRAW_SPEED, BALANCED -> String.format(Locale.ROOT, "%.1f%%", value * 100.0D);
			default -> String.format(Locale.ROOT, "%.2f", value);
		};
	}

	/**
	 * Percent types are scaled by 100 but printed without a "%" sign, so 0.125 becomes "12.5";
	 * other types use two decimals.
	 */
	private static String formatValue(AffixType type, double value) {
		return switch (type) {
			case STABILITY, FLEET, SOFT_LANDING, FIRE_HARDENED, WATERWISE,
				 QUIET_STEP, UNHINDERED, FOOD_EFFICIENCY, QUICKENED,
				 FORCEFUL, EFFICIENT, SUBMERGED,
				 PROJECTILE_VELOCITY, DRAW_SPEED, BALANCED -> String.format(Locale.ROOT, "%.1f", value * 100.0D);
			default -> String.format(Locale.ROOT, "%.2f", value);
		};
	}
}
