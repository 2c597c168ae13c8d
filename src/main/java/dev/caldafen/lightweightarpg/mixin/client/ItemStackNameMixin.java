/*
 * This recolors an item stack's display name after getHoverName builds it, using the rarity color
 * stored in the stack's ARPG item data. Stacks without that data keep their name unchanged.
 */
package dev.caldafen.lightweightarpg.mixin.client;

import dev.caldafen.lightweightarpg.ArpgComponents;
import dev.caldafen.lightweightarpg.ArpgItemData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Tints the hover name with the rarity color of the stack's ARPG data. */
@Mixin(ItemStack.class)
abstract class ItemStackNameMixin {
	/**
	 * Injecting at RETURN with cancellable lets the hook replace the name that was already built.
	 */
	@Inject(method = "getHoverName", at = @At("RETURN"), cancellable = true)
	private void mokuLightweightArpg$colorGeneratedName(CallbackInfoReturnable<Component> cir) {
		ItemStack self = (ItemStack) (Object) this;
		ArpgItemData data = self.get(ArpgComponents.ITEM_DATA);
		if (data != null) {
			// The returned component is copied before styling, so the original is not modified.
			cir.setReturnValue(cir.getReturnValue().copy().withStyle(data.rarity().color()));
		}
	}
}
