// Stand-in for Minecraft's PackType: which side's resources a reload is for.
package net.minecraft.server.packs;

public enum PackType {
    /**
     * The game also has SERVER_DATA.
     */
    CLIENT_RESOURCES
}
