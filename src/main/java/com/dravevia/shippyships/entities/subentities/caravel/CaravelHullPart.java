/*
 * Main caravel hull segment, a fixed box 3.0 wide and 2.0 tall in every pose, which opts out of
 * the per-tick ship collision checks that AbstractHullPart would otherwise run.
 */
package com.dravevia.shippyships.entities.subentities.caravel;

import com.dravevia.shippyships.entities.subentities.AbstractHullPart;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class CaravelHullPart extends AbstractHullPart {

    public CaravelHullPart(final EntityType<? extends AbstractHullPart> type, final Level level) {
        super(type, level);
    }

    @Override
    public @NotNull EntityDimensions getDimensions(final @NotNull Pose pose) {
        return EntityDimensions.fixed(3.0F, 2.0F);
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
