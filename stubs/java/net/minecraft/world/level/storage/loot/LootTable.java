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

public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        List<ItemStack> drops = new ArrayList<>();
        if (!json.has("pools")) return drops;
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            List<JsonElement> entries = pool.getAsJsonArray("entries").asList();
            int rolls = pool.has("rolls") ? pool.get("rolls").getAsInt() : 1;
            for (int i = 0; i < rolls && !entries.isEmpty(); i++) {
                JsonObject entry = entries.get(random.nextInt(entries.size())).getAsJsonObject();
                int count = 1;
                if (entry.has("functions")) {
                    for (JsonElement f : entry.getAsJsonArray("functions")) {
                        if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) {
                            count = f.getAsJsonObject().get("count").getAsInt();
                        }
                    }
                }
                drops.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())), count));
            }
        }
        return drops;
    }
}
