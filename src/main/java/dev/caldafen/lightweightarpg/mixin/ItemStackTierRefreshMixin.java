/*
 * On the server only, this re-evaluates each item stack's affix tier at the start of its inventory
 * tick by calling AffixEngine.refreshTierIfNeeded.
 */
package dev.caldafen.lightweightarpg.mixin;

import dev.caldafen.lightweightarpg.AffixEngine;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Refreshes the stack's affix tier on server-side inventory ticks. */
@Mixin(ItemStack.class)
abstract class ItemStackTierRefreshMixin {
	@Inject(method = "inventoryTick", at = @At("HEAD"))
	private void mokuLightweightArpg$refreshChangedMaterial(Level level, Entity entity, EquipmentSlot slot, CallbackInfo ci) {
		// Client levels return early, so only the server's copy of the stack has its tier
		// refreshed.
		if (!(level instanceof ServerLevel)) {
			return;
		}
		// The cast goes through Object because the mixin class is not an ItemStack at compile
		// time.
		AffixEngine.refreshTierIfNeeded((ItemStack) (Object) this);
	}
}
