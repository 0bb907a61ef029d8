/*
 * Mixin accessor that exposes the vanilla boat's private deltaRotation field for reading and
 * writing, plus an invoker for its floatBoat method.
 */
package com.dravevia.shippyships.mixin;

import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractBoat.class)
public interface AbstractBoatAccessor {
    @Accessor("deltaRotation")
    float getDeltaRotation();

    @Accessor("deltaRotation")
    void setDeltaRotation(float value);

    @Invoker("floatBoat")
    void invokeFloatBoat();
}
