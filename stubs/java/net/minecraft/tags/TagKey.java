// Stand-in for Minecraft's TagKey: a named tag whose members are read from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<String, Set<Identifier>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Membership comes from one class-path file, with #-entries expanded and cached by file path;
     * the game resolves tags at reload, merges packs and also accepts object entries, which
     * getAsString rejects here.
     */
    public boolean contains(Identifier id) {
        return members(registry.identifier().getPath(), location).contains(id);
    }

    private static Set<Identifier> members(String folder, Identifier tag) {
        String file = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        Set<Identifier> cached = LOADED.get(file);
        if (cached != null) return cached;
        Set<Identifier> result = new HashSet<>();
        try (Reader reader = new InputStreamReader(TagKey.class.getClassLoader().getResourceAsStream(file), StandardCharsets.UTF_8)) {
            for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                String entry = value.getAsString();
                if (entry.startsWith("#")) {
                    result.addAll(members(folder, Identifier.parse(entry.substring(1))));
                } else {
                    result.add(Identifier.parse(entry));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LOADED.put(file, result);
        return result;
    }
}
