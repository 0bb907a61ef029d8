// Stand-in for Minecraft's EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public record EntityDimensions(float width, float height) {
    public static EntityDimensions fixed(float width, float height) {
        return new EntityDimensions(width, height);
    }

    public AABB makeBoundingBox(Vec3 pos) {
        float w = width / 2.0F;
        return new AABB(pos.x - w, pos.y, pos.z - w, pos.x + w, pos.y + height, pos.z + w);
    }
}
