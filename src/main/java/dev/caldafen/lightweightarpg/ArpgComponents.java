/*
 * Registers the item data component type under the mod's item_data id, so item stacks can carry an
 * ArpgItemData both in saved data and over the network.
 */
package dev.caldafen.lightweightarpg;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

public final class ArpgComponents {
    /**
     * Saving uses ArpgItemData.CODEC, and the network form reuses that same codec with registry
     * access. cacheEncoding keeps the encoded result for reuse.
     */
    public static final DataComponentType<ArpgItemData> ITEM_DATA = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MokuLightweightArpg.id("item_data"),
            DataComponentType.<ArpgItemData>builder()
                    .persistent(ArpgItemData.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(ArpgItemData.CODEC))
                    .cacheEncoding()
                    .build()
    );

    private ArpgComponents() {
    }

    public static void initialize() {
        // Calling this loads the class, which runs the static registration.
    }
}
