// Stand-in for Minecraft's LootTable: pools of plain item entries, each with its set_count.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Reads raw JSON and ignores the params: each roll picks an entry uniformly, with no weights or
 * conditions, and applies only a constant set_count, unlike Minecraft's full loot evaluation.
 */
public class LootTable {
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            List<JsonElement> entries = pool.getAsJsonArray("entries").asList();
            for (int i = 0; i < pool.get("rolls").getAsInt(); i++) {
                JsonObject entry = entries.get(ThreadLocalRandom.current().nextInt(entries.size())).getAsJsonObject();
                int count = 1;
                for (JsonElement f : entry.getAsJsonArray("functions")) {
                    if (f.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count")) {
                        count = f.getAsJsonObject().get("count").getAsInt();
                    }
                }
                drops.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())), count));
            }
        }
        return drops;
    }
}
