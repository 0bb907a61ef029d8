/*
 * Per-frame snapshot of a cog's display values. CogRenderer.extractRenderState fills these fields
 * from the entity, and submit reads only these fields when it draws.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.SailDyeColor;
import com.dravevia.shippyships.SailPattern;
import com.dravevia.shippyships.WoodType;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.item.DyeColor;

public class CogRenderState extends EntityRenderState {
    public float yRot;
    public float roll;
    public float pitch;
    public float rudderAngle;
    public float currentSpeed;
    public float openSail;
    /**
     * Defaults to OAK so a state still has a valid wood key before its first extraction.
     */
    public WoodType woodType = WoodType.OAK;
    public boolean underConstruction;
    public int step;
    public boolean sinkedStatus;
    /**
     * These three fields may be null; the renderer substitutes white, or skips the pattern layer.
     */
    public SailDyeColor sailColor;
    public SailPattern sailPattern;
    public DyeColor patternColor;
}
