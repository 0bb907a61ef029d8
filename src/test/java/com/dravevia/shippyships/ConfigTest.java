/*
 * Tests config loading by calling ShippyShips' declared loadConfig method through reflection, as
 * the game start would. It runs against the real shippy-ships.json in the Fabric config directory,
 * then inspects both the written file and ShippyShips.CONFIG. One test covers first start and
 * filling in a partial file. The other covers hand edits that fail to load as an object.
 * TestGame.reset runs before each test.
 */
package com.dravevia.shippyships;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

    /**
     * Both tests delete or overwrite this one shared file, so each writes the state it needs
     * before loading.
     */
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("shippy-ships.json");

    @BeforeEach
    void setUp() {
        TestGame.reset();
    }

    // The config step of the main entrypoint (ShippyShips.onInitialize), as at a game start.
    private static void startLoadsConfig() throws Exception {
        // getDeclaredMethod finds the method only if ShippyShips itself declares it, and
        // setAccessible lets it be called whatever its access modifier.
        Method load = ShippyShips.class.getDeclaredMethod("loadConfig");
        load.setAccessible(true);
        load.invoke(new ShippyShips());
    }

    private JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void firstStartWritesDefaultsAndAPartialFileGetsTheMissingKeys() throws Exception {
        // The expected file: Gson's tree of a fresh ModConfig, one key per field holding its
        // default.
        JsonObject defaults = new Gson().toJsonTree(new ModConfig()).getAsJsonObject();
        Files.deleteIfExists(file);
        startLoadsConfig();
        assertEquals(defaults, saved());

        // A file with only two keys. After loading, the file has every default key, keeps 7 and
        // true, and takes defaults for the rest. The live config shows the same, for example
        // caravel_step_2 is 900.
        Files.writeString(file, "{\"cog_step_1\": 7, \"storm_boats\": true}");
        startLoadsConfig();
        JsonObject merged = saved();
        assertEquals(defaults.keySet(), merged.keySet());
        assertEquals(7, merged.get("cog_step_1").getAsInt());
        assertTrue(merged.get("storm_boats").getAsBoolean());
        assertEquals(defaults.get("caravel_step_2"), merged.get("caravel_step_2"));
        assertEquals(7, ShippyShips.CONFIG.cog_step_1);
        assertTrue(ShippyShips.CONFIG.storm_boats);
        assertEquals(900, ShippyShips.CONFIG.caravel_step_2);
    }

    @Test
    void aBrokenHandEditFallsBackToDefaultsAndKeepsTheFile() throws Exception {
        // Truncated JSON and valid JSON that is an array, not an object. In both cases the
        // in-memory value is the default and the file's text stays exactly as written.
        for (String edit : new String[] {"{\"cog_step_1\": 7,", "[7]"}) {
            Files.writeString(file, edit);
            startLoadsConfig();
            assertEquals(new ModConfig().cog_step_1, ShippyShips.CONFIG.cog_step_1);
            assertEquals(edit, Files.readString(file));
        }
    }
}
