/*
 * Upper caravel hull segment, a fixed box 2.5 wide and 1.0 tall in every pose, which opts out of
 * the per-tick ship collision checks.
 */
package com.dravevia.shippyships.entities.subentities.caravel;

import com.dravevia.shippyships.entities.subentities.AbstractHullPart;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class CaravelUpperHullPart extends AbstractHullPart {

    public CaravelUpperHullPart(final EntityType<? extends AbstractHullPart> type, final Level level) {
        super(type, level);
    }

    @Override
    public @NotNull EntityDimensions getDimensions(final @NotNull Pose pose) {
        return EntityDimensions.fixed(2.5F, 1.0F);
    }

    /**
     * Returning true skips checkEntityCollisionsFor and checkBlockCollisionFor in
     * AbstractHullPart.tick.
     */
    @Override
    public boolean safetyGuard() {
        return true;
    }
}
