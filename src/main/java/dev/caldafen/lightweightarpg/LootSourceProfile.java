/*
 * Sorts a loot table into a source profile from substrings of its path and weights affix types by
 * that profile. from picks the profile, and the first matching pattern wins. weight returns 3 for
 * the profile's listed affix types and 1 for all others. id and byId convert a profile to and from
 * its lowercase name.
 */
package dev.caldafen.lightweightarpg;

import java.util.Locale;

import net.minecraft.resources.Identifier;

public enum LootSourceProfile {
    NEUTRAL,
    MINING,
    AQUATIC,
    NETHER,
    ANCIENT_CITY,
    TRIAL,
    STRONGHOLD_END;

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns null for an unknown id. For example, byId("MINING") is null because ids are
     * lowercase.
     */
    public static LootSourceProfile byId(String id) {
        for (LootSourceProfile profile : values()) {
            if (profile.id().equals(id)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * For example, AQUATIC weights SUBMERGED at 3 and QUICKENED at 1, and NEUTRAL weights every
     * type at 1.
     */
    public int weight(AffixType type) {
        return switch (this) {
            case NEUTRAL -> 1;
            case MINING -> isOneOf(type,
                    AffixType.TOOL_REACH,
                    AffixType.EFFICIENT,
                    AffixType.SUBMERGED) ? 3 : 1;
            case AQUATIC -> isOneOf(type,
                    AffixType.CLEAR_LUNGS,
                    AffixType.WATERWISE,
                    AffixType.SUBMERGED) ? 3 : 1;
            case NETHER -> isOneOf(type,
                    AffixType.FIRE_HARDENED,
                    AffixType.STABILITY) ? 3 : 1;
            case ANCIENT_CITY -> isOneOf(type,
                    AffixType.QUIET_STEP,
                    AffixType.UNHINDERED,
                    AffixType.SAFE_DISTANCE) ? 3 : 1;
            case TRIAL -> isOneOf(type,
                    AffixType.QUICKENED,
                    AffixType.FORCEFUL,
                    AffixType.PROJECTILE_VELOCITY,
                    AffixType.DRAW_SPEED) ? 3 : 1;
            case STRONGHOLD_END -> isOneOf(type,
                    AffixType.LONG_REACH,
                    AffixType.PROJECTILE_VELOCITY,
                    AffixType.DRAW_SPEED) ? 3 : 1;
        };
    }

    public static LootSourceProfile from(Identifier tableId) {
        String path = tableId.getPath();
        // Order matters: a path containing both "shipwreck" and "stronghold" becomes AQUATIC.
        // Fishing tables match by prefix rather than by substring, and any path that matches no
        // pattern is NEUTRAL.
        if (path.contains("abandoned_mineshaft")) return MINING;
        if (path.contains("underwater_ruin") || path.contains("ocean_ruin") || path.contains("shipwreck")
                || path.contains("buried_treasure") || path.startsWith("gameplay/fishing")) return AQUATIC;
        if (path.contains("bastion") || path.contains("nether_bridge") || path.contains("ruined_portal")) return NETHER;
        if (path.contains("ancient_city")) return ANCIENT_CITY;
        if (path.contains("trial_chambers")) return TRIAL;
        if (path.contains("stronghold") || path.contains("end_city")) return STRONGHOLD_END;
        return NEUTRAL;
    }

    private static boolean isOneOf(AffixType type, AffixType... choices) {
        for (AffixType choice : choices) {
            if (type == choice) {
                return true;
            }
        }
        return false;
    }
}
