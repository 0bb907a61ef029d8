/*
 * Names the model layers for the three ship types and binds each one to its model's layer factory.
 * registerModelLayers must run before any renderer constructor calls bakeLayer with these
 * constants. All three layers share the "shippy-ships" namespace and the "all" layer name, and are
 * told apart by path.
 */
package com.dravevia.shippyships.client;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

public class ModEntityModelLayers {
    public static final ModelLayerLocation SAILBOAT = new ModelLayerLocation(Identifier.fromNamespaceAndPath("shippy-ships", "sailboat"), "all");
    public static final ModelLayerLocation COG = new ModelLayerLocation(Identifier.fromNamespaceAndPath("shippy-ships", "cog"), "all");
    public static final ModelLayerLocation CARAVEL = new ModelLayerLocation(Identifier.fromNamespaceAndPath("shippy-ships", "caravel"), "all");

    public static void registerModelLayers() {
        // Each entry pairs a layer location with the static createBodyLayer of the matching model
        // class.
        ModelLayerRegistry.registerModelLayer(SAILBOAT, SailboatModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(COG, CogModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(CARAVEL, CaravelModel::createBodyLayer);
    }
}
