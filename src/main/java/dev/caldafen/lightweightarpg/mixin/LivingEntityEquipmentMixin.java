/*
 * Before a monster drops its equipment, this gives each eligible, non-empty item that has no ARPG
 * item data a random affix roll. Gear that falls to the ground can then carry affixes.
 */
package dev.caldafen.lightweightarpg.mixin;

import dev.caldafen.lightweightarpg.AffixEngine;
import dev.caldafen.lightweightarpg.ArpgComponents;
import dev.caldafen.lightweightarpg.EquipmentClassifier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Rolls affixes onto a monster's eligible, not yet enhanced equipment before it is dropped. */
@Mixin(LivingEntity.class)
abstract class LivingEntityEquipmentMixin {
	@Inject(method = "dropEquipment", at = @At("HEAD"))
	private void mokuLightweightArpg$prepareHostileEquipment(ServerLevel level, CallbackInfo ci) {
		// Only Monster instances qualify. Other living entities drop their equipment unchanged.
		if (!((Object) this instanceof Monster monster)) {
			return;
		}
		for (EquipmentSlot slot : EquipmentSlot.VALUES) {
			ItemStack stack = monster.getItemBySlot(slot);
			// Stacks that already carry item data are skipped, so existing rolls are not
			// overwritten or rolled again.
			if (!stack.isEmpty() && !stack.has(ArpgComponents.ITEM_DATA) && EquipmentClassifier.isEligible(stack)) {
				// The roll draws on the level's random source.
				AffixEngine.enhanceRolled(stack, level.getRandom(), true);
			}
		}
	}
}
