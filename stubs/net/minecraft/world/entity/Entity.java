// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public RandomSource getRandom() {
        return level.getRandom();
    }

    public Set<String> entityTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    /**
     * Only appends a text line to the level's playedSounds; Minecraft plays the sound at the
     * entity's position unless it is silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playedSounds.add(String.format(Locale.ROOT, "%s volume %.2f pitch %.2f", sound.location(), volume, pitch));
    }
}
