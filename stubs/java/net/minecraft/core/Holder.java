// Stand-in for Minecraft's Holder: a registry entry (key and value) that can be matched against tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    public Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public T value() {
        return value;
    }

    public boolean is(TagKey<T> tag) {
        return tag.contains(key.identifier());
    }
}
