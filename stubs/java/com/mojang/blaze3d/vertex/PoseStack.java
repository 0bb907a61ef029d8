// Stand-in for Blaze3D's PoseStack: the transform stack that renderers push, rotate and move (not kept: nothing here places vertices).
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }

    public void mulPose(Quaternionf rotation) {
    }

    public void translate(float x, float y, float z) {
    }
}
