// Stand-in for Minecraft's Registry: ids to objects, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceKey<T>, T> fallback;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceKey<T>, T> fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // Duplicates overwrite silently here; Minecraft rejects a key registered twice.
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public T getValue(Identifier id) {
        T value = byId.get(id);
        // Missing ids can be built by the fallback here; Minecraft's registries never create
        // entries on lookup.
        if (value == null && fallback != null) value = fallback.apply(ResourceKey.create(key, id));
        return value;
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
