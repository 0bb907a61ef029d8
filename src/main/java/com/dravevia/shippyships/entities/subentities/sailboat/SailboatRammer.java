/*
 * Sailboat rammer sub-entity that changes only its hitbox, matching the sailboat hull part's 1.5
 * by 0.75 blocks, and keeps the base safetyGuard.
 */
package com.dravevia.shippyships.entities.subentities.sailboat;

import com.dravevia.shippyships.entities.subentities.AbstractHullPart;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class SailboatRammer extends AbstractHullPart {
    public SailboatRammer(EntityType<? extends AbstractHullPart> type, Level world) {
        super(type, world);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        // Pose is not consulted; fixed dimensions do not scale with the entity.
        return EntityDimensions.fixed(1.5f, 0.75f);
    }
}
