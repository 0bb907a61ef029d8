// Stand-in for Minecraft's Blocks: the vanilla blocks the world needs (air, water, a plant that nothing collides with).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = vanilla("air");
    public static final Block WATER = vanilla("water");
    public static final Block SEAGRASS = vanilla("seagrass");

    private static Block vanilla(String path) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
        // Water here is a plain Block, unlike Minecraft's LiquidBlock.
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key).noOcclusion().noCollision()));
    }
}
