// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call (sprite/texture/text/colour, position).
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<Draw> draws = new ArrayList<>();

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        draws.add(new Draw(sprite, x, y));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draws.add(new Draw(texture, x, y));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        draws.add(new Draw(color, x0, y0));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        draws.add(new Draw(text, x, y));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    /**
     * Scissoring does nothing here, so draws outside the box are still recorded, unlike Minecraft,
     * which clips them to it.
     */
    public void enableScissor(int x0, int y0, int x1, int y1) {
    }

    public void disableScissor() {
    }

    public record Draw(Object what, int x, int y) {
    }
}
