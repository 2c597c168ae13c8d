/*
 * Holds one rolled affix as a string id paired with its numeric value, plus a codec that requires
 * both fields, named id and value.
 */
package dev.caldafen.lightweightarpg;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record AffixRoll(String id, double value) {
    public static final Codec<AffixRoll> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(AffixRoll::id),
            Codec.DOUBLE.fieldOf("value").forGetter(AffixRoll::value)
    ).apply(instance, AffixRoll::new));
}
