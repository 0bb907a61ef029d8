// Stand-in for Minecraft's Holder: a registry entry (by its key) that can be matched against tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    public boolean is(TagKey<T> tag) {
        return tag.contains(key.identifier());
    }
}
