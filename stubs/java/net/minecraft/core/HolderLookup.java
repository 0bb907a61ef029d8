// Stand-in for Minecraft's HolderLookup: only the Provider type that block entity saving passes along.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
