// Stand-in for Minecraft's Items: the vanilla items the mod and its tests name (others are made by id on lookup).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = vanilla("air");
    public static final Item OAK_PLANKS = vanilla("oak_planks");
    public static final Item IRON_NUGGET = vanilla("iron_nugget");

    private static Item vanilla(String path) {
        return BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(path));
    }
}
