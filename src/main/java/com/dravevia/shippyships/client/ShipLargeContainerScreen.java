/*
 * Client screen for the large ship menu, sized 393 by 222 pixels. It has no texture of its own:
 * each frame it calls ShipDoubleLargeContainerScreen's static background helper with its own
 * corner and width. The base class then draws the slots, and tooltips are added last.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.inventory.ShipLargeContainerMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

@Environment(EnvType.CLIENT)
public class ShipLargeContainerScreen extends AbstractContainerScreen<ShipLargeContainerMenu> {
    public ShipLargeContainerScreen(ShipLargeContainerMenu menu, Inventory playerInventory, Component title) {
        // The width fits the menu's 21 columns: slots start at x 8 and step 18 pixels, so the last
        // column begins at 8 + 20 × 18 = 368 and ends at 386, inside 393.
        super(menu, playerInventory, title, 393, 222);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        this.extractTooltip(graphics, mouseX, mouseY);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTickDelta) {
        // The background is drawn before super so the slots and items render over it; only the
        // corner and imageWidth are handed over.
        ShipDoubleLargeContainerScreen.extractBackground(graphics, this.leftPos, this.topPos, this.imageWidth);
        super.extractContents(graphics, mouseX, mouseY, partialTickDelta);
    }
}
