/*
 * Builds a scrollable settings screen by reflecting over ModConfig's public fields. Each int field
 * becomes a text box and each boolean field an on/off toggle, in one centered column. A toggle
 * writes to the live config at once, while int text is parsed and written only when Done is
 * pressed, which also saves the config and returns to the parent screen. Scrolling only changes
 * widget Y positions through updatePositions; rendering clips rows to the view band and draws a
 * proportional scrollbar.
 */
package com.dravevia.shippyships.client.modmenu;

import com.dravevia.shippyships.ModConfig;
import com.dravevia.shippyships.ShippyShips;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ShippyShipsConfigScreen extends Screen {
    private final Screen parent;
    private final List<Entry> entries = new ArrayList<>();
    /**
     * Parallel to intFieldRefs: index i here is the text box for the field at index i there, and
     * save depends on that pairing.
     */
    private final List<EditBox> intFields = new ArrayList<>();
    private final List<Field> intFieldRefs = new ArrayList<>();
    private Button doneButton;

    private static final int LABEL_PADDING = 14;  // space above widget for label
    private static final int COL_WIDTH = 200;
    private static final int ROW_HEIGHT = 32;      // ROW_HEIGHT (32) - LABEL_PADDING (14) = 18 (widget height)
    private static final int TOP_MARGIN = 20;      // below title text
    private static final int BOTTOM_MARGIN = 40;   // above Done button
    private static final int SCROLLBAR_WIDTH = 6;
    private static final double SCROLL_SPEED = 16;  // pixels per scroll notch

    /**
     * Pixel offset of the content, kept within 0..maxScroll.
     */
    private double scrollAmount = 0;
    private int maxScroll;
    /**
     * viewTop and viewBottom bound the screen-space band that rows are clipped to.
     */
    private int viewTop;
    private int viewBottom;

    public ShippyShipsConfigScreen(Screen parent) {
        super(Component.literal("ShippyShips Config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Clearing first keeps a repeated init from stacking duplicate widgets and entries.
        entries.clear();
        intFields.clear();
        intFieldRefs.clear();
        clearWidgets();

        ModConfig config = ShippyShips.CONFIG;
        Field[] fields = ModConfig.class.getFields();

        viewTop = TOP_MARGIN;
        viewBottom = this.height - BOTTOM_MARGIN;

        int startX = this.width / 2 - COL_WIDTH / 2;

        int rowIndex = 0;
        for (Field field : fields) {
            // Offset inside the content before scrolling; row 2 gives 14 + 2*32 = 78 px below
            // viewTop.
            int baseY = LABEL_PADDING + rowIndex * ROW_HEIGHT;
            try {
                if (field.getType() == int.class) {
                    int val = field.getInt(config);
                    EditBox field_box = new EditBox(this.font, startX, viewTop + baseY, COL_WIDTH, 18,
                            Component.literal(field.getName()));
                    field_box.setValue(String.valueOf(val));
                    field_box.setMaxLength(10);
                    addRenderableWidget(field_box);
                    intFields.add(field_box);
                    intFieldRefs.add(field);
                    // The field name becomes a label drawn above the box.
                    entries.add(new Entry(field.getName(), baseY, field_box));
                } else if (field.getType() == boolean.class) {
                    boolean val = field.getBoolean(config);
                    CycleButton<Boolean> btn = CycleButton.onOffBuilder(val)
                            .create(startX, viewTop + baseY, COL_WIDTH, 18,
                                    Component.literal(field.getName()), (b, v) -> {
                                        try {
                                            field.setBoolean(config, v);
                                        } catch (IllegalAccessException ignored) {}
                                    });
                    addRenderableWidget(btn);
                    // The toggle shows the field name as its own caption, so no separate label is
                    // stored.
                    entries.add(new Entry(null, baseY, btn));
                } else {
                    // Other field types take no row, so the rows stay contiguous.
                    continue;
                }
                // The row only advances after a widget was added; an IllegalAccessException skips
                // the increment.
                rowIndex++;
            } catch (IllegalAccessException ignored) {}
        }

        // Example: 10 rows give 14 + 320 = 334 px of content; a 240-tall screen shows 240 - 40 -
        // 20 = 180, so maxScroll is 154.
        int totalContentHeight = LABEL_PADDING + rowIndex * ROW_HEIGHT;
        int visibleHeight = viewBottom - viewTop;
        maxScroll = Math.max(0, totalContentHeight - visibleHeight);
        // This re-clamps an offset kept from an earlier init so it stays in range for the new
        // size.
        scrollAmount = Math.min(scrollAmount, maxScroll);

        // save also closes the screen.
        doneButton = Button.builder(Component.translatable("gui.done"), btn -> this.save(config))
                .bounds(this.width / 2 - 50, this.height - 30, 100, 20).build();
        addRenderableWidget(doneButton);

        updatePositions();
    }

    private void updatePositions() {
        for (Entry e : entries) {
            // The screen Y is the band top plus the content offset minus the scroll.
            int newY = viewTop + e.baseY - (int) scrollAmount;
            e.widget.setY(newY);
            // A row counts as in view if any part of its ROW_HEIGHT slot overlaps the band; hidden
            // rows are also made inactive so they can't be clicked outside the clip.
            boolean inView = newY + ROW_HEIGHT >= viewTop && newY <= viewBottom;
            e.widget.visible = inView;
            e.widget.active = inView;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Returning false leaves the event unconsumed when everything already fits.
        if (maxScroll <= 0) return false;

        // Wheel up (positive amount) lowers the offset and moves the content down, 16 px per
        // notch.
        scrollAmount -= verticalAmount * SCROLL_SPEED;
        scrollAmount = Math.max(0, Math.min(scrollAmount, maxScroll));

        updatePositions();
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.fill(0, 0, this.width, this.height, 0xc0101010);

        // The scissor cuts off rows that are only partly inside the band.
        guiGraphics.enableScissor(0, viewTop, this.width, viewBottom);
        for (Entry e : entries) {
            if (!e.widget.visible) continue;
            e.widget.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
            if (e.label != null) {
                int labelY = e.widget.getY();
                // The label sits 10 px above its widget, inside the 14 px LABEL_PADDING.
                guiGraphics.text(this.font, e.label, e.widget.getX(), labelY - 10, 0xFFFFFFFF, false);
            }
        }
        guiGraphics.disableScissor();

        // Done is drawn after the scissor is disabled, so it is never clipped.
        doneButton.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        if (maxScroll > 0) {
            int sbX = this.width / 2 + COL_WIDTH / 2 + 10;
            int trackH = viewBottom - viewTop;

            guiGraphics.fill(sbX, viewTop, sbX + SCROLLBAR_WIDTH, viewBottom, 0x55FFFFFF);

            // The handle size is track²/(track+maxScroll), with a minimum of 20; track 180 and
            // maxScroll 154 give 32400/334 = 97.
            int handleH = Math.max(20, trackH * trackH / (trackH + maxScroll));
            // The handle moves over track - handleH; at scroll 77 of 154 it sits (180-97)*0.5 = 41
            // px below viewTop.
            int handleY = viewTop + (int) ((trackH - handleH) * (scrollAmount / maxScroll));
            guiGraphics.fill(sbX, handleY, sbX + SCROLLBAR_WIDTH, handleY + handleH, 0xFFFFFFFF);
        }

        int titleX = this.width / 2 - this.font.width(this.title) / 2;
        guiGraphics.text(this.font, this.title, titleX, 6, 0xFFFFFFFF, false);
    }

    private void save(ModConfig config) {
        for (int i = 0; i < intFieldRefs.size(); i++) {
            Field field = intFieldRefs.get(i);
            String text = intFields.get(i).getValue();
            try {
                // Text that does not parse leaves that field's previous value in place.
                field.setInt(config, Integer.parseInt(text));
            } catch (NumberFormatException | IllegalAccessException ignored) {}
        }
        ShippyShips.saveConfig();
        this.onClose();
    }

    @Override
    public void onClose() {
        // Closing returns to the parent screen rather than to the game; save ends here too.
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * label is null for toggles, and baseY is the unscrolled content offset.
     */
    private record Entry(String label, int baseY, AbstractWidget widget) {}
}
