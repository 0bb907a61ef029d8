/*
 * Client entry point that wires the mod into the game at startup. It registers model layers, four
 * resource reload listeners that build sail and pattern textures, renderers for every ship and
 * hull-part entity type, the packet handler, three container screens and the health HUD. It then
 * creates a key category and four key mappings, and hooks an end-of-tick callback that reads them.
 * The callback acts only while the local player rides an AbstractShipEntity. In that case it calls
 * ClientPacketHandler.sendEjectPassengers and adjusts the shared ShipCameraState zoom distance.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ModEntities;
import com.dravevia.shippyships.ShippyShips;
import com.dravevia.shippyships.client.mesh.PatternMeshReloadListener;
import com.dravevia.shippyships.client.mesh.SailMeshReloadListener;
import com.dravevia.shippyships.client.mesh.ShipMeshReloadListener;
import com.dravevia.shippyships.client.mesh.VanillaPatternRawReloadListener;
import com.dravevia.shippyships.inventory.ShipMenuType;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.Identifier;

public class ShippyShipsClient implements ClientModInitializer {

    /**
     * Static so other client classes can read them. Each one is null until onInitializeClient
     * assigns it, so any reader must run after client initialization.
     */
    public static KeyMapping zoomIn;
    public static KeyMapping zoomOut;
    public static KeyMapping ejectPassengers;
    public static KeyMapping isPressingCtrl;

    @Override
    public void onInitializeClient() {
        // This method only registers factories, listeners and callbacks. Textures, renderers and
        // screens are produced later, when the game loads resources or opens menus.
        ModEntityModelLayers.registerModelLayers();
        // Each listener registers under its own identifier for client resources. The two mesh
        // listeners rebuild the sail and pattern textures on every resource reload.
        VanillaPatternRawReloadListener.register();
        ShipMeshReloadListener.register();
        SailMeshReloadListener.register();
        PatternMeshReloadListener.register();

        // Every hull-part and rammer entity shares HullPartRenderer. Each ship class below uses a
        // single renderer for all ten of its wood variants.
        EntityRenderers.register(ModEntities.SAILBOAT_HULL_PART,                HullPartRenderer::new);
        EntityRenderers.register(ModEntities.SAILBOAT_RAMMER,                   HullPartRenderer::new);
        EntityRenderers.register(ModEntities.COG_HULL_PART,                     HullPartRenderer::new);
        EntityRenderers.register(ModEntities.COG_UPPER_HULL_PART,               HullPartRenderer::new);
        EntityRenderers.register(ModEntities.COG_RAMMER,                        HullPartRenderer::new);
        EntityRenderers.register(ModEntities.COG_RAMMER_SMALL,                  HullPartRenderer::new);
        EntityRenderers.register(ModEntities.CARAVEL_HULL_PART,                 HullPartRenderer::new);
        EntityRenderers.register(ModEntities.CARAVEL_UPPER_HULL_PART,           HullPartRenderer::new);
        EntityRenderers.register(ModEntities.CARAVEL_UPPER_HULL_PART_SMALL,     HullPartRenderer::new);
        EntityRenderers.register(ModEntities.CARAVEL_RAMMER,                    HullPartRenderer::new);

        EntityRenderers.register(ModEntities.OAK_SAILBOAT,      SailboatRenderer::new);
        EntityRenderers.register(ModEntities.SPRUCE_SAILBOAT,   SailboatRenderer::new);
        EntityRenderers.register(ModEntities.BIRCH_SAILBOAT,    SailboatRenderer::new);
        EntityRenderers.register(ModEntities.ACACIA_SAILBOAT,   SailboatRenderer::new);
        EntityRenderers.register(ModEntities.DARK_OAK_SAILBOAT, SailboatRenderer::new);
        EntityRenderers.register(ModEntities.PALE_OAK_SAILBOAT, SailboatRenderer::new);
        EntityRenderers.register(ModEntities.MANGROVE_SAILBOAT, SailboatRenderer::new);
        EntityRenderers.register(ModEntities.CHERRY_SAILBOAT,   SailboatRenderer::new);
        EntityRenderers.register(ModEntities.JUNGLE_SAILBOAT,   SailboatRenderer::new);
        EntityRenderers.register(ModEntities.BAMBOO_SAILBOAT,   SailboatRenderer::new);

        EntityRenderers.register(ModEntities.OAK_COG,      CogRenderer::new);
        EntityRenderers.register(ModEntities.SPRUCE_COG,   CogRenderer::new);
        EntityRenderers.register(ModEntities.BIRCH_COG,    CogRenderer::new);
        EntityRenderers.register(ModEntities.ACACIA_COG,   CogRenderer::new);
        EntityRenderers.register(ModEntities.DARK_OAK_COG, CogRenderer::new);
        EntityRenderers.register(ModEntities.PALE_OAK_COG, CogRenderer::new);
        EntityRenderers.register(ModEntities.MANGROVE_COG, CogRenderer::new);
        EntityRenderers.register(ModEntities.CHERRY_COG,   CogRenderer::new);
        EntityRenderers.register(ModEntities.JUNGLE_COG,   CogRenderer::new);
        EntityRenderers.register(ModEntities.BAMBOO_COG,   CogRenderer::new);

        EntityRenderers.register(ModEntities.OAK_CARAVEL,      CaravelRenderer::new);
        EntityRenderers.register(ModEntities.SPRUCE_CARAVEL,   CaravelRenderer::new);
        EntityRenderers.register(ModEntities.BIRCH_CARAVEL,    CaravelRenderer::new);
        EntityRenderers.register(ModEntities.ACACIA_CARAVEL,   CaravelRenderer::new);
        EntityRenderers.register(ModEntities.DARK_OAK_CARAVEL, CaravelRenderer::new);
        EntityRenderers.register(ModEntities.PALE_OAK_CARAVEL, CaravelRenderer::new);
        EntityRenderers.register(ModEntities.MANGROVE_CARAVEL, CaravelRenderer::new);
        EntityRenderers.register(ModEntities.CHERRY_CARAVEL,   CaravelRenderer::new);
        EntityRenderers.register(ModEntities.JUNGLE_CARAVEL,   CaravelRenderer::new);
        EntityRenderers.register(ModEntities.BAMBOO_CARAVEL,   CaravelRenderer::new);

        ClientPacketHandler.register();

        // Each ship menu type is bound to a screen of matching size, so opening a menu of that
        // type on the client builds the matching screen.
        MenuScreens.register(ShipMenuType.SHIP_CONTAINER,
                ShipContainerScreen::new);
        MenuScreens.register(ShipMenuType.SHIP_LARGE_CONTAINER,
                ShipLargeContainerScreen::new);
        MenuScreens.register(ShipMenuType.SHIP_DOUBLE_LARGE_CONTAINER,
                ShipDoubleLargeContainerScreen::new);
        ShipHealthHudRenderer.register();

        ShippyShips.LOGGER.info("ShippyShips client loading...");

        // One category groups the four mod key mappings in the controls menu, keyed by this
        // namespaced identifier.
        KeyMapping.Category SHIPPY_CAT = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath("shippy-ships", "shippyships"));

        // Default keys: up arrow, down arrow, page up, left control
        zoomIn = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.shippy-ships.zoom_in",
                InputConstants.Type.KEYSYM, InputConstants.KEY_UP, SHIPPY_CAT));
        zoomOut = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.shippy-ships.zoom_out",
                InputConstants.Type.KEYSYM, InputConstants.KEY_DOWN, SHIPPY_CAT));
        ejectPassengers = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.shippy-ships.eject_passengers",
                InputConstants.Type.KEYSYM, InputConstants.KEY_PAGEUP, SHIPPY_CAT));
        isPressingCtrl = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.shippy-ships.isPressingCtrl",
                InputConstants.Type.KEYSYM, InputConstants.KEY_LCONTROL, SHIPPY_CAT));

        // Runs after every client tick. Presses queue up per key, and the while loops drain that
        // queue so that several presses within one tick each take effect. For example, three
        // zoom-out presses add 1.5 to extraDistance unless the cap is reached first.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player there is nothing to control, and a player who is not riding a ship
            // gets no ship keys.
            if (client.player == null) return;
            if (!(client.player.getVehicle() instanceof AbstractShipEntity)) return;
            // Eject is handled before the camera check, so it also works in first-person view.
            while (ejectPassengers.consumeClick()) {
                ClientPacketHandler.sendEjectPassengers();
            }
            // Zoom is handled only when the camera is not in first person.
            if (client.options.getCameraType().isFirstPerson()) return;
            while (zoomIn.consumeClick()) {
                // Each press moves 0.5 closer, clamped at MIN_DISTANCE. A value 0.3 above the
                // minimum lands exactly on the minimum rather than below it.
                ShipCameraState.extraDistance = Math.max(ShipCameraState.extraDistance - 0.5f, ShipCameraState.MIN_DISTANCE);
            }
            while (zoomOut.consumeClick()) {
                // Each press moves 0.5 farther, capped at MAX_DISTANCE in the same way.
                ShipCameraState.extraDistance = Math.min(ShipCameraState.extraDistance + 0.5f, ShipCameraState.MAX_DISTANCE);
            }
        });
    }
}
