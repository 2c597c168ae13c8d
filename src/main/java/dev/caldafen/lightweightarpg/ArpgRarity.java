/*
 * Defines five item rarity tiers, each with a saved id, the number of affixes it grants and a text
 * color. roll picks a tier from a weighted random draw, and CODEC stores a tier as its id string.
 */
package dev.caldafen.lightweightarpg;

import com.mojang.serialization.Codec;

import net.minecraft.ChatFormatting;
import net.minecraft.util.RandomSource;

public enum ArpgRarity {
    COMMON("common", 0, ChatFormatting.GRAY),
    FINE("fine", 1, ChatFormatting.GREEN),
    WELL_MADE("well_made", 1, ChatFormatting.BLUE),
    CRAFTWORK("craftwork", 2, ChatFormatting.YELLOW),
    MASTERWORK("masterwork", 2, ChatFormatting.RED);

    /**
     * Decoding goes through byId, so an unrecognised string becomes COMMON instead of failing.
     */
    public static final Codec<ArpgRarity> CODEC = Codec.STRING.xmap(ArpgRarity::byId, ArpgRarity::id);

    private final String id;
    private final int affixCount;
    private final ChatFormatting color;

    ArpgRarity(String id, int affixCount, ChatFormatting color) {
        this.id = id;
        this.affixCount = affixCount;
        this.color = color;
    }

    public String id() {
        return id;
    }

    public int affixCount() {
        return affixCount;
    }

    public ChatFormatting color() {
        return color;
    }

    /**
     * FINE and WELL_MADE share one affix count, as do CRAFTWORK and MASTERWORK. This flag is true
     * only for WELL_MADE and MASTERWORK, which tells the two tiers in each pair apart.
     */
    public boolean highRollWeighted() {
        return this == WELL_MADE || this == MASTERWORK;
    }

    public static ArpgRarity byId(String id) {
        for (ArpgRarity value : values()) {
            if (value.id.equals(id)) {
                return value;
            }
        }
        return COMMON;
    }

    public static ArpgRarity roll(RandomSource random) {
        // Draws 0 to 999 and checks cumulative thresholds: 0 to 9 gives MASTERWORK (1%), 10 to 59
        // CRAFTWORK (5%), 60 to 139 WELL_MADE (8%), 140 to 299 FINE (16%) and the rest COMMON
        // (70%). For example, a draw of 75 gives WELL_MADE.
        int roll = random.nextInt(1000);
        if (roll < 10) {
            return MASTERWORK;
        }
        if (roll < 60) {
            return CRAFTWORK;
        }
        if (roll < 140) {
            return WELL_MADE;
        }
        if (roll < 300) {
            return FINE;
        }
        return COMMON;
    }
}
