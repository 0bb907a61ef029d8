// Stand-in for Minecraft's ValueInput: reads saved values from a CompoundTag, with defaults for missing keys.
package net.minecraft.world.level.storage;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

/**
 * A class reading a CompoundTag here, whereas Minecraft's ValueInput is an interface with its own
 * implementations.
 */
public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    private <T> T getOr(String key, Class<T> type, T fallback) {
        Object value = tag.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public int getIntOr(String key, int fallback) {
        return getOr(key, Integer.class, fallback);
    }

    public long getLongOr(String key, long fallback) {
        return getOr(key, Long.class, fallback);
    }

    public float getFloatOr(String key, float fallback) {
        return getOr(key, Float.class, fallback);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return getOr(key, Boolean.class, fallback);
    }

    public String getStringOr(String key, String fallback) {
        return getOr(key, String.class, fallback);
    }

    public Optional<String> getString(String key) {
        return Optional.ofNullable(getOr(key, String.class, null));
    }

    public Optional<ValueInput> child(String key) {
        return Optional.ofNullable(getOr(key, CompoundTag.class, null)).map(ValueInput::new);
    }
}
