/*
 * Table of every affix with its persisted id, roll range, multiplier for non-armor items, target
 * attribute and operation, and the equipment categories it may roll on. AffixEngine draws
 * selectable types that support a stack, calls roll for a raw value, scales it by
 * categoryMultiplier and tierMultiplier, and passes it through modifierAmount into an attribute
 * modifier. Types with a null attribute carry a rolled value but produce no modifier. byId maps
 * stored roll ids back to types.
 */
package dev.caldafen.lightweightarpg;

import java.util.EnumSet;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public enum AffixType {
    VITALITY("vitality", 0.5D, 1.5D, 1.5D, Attributes.MAX_HEALTH, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR, EquipmentCategory.SHIELD),
    STABILITY("stability", 0.02D, 0.05D, 1.5D, Attributes.KNOCKBACK_RESISTANCE, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR, EquipmentCategory.SHIELD),
    FLEET("fleet", 0.01D, 0.025D, 1.0D, Attributes.MOVEMENT_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.ARMOR),
    SURE_STEP("sure_step", 0.15D, 0.35D, 1.0D, Attributes.STEP_HEIGHT, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR),
    SOFT_LANDING("soft_landing", 0.05D, 0.12D, 1.0D, Attributes.FALL_DAMAGE_MULTIPLIER, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.ARMOR),
    CLEAR_LUNGS("clear_lungs", 0.25D, 0.75D, 1.0D, Attributes.OXYGEN_BONUS, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR),
    FIRE_HARDENED("fire_hardened", 0.05D, 0.12D, 1.0D, Attributes.BURNING_TIME, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.ARMOR),
    WATERWISE("waterwise", 0.05D, 0.12D, 1.0D, Attributes.WATER_MOVEMENT_EFFICIENCY, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR),
    QUIET_STEP("quiet_step", 0.05D, 0.15D, 1.0D, Attributes.SNEAKING_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.ARMOR),
    UNHINDERED("unhindered", 0.04D, 0.12D, 1.0D, Attributes.MOVEMENT_EFFICIENCY, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR),
    SAFE_DISTANCE("safe_distance", 0.25D, 0.75D, 1.0D, Attributes.SAFE_FALL_DISTANCE, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR),
    FORTUNATE("fortunate", 0.10D, 0.40D, 1.0D, Attributes.LUCK, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR),
    /**
     * Null attribute and operation make hasAttributeModifier false, so applyModifiers skips this
     * type, as it does PROJECTILE_VELOCITY and DRAW_SPEED.
     */
    FOOD_EFFICIENCY("food_efficiency", 0.02D, 0.06D, 1.0D, null, null, EquipmentCategory.ARMOR),
    QUICKENED("quickened", 0.02D, 0.05D, 1.5D, Attributes.ATTACK_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.ARMOR, EquipmentCategory.MELEE),
    FORCEFUL("forceful", 0.03D, 0.08D, 1.5D, Attributes.ATTACK_KNOCKBACK, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR, EquipmentCategory.MELEE),
    LONG_REACH("long_reach", 0.1D, 0.25D, 2.5D, Attributes.ENTITY_INTERACTION_RANGE, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR, EquipmentCategory.MELEE),
    TOOL_REACH("tool_reach", 0.2D, 0.4D, 3.0D, Attributes.BLOCK_INTERACTION_RANGE, AttributeModifier.Operation.ADD_VALUE, EquipmentCategory.ARMOR, EquipmentCategory.TOOL),
    EFFICIENT("efficient", 0.03D, 0.08D, 1.5D, Attributes.BLOCK_BREAK_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.ARMOR, EquipmentCategory.TOOL),
    SUBMERGED("submerged", 0.05D, 0.15D, 1.5D, Attributes.SUBMERGED_MINING_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.ARMOR, EquipmentCategory.TOOL),
    PROJECTILE_VELOCITY("projectile_velocity", 0.03D, 0.08D, 1.5D, null, null, EquipmentCategory.ARMOR, EquipmentCategory.RANGED),
    DRAW_SPEED("draw_speed", 0.027D, 0.067D, 1.5D, null, null, EquipmentCategory.ARMOR, EquipmentCategory.RANGED),
    /**
     * Listed for RANGED and SHIELD, but selectable() excludes it and supports() rejects it first,
     * so neither enhance nor forceSingleAffix can assign it.
     */
    BALANCED("balanced", 0.01D, 0.03D, 1.0D, Attributes.MOVEMENT_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentCategory.RANGED, EquipmentCategory.SHIELD);

    private final String id;
    private final double min;
    private final double max;
    /**
     * Applied only when the stack is not armor; armor always scales by 1.0.
     */
    private final double heldMultiplier;
    private final Holder<Attribute> attribute;
    private final AttributeModifier.Operation operation;
    private final EnumSet<EquipmentCategory> categories;

    AffixType(
            String id,
            double min,
            double max,
            double heldMultiplier,
            Holder<Attribute> attribute,
            AttributeModifier.Operation operation,
            EquipmentCategory first,
            EquipmentCategory... rest
    ) {
        this.id = id;
        this.min = min;
        this.max = max;
        this.heldMultiplier = heldMultiplier;
        this.attribute = attribute;
        this.operation = operation;
        // EnumSet.of needs the first category, so every type has at least one.
        this.categories = EnumSet.of(first, rest);
    }

    public String id() {
        return id;
    }

    public Holder<Attribute> attribute() {
        return attribute;
    }

    public AttributeModifier.Operation operation() {
        return operation;
    }

    public boolean hasAttributeModifier() {
        return attribute != null;
    }

    public boolean selectable() {
        return this != BALANCED;
    }

    /**
     * A stack counted as armor gets 1.0 even if it has other categories too; LONG_REACH on a melee
     * weapon, for example, scales by 2.5.
     */
    public double categoryMultiplier(ItemStack stack) {
        return EquipmentClassifier.categories(stack).contains(EquipmentCategory.ARMOR)
                ? 1.0D
                : heldMultiplier;
    }

    /**
     * Same for every type, and reads the stack's current tier rather than the value stored in
     * ArpgItemData.
     */
    public double tierMultiplier(ItemStack stack) {
        return ItemTierScaling.multiplier(stack);
    }

    /**
     * Example: VITALITY gives (0.5 + 1.5) × 0.5 = 1.0.
     */
    public double midpoint() {
        return (min + max) * 0.5D;
    }

    /**
     * Negated for the two types whose attributes help the player when lowered: a SOFT_LANDING roll
     * of 0.1 becomes -0.1 of base fall damage multiplier.
     */
    public double modifierAmount(double rolledValue) {
        return this == SOFT_LANDING || this == FIRE_HARDENED ? -rolledValue : rolledValue;
    }

    /**
     * The stack must share at least one category with this type, so a stack with no categories
     * never matches; slot limits are checked only after that.
     */
    public boolean supports(ItemStack stack) {
        if (!selectable()) {
            return false;
        }
        if (!EquipmentClassifier.categories(stack).stream().anyMatch(categories::contains)) {
            return false;
        }
        EquipmentSlot slot = EquipmentClassifier.equipmentSlot(stack);
        return switch (this) {
            // Armor in any other slot, such as a chestplate, is rejected for these foot-only
            // types.
            case SURE_STEP, SOFT_LANDING, SAFE_DISTANCE -> slot == EquipmentSlot.FEET;
            case CLEAR_LUNGS -> slot == EquipmentSlot.HEAD;
            default -> true;
        };
    }

    /**
     * High weighting uses 1 - (1 - u)^2, pulling rolls toward max; otherwise u^2 pulls toward min.
     * With u = 0.5 on VITALITY: 0.5 + 1.0 × 0.75 = 1.25 versus 0.5 + 1.0 × 0.25 = 0.75. Since
     * nextDouble is in [0, 1), results lie in [min, max).
     */
    public double roll(RandomSource random, boolean highWeighted) {
        double unit = random.nextDouble();
        double weighted = highWeighted ? 1.0D - Math.pow(1.0D - unit, 2.0D) : unit * unit;
        return min + (max - min) * weighted;
    }

    /**
     * Linear scan; returns null for an unknown id, which AffixEngine treats as skip or raw value.
     */
    public static AffixType byId(String id) {
        for (AffixType value : values()) {
            if (value.id.equals(id)) {
                return value;
            }
        }
        return null;
    }
}
