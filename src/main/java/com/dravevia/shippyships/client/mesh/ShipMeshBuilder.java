/*
 * Builds one 512×208 RGBA texture per wood type from two block textures read through the
 * ResourceManager. buildMesh reads both sources, brings each to 16×16 with normalizeTo16, makes a
 * rotated copy of the stripped tile with rotate90, then stamps the tiles into the atlas with
 * tileInto. Intermediate images are closed inside buildMesh, and the returned atlas belongs to the
 * caller.
 */
package com.dravevia.shippyships.client.mesh;

import com.dravevia.shippyships.WoodType;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Compone la mesh della barca partendo dalle texture sorgente del legno.
 * Atlas 512×208:
 *   - tile planks [0,0, 256×192] (16×12)
 *   - tile stripped [256,0, 64×192] (4×12)
 *   - strip stripped ruotato [0,192, 512×16] (32×1)
 */
public final class ShipMeshBuilder {
    /**
     * Only sets the atlas size in pixels (tile count × TILE); the helper methods use 16 directly.
     */
    private static final int TILE = 16;
    private static final int MESH_WIDTH_TILES = 32;   // 512/16
    private static final int MESH_HEIGHT_TILES = 13;  // 12 + 1 elemento strip

    private ShipMeshBuilder() {}

    /** Costruisce il NativeImage della mesh (l'atlas completo 512x208) per un legno. */
    public static NativeImage buildMesh(ResourceManager manager, WoodType wood) {
        NativeImage planksSrc = readSourceTile(manager, wood.getSourcePlanksId());
        NativeImage strippedSrc = readSourceTile(manager, wood.getSourceStrippedId());

        NativeImage planks16 = normalizeTo16(planksSrc);
        NativeImage stripped16 = normalizeTo16(strippedSrc);
        NativeImage strippedRot16 = rotate90(stripped16);

        int meshW = MESH_WIDTH_TILES * TILE;
        int meshH = MESH_HEIGHT_TILES * TILE;
        NativeImage mesh = new NativeImage(NativeImage.Format.RGBA, meshW, meshH, false);
        // Filling with 0 sets every channel, alpha included, to zero, so the area x 320–511, y
        // 0–191 that no tile covers stays transparent.
        mesh.fillRect(0, 0, meshW, meshH, 0);

        // Positions are in 16-pixel units: planks cover x 0–255, y 0–191; stripped starts at
        // column 16, i.e. x 256–319; the rotated strip is row 12, y 192–207, across all 512
        // columns.
        tileInto(mesh, planks16, 0, 0, 16, 12);
        tileInto(mesh, stripped16, 16, 0, 4, 12);
        tileInto(mesh, strippedRot16, 0, 12, 32, 1);

        // The five intermediates are already copied into mesh; mesh itself stays open because it
        // is returned.
        planksSrc.close();
        strippedSrc.close();
        planks16.close();
        stripped16.close();
        strippedRot16.close();

        return mesh;
    }

    /**
     * An IOException becomes a RuntimeException naming the texture id, and try-with-resources
     * closes the stream either way.
     */
    private static NativeImage readSourceTile(ResourceManager manager, Identifier texId) {
        try (InputStream in = manager.open(texId)) {
            return NativeImage.read(in);
        } catch (IOException e) {
            throw new RuntimeException("Impossibile leggere la texture sorgente: " + texId, e);
        }
    }

    /** Se la texture sorgente è 16x16 la copia così com'è; altrimenti la ridimensiona (box filter). */
    private static NativeImage normalizeTo16(NativeImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, 16, 16, false);

        if (w == 16 && h == 16) {
            for (int y = 0; y < 16; y++)
                for (int x = 0; x < 16; x++)
                    dst.setPixel(x, y, src.getPixel(x, y));
            return dst;
        }

        // Each destination pixel averages the source range [x·scale, (x+1)·scale), at least one
        // pixel wide. For a 32×32 source, scale is 2 and x=3 averages sx 6–7 with sy 6–7; for an
        // 8×8 source, scale is 0.5 and x=2 and x=3 both read sx 1.
        float scaleX = w / 16.0f;
        float scaleY = h / 16.0f;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int sx0 = (int) (x * scaleX);
                int sx1 = Math.max(sx0 + 1, (int) ((x + 1) * scaleX));
                int sy0 = (int) (y * scaleY);
                int sy1 = Math.max(sy0 + 1, (int) ((y + 1) * scaleY));
                long r = 0, g = 0, b = 0, a = 0;
                int count = 0;
                for (int sy = sy0; sy < Math.min(sy1, h); sy++) {
                    for (int sx = sx0; sx < Math.min(sx1, w); sx++) {
                        int c = src.getPixel(sx, sy);
                        // Each byte is summed on its own and repacked at the same bit position, so
                        // the channel order of getPixel is kept.
                        a += (c >> 24) & 0xff;
                        b += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        r += c & 0xff;
                        count++;
                    }
                }
                // An empty clipped range leaves all sums at zero, so the guard yields a
                // transparent pixel instead of dividing by zero.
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

    /** Ruota l'immagine di 90° in senso antiorario. */
    private static NativeImage rotate90(NativeImage src) {
        // Assumes 16×16 input, hence it runs on the normalized tile. Source (x, y) lands at (y, 15
        // − x): top-right (15, 0) goes to top-left (0, 0), and top-left goes to bottom-left (0,
        // 15).
        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, 16, 16, false);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                dst.setPixel(y, 15 - x, src.getPixel(x, y));
        return dst;
    }

    /** Tile (16×16) la src in una zona sfruttata nella dst mesh. */
    private static void tileInto(NativeImage dst, NativeImage tile,
                                 int colStart, int rowStart, int cols, int rows) {
        // Fills a cols × rows grid starting at tile (colStart, rowStart); tile must be 16×16 and
        // the grid must fit inside dst.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        dst.setPixel(
                            (colStart + c) * 16 + x,
                            (rowStart + r) * 16 + y,
                            tile.getPixel(x, y)
                        );
                    }
                }
            }
        }
    }
}
