// Stand-in for Minecraft's Camera: stands at the entity's eyes, backed off along its facing when detached.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private boolean detached;
    private float xRot;
    private float yRot;
    private double x;
    private double y;
    private double z;

    public void setup(Entity entity, boolean detached, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        alignWithEntity(partialTick);
    }

    public void alignWithEntity(float partialTick) {
        xRot = entity.getXRot();
        yRot = entity.getYRot(partialTick);
        x = entity.getX();
        y = entity.getY() + entity.getBbHeight() * 0.85F;
        z = entity.getZ();
        if (detached) {
            move(-getMaxZoom(4.0F), 0.0F, 0.0F);
        }
    }

    /**
     * Returns the distance unchanged here, unlike Minecraft, which shortens it where the line back
     * from the eyes would pass into blocks.
     */
    private float getMaxZoom(float distance) {
        return distance;
    }

    protected void move(float forward, float up, float left) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        double fx = -Math.sin(yaw) * Math.cos(pitch), fy = -Math.sin(pitch), fz = Math.cos(yaw) * Math.cos(pitch);
        double lx = Math.cos(yaw), lz = Math.sin(yaw);
        x += fx * forward + fy * lz * up + lx * left;
        y += fy * forward + (fz * lx - fx * lz) * up;
        z += fz * forward - fy * lx * up + lz * left;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }
}
