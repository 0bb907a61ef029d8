/*
 * Client screen for the three-row ship menu. It sizes the GUI at 176 by 168 pixels and draws one
 * background texture at the screen's top-left corner. The base class then draws the slots and
 * items over that background, and item tooltips are added after the whole frame.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.inventory.ShipContainerMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

@Environment(EnvType.CLIENT)
public class ShipContainerScreen extends AbstractContainerScreen<ShipContainerMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("shippy-ships", "textures/gui/3x9.png");

    public ShipContainerScreen(ShipContainerMenu menu, Inventory playerInventory, Component title) {
        // 176 by 168 becomes imageWidth and imageHeight, which the blit below also uses as the
        // size of the region cut from the texture.
        super(menu, playerInventory, title, 176, 168);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // Runs after the base render pass, so the hovered slot's tooltip is added over everything
        // the base class drew.
        this.extractTooltip(graphics, mouseX, mouseY);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTickDelta) {
        // Copies the region from texel (0, 0), sized imageWidth by imageHeight, out of a texture
        // treated as 256 by 256, and places it at leftPos/topPos. It runs before super so the
        // slots and items land on top of it.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                this.leftPos, this.topPos,
                0, 0,
                this.imageWidth, this.imageHeight,
                256, 256
        );

        super.extractContents(graphics, mouseX, mouseY, partialTickDelta);
    }
}
