// Stand-in for Minecraft's BlockEntityType: makes the block entity for the blocks it is valid for.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BiFunction<BlockPos, BlockState, ? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BiFunction<BlockPos, BlockState, ? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    public T create(BlockPos pos, BlockState state) {
        return isValid(state) ? factory.apply(pos, state) : null;
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }
}
