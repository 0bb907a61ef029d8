// Stand-in for Minecraft's LootTable: pools of weighted item entries with set_count (constant or min/max).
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
            int rolls = pool.has("rolls") ? roll(pool.get("rolls"), random) : 1;
            List<JsonObject> entries = new ArrayList<>();
            int totalWeight = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                entries.add(e.getAsJsonObject());
                totalWeight += weight(e.getAsJsonObject());
            }
            for (int i = 0; i < rolls && totalWeight > 0; i++) {
                int pick = random.nextInt(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        int count = 1;
                        if (entry.has("functions")) {
                            for (JsonElement f : entry.getAsJsonArray("functions")) {
                                if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) {
                                    count = roll(f.getAsJsonObject().get("count"), random);
                                }
                            }
                        }
                        if (count > 0) {
                            drops.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())), count));
                        }
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static int roll(JsonElement value, ThreadLocalRandom random) {
        if (value.isJsonPrimitive()) return value.getAsInt();
        JsonObject range = value.getAsJsonObject();
        int min = (int) Math.floor(range.get("min").getAsFloat());
        int max = (int) Math.floor(range.get("max").getAsFloat());
        return min + random.nextInt(max - min + 1);
    }
}
