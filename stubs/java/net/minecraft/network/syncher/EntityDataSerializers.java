// Stand-in for Minecraft's EntityDataSerializers: the value types the mod syncs.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = () -> Integer.class;
    public static final EntityDataSerializer<Float> FLOAT = () -> Float.class;
    public static final EntityDataSerializer<Boolean> BOOLEAN = () -> Boolean.class;
    public static final EntityDataSerializer<String> STRING = () -> String.class;
}
