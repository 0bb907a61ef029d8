/*
 * Supplies a pattern image built from the given resource manager.
 */
package com.dravevia.shippyships.client.mesh;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.server.packs.resources.ResourceManager;

public interface PatternSource {
    NativeImage getImage(ResourceManager manager);
}
