/*
 * Builds a 512 by 208 atlas (32 by 13 tiles of 16 pixels). The atlas is fully transparent except
 * for the sail pattern image, which is copied in at pixel (352, 80), that is tile column 22, row
 * 5.
 */
package com.dravevia.shippyships.client.mesh;

import com.dravevia.shippyships.SailPattern;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.server.packs.resources.ResourceManager;

public final class PatternMeshBuilder {

    private static final int TILE = 16;
    private static final int MESH_WIDTH_TILES  = 32;
    private static final int MESH_HEIGHT_TILES = 13;

    private PatternMeshBuilder() {}

    public static NativeImage buildMesh(ResourceManager manager, SailPattern pattern) {
        NativeImage patternSrc = SailPatternImageResolver.getImage(manager, pattern);
        NativeImage atlas = new NativeImage(NativeImage.Format.RGBA,
                MESH_WIDTH_TILES * TILE, MESH_HEIGHT_TILES * TILE, false);

        atlas.fillRect(0, 0, atlas.getWidth(), atlas.getHeight(), 0);

        // An 80 by 80 pattern covers pixels 352 to 431 across and 80 to 159 down, which stays
        // inside the atlas.
        blitInto(atlas, patternSrc, 22 * TILE, 5 * TILE);

        patternSrc.close();
        return atlas;
    }

    /**
     * There is no clipping, so src must fit inside dst from the given offset.
     */
    private static void blitInto(NativeImage dst, NativeImage src, int destPixelX, int destPixelY) {
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                dst.setPixel(destPixelX + x, destPixelY + y, src.getPixel(x, y));
            }
        }
    }
}
