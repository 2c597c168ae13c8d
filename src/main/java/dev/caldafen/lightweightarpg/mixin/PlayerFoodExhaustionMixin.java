/*
 * Lets passive affixes change food exhaustion by passing each causeFoodExhaustion amount through
 * PassiveAffixHooks.modifyFoodExhaustion.
 */
package dev.caldafen.lightweightarpg.mixin;

import dev.caldafen.lightweightarpg.PassiveAffixHooks;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Player.class)
abstract class PlayerFoodExhaustionMixin {
	/**
	 * argsOnly targets the float parameter, and HEAD swaps it in before the method body uses it.
	 */
	@ModifyVariable(method = "causeFoodExhaustion", at = @At("HEAD"), argsOnly = true)
	private float mokuLightweightArpg$reduceFoodExhaustion(float amount) {
		return PassiveAffixHooks.modifyFoodExhaustion(amount, (Player) (Object) this);
	}
}
