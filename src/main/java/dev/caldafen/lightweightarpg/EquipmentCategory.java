/*
 * Kinds of equipment an item can count as; one item may fall into several.
 */
package dev.caldafen.lightweightarpg;

public enum EquipmentCategory {
    ARMOR,
    SHIELD,
    MELEE,
    TOOL,
    RANGED
}
