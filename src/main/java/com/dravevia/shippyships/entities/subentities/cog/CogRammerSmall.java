/*
 * Small cog rammer sub-entity that differs from the base hull part only in its hitbox, which is
 * the same 3 by 2 blocks as the full rammer.
 */
package com.dravevia.shippyships.entities.subentities.cog;

import com.dravevia.shippyships.entities.subentities.AbstractHullPart;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class CogRammerSmall extends AbstractHullPart {
    public CogRammerSmall(EntityType<? extends AbstractHullPart> type, Level world) {
        super(type, world);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        // Fixed dimensions do not scale with the entity, and the pose argument is never read.
        return EntityDimensions.fixed(3.0f, 2.0f);
    }
}
