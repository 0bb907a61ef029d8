/*
 * Applies the same reload pattern to banner patterns. prepare builds one raw image per
 * FromVanillaPattern constant with VanillaPatternRawBuilder into an EnumMap. apply registers each
 * one in the TextureManager as a DynamicTexture under the constant's texture id.
 */
package com.dravevia.shippyships.client.mesh;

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

public class VanillaPatternRawReloadListener extends SimpleReloadListener<Map<FromVanillaPattern, NativeImage>> {
    /**
     * Key under which register() adds this listener to client resource reloads.
     */
    public static final Identifier ID = Identifier.fromNamespaceAndPath(
        "shippy-ships",
        "vanilla_pattern_raw_builder"
    );

    public static void register() {
        ResourceLoader.get(PackType.CLIENT_RESOURCES)
            .registerReloadListener(ID, new VanillaPatternRawReloadListener());
    }

    @Override
    protected Map<FromVanillaPattern, NativeImage> prepare(PreparableReloadListener.SharedState store) {
        Map<FromVanillaPattern, NativeImage> result = new EnumMap<>(FromVanillaPattern.class);
        for (FromVanillaPattern raw : FromVanillaPattern.values()) {
            // An exception from a missing pattern texture leaves prepare without a result, so no
            // pattern is registered for that reload.
            result.put(raw, VanillaPatternRawBuilder.buildRawPattern(store.resourceManager(), raw));
        }
        return result;
    }

    @Override
    protected void apply(Map<FromVanillaPattern, NativeImage> prepared, PreparableReloadListener.SharedState store) {
        Minecraft client = Minecraft.getInstance();
        for (Map.Entry<FromVanillaPattern, NativeImage> entry : prepared.entrySet()) {
            Identifier texId = entry.getKey().getTexture();
            // Each DynamicTexture receives its prepared image and is labelled with the id string.
            client.getTextureManager().register(
                texId,
                new DynamicTexture(texId::toString, entry.getValue())
            );
        }
    }
}
