// Stand-in for Blaze3D's PoseStack: a stack of joml transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public void pushPose() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void popPose() {
        poses.pop();
    }

    public void mulPose(Quaternionf rotation) {
        poses.peek().rotate(rotation);
    }

    public void translate(float x, float y, float z) {
        poses.peek().translate(x, y, z);
    }
}
