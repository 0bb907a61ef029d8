/*
 * Registers three menu types under the shippyships namespace in the built-in menu registry, each
 * built from its menu class's (syncId, Inventory) constructor. The registration runs in static
 * field initializers, so calling the empty init() loads the class and performs it.
 */
package com.dravevia.shippyships.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ShipMenuType {
    /**
     * Empty body. Calling it forces class initialization, which runs the register calls below.
     */
    public static void init() {}

    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuType.MenuSupplier<T> factory) {
        return Registry.register(
                BuiltInRegistries.MENU,
                Identifier.fromNamespaceAndPath("shippyships", name),
                new MenuType<>(factory, FeatureFlagSet.of())
        );
    }

    public static final MenuType<ShipContainerMenu> SHIP_CONTAINER =
            register("ship_container", ShipContainerMenu::new);

    public static final MenuType<ShipLargeContainerMenu> SHIP_LARGE_CONTAINER =
            register("ship_large_container", ShipLargeContainerMenu::new);

    public static final MenuType<ShipDoubleLargeContainerMenu> SHIP_DOUBLE_LARGE_CONTAINER =
            register("ship_double_large_container", ShipDoubleLargeContainerMenu::new);
}
