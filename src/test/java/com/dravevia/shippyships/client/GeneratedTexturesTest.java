/*
 * Checks the textures that the mesh builders make from source images, using a fake ResourceManager
 * that serves PNGs written into an in-memory map. Each builder test writes its source PNGs with
 * file and then compares every pixel of the resulting NativeImage with an expected function.
 * NativeImage pixels are in ABGR order, which is why the expected colours are written with red in
 * the low byte. The reload test checks that each generated texture is replaced by a new object of
 * the right size.
 */
package com.dravevia.shippyships.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.dravevia.shippyships.SailDyeColor;
import com.dravevia.shippyships.SailPattern;
import com.dravevia.shippyships.TestGame;
import com.dravevia.shippyships.WoodType;
import com.dravevia.shippyships.client.mesh.FromVanillaPattern;
import com.dravevia.shippyships.client.mesh.PatternMeshBuilder;
import com.dravevia.shippyships.client.mesh.SailMeshBuilder;
import com.dravevia.shippyships.client.mesh.ShipMeshBuilder;
import com.dravevia.shippyships.client.mesh.VanillaPatternRawBuilder;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntBinaryOperator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.Test;

class GeneratedTexturesTest {

    /**
     * Green sits in the middle byte, so this value is the same in ARGB and ABGR.
     */
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE_ABGR = 0xFFFF0000;

    private final Map<Identifier, byte[]> files = new HashMap<>();
    /**
     * Any id that no file call has written throws FileNotFoundException, just as a missing
     * resource would.
     */
    private final ResourceManager manager = id -> {
        byte[] png = files.get(id);
        if (png == null) throw new FileNotFoundException(id.toString());
        return new ByteArrayInputStream(png);
    };

    // Puts a PNG made from argb(x, y) where the builders will look for it.
    private void file(Identifier id, int size, IntBinaryOperator argb) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) image.setRGB(x, y, argb.applyAsInt(x, y));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        files.put(id, out.toByteArray());
    }

    // A pixel that names its own coordinates: red = x, green = y (ARGB in, ABGR out).
    private static int coords(int x, int y) {
        // x and y must be below 256 to fit in one colour byte each.
        return 0xFF000000 | x << 16 | y << 8;
    }

    private static int coordsAbgr(int x, int y) {
        return 0xFF000000 | y << 8 | x;
    }

    private static void assertPixels(NativeImage image, int width, int height, IntBinaryOperator expected) {
        assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                assertEquals(expected.applyAsInt(x, y), image.getPixel(x, y), "pixel " + x + "," + y);
    }

    @Test
    void resourceReloadBuildsAndRegistersEveryGeneratedTexture() {
        TextureManager textures = TestGame.mc().getTextureManager();
        Map<Identifier, Integer> sizes = new HashMap<>();
        Stream.of(WoodType.values()).forEach(w -> sizes.put(w.getTexture(), 208));
        Stream.of(SailDyeColor.values()).forEach(c -> sizes.put(c.getSailTexture(), 208));
        Stream.of(SailPattern.values()).forEach(p -> sizes.put(p.getTexture(), 208));
        Stream.of(FromVanillaPattern.values()).forEach(p -> sizes.put(p.getTexture(), 80));
        // 10 woods, 16 dyes, 19 sail patterns and 13 banner patterns make 58 distinct texture ids.
        assertEquals(10 + 16 + 19 + 13, sizes.size());
        Map<Identifier, DynamicTexture> before = new HashMap<>();
        sizes.keySet().forEach(id -> before.put(id, textures.getTexture(id)));

        TestGame.mc().reloadResources();

        sizes.forEach((id, height) -> {
            NativeImage pixels = textures.getTexture(id).getPixels();
            assertNotSame(before.get(id), textures.getTexture(id), id + " rebuilt");
            // The 208-high mesh textures are 512 wide, and the 80x80 banner patterns keep their
            // square size.
            assertEquals((height == 80 ? 80 : 512) + "x" + height, pixels.getWidth() + "x" + pixels.getHeight(), id.toString());
        });
    }

    @Test
    void shipMeshTilesBoxFilteredPlanksStrippedLogAndItsRotatedStrip() throws IOException {
        // 32x32 planks whose columns alternate red 200 / 100: the 16x16 box filter averages them to 150.
        file(WoodType.CHERRY.getSourcePlanksId(), 32, (x, y) -> x % 2 == 0 ? 0xFFC80000 : 0xFF640000);
        // A single blue pixel at (1, 0) on green shows where each tile of the stripped log lands
        // and which way it is turned.
        file(WoodType.CHERRY.getSourceStrippedId(), 16, (x, y) -> x == 1 && y == 0 ? 0xFF0000FF : GREEN);
        assertPixels(ShipMeshBuilder.buildMesh(manager, WoodType.CHERRY), 512, 208, (x, y) -> {
            // The bottom 16 rows hold the rotated strip, where the pixel from (1, 0) ends up at
            // column 0 of each tile and row 14 of the strip, which is y 206. Above that, x below
            // 256 is planks averaged to red 150 (0x96), x from 256 to 319 is untransformed log
            // tiles, and the rest is left transparent.
            if (y >= 192) return x % 16 == 0 && y == 192 + 14 ? BLUE_ABGR : GREEN;
            if (x < 256) return 0xFF000096;
            if (x < 320) return x % 16 == 1 && y % 16 == 0 ? BLUE_ABGR : GREEN;
            return 0;
        });
    }

    @Test
    void sailMeshTilesTheWoolOverTheSailArea() throws IOException {
        file(SailDyeColor.CYAN.getSourceWoolId(), 16, GeneratedTexturesTest::coords);
        assertPixels(SailMeshBuilder.buildMesh(manager, SailDyeColor.CYAN), 512, 208,
                (x, y) -> x >= 320 && y < 192 ? coordsAbgr(x % 16, y % 16) : 0);
    }

    @Test
    void patternMeshPlacesAnEightyPixelPatternResizedWhenNeeded() throws IOException {
        for (int size : new int[] {32, 80}) {
            file(SailPattern.CHECKER.getSourcePatternId(), size, GeneratedTexturesTest::coords);
            // The 32-pixel source is scaled to 80 and sampled with truncation: output x 362 is 10
            // * 0.4 = 4. The 80-pixel source is copied one to one.
            float scale = size / 80F;
            assertPixels(PatternMeshBuilder.buildMesh(manager, SailPattern.CHECKER), 512, 208, (x, y) ->
                    x >= 352 && x < 432 && y >= 80 && y < 160 ? coordsAbgr((int) ((x - 352) * scale), (int) ((y - 80) * scale)) : 0);
        }
    }

    @Test
    void vanillaPatternIsBoxFilteredTo64CroppedScaledAndPadded() throws IOException {
        // 128x128 banner: each 2x2 block averages to (even x, even y) at 64x64; the 20x40 crop is doubled and set 18 px in.
        file(FromVanillaPattern.CREEPER.getSourcePatternId(), 128, GeneratedTexturesTest::coords);
        // Output (21, 5) falls in the 40-wide band at x 18 to 57 and is expected to hold red 2 and
        // green 4. Columns outside the band stay transparent.
        assertPixels(VanillaPatternRawBuilder.buildRawPattern(manager, FromVanillaPattern.CREEPER), 80, 80, (x, y) ->
                x >= 18 && x < 58 ? coordsAbgr((x - 18) / 2 * 2, y / 2 * 2) : 0);
    }
}
