// Stand-in for Minecraft's RenderTypes: the entity render types the mod uses.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entityCutoutCull(Identifier texture) {
        return new RenderType(texture);
    }

    /**
     * affectsOutline and translucency are ignored here, unlike in Minecraft.
     */
    public static RenderType entityTranslucent(Identifier texture, boolean affectsOutline) {
        return new RenderType(texture);
    }
}
