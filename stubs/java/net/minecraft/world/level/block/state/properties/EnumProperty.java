// Stand-in for Minecraft's EnumProperty: a property over some constants of an enum.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private EnumProperty(List<T> values) {
        super(values);
    }

    /**
     * The name is dropped here; Minecraft keeps it.
     */
    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) {
        return new EnumProperty<>(List.of(values));
    }
}
