/*
 * Reload listener that, on each client resource reload, builds one pattern atlas per SailPattern.
 * It registers each atlas as a dynamic texture under that pattern's texture identifier. All image
 * building happens in prepare; apply only hands the finished images to the texture manager.
 */
package com.dravevia.shippyships.client.mesh;

import com.dravevia.shippyships.SailPattern;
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

public class PatternMeshReloadListener extends SimpleReloadListener<Map<SailPattern, NativeImage>> {

    public static final Identifier ID =
            Identifier.fromNamespaceAndPath("shippy-ships", "pattern_mesh_builder");

    public static void register() {
        ResourceLoader.get(PackType.CLIENT_RESOURCES)
                .registerReloadListener(ID, new PatternMeshReloadListener());
    }

    @Override
    protected Map<SailPattern, NativeImage> prepare(PreparableReloadListener.SharedState store) {
        // The EnumMap keeps patterns in declaration order. An exception while building any single
        // pattern propagates out of prepare, so no map is returned.
        Map<SailPattern, NativeImage> result = new EnumMap<>(SailPattern.class);
        for (SailPattern pattern : SailPattern.values()) {
            result.put(pattern, PatternMeshBuilder.buildMesh(store.resourceManager(), pattern));
        }
        return result;
    }

    @Override
    protected void apply(Map<SailPattern, NativeImage> prepared, PreparableReloadListener.SharedState store) {
        Minecraft client = Minecraft.getInstance();
        for (Map.Entry<SailPattern, NativeImage> entry : prepared.entrySet()) {
            Identifier texId = entry.getKey().getTexture();
            // Images are handed to DynamicTexture and not closed here. Registering under the same
            // identifier on each reload replaces the previous atlas.
            client.getTextureManager().register(texId,
                    new DynamicTexture(texId::toString, entry.getValue()));
        }
    }
}
