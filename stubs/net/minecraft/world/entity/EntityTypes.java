// Stand-in for Minecraft's EntityTypes.
package net.minecraft.world.entity;

public final class EntityTypes {
    public static final EntityType<Entity> ELDER_GUARDIAN = new EntityType<>();
    public static final EntityType<Entity> ENDER_DRAGON = new EntityType<>();
    public static final EntityType<Entity> WARDEN = new EntityType<>();
    public static final EntityType<Entity> WITHER = new EntityType<>();
    public static final EntityType<Entity> ZOMBIE = new EntityType<>();
    public static final EntityType<Entity> ARROW = new EntityType<>();
    public static final EntityType<Entity> ITEM = new EntityType<>();
    public static final EntityType<Entity> PLAYER = new EntityType<>();

    private EntityTypes() {
    }
}
