// Stand-in for Minecraft's PartPose: a part's rotation (offsets are not kept: nothing here places vertices).
package net.minecraft.client.model.geom;

public record PartPose(float xRot, float yRot, float zRot) {
    public static final PartPose ZERO = new PartPose(0.0F, 0.0F, 0.0F);

    public static PartPose offset(float x, float y, float z) {
        return ZERO;
    }

    public static PartPose offsetAndRotation(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(xRot, yRot, zRot);
    }
}
