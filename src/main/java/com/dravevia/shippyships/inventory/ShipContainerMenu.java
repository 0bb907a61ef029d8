/*
 * Lays out ship storage as a rows × cols grid of container slots followed by the player's
 * inventory and hotbar, and moves stacks between those two ranges on shift-click. The protected
 * constructor holds all the layout logic; the public constructors fix the three-by-nine shape and
 * the menu type. The two-argument constructor backs the menu with a new empty SimpleContainer of
 * the right size. The container is opened when the menu is built and closed in removed, and
 * stillValid asks the container.
 */
package com.dravevia.shippyships.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ShipContainerMenu extends AbstractContainerMenu {

    public static final int ROWS = 3;
    public static final int COLS = 9;
    public static final int CONTAINER_SIZE = ROWS * COLS; // 27

    private final Container container;
    /**
     * Number of container slots. Slot list indices below it belong to the container and every
     * index from it up is the player's, a split that quickMoveStack depends on.
     */
    private final int containerSize;

    public ShipContainerMenu(int syncId, Inventory inventory) {
        this(syncId, inventory, new SimpleContainer(CONTAINER_SIZE));
    }

    public ShipContainerMenu(int syncId, Inventory inventory, Container container) {
        this(ShipMenuType.SHIP_CONTAINER, syncId, inventory, container, ROWS, COLS, 8);
    }

    protected ShipContainerMenu(MenuType<?> type, int syncId, Inventory inventory, Container container, int rows, int cols, int inventoryX) {
        super(type, syncId);
        this.containerSize = rows * cols;
        // The vanilla check throws if the container holds fewer than rows × cols stacks, so a slot
        // never points past the container's end.
        checkContainerSize(container, this.containerSize);
        this.container = container;
        // Paired with stopOpen in removed; every menu built this way opens the container once and
        // closes it once.
        container.startOpen(inventory.player);

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Container indices run row by row: for row 2, col 8 in a nine-column grid the
                // index is 8 + 2 × 9 = 26, drawn at x 8 + 8 × 18 = 152, y 18 + 2 × 18 = 54.
                this.addSlot(new Slot(container, col + row * cols, 8 + col * 18, 18 + row * 18));
            }
        }

        // The player's inventory starts 13 pixels below the last container row; for three rows
        // that is 18 + 3 × 18 + 13 = 85.
        int inventoryYStart = 18 + rows * 18 + 13;
        // inventoryX is a parameter so a wider grid can shift the inventory sideways; the
        // three-by-nine menu keeps it at 8.
        this.addStandardInventorySlots(inventory, inventoryX, inventoryYStart);
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack slotStack = slot.getItem();
        ItemStack result = slotStack.copy();

        // A container stack goes into the player range with reverse true, so it is tried from the
        // last slot backwards. A player stack goes into the container from slot 0 forwards.
        // Returning EMPTY when nothing moves tells the caller there is nothing more to move.
        if (index < this.containerSize) {
            if (!this.moveItemStackTo(slotStack, this.containerSize, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(slotStack, 0, this.containerSize, false)) {
            return ItemStack.EMPTY;
        }

        // moveItemStackTo shrinks slotStack in place. A fully moved stack empties the slot; a
        // partly moved one only marks it changed. The caller gets the copy taken before the move.
        if (slotStack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        return result;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.container.stopOpen(player);
    }
}
