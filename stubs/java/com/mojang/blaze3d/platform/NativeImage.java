// Stand-in for Blaze3D's NativeImage: RGBA pixels held as ABGR ints, read from PNG through ImageIO.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    public enum Format { RGBA }

    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * Format and useCalloc are ignored and pixels sit in a Java array; the real class allocates
     * native memory, which its close() frees, unlike this empty close().
     */
    public NativeImage(Format format, int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream in) throws IOException {
        try (in) {
            BufferedImage image = ImageIO.read(in);
            NativeImage result = new NativeImage(Format.RGBA, image.getWidth(), image.getHeight(), false);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int argb = image.getRGB(x, y);
                    result.setPixel(x, y, (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16));
                }
            }
            return result;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixel(int x, int y) {
        return pixels[index(x, y)];
    }

    public void setPixel(int x, int y, int abgr) {
        pixels[index(x, y)] = abgr;
    }

    public void fillRect(int x, int y, int w, int h, int abgr) {
        for (int row = y; row < y + h; row++) {
            Arrays.fill(pixels, index(x, row), index(x + w - 1, row) + 1, abgr);
        }
    }

    private int index(int x, int y) {
        return y * width + x;
    }

    @Override
    public void close() {
    }
}
