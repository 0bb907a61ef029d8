// Stand-in for Minecraft's Biomes: keys of the vanilla biomes the stand-in world and tests use.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Biomes {
    public static final ResourceKey<Biome> PLAINS = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains"));
    public static final ResourceKey<Biome> DEEP_OCEAN = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("deep_ocean"));
}
