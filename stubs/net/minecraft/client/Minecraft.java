// Stand-in for Minecraft's Minecraft client.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public boolean shiftDown;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Reports the settable field, not live keyboard state as Minecraft does.
     */
    public boolean hasShiftDown() {
        return shiftDown;
    }
}
