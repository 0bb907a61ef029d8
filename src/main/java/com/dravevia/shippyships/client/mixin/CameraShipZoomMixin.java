/*
 * Pulls the third-person camera back by a ship-specific distance when the viewed entity rides an
 * AbstractShipEntity. The injection runs just before the first move(FFF) call in
 * Camera.alignWithEntity. In the ship case it does its own move and cancels the method; in every
 * other case it returns early and the default pull-back runs.
 */
package com.dravevia.shippyships.client.mixin;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.client.ShipCameraState;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraShipZoomMixin {

    @Shadow private Entity entity;
    @Shadow private boolean detached;

    @Shadow
    private float getMaxZoom(float distance) {
        // Mixin routes calls to Camera's own getMaxZoom, so this throw only runs if that binding
        // is missing.
        throw new AssertionError();
    }

    @Shadow
    protected abstract void move(float forward, float up, float strafe);

    @Inject(
            method = "alignWithEntity",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;move(FFF)V", ordinal = 0),
            cancellable = true
    )
    private void onBeforeCameraMove(float partialTicks, CallbackInfo ci) {
        // Only detached (third-person) views are changed; first-person keeps the default path.
        if (!detached) return;
        if (this.entity == null) return;
        if (!this.entity.isPassenger()) return;
        if (!(this.entity.getVehicle() instanceof AbstractShipEntity)) return;
        // The configured extra distance is clamped by the camera's own getMaxZoom before it is
        // used.
        float safeDistance = getMaxZoom(ShipCameraState.extraDistance);
        // A negative forward value moves the camera backwards along its view direction.
        move(-safeDistance, 0.0F, 0.0F);
        // Cancelling skips the default move so the camera is not pushed back a second time.
        ci.cancel();
    }
}
