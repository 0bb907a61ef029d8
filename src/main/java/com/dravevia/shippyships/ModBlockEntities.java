/*
 * Registers the block entity types for the three builder blocks, each tying a block entity
 * constructor to one block from ModBlocks under a shippy-ships id. The registrations run as static
 * field initializers, so they happen when the class is first initialized. register() only logs,
 * and calling it is what forces that initialization.
 */
package com.dravevia.shippyships;

import com.dravevia.shippyships.blockentities.caravelbuilder.CaravelBuilderEntity;
import com.dravevia.shippyships.blockentities.cogbuilder.CogBuilderEntity;
import com.dravevia.shippyships.blockentities.shipbuilder.ShipBuilderEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {
    /**
     * Reading ModBlocks.SHIP_BUILDER here initializes ModBlocks first, so the block exists before
     * this type refers to it.
     */
    public static final BlockEntityType<ShipBuilderEntity> SHIP_BUILDER_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("shippy-ships", "ship_builder"),
            FabricBlockEntityTypeBuilder.create(ShipBuilderEntity::new, ModBlocks.SHIP_BUILDER).build());

    public static final BlockEntityType<CogBuilderEntity> COG_BUILDER_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("shippy-ships", "cog_builder"),
            FabricBlockEntityTypeBuilder.create(CogBuilderEntity::new, ModBlocks.COG_BUILDER).build());

    public static final BlockEntityType<CaravelBuilderEntity> CARAVEL_BUILDER_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("shippy-ships", "caravel_builder"),
            FabricBlockEntityTypeBuilder.create(CaravelBuilderEntity::new, ModBlocks.CARAVEL_BUILDER).build());

    public static void register() {
        ShippyShips.LOGGER.info("Registering Block Entities for shippy-ships");
    }
}
