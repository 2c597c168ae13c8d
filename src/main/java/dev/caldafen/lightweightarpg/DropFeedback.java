/*
 * Plays a chime once when an item entity whose ARPG data still has its drop effect pending loads
 * on the server, then clears that flag.
 */
package dev.caldafen.lightweightarpg;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public final class DropFeedback {
    private DropFeedback() {
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (!(entity instanceof ItemEntity itemEntity)) {
                return;
            }
            ItemStack stack = itemEntity.getItem();
            ArpgItemData data = stack.get(ArpgComponents.ITEM_DATA);
            if (data == null || !data.dropEffectPending()) {
                return;
            }
            // Cleared first, so a later load of the same stack, such as after a chunk reload,
            // stays silent.
            stack.set(ArpgComponents.ITEM_DATA, data.withDropEffectPending(false));
            if (data.rarity() != ArpgRarity.COMMON) {
                // Pitch grows with rarity ordinal: ordinal 2 gives 0.8 + 0.15 × 2 = 1.1.
                itemEntity.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.0F, 0.8F + 0.15F * data.rarity().ordinal());
            }
        });
    }
}
