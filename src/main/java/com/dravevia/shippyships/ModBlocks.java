/*
 * Registers the mod's blocks, each with a matching block item under the same "shippy-ships" id.
 * Each block is created when the class's static fields initialize, and register() exists so that
 * calling it forces that initialization.
 */
package com.dravevia.shippyships;

import com.dravevia.shippyships.blockentities.caravelbuilder.CaravelBuilder;
import com.dravevia.shippyships.blockentities.cogbuilder.CogBuilder;
import com.dravevia.shippyships.blockentities.shipbuilder.ShipBuilder;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {
    /**
     * The id becomes both the block key and the item key. The settings get the block key before
     * the factory runs, and the BlockItem is registered before the block itself.
     */
    private static Block register(String id, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties settings) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("shippy-ships", id));
        Block block = factory.apply(settings.setId(key));
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("shippy-ships", id));
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    /**
     * All four builder blocks share strength 2 and no occlusion; they differ only in the block
     * class built.
     */
    public static final Block SHIP_BUILDER = register("ship_builder", ShipBuilder::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());
    public static final Block COG_BUILDER = register("cog_builder", CogBuilder::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());
    public static final Block CARAVEL_BUILDER = register("caravel_builder", CaravelBuilder::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());
    public static final Block SHIP_BUILDER_DECO = register("ship_builder_deco", ShipBuilderDeco::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());

    /**
     * Does nothing but log. Calling it loads the class, which runs the static registrations above.
     */
    public static void register() {
        ShippyShips.LOGGER.info("Registering Blocks for shippy-ships");
    }
}
