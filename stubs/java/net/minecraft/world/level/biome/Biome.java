// Stand-in for Minecraft's Biome: a biome (the stand-in knows biomes only by their key).
package net.minecraft.world.level.biome;

public class Biome {
}
