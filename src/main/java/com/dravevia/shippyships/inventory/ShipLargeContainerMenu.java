/*
 * Six-row, 21-column variant of the ship menu: 126 container slots under its own menu type, with
 * all layout and shift-click logic inherited. The player's inventory is placed at x 116 instead of
 * 8. For a 162-pixel-wide inventory on the 393-pixel screen, (393 − 162) / 2 = 115.5 rounds to
 * 116, which centres it.
 */
package com.dravevia.shippyships.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class ShipLargeContainerMenu extends ShipContainerMenu {

    public static final int ROWS = 6;
    public static final int COLS = 21;
    public static final int CONTAINER_SIZE = ROWS * COLS; // 126

    public ShipLargeContainerMenu(int syncId, Inventory inventory) {
        this(syncId, inventory, new SimpleContainer(CONTAINER_SIZE));
    }

    public ShipLargeContainerMenu(int syncId, Inventory inventory, Container container) {
        super(ShipMenuType.SHIP_LARGE_CONTAINER, syncId, inventory, container, ROWS, COLS, 116);
    }
}
