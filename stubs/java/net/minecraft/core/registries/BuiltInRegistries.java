// Stand-in for Minecraft's BuiltInRegistries: the game's registries (vanilla items are made on first lookup by id).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    /**
     * Any minecraft-namespaced id yields a plain new Item here, even ids Minecraft has no item
     * for.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, key ->
            key.identifier().getNamespace().equals("minecraft")
                    ? Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key))) : null);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, null);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE, null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU, null);
}
