/*
 * Applies projectile-velocity and draw-speed affix totals, taken from the ranged weapon plus worn
 * armor, to ranged combat. register scales a projectile's motion once when it loads on the server
 * and marks it with an entity tag. The two duration methods rewrite bow and crossbow timing, and
 * affixValue and equippedAffixTotal do the summing for all three.
 */
package dev.caldafen.lightweightarpg;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

public final class RangedAffixHooks {
    private static final String VELOCITY_APPLIED_TAG = MokuLightweightArpg.MOD_ID + ".projectile_velocity_applied";

    private RangedAffixHooks() {
    }

    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (!(entity instanceof Projectile projectile) || !(projectile.getOwner() instanceof LivingEntity owner)) {
                return;
            }
            // The tag keeps the boost from being applied again when the projectile is reloaded
            if (entity.entityTags().contains(VELOCITY_APPLIED_TAG)) {
                return;
            }
            ItemStack weapon = rangedWeapon(owner);
            // When no ranged item is held, the EMPTY stack is passed in, and armor affixes can
            // still produce a bonus.
            double bonus = equippedAffixTotal(owner, weapon, AffixType.PROJECTILE_VELOCITY);
            if (bonus <= 0.0) {
                return;
            }
            // The tag is added only when a boost is applied. A bonus of 0.2 scales the velocity
            // vector by 1.2.
            entity.addTag(VELOCITY_APPLIED_TAG);
            projectile.setDeltaMovement(projectile.getDeltaMovement().scale(1.0 + bonus));
        });
    }

    public static int modifyBowUseDuration(int originalDuration, int remainingTime, LivingEntity user, ItemStack bow) {
        double bonus = equippedAffixTotal(user, bow, AffixType.DRAW_SPEED);
        if (bonus <= 0.0) {
            return originalDuration;
        }
        // Stretches the elapsed use time by the bonus. With an original of 72000, 71980 remaining
        // and a 0.5 bonus, the elapsed 20 becomes 30, so the result is 72010. Elapsed time is
        // clamped to 0 if remaining exceeds the original.
        int elapsed = Math.max(0, originalDuration - remainingTime);
        return remainingTime + (int) Math.round(elapsed * (1.0 + bonus));
    }

    public static int modifyCrossbowChargeDuration(int originalDuration, LivingEntity user, ItemStack crossbow) {
        double bonus = equippedAffixTotal(user, crossbow, AffixType.DRAW_SPEED);
        if (bonus <= 0.0) {
            return originalDuration;
        }
        // Divides the charge time by 1 + bonus, rounds up and never goes below 1. A time of 25
        // with a 0.25 bonus gives 20.
        return Math.max(1, (int) Math.ceil(originalDuration / (1.0 + bonus)));
    }

    public static double affixValue(ItemStack stack, AffixType type) {
        ArpgItemData data = stack.get(ArpgComponents.ITEM_DATA);
        if (data == null) {
            return 0.0;
        }
        // Sums every roll of the type, each scaled by AffixEngine.effectiveValue. A stack without
        // item data contributes 0.
        return data.affixes().stream()
                .filter(roll -> roll.id().equals(type.id()))
                .mapToDouble(roll -> AffixEngine.effectiveValue(stack, data, roll))
                .sum();
    }

    private static double equippedAffixTotal(LivingEntity user, ItemStack activeWeapon, AffixType type) {
        double total = affixValue(activeWeapon, type);
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            total += affixValue(user.getItemBySlot(slot), type);
        }
        return total;
    }

    /**
     * Checks the item being used first, then the main hand, then the offhand, and returns EMPTY if
     * none is in the RANGED category.
     */
    private static ItemStack rangedWeapon(LivingEntity owner) {
        ItemStack used = owner.getUseItem();
        if (EquipmentClassifier.categories(used).contains(EquipmentCategory.RANGED)) {
            return used;
        }
        ItemStack main = owner.getMainHandItem();
        if (EquipmentClassifier.categories(main).contains(EquipmentCategory.RANGED)) {
            return main;
        }
        ItemStack offhand = owner.getOffhandItem();
        return EquipmentClassifier.categories(offhand).contains(EquipmentCategory.RANGED) ? offhand : ItemStack.EMPTY;
    }
}
