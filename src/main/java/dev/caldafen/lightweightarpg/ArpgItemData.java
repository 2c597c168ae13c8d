/*
 * Holds the per-item ARPG state: a format version, rarity, rolled affixes, a pending drop-effect
 * flag and the tier multiplier already applied. The record is immutable, and the with-methods
 * return changed copies.
 */
package dev.caldafen.lightweightarpg;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record ArpgItemData(
        int version,
        ArpgRarity rarity,
        List<AffixRoll> affixes,
        boolean dropEffectPending,
        double appliedTierMultiplier
) {
    public static final int CURRENT_VERSION = 3;
    /**
     * Every field except rarity is optional on read. Missing values decode to version 3, no
     * affixes, flag false and multiplier 1.0, so an entry that holds only a rarity still loads.
     */
    public static final Codec<ArpgItemData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(ArpgItemData::version),
            ArpgRarity.CODEC.fieldOf("rarity").forGetter(ArpgItemData::rarity),
            AffixRoll.CODEC.listOf().optionalFieldOf("affixes", List.of()).forGetter(ArpgItemData::affixes),
            Codec.BOOL.optionalFieldOf("drop_effect_pending", false).forGetter(ArpgItemData::dropEffectPending),
            Codec.DOUBLE.optionalFieldOf("applied_tier_multiplier", 1.0D)
                    .forGetter(ArpgItemData::appliedTierMultiplier)
    ).apply(instance, ArpgItemData::new));

    public ArpgItemData {
        // Copies the list into an unmodifiable one so later changes to the caller's list cannot
        // reach the record. List.copyOf throws on a null list or on null elements.
        affixes = List.copyOf(affixes);
    }

    public ArpgItemData withDropEffectPending(boolean pending) {
        return new ArpgItemData(version, rarity, affixes, pending, appliedTierMultiplier);
    }

    public ArpgItemData withAppliedTierMultiplier(double multiplier) {
        return new ArpgItemData(version, rarity, affixes, dropEffectPending, multiplier);
    }
}
