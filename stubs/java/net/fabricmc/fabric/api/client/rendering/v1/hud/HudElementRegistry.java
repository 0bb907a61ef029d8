// Stand-in for Fabric API's HudElementRegistry: mod HUD elements in order, drawn by Minecraft.renderHud() (no vanilla layers here).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<HudElement> ELEMENTS = new ArrayList<>();

    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        // Both ids are ignored; elements draw in registration order.
        ELEMENTS.add(element);
    }

    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        ELEMENTS.forEach(element -> element.extractRenderState(graphics, deltaTracker));
    }
}
