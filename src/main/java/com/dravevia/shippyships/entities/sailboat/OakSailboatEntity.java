/*
 * Oak variant of the sailboat entity; it is built through SailboatEntity unchanged and only adds
 * which wood it reports.
 */
package com.dravevia.shippyships.entities.sailboat;

import com.dravevia.shippyships.WoodType;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class OakSailboatEntity extends SailboatEntity {

    public OakSailboatEntity(EntityType<? extends AbstractChestBoat> type, Level level) {
        super(type, level);
    }

    /**
     * Returns a fixed constant, so every instance of this class reports OAK whatever it was
     * spawned from.
     */
    public @NotNull WoodType getWoodType() {
        return WoodType.OAK;
    }
}
