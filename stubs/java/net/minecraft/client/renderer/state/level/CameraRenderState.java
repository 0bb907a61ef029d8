// Stand-in for Minecraft's CameraRenderState: the camera's frame state (nothing the mod reads).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
