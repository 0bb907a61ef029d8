package com.dravevia.shippyships;

import com.dravevia.shippyships.inventory.ShipMenuType;
import com.dravevia.shippyships.network.ServerPacketHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.item.CreativeModeTabs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShippyShips implements ModInitializer {

    public static final String MOD_ID = "shippy-ships";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Null until loadConfig runs in onInitialize; afterwards it always holds a config, defaults if
     * the file was unreadable.
     */
    public static ModConfig CONFIG;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(), MOD_ID + ".json");

    @Override
    public void onInitialize() {

        // Runs first so CONFIG is set before any registration below.
        loadConfig();

        ModEntities.register();

        ModItems.registerModItems();

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(entries -> {
            entries.accept(ModItems.BASE_SAIL_PATTERN);
            entries.accept(ModItems.BRICK_SAIL_PATTERN);
            entries.accept(ModItems.CHECKER_SAIL_PATTERN);
            entries.accept(ModItems.CIRCLE_SAIL_PATTERN);
            entries.accept(ModItems.CREEPER_SAIL_PATTERN);
            entries.accept(ModItems.CROSS_SAIL_PATTERN);
            entries.accept(ModItems.STRAIGHT_CROSS_SAIL_PATTERN);
            entries.accept(ModItems.FLOW_SAIL_PATTERN);
            entries.accept(ModItems.FLOWER_SAIL_PATTERN);
            entries.accept(ModItems.GLOBE_SAIL_PATTERN);
            entries.accept(ModItems.GUSTER_SAIL_PATTERN);
            entries.accept(ModItems.LARGE_CHECKER_SAIL_PATTERN);
            entries.accept(ModItems.LARGE_STRIPES_SAIL_PATTERN);
            entries.accept(ModItems.MOJANG_SAIL_PATTERN);
            entries.accept(ModItems.PIGLIN_SAIL_PATTERN);
            entries.accept(ModItems.RHOMBUS_SAIL_PATTERN);
            entries.accept(ModItems.SKULL_SAIL_PATTERN);
            entries.accept(ModItems.STRIPES_SAIL_PATTERN);
            entries.accept(ModItems.VANILLA_STRIPES_SAIL_PATTERN);
        });

        ServerPacketHandler.register();

        ShipMenuType.init();

        ModBlocks.register();

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(entries -> {
            entries.accept(ModBlocks.SHIP_BUILDER.asItem());
            entries.accept(ModBlocks.COG_BUILDER.asItem());
            entries.accept(ModBlocks.CARAVEL_BUILDER.asItem());
            entries.accept(ModBlocks.SHIP_BUILDER_DECO.asItem());
        });

        ModBlockEntities.register();

        LOGGER.info("ShippyShips loading...");

    }

    /**
     * Reads the config file, filling in any keys it lacks from ModConfig defaults and rewriting it
     * only when keys were added.
     */
    private void loadConfig() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                JsonObject userJson = GSON.fromJson(reader, JsonObject.class);
                // Gson returns null for an empty file; treat that as an object with no keys so
                // every default is merged in.
                if (userJson == null) userJson = new JsonObject();

                boolean updated = mergeMissingFields(userJson);

                // Built from the merged object, so added keys are in both CONFIG and the saved
                // file.
                CONFIG = GSON.fromJson(userJson, ModConfig.class);

                if (updated) {
                    LOGGER.info("[ShippyShips] Config file updated with missing parameters, file saved.");
                    saveConfig();
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                CONFIG = new ModConfig();
            }
        } else {
            CONFIG = new ModConfig();
            saveConfig();
        }
    }

    // Copies default values into the user config for any keys it lacks; returns true if anything was added.
    private boolean mergeMissingFields(JsonObject userJson) {
        ModConfig defaults = new ModConfig();
        JsonObject defaultJson = GSON.toJsonTree(defaults).getAsJsonObject();
        boolean changed = false;

        // Only top-level keys are compared; a nested object present in the file is not filled in,
        // and extra user keys are kept.
        for (String key : defaultJson.keySet()) {
            if (!userJson.has(key)) {
                JsonElement defaultValue = defaultJson.get(key);
                userJson.add(key, defaultValue);
                LOGGER.info("[ShippyShips] Added missing parameter in config file, added: {} = {}", key, defaultValue);
                changed = true;
            }
        }
        return changed;
    }

    public static void saveConfig() {
        // Overwrites the whole file with CONFIG; write failures are only printed.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(CONFIG, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
