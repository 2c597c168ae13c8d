/*
 * Routes the use-duration lookup in BowItem.releaseUsing through RangedAffixHooks, which receives
 * the vanilla value, the time left, and the bow's user and stack.
 */
package dev.caldafen.lightweightarpg.mixin;

import dev.caldafen.lightweightarpg.RangedAffixHooks;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(BowItem.class)
abstract class BowItemDrawSpeedMixin {
	/**
	 * Parameters after the redirected call's own come from releaseUsing itself. Vanilla derives
	 * draw ticks as this duration minus timeLeft, so the returned value sets the shot's power.
	 */
	@Redirect(method = "releaseUsing", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/BowItem;getUseDuration(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/LivingEntity;)I"))
	private int mokuLightweightArpg$scaleDrawTime(BowItem bow, ItemStack stack, LivingEntity entity, ItemStack used, Level level, LivingEntity user, int timeLeft) {
		return RangedAffixHooks.modifyBowUseDuration(bow.getUseDuration(stack, entity), timeLeft, entity, stack);
	}
}
