/*
 * Pins the caravel ship variant to spruce wood by returning WoodType.SPRUCE from getWoodType, and
 * passes construction straight through to CaravelEntity.
 */
package com.dravevia.shippyships.entities.caravel;

import com.dravevia.shippyships.WoodType;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.level.Level;

public class SpruceCaravelEntity extends CaravelEntity {
    public SpruceCaravelEntity(EntityType<? extends AbstractChestBoat> type, Level level) {
        super(type, level);
    }


    @Override
    public WoodType getWoodType() {
        return WoodType.SPRUCE;
    }

}
