/*
 * Runs every crossbow charge-duration result through RangedAffixHooks before callers see it.
 */
package dev.caldafen.lightweightarpg.mixin;

import dev.caldafen.lightweightarpg.RangedAffixHooks;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CrossbowItem.class)
abstract class CrossbowItemDrawSpeedMixin {
	/**
	 * Injected at RETURN, so cir already holds vanilla's duration for this stack and entity;
	 * cancellable is required for setReturnValue to replace it.
	 */
	@Inject(method = "getChargeDuration", at = @At("RETURN"), cancellable = true)
	private static void mokuLightweightArpg$shortenCharge(ItemStack stack, LivingEntity entity, CallbackInfoReturnable<Integer> cir) {
		cir.setReturnValue(RangedAffixHooks.modifyCrossbowChargeDuration(cir.getReturnValue(), entity, stack));
	}
}
