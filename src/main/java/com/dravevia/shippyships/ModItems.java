/*
 * Registers the nineteen sail pattern items under the shippy-ships namespace, each a plain Item
 * that stacks to 64. Each constant goes through the private register helper while the class is
 * initialized. registerModItems has an empty body, so calling it only forces that initialization.
 */
package com.dravevia.shippyships;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ModItems {
    /**
     * Builds the key from the id, sets that key on the properties before the factory runs, and
     * then registers under the same key. The item is therefore built already knowing its id, and
     * that id matches its registry entry. For example, "skull_sail_pattern" becomes
     * shippy-ships:skull_sail_pattern.
     */
    private static Item register(String id, Function<Item.Properties,  Item> factory, Item.Properties settings) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("shippy-ships", id));
        Item item = factory.apply(settings.setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    /**
     * Each field passes a fresh Properties object, so the id that register sets stays tied to this
     * one item. The helper is declared above the fields, so it is available when their
     * initializers run.
     */
    public static final Item BASE_SAIL_PATTERN = register("base_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item BRICK_SAIL_PATTERN = register("brick_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item CHECKER_SAIL_PATTERN = register("checker_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item CIRCLE_SAIL_PATTERN = register("circle_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item CREEPER_SAIL_PATTERN = register("creeper_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item CROSS_SAIL_PATTERN = register("cross_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item FLOW_SAIL_PATTERN = register("flow_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item FLOWER_SAIL_PATTERN = register("flower_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item GLOBE_SAIL_PATTERN = register("globe_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item GUSTER_SAIL_PATTERN = register("guster_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item LARGE_CHECKER_SAIL_PATTERN = register("large_checker_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item LARGE_STRIPES_SAIL_PATTERN = register("large_stripes_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item MOJANG_SAIL_PATTERN = register("mojang_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item PIGLIN_SAIL_PATTERN = register("piglin_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item RHOMBUS_SAIL_PATTERN = register("rhombus_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item STRAIGHT_CROSS_SAIL_PATTERN = register("straight_cross_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item SKULL_SAIL_PATTERN = register("skull_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item STRIPES_SAIL_PATTERN = register("stripes_sail_pattern", Item::new, new Item.Properties().stacksTo(64));
    public static final Item VANILLA_STRIPES_SAIL_PATTERN = register("vanilla_stripes_sail_pattern", Item::new, new Item.Properties().stacksTo(64));

    /**
     * An empty body is enough here, because invoking any static method of this class first
     * initializes it and runs every register call above.
     */
    public static void registerModItems() {

    }
}
