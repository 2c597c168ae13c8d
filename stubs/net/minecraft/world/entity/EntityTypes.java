// Stand-in for Minecraft's EntityTypes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;

public final class EntityTypes {
    public static final EntityType<Monster> ELDER_GUARDIAN = monster();
    public static final EntityType<LivingEntity> ENDER_DRAGON = new EntityType<>((type, level) -> new LivingEntity(type, level) {
    });
    public static final EntityType<Monster> WARDEN = monster();
    public static final EntityType<Monster> WITHER = monster();
    public static final EntityType<Monster> ZOMBIE = monster();
    public static final EntityType<Projectile> ARROW = new EntityType<>((type, level) -> new Projectile(type, level) {
    });
    public static final EntityType<Entity> ITEM = new EntityType<>(null);
    public static final EntityType<Entity> PLAYER = new EntityType<>(null);

    private static EntityType<Monster> monster() {
        return new EntityType<>((type, level) -> new Monster(type, level) {
        });
    }
}
