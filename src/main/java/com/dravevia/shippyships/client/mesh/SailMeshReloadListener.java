/*
 * Reload listener that, on each client resource reload, builds one sail atlas per SailDyeColor
 * with SailMeshBuilder. It registers each atlas as a dynamic texture under that color's sail
 * texture identifier.
 */
package com.dravevia.shippyships.client.mesh;

import com.dravevia.shippyships.SailDyeColor;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.reloader.SimpleReloadListener;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public class SailMeshReloadListener extends SimpleReloadListener<Map<SailDyeColor, NativeImage>> {

    public static final Identifier ID =
            Identifier.fromNamespaceAndPath("shippy-ships", "sail_mesh_builder");

    public static void register() {
        ResourceLoader.get(PackType.CLIENT_RESOURCES)
                .registerReloadListener(ID, new SailMeshReloadListener());
    }

    @Override
    protected Map<SailDyeColor, NativeImage> prepare(PreparableReloadListener.SharedState store) {
        // Every color is built in prepare. A failure for any one color, such as an unreadable wool
        // texture, propagates, and no map is returned.
        Map<SailDyeColor, NativeImage> result = new EnumMap<>(SailDyeColor.class);
        for (SailDyeColor color : SailDyeColor.values()) {
            result.put(color, SailMeshBuilder.buildMesh(store.resourceManager(), color));
        }
        return result;
    }

    @Override
    protected void apply(Map<SailDyeColor, NativeImage> prepared, PreparableReloadListener.SharedState store) {
        Minecraft client = Minecraft.getInstance();
        for (Map.Entry<SailDyeColor, NativeImage> entry : prepared.entrySet()) {
            Identifier texId = entry.getKey().getSailTexture();
            // The new texture replaces the one registered under the same identifier by the
            // previous reload. The image now belongs to the DynamicTexture and is not closed here.
            client.getTextureManager().register(texId,
                    new DynamicTexture(texId::toString, entry.getValue()));
        }
    }
}
