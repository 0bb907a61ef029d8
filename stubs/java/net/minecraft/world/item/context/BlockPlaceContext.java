// Stand-in for Minecraft's BlockPlaceContext: the block goes next to the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext use) {
        super(use.player, use.hand, use.hit);
    }

    @Override
    public BlockPos getClickedPos() {
        // Always offsets; Minecraft keeps the clicked spot when it is replaceable.
        return super.getClickedPos().relative(getClickedFace());
    }
}
