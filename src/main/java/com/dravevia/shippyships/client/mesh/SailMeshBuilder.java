/*
 * Builds a sail atlas for one dye color. The color's wool texture is read and brought to 16 by 16,
 * either by copying or by averaging. It is then repeated into a 12 by 12 grid of tiles starting at
 * tile column 20, row 0, of an otherwise transparent 512 by 208 image. Intermediate images are
 * closed as soon as their pixels have been copied.
 */
package com.dravevia.shippyships.client.mesh;

import com.dravevia.shippyships.SailDyeColor;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class SailMeshBuilder {

    private static final int TILE = 16;
    private static final int MESH_WIDTH_TILES  = 32;
    private static final int MESH_HEIGHT_TILES = 13;

    private SailMeshBuilder() {}

    public static NativeImage buildMesh(ResourceManager manager, SailDyeColor color) {
        NativeImage woolSrc  = readSourceTile(manager, color.getSourceWoolId());
        NativeImage wool16   = normalizeTo16(woolSrc);
        woolSrc.close();
        NativeImage atlas    = new NativeImage(NativeImage.Format.RGBA,
                MESH_WIDTH_TILES * TILE, MESH_HEIGHT_TILES * TILE, false);

        atlas.fillRect(0, 0, atlas.getWidth(), atlas.getHeight(), 0);

        // Columns 20 to 31 reach the atlas's right edge exactly. Rows 0 to 11 fill pixels 0 to 191
        // of its 208.
        tileInto(atlas, wool16, 20, 0, 12, 12);

        wool16.close();
        return atlas;
    }

    /**
     * Try-with-resources closes the stream. An IOException becomes an unchecked exception carrying
     * the texture identifier, so a missing wool texture aborts the build.
     */
    private static NativeImage readSourceTile(ResourceManager manager, Identifier texId) {
        try (InputStream in = manager.open(texId)) {
            return NativeImage.read(in);
        } catch (IOException e) {
            throw new RuntimeException("Impossibile leggere la texture sorgente: " + texId, e);
        }
    }

    private static NativeImage normalizeTo16(NativeImage src) {
        int w = src.getWidth();
        int h = src.getHeight();

        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, 16, 16, false);

        // Same-size input is copied pixel for pixel, which gives the same result as the box filter
        // at scale 1.
        if (w == 16 && h == 16) {
            for (int y = 0; y < 16; y++)
                for (int x = 0; x < 16; x++)
                    dst.setPixel(x, y, src.getPixel(x, y));
            return dst;
        }

        float scaleX = (float) w / 16;
        float scaleY = (float) h / 16;

        // Box filter: average every source pixel that falls into each target pixel
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                // For a 32 by 32 source the scale is 2, so target (3, 5) averages source x 6 to 7
                // and y 10 to 11. For an 8 by 8 source the scale is 0.5, and the max keeps at
                // least one pixel: x 3 gives sx0 1 and sx1 2, so small sources are enlarged by
                // repeating pixels.
                int sx0 = (int)(x * scaleX);
                int sx1 = Math.max(sx0 + 1, (int)((x + 1) * scaleX));
                int sy0 = (int)(y * scaleY);
                int sy1 = Math.max(sy0 + 1, (int)((y + 1) * scaleY));

                long red = 0, green = 0, blue = 0, alpha = 0;
                int count = 0;
                for (int sy = sy0; sy < Math.min(sy1, h); sy++) {
                    for (int sx = sx0; sx < Math.min(sx1, w); sx++) {
                        int c = src.getPixel(sx, sy);
                        // Masking after each shift removes sign extension from the top byte. Each
                        // channel is repacked in the same position it was read from, so channel
                        // order is preserved.
                        alpha += (c >> 24) & 0xFF;
                        blue  += (c >> 16) & 0xFF;
                        green += (c >> 8)  & 0xFF;
                        red   += (c)       & 0xFF;
                        count++;
                    }
                }
                // Keeps the division defined if a block ends up empty. The averages truncate
                // toward zero.
                if (count == 0) count = 1;
                int rr = (int)(red   / count);
                int gg = (int)(green / count);
                int bb = (int)(blue  / count);
                int aa = (int)(alpha / count);
                int color = (aa << 24) | (bb << 16) | (gg << 8) | rr;
                dst.setPixel(x, y, color);
            }
        }
        return dst;
    }

    private static void tileInto(NativeImage dst, NativeImage tile,
                                 int colStart, int rowStart, int cols, int rows) {
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                for (int y = 0; y < TILE; y++) {
                    for (int x = 0; x < TILE; x++) {
                        dst.setPixel((colStart + c) * TILE + x,
                                (rowStart + r) * TILE + y,
                                tile.getPixel(x, y));
                    }
                }
            }
        }
    }
}
