/*
 * Draws the cog using the same three-pass scheme as the caravel, over a model baked from the COG
 * layer. Each frame, extractRenderState copies the entity's heading, tilt, rudder, speed, sail,
 * wood and sail-dye fields into a CogRenderState. Submit then flips and orients the pose and
 * submits the hull, the sail base and, when present, a tinted pattern overlay. The culling box
 * grows by a uniform INFLATION on every axis.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.SailDyeColor;
import com.dravevia.shippyships.SailPattern;
import com.dravevia.shippyships.WoodType;
import com.dravevia.shippyships.entities.cog.CogEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.AABB;

public class CogRenderer extends EntityRenderer<CogEntity, CogRenderState> {
    /**
     * Holds one hull render type per wood type, built once; submit looks up the state's woodType
     * here.
     */
    private static final Map<WoodType, RenderType> RENDER_TYPES = Arrays.stream(WoodType.values()).collect(Collectors.toMap(w -> w, w -> RenderTypes.entityCutoutCull(w.getTexture())));
    /**
     * Holds one sail base render type per sail color, cutout and culled like the hull.
     */
    private static final Map<SailDyeColor, RenderType> SAIL_MASK_RENDER_TYPES = Arrays.stream(SailDyeColor.values()).collect(Collectors.toMap(w -> w, w -> RenderTypes.entityCutoutCull(w.getSailTexture())));
    /**
     * The pattern render types are translucent so the overlay blends onto the base sail.
     */
    private static final Map<SailPattern, RenderType> SAIL_PATTERN_RENDER_TYPES = Arrays.stream(SailPattern.values()).collect(Collectors.toMap(w -> w, w -> RenderTypes.entityTranslucent(w.getTexture(), false)));
    private final CogModel model;
    /**
     * Used by getBoundingBoxForCulling on every axis, in both directions.
     */
    private static final double INFLATION = 4;

    public CogRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new CogModel(context.bakeLayer(ModEntityModelLayers.COG));
    }

    @Override
    public CogRenderState createRenderState() {
        return new CogRenderState();
    }

    @Override
    public void extractRenderState(CogEntity entity, CogRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);

        // Only the yaw is interpolated by partialTick; the remaining values come straight from the
        // entity.
        state.yRot = entity.getYRot(partialTick);
        // Horizontal speed only; a velocity of (0.6, -1, 0.8) gives 1.0.
        state.currentSpeed = (float) entity.getDeltaMovement().horizontalDistance();
        state.rudderAngle = entity.getRudderAngle();
        state.roll = entity.getRoll();
        state.pitch = entity.getPitch();
        state.openSail = entity.getOpenSail();
        state.woodType = entity.getWoodType();
        state.underConstruction = entity.getConstructionStatus();
        state.step = entity.getStep();
        state.sinkedStatus = entity.getSinkedStatus();
        state.sailColor = entity.getSailColor();
        state.sailPattern = entity.getSailPattern();
        state.patternColor = entity.getPatternColor();
    }

    @Override
    public void submit(CogRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        RenderType renderType = RENDER_TYPES.get(renderState.woodType);

        // The pose is pushed so these transforms do not reach super.submit after popPose.
        poseStack.pushPose();
        // The yaw is applied as 180 - yRot degrees, so yRot 90 gives a 90 degree turn.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - renderState.yRot));
        // This 180 degree Z rotation turns the model right side up.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180.0F));
        // Because the Z flip inverts local Y, -1.5 here raises the model by 1.5 blocks.
        poseStack.translate(0.0F, -1.5F, 0.0F);

        // Render Hull
        collector.submitModel(model, renderState, poseStack, renderType, renderState.lightCoords, OverlayTexture.NO_OVERLAY, renderState.outlineColor, null);
        
        // Render Sail Mask (Base Color)
        SailDyeColor colorToRender = renderState.sailColor != null ? renderState.sailColor : SailDyeColor.WHITE;
        // A null sail color falls back to WHITE before the lookup.
        RenderType maskType = SAIL_MASK_RENDER_TYPES.get(colorToRender);
        collector.submitModel(model, renderState, poseStack, maskType, renderState.lightCoords, OverlayTexture.NO_OVERLAY, renderState.outlineColor, null);

        // Render Sail Pattern (Overlay)
        if (renderState.sailPattern != null && renderState.sailPattern != SailPattern.NONE) {
            DyeColor tint = renderState.patternColor != null ? renderState.patternColor : DyeColor.WHITE;
            RenderType patternType = SAIL_PATTERN_RENDER_TYPES.get(renderState.sailPattern);
            
            // The tint overload colors the pattern texture with the dye's diffuse color,
            // defaulting to white when none is set.
            collector.submitModel(model, renderState, poseStack, patternType, renderState.lightCoords, OverlayTexture.NO_OVERLAY, tint.getTextureDiffuseColor(), null, renderState.outlineColor, null);
        }

        poseStack.popPose();
        // The base-class submit runs outside the pushed pose, so it sees the entity's plain
        // position.
        super.submit(renderState, poseStack, collector, cameraState);
    }

    /**
     * A uniform growth of 4 adds 4 blocks on each side, so a 2-wide box becomes 10 wide.
     */
    @Override
    protected AABB getBoundingBoxForCulling(CogEntity entity) {
        // 扩大包围盒，避免船体被过早剔除
        return entity.getBoundingBox().inflate(INFLATION);
    }
}
