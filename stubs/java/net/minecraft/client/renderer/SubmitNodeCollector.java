// Stand-in for Minecraft's SubmitNodeCollector: poses each submitted model (setupAnim) and records model, texture and colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    private final List<Submission> submissions = new ArrayList<>();

    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                                                          int light, int overlay, int outlineColor, Object crumblingOverlay) {
        submitModel(model, state, poseStack, renderType, light, overlay, -1, null, outlineColor, crumblingOverlay);
    }

    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                                                          int light, int overlay, int tintColor, Object sprite, int outlineColor, Object crumblingOverlay) {
        model.setupAnim(state);
        // Only model, texture and tint are kept; pose, light, overlay and outline are dropped,
        // where Minecraft queues them for drawing.
        submissions.add(new Submission(model, renderType.texture(), tintColor));
    }

    public List<Submission> submissions() {
        return submissions;
    }

    public record Submission(EntityModel<?> model, Identifier texture, int color) {
    }
}
