// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Lists only some of Minecraft's attributes; ARMOR and ATTACK_DAMAGE, among others, are absent
 * here.
 */
public final class Attributes {
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register("attack_knockback");
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed");
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = register("block_break_speed");
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("block_interaction_range");
    public static final Holder<Attribute> BURNING_TIME = register("burning_time");
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("entity_interaction_range");
    public static final Holder<Attribute> FALL_DAMAGE_MULTIPLIER = register("fall_damage_multiplier");
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance");
    public static final Holder<Attribute> LUCK = register("luck");
    public static final Holder<Attribute> MAX_HEALTH = register("max_health");
    public static final Holder<Attribute> MOVEMENT_EFFICIENCY = register("movement_efficiency");
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed");
    public static final Holder<Attribute> OXYGEN_BONUS = register("oxygen_bonus");
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = register("safe_fall_distance");
    public static final Holder<Attribute> SNEAKING_SPEED = register("sneaking_speed");
    public static final Holder<Attribute> STEP_HEIGHT = register("step_height");
    public static final Holder<Attribute> SUBMERGED_MINING_SPEED = register("submerged_mining_speed");
    public static final Holder<Attribute> WATER_MOVEMENT_EFFICIENCY = register("water_movement_efficiency");

    /**
     * Each holder wraps a blank Attribute with no default value or range and is registered
     * nowhere, unlike Minecraft's.
     */
    private static Holder<Attribute> register(String id) {
        return new Holder.Reference<>(ResourceKey.create(Registries.ATTRIBUTE, Identifier.withDefaultNamespace(id)), new Attribute());
    }
}
