/*
 * Produces the source image for a sail pattern. A pattern with a same-named FromVanillaPattern
 * constant is built by VanillaPatternRawBuilder. Any other pattern is read from its own source
 * texture and returned at 80 by 80: unchanged if it already has that size, box-filtered to that
 * size otherwise. The caller owns the returned image and must close it.
 */
package com.dravevia.shippyships.client.mesh;

import com.dravevia.shippyships.SailPattern;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class SailPatternImageResolver {

    /**
     * Side length that every non-vanilla pattern is brought to.
     */
    private static final int PATTERN_SIZE = 80;

    private SailPatternImageResolver() {}

    public static NativeImage getImage(ResourceManager manager, SailPattern pattern) {
        FromVanillaPattern vanillaSource = toVanillaSource(pattern);
        if (vanillaSource != null) {
            return VanillaPatternRawBuilder.buildRawPattern(manager, vanillaSource);
        }

        NativeImage src = readSourceTile(manager, pattern.getSourcePatternId());

        if (src.getWidth() == PATTERN_SIZE && src.getHeight() == PATTERN_SIZE) {
            // Returned without copying, so the caller's close releases this very image.
            return src;
        }

        NativeImage resized = resizeBoxFilter(src, PATTERN_SIZE, PATTERN_SIZE);
        // The original is no longer needed once it has been resized.
        src.close();
        return resized;
    }

    /**
     * Maps by identical constant name. Default yields null for patterns with no vanilla
     * counterpart, and getImage then reads those from their own files.
     */
    private static FromVanillaPattern toVanillaSource(SailPattern pattern) {
        return switch (pattern) {
            case SKULL -> FromVanillaPattern.SKULL;
            case FLOWER -> FromVanillaPattern.FLOWER;
            case CIRCLE -> FromVanillaPattern.CIRCLE;
            case CREEPER -> FromVanillaPattern.CREEPER;
            case CROSS -> FromVanillaPattern.CROSS;
            case FLOW -> FromVanillaPattern.FLOW;
            case GLOBE -> FromVanillaPattern.GLOBE;
            case GUSTER -> FromVanillaPattern.GUSTER;
            case MOJANG -> FromVanillaPattern.MOJANG;
            case PIGLIN -> FromVanillaPattern.PIGLIN;
            case RHOMBUS -> FromVanillaPattern.RHOMBUS;
            case BRICKS -> FromVanillaPattern.BRICKS;
            case SMALL_STRIPES -> FromVanillaPattern.SMALL_STRIPES;
            default -> null;
        };
    }

    /**
     * An IOException becomes an unchecked exception naming the identifier, so a missing pattern
     * file fails the whole build.
     */
    private static NativeImage readSourceTile(ResourceManager manager, Identifier texId) {
        try (InputStream in = manager.open(texId)) {
            return NativeImage.read(in);
        } catch (IOException e) {
            throw new RuntimeException("Impossibile leggere la texture sorgente: " + texId, e);
        }
    }

    private static NativeImage resizeBoxFilter(NativeImage src, int targetW, int targetH) {
        int w = src.getWidth();
        int h = src.getHeight();

        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, targetW, targetH, false);

        float scaleX = (float) w / targetW;
        float scaleY = (float) h / targetH;

        for (int y = 0; y < targetH; y++) {
            for (int x = 0; x < targetW; x++) {
                // A 64 by 64 source gives a scale of 0.8, so target x 1 reads source column 0 and
                // target x 4 reads column 3. A 160 by 160 source averages 2 by 2 blocks.
                int sx0 = (int)(x * scaleX);
                int sx1 = Math.max(sx0 + 1, (int)((x + 1) * scaleX));
                int sy0 = (int)(y * scaleY);
                int sy1 = Math.max(sy0 + 1, (int)((y + 1) * scaleY));

                long r = 0, g = 0, b = 0, a = 0;
                int count = 0;
                for (int sy = sy0; sy < Math.min(sy1, h); sy++) {
                    for (int sx = sx0; sx < Math.min(sx1, w); sx++) {
                        int c = src.getPixel(sx, sy);
                        // Channels are summed in longs, then averaged with truncation and repacked
                        // in the bit positions they were read from.
                        a += (c >> 24) & 0xFF;
                        b += (c >> 16) & 0xFF;
                        g += (c >>  8) & 0xFF;
                        r += (c      ) & 0xFF;
                        count++;
                    }
                }
                // Keeps the division defined if a block holds no pixels.
                if (count == 0) count = 1;
                int rr = (int)(r / count);
                int gg = (int)(g / count);
                int bb = (int)(b / count);
                int aa = (int)(a / count);
                dst.setPixel(x, y, (aa << 24) | (bb << 16) | (gg << 8) | rr);
            }
        }
        return dst;
    }
}
