// Stand-in for Minecraft's BlockItem: places its block where the player clicks, in the state the block picks.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        // Fails unless the target is air, whereas Minecraft also places into replaceable blocks
        // and checks collisions first.
        if (!place.getLevel().getBlockState(place.getClickedPos()).isAir()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(place);
        place.getLevel().setBlockAndUpdate(place.getClickedPos(), state);
        if (!place.getPlayer().getAbilities().instabuild) place.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
