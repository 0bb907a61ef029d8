// Stand-in for Minecraft's ValueOutput: writes saved values into a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/**
 * A class writing into a CompoundTag here, whereas Minecraft's ValueOutput is an interface.
 */
public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putInt(String key, int value) {
        tag.put(key, value);
    }

    public void putLong(String key, long value) {
        tag.put(key, value);
    }

    public void putFloat(String key, float value) {
        tag.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tag.put(key, value);
    }

    public void putString(String key, String value) {
        tag.put(key, value);
    }

    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        tag.put(key, child);
        return new ValueOutput(child);
    }
}
