package com.dravevia.shippyships.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

// Hull parts are invisible collision boxes: nothing of their own is drawn.
public class HullPartRenderer extends EntityRenderer<Entity, EntityRenderState> {

    public HullPartRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The base state is enough because no model is drawn for hull parts.
     */
    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }
}
