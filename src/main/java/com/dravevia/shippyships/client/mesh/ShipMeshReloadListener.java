/*
 * Registers a client resource reload listener. On each reload, prepare builds a mesh atlas for
 * each WoodType with ShipMeshBuilder. apply then registers each image in the TextureManager as a
 * DynamicTexture under that wood's texture id.
 */
package com.dravevia.shippyships.client.mesh;

import com.dravevia.shippyships.WoodType;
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

/**
 * SimpleReloadListener che a ogni reload costruisce le texture mesh per tutti i WoodType
 * e le registra nel TextureManager.
 */
public class ShipMeshReloadListener extends SimpleReloadListener<Map<WoodType, NativeImage>> {
    public static final Identifier ID = Identifier.fromNamespaceAndPath(
        "shippy-ships",
        "ship_mesh_builder"
    );

    /**
     * Until this runs, the listener takes no part in client resource reloads.
     */
    public static void register() {
        ResourceLoader.get(PackType.CLIENT_RESOURCES)
            .registerReloadListener(ID, new ShipMeshReloadListener());
    }

    @Override
    protected Map<WoodType, NativeImage> prepare(PreparableReloadListener.SharedState store) {
        Map<WoodType, NativeImage> result = new EnumMap<>(WoodType.class);
        for (WoodType wood : WoodType.values()) {
            // A missing or unreadable source texture throws out of prepare, so apply does not run
            // for that reload.
            result.put(wood, ShipMeshBuilder.buildMesh(store.resourceManager(), wood));
        }
        return result;
    }

    @Override
    protected void apply(Map<WoodType, NativeImage> prepared, PreparableReloadListener.SharedState store) {
        Minecraft client = Minecraft.getInstance();
        for (Map.Entry<WoodType, NativeImage> entry : prepared.entrySet()) {
            Identifier texId = entry.getKey().getTexture();
            // The DynamicTexture receives the prepared image and uses the id string as its label.
            // Each reload registers a new one under the same id.
            client.getTextureManager().register(
                texId,
                new DynamicTexture(texId::toString, entry.getValue())
            );
        }
    }
}
