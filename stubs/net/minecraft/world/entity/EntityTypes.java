// Stand-in for Minecraft's EntityTypes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;

public final class EntityTypes {
    public static final EntityType<Monster> ELDER_GUARDIAN = new EntityType<>();
    public static final EntityType<LivingEntity> ENDER_DRAGON = new EntityType<>();
    public static final EntityType<Monster> WARDEN = new EntityType<>();
    public static final EntityType<Monster> WITHER = new EntityType<>();
    public static final EntityType<Monster> ZOMBIE = new EntityType<>();
    public static final EntityType<Projectile> ARROW = new EntityType<>();
    public static final EntityType<Entity> ITEM = new EntityType<>();
    public static final EntityType<Entity> PLAYER = new EntityType<>();
}
