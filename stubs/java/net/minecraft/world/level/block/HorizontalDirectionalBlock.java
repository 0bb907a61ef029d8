// Stand-in for Minecraft's HorizontalDirectionalBlock: holds the horizontal FACING property.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Unlike Minecraft's, this does not extend Block.
 */
public abstract class HorizontalDirectionalBlock {
    public static final EnumProperty<Direction> FACING =
            EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
