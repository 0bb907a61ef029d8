/*
 * A block variant that keeps all of ShipBuilder's block behaviour but gives up the block entity
 * that the parent would otherwise create.
 */
package com.dravevia.shippyships;

import com.dravevia.shippyships.blockentities.shipbuilder.ShipBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ShipBuilderDeco extends ShipBuilder {
    public ShipBuilderDeco(BlockBehaviour.Properties props) {
        super(props);
    }
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Returning null tells the game to attach no block entity when this block is placed.
        return null;
    }

}
