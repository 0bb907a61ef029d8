// Stand-in for Minecraft's ReloadableServerRegistries: loot tables read from data/<ns>/loot_table/<path>.json.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            Identifier id = key.identifier();
            String file = "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
            // An absent file makes the reader throw NullPointerException here, while the game
            // gives an empty table for an unknown key.
            try (InputStream in = Holder.class.getClassLoader().getResourceAsStream(file)) {
                return new LootTable(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
