// Stand-in for Minecraft's CycleButton: steps through its values on each click and reports the new one.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component caption, List<T> values, int index, OnValueChange<T> onValueChange) {
        super(x, y, width, height, caption);
        this.values = values;
        this.index = index;
        this.onValueChange = onValueChange;
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<>(List.of(true, false), initialValue);
    }

    public T getValue() {
        return values.get(index);
    }

    @Override
    protected void onClick() {
        // Always steps forward, wrapping past the last value to index 0 (index 1 of two goes to
        // 0), unlike Minecraft, where a shift-click steps back.
        index = (index + 1) % values.size();
        onValueChange.onValueChange(this, getValue());
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final T initialValue;

        private Builder(List<T> values, T initialValue) {
            this.values = values;
            this.initialValue = initialValue;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, values, values.indexOf(initialValue), onValueChange);
        }
    }
}
