// Stand-in for Minecraft's RenderType: a way of drawing with one texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture) {
}
