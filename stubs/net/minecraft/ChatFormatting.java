// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only six of Minecraft's formatting codes.
     */
    DARK_GRAY, GRAY, BLUE, GREEN, RED, YELLOW
}
