// Stand-in for Fabric API's HudElementRegistry: mod HUD elements in order, drawn by Minecraft.renderHud().
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> ORDER = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        ORDER.add(Math.max(ORDER.indexOf(beforeThis), 0), id);
        ELEMENTS.put(id, element);
    }

    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER) {
            HudElement element = ELEMENTS.get(id);
            if (element != null) element.extractRenderState(graphics, deltaTracker);
        }
    }
}
