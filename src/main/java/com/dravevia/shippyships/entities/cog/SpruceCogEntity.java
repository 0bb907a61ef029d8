/*
 * Pins the cog to spruce wood, which CogEntity uses to pick its default health and the spruce_cog
 * loot table dropped on destruction.
 */
package com.dravevia.shippyships.entities.cog;

import com.dravevia.shippyships.WoodType;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.level.Level;

public class SpruceCogEntity extends CogEntity {
    public SpruceCogEntity(EntityType<? extends AbstractChestBoat> type, Level level) {
        super(type, level);
    }


    @Override
    public WoodType getWoodType() {
        return WoodType.SPRUCE;
    }
}
