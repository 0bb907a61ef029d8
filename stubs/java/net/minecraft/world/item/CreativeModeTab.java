// Stand-in for Minecraft's CreativeModeTab: only the type that tab keys name.
package net.minecraft.world.item;

public final class CreativeModeTab {
    private CreativeModeTab() {
    }
}
