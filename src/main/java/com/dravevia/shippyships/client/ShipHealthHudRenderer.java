/*
 * Adds a HUD layer, placed before the chat layer, that shows the health of the ship the player is
 * riding as rows of hearts. Only health above the ship's relict health counts. Each heart stands
 * for 2 points and can be drawn full or half. Rows hold up to 15 hearts, drawn right to left from
 * a point right of screen center. Each new row is drawn 4 pixels higher, so it partly overlaps the
 * row below.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.AbstractShipEntity;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class ShipHealthHudRenderer {
    /**
     * The empty heart frame reuses the game's own vehicle heart sprite; the full and half fills
     * come from this mod.
     */
    private static final Identifier HEART_CONTAINER = Identifier.withDefaultNamespace("hud/heart/vehicle_container");
    private static final Identifier HEART_FULL = Identifier.fromNamespaceAndPath("shippy-ships", "hud/ship3/full");
    private static final Identifier HEART_HALF = Identifier.fromNamespaceAndPath("shippy-ships", "hud/ship3/half");

    public static void register() {
        // Runs every frame as part of the HUD; drawing happens only while the player rides a ship.
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, Identifier.fromNamespaceAndPath("shippyships", "before_chat"),
                (graphics, deltaTracker) -> render(graphics, deltaTracker)
        );
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        if (mc.player.getVehicle() instanceof AbstractShipEntity ship) {
            // Each heart is 2 points, rounded up: a max of 31 with a relict of 0 gives 16 hearts.
            int maxHearts = (int) Math.ceil((ship.getMaxHealth() - ship.getRelictHealth()) / 2F);
            if (maxHearts == 0) {
                return; // Nothing to draw
            }
            // Current health is counted in half-heart units, rounded up, using the same relict
            // offset as the maximum.
            int health = (int) Math.ceil(ship.getHealth() - ship.getRelictHealth());

            int screenWidth = mc.getWindow().getGuiScaledWidth();
            int screenHeight = mc.getWindow().getGuiScaledHeight();

            int y_start_point = screenHeight - 39;
            // The x value is the right edge of the first heart, 213 pixels right of screen center.
            int x_start_point = (screenWidth / 2 + 181 + 32);

            int n = 0;
            int heartsPerRow = 15;

            // Fills one row per loop pass. For example, 20 hearts give a row of 15, then a row of
            // 5.
            while (maxHearts > 0) {
                int rowHearts = Math.min(maxHearts, heartsPerRow);
                maxHearts -= rowHearts;

                for (int p = 0; p < rowHearts; p++) {
                    // Hearts run right to left, 8 pixels apart, so the 9-pixel sprites overlap by
                    // 1.
                    int x = x_start_point - p * 8 - 9;
                    graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HEART_CONTAINER, x, y_start_point, 9, 9);

                    // Heart p in a row is full when its odd half-point index p*2+1+n lies below
                    // health, and half when it equals health. With health 7 in the first row,
                    // hearts 0 to 2 are full and heart 3 is half.
                    if (p * 2 + 1 + n < health) {
                        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HEART_FULL, x, y_start_point, 9, 9);
                    } else if (p * 2 + 1 + n == health) {
                        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HEART_HALF, x, y_start_point, 9, 9);
                    }
                }

                // Each following row is drawn 4 pixels higher, so it overlaps the row below.
                y_start_point -= 4;
                // n counts the half-points already drawn. After a full row of 15 it is 30, so the
                // second row's first heart tests index 31.
                n += rowHearts * 2;
            }
        }
    }
}
