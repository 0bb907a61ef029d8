// Stand-in for Minecraft's ChestRaft: a vanilla boat kind (the StormBoat mixin tells it by class).
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public abstract class ChestRaft extends AbstractChestBoat {
    public ChestRaft(EntityType<? extends ChestRaft> type, Level level, Supplier<Item> dropItem) {
        super(type, level, dropItem);
    }
}
