package com.dravevia.shippyships.client;

import com.dravevia.shippyships.inventory.ShipLargeContainerMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

@Environment(EnvType.CLIENT)
public class ShipLargeContainerScreen extends AbstractContainerScreen<ShipLargeContainerMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("shippy-ships", "textures/gui/6x21.png");

    public ShipLargeContainerScreen(ShipLargeContainerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, 393, 222);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        this.extractTooltip(graphics, mouseX, mouseY);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTickDelta) {
        int x = this.leftPos;
        int y = this.topPos;

        int chestGridH = 125;

        int srcWidth = 512;
        int srcHeight = 256;

        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                x, y,
                0, 0,
                this.imageWidth, chestGridH,
                srcWidth, srcHeight
        );

        int srcV = 126;
        int invH = 96;
        int destInvTopY = y + 108 + 17;

        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                x, destInvTopY,
                0, srcV,
                this.imageWidth, invH,
                srcWidth, srcHeight
        );

        super.extractContents(graphics, mouseX, mouseY, partialTickDelta);
    }
}
