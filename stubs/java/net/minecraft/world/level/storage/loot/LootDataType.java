// Stand-in for Minecraft's LootDataType: names the registry that loot tables live in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public record LootDataType<T>(ResourceKey<Registry<T>> registryKey) {
    public static final LootDataType<LootTable> TABLE = new LootDataType<>(Registries.LOOT_TABLE);
}
