// Stand-in for Minecraft's BowItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class BowItem {
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }
}
