/*
 * Turns a banner pattern texture into an 80×80 RGBA image. It resizes to 64×64 with a box filter,
 * crops the 20×40 top-left area, doubles it with nearest-neighbour sampling, then adds transparent
 * columns up to 80 wide. Each step makes a new image and closes the previous one, and the result
 * belongs to the caller.
 */
package com.dravevia.shippyships.client.mesh;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class VanillaPatternRawBuilder {
    // Step 1: Resize src to 64x64 with Box Filter
    private static final int SOURCE_SIZE = 64;

    // Step 2: Crop 20x40 from top-left
    private static final int CROP_WIDTH = 20;
    private static final int CROP_HEIGHT = 40;

    // Step 3: Upscale x2
    private static final int UPSCALE_FACTOR = 2;

    // Step 4: Pad to 80 wide
    private static final int TARGET_SIZE = 80;

    private VanillaPatternRawBuilder() {}

    public static NativeImage buildRawPattern(ResourceManager manager, FromVanillaPattern pattern) {
        // Step 1: Read and resize source to 64x64 with Box Filter
        NativeImage bannerSrc = readSourceTile(manager, pattern.getSourcePatternId());
        NativeImage normalized64 = resizeBoxFilter(bannerSrc, SOURCE_SIZE, SOURCE_SIZE);
        bannerSrc.close();

        // Step 2: Crop 20x40 from [0,0]
        NativeImage cropped = crop(normalized64, 0, 0, CROP_WIDTH, CROP_HEIGHT);
        normalized64.close();

        // Step 3: Upscale x2 (20x40 → 40x80)
        NativeImage upscaled = upscaleNearest(cropped, UPSCALE_FACTOR);
        cropped.close();

        // Step 4: Pad to 80 wide with transparent padding, shifted 2px left of center
        int totalPad = TARGET_SIZE - upscaled.getWidth();
        // With these constants, totalPad = 80 − 40 = 40, leftPad = 18 and rightPad = 22, so the
        // width is 40 + 18 + 22 = 80. leftPad stays non-negative only while totalPad is at least
        // 4.
        int leftPad = (totalPad / 2) - 2;
        int rightPad = totalPad - leftPad;
        NativeImage padded = padHorizontal(upscaled, leftPad, rightPad);
        upscaled.close();

        return padded;
    }

    /**
     * Wraps the checked IOException in a RuntimeException carrying the id; the stream is closed
     * either way.
     */
    private static NativeImage readSourceTile(ResourceManager manager, Identifier texId) {
        try (InputStream in = manager.open(texId)) {
            return NativeImage.read(in);
        } catch (IOException e) {
            throw new RuntimeException("Impossibile leggere la texture sorgente: " + texId, e);
        }
    }

    /**
     * Box filter for any target size. A 128×128 source gives scale 2, so target pixel (3, 3)
     * averages source x 6–7, y 6–7. With a source smaller than the target, each source pixel is
     * reused for neighbouring targets.
     */
    private static NativeImage resizeBoxFilter(NativeImage src, int targetW, int targetH) {
        int w = src.getWidth();
        int h = src.getHeight();
        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, targetW, targetH, false);

        if (w == targetW && h == targetH) {
            for (int y = 0; y < targetH; y++)
                for (int x = 0; x < targetW; x++)
                    dst.setPixel(x, y, src.getPixel(x, y));
            return dst;
        }

        float scaleX = (float) w / targetW;
        float scaleY = (float) h / targetH;
        for (int y = 0; y < targetH; y++) {
            for (int x = 0; x < targetW; x++) {
                int sx0 = (int) (x * scaleX);
                int sx1 = Math.max(sx0 + 1, (int) ((x + 1) * scaleX));
                int sy0 = (int) (y * scaleY);
                int sy1 = Math.max(sy0 + 1, (int) ((y + 1) * scaleY));
                long r = 0, g = 0, b = 0, a = 0;
                int count = 0;
                for (int sy = sy0; sy < Math.min(sy1, h); sy++) {
                    for (int sx = sx0; sx < Math.min(sx1, w); sx++) {
                        int c = src.getPixel(sx, sy);
                        // Channels are averaged separately and repacked at the same bit positions,
                        // keeping getPixel's channel order.
                        a += (c >> 24) & 0xff;
                        b += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        r += c & 0xff;
                        count++;
                    }
                }
                // An empty range gives an all-zero, transparent pixel rather than a division by
                // zero.
                if (count == 0) count = 1;
                int color = (((int) (a / count)) << 24)
                        | (((int) (b / count)) << 16)
                        | (((int) (g / count)) << 8)
                        | ((int) (r / count));
                dst.setPixel(x, y, color);
            }
        }
        return dst;
    }

    /**
     * Performs no bounds check: (x + w, y + h) must lie within src, as a 20×40 crop of a 64×64
     * image does.
     */
    private static NativeImage crop(NativeImage src, int x, int y, int w, int h) {
        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, w, h, false);
        for (int dy = 0; dy < h; dy++)
            for (int dx = 0; dx < w; dx++)
                dst.setPixel(dx, dy, src.getPixel(x + dx, y + dy));
        return dst;
    }

    /**
     * Integer division makes each source pixel a factor × factor block, so factor 2 turns 20×40
     * into 40×80.
     */
    private static NativeImage upscaleNearest(NativeImage src, int factor) {
        int w = src.getWidth() * factor;
        int h = src.getHeight() * factor;
        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, w, h, false);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                dst.setPixel(x, y, src.getPixel(x / factor, y / factor));
        return dst;
    }

    /**
     * Clears the new image to zero, then copies src into columns leftPad to leftPad + width − 1;
     * rightPad only widens the image.
     */
    private static NativeImage padHorizontal(NativeImage src, int leftPad, int rightPad) {
        int w = src.getWidth() + leftPad + rightPad;
        int h = src.getHeight();
        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, w, h, false);
        dst.fillRect(0, 0, w, h, 0);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < src.getWidth(); x++)
                dst.setPixel(leftPad + x, y, src.getPixel(x, y));
        return dst;
    }
}
