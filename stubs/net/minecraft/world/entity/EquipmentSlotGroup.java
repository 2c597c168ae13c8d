// Stand-in for Minecraft's EquipmentSlotGroup.
package net.minecraft.world.entity;

import java.util.Locale;

public enum EquipmentSlotGroup {
    /**
     * Lacks Minecraft's ANY, ARMOR and BODY groups.
     */
    MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD;

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return valueOf(slot.name());
    }

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
