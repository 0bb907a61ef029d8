/*
 * Common parent of the wood-specific sailboat entities, adding nothing to AbstractShipEntity
 * beyond passing the entity type and level through.
 */
package com.dravevia.shippyships.entities.sailboat;

import com.dravevia.shippyships.AbstractShipEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.level.Level;

public abstract class SailboatEntity extends AbstractShipEntity {

    public SailboatEntity(EntityType<? extends AbstractChestBoat> type, Level level) {
        super(type, level);
    }

}
