/*
 * Third-person camera distance around ships: a shared mutable value, its bounds, and the scroll
 * step.
 */
package com.dravevia.shippyships.client;

public class ShipCameraState {
    // 第三人称视角的额外相机距离
    public static float extraDistance = 6.0F;

    // 相机距离的最小值和最大值
    public static final float MIN_DISTANCE = 2.0F;
    public static final float MAX_DISTANCE = 100.0F;

    // 滚轮每次滚动改变的距离
    public static final float SCROLL_STEP = 1.0F;
}
