/*
 * Checks what the mod registers once loaded through its fabric.mod.json: entity types by count and
 * class, sail pattern items and their ingredients tab entry, blocks and the exact functional
 * blocks tab list, block entity types, and menu types. Two helpers narrow a registry to entries
 * whose key has a given namespace, returning either the values or their key paths. TestGame.reset
 * runs first so the level used to create entities exists.
 */
package com.dravevia.shippyships;

import static org.junit.jupiter.api.Assertions.*;

import com.dravevia.shippyships.entities.subentities.HullPartInterface;

import java.util.List;
import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ContentTest {

    @BeforeEach
    void setUp() {
        TestGame.reset();
    }

    /**
     * Streams the whole registry and keeps the values whose registry key has the namespace; order
     * follows the registry's iteration.
     */
    private static <T> List<T> modEntries(Registry<T> registry, String namespace) {
        return StreamSupport.stream(registry.spliterator(), false)
                .filter(value -> registry.getKey(value).getNamespace().equals(namespace)).toList();
    }

    private static <T> List<String> modPaths(Registry<T> registry, String namespace) {
        return modEntries(registry, namespace).stream().map(value -> registry.getKey(value).getPath()).toList();
    }

    @Test
    void loadingThroughFabricModJsonRegistersTheContent() {
        List<EntityType<?>> types = modEntries(BuiltInRegistries.ENTITY_TYPE, "shippy-ships");
        // Creates one instance of each entity type in the test level, only so it can be classified
        // by class below.
        List<Entity> entities = types.stream().map(type -> (Entity) type.create(TestGame.level())).toList();
        // 40 types: 30 ships (10 woods × 3 ship kinds) plus 10 hull part types.
        assertEquals(40, types.size());
        assertEquals(30, entities.stream().filter(e -> e instanceof AbstractShipEntity).count());
        assertEquals(10, entities.stream().filter(e -> e instanceof HullPartInterface).count());
        // Each wood pairs with each suffix, giving paths such as "oak_cog"; the assertion message
        // names the missing one.
        for (String wood : List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "pale_oak", "mangrove", "cherry", "bamboo")) {
            for (String ship : List.of("_sailboat", "_cog", "_caravel")) {
                assertTrue(modPaths(BuiltInRegistries.ENTITY_TYPE, "shippy-ships").contains(wood + ship), wood + ship);
            }
        }

        List<Item> patterns = modEntries(BuiltInRegistries.ITEM, "shippy-ships").stream()
                .filter(item -> BuiltInRegistries.ITEM.getKey(item).getPath().endsWith("_sail_pattern")).toList();
        List<Item> ingredients = CreativeModeTabEvents.entries(CreativeModeTabs.INGREDIENTS).stream().map(ItemStack::getItem).toList();
        assertEquals(19, patterns.size());
        // containsAll checks only that every pattern appears in the ingredients tab, not their
        // order or what else is there.
        assertTrue(ingredients.containsAll(patterns));

        assertEquals(4, modEntries(BuiltInRegistries.BLOCK, "shippy-ships").size());
        // Compared as a whole list, so the tab must hold exactly these four items in this order.
        assertEquals(List.of("ship_builder", "cog_builder", "caravel_builder", "ship_builder_deco"), CreativeModeTabEvents.entries(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
        assertEquals(3, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE, "shippy-ships").size());
        // Menus are looked up under the namespace "shippyships", without the hyphen used for the
        // other registries.
        assertEquals(List.of("ship_container", "ship_large_container", "ship_double_large_container"),
                modPaths(BuiltInRegistries.MENU, "shippyships"));
    }
}
