/*
 * Screen for a paged 6 by 21 ship container. The panel is 393 by 222, centered. Two page buttons
 * sit just outside its left and right edges, at the border between the third and fourth rows of
 * the grid. Clicking either one pages the menu and then refreshes the buttons' active state. The
 * background comes from one 512 by 256 texture sheet, drawn in two strips: the slot grid on top,
 * then the player inventory below it.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.inventory.ShipDoubleLargeContainerMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

@Environment(EnvType.CLIENT)
public class ShipDoubleLargeContainerScreen extends AbstractContainerScreen<ShipDoubleLargeContainerMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("shippy-ships", "textures/gui/6x21.png");

    private static final int ROWS = 6;
    private static final int COLS = 21;
    private static final int SLOT_SIZE = 18;

    private static final int PAGE_BUTTON_W = 20;
    private static final int PAGE_BUTTON_H = 20;

    private Button prevPageButton;
    private Button nextPageButton;

    public ShipDoubleLargeContainerScreen(ShipDoubleLargeContainerMenu menu, Inventory playerInventory, Component title) {
        // The panel size is 393 by 222. With 21 columns at SLOT_SIZE 18, the slots alone span 378
        // pixels.
        super(menu, playerInventory, title, 393, 222);
    }

    @Override
    protected void init() {
        super.init();

        // Centers the panel: on a 480-wide screen, x = (480 - 393) / 2 = 43.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // 6x21 需要的区域更宽，这里把左右翻页按钮放到界面外侧
        int gridTop = y + 18;
        // 54 is three rows of 18-pixel slots, so rowBorderY lands on the line between the third
        // and fourth grid rows.
        int rowBorderY = gridTop + 54;
        // 让按钮中心对准该行边界：这里用按钮高度 20 的一半做偏移
        int buttonY = rowBorderY - (PAGE_BUTTON_H / 2);

        // Placed 2 pixels left of the panel; with x = 43, the button spans 21 to 41.
        this.prevPageButton = Button.builder(Component.literal("<"), btn -> {
            this.menu.previousPage();
            this.updatePageButtons();
        }).bounds(x - PAGE_BUTTON_W - 2, buttonY, PAGE_BUTTON_W, PAGE_BUTTON_H).build();

        // Placed 2 pixels right of the panel's right edge.
        this.nextPageButton = Button.builder(Component.literal(">"), btn -> {
            this.menu.nextPage();
            this.updatePageButtons();
        }).bounds(x + this.imageWidth + 2, buttonY, PAGE_BUTTON_W, PAGE_BUTTON_H).build();

        this.addRenderableWidget(this.prevPageButton);
        this.addRenderableWidget(this.nextPageButton);

        // Must run after both buttons are assigned, because updatePageButtons dereferences them.
        this.updatePageButtons();
    }

    private void updatePageButtons() {
        // Both buttons share one flag: they are active only when the menu has more than one page,
        // and with one page neither can be clicked.
        boolean enabled = this.menu.getPageCount() > 1;
        this.prevPageButton.active = enabled;
        this.nextPageButton.active = enabled;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The tooltip is extracted after everything else, so it comes last and draws over the
        // slots.
        this.extractTooltip(graphics, mouseX, mouseY);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTickDelta) {
        // The background goes first, so the slots and items from super are drawn on top of it.
        extractBackground(graphics, this.leftPos, this.topPos, this.imageWidth);
        super.extractContents(graphics, mouseX, mouseY, partialTickDelta);
    }

    // The 6x21 background, shared with ShipLargeContainerScreen.
    static void extractBackground(GuiGraphicsExtractor graphics, int x, int y, int imageWidth) {
        // Chest grid background (6 rows)
        int chestGridH = 125;

        // Size of the whole texture sheet, which the blit uses to turn the pixel offsets into UVs.
        int srcWidth = 512;
        int srcHeight = 256;

        // Draw slot grid (top)
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                x, y,
                0, 0,
                imageWidth, chestGridH,
                srcWidth, srcHeight
        );

        // Draw player inventory + hotbar below the chest grid
        int srcV = 126;
        // The inventory strip is 96 tall, starting at row 126 of the sheet.
        int invH = 96;
        // The strip is placed 125 below the top. With y = 0, the grid covers rows 0 to 124 and the
        // inventory covers 125 to 220, inside the panel height of 222.
        int destInvTopY = y + 108 + 17;

        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                x, destInvTopY,
                0, srcV,
                imageWidth, invH,
                srcWidth, srcHeight
        );
    }
}
