/*
 * Menu for a 252-slot container shown as two pages of 6 rows by 21 columns, followed by the
 * player's inventory. Slots for both pages are added at once at the same screen positions, and
 * each container slot reports itself active only while currentPage matches its page, so paging
 * swaps the visible slots without rebuilding them. quickMoveStack moves stacks between the whole
 * container, both pages included, and the player slots. The container receives startOpen in the
 * constructor and stopOpen in removed, so the two calls pair up.
 */
package com.dravevia.shippyships.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ShipDoubleLargeContainerMenu extends AbstractContainerMenu {

    public static final int ROWS_PER_PAGE = 6;
    public static final int COLS = 21;
    public static final int PAGES = 2;
    /**
     * Slot counts are derived from the grid: 6 rows times 21 columns per page, times 2 pages.
     */
    public static final int SLOTS_PER_PAGE = ROWS_PER_PAGE * COLS; // 126
    public static final int CONTAINER_SIZE = SLOTS_PER_PAGE * PAGES; // 252

    private final Container container;
    /**
     * Shared by every container slot's isActive check; changing it changes which page's slots are
     * live.
     */
    private int currentPage = 0;

    public ShipDoubleLargeContainerMenu(int syncId, Inventory inventory) {
        // This two-argument form matches MenuType's supplier and is the one ShipMenuType
        // registers. It backs the menu with an empty container of the full size.
        this(syncId, inventory, new SimpleContainer(CONTAINER_SIZE));
    }

    public ShipDoubleLargeContainerMenu(int syncId, Inventory inventory, Container container) {
        super(ShipMenuType.SHIP_DOUBLE_LARGE_CONTAINER, syncId);
        // Throws if the supplied container has fewer than 252 slots.
        checkContainerSize(container, CONTAINER_SIZE);
        this.container = container;
        container.startOpen(inventory.player);

        // Add container slots for all pages (but only current page is active/shown)
        for (int page = 0; page < PAGES; page++) {
            for (int row = 0; row < ROWS_PER_PAGE; row++) {
                for (int col = 0; col < COLS; col++) {
                    // Page base plus a row-major offset: page 1, row 2, column 5 gives 126 + 5 +
                    // 42 = 173. The first 252 menu slots therefore map one to one onto container
                    // slots.
                    int index = page * SLOTS_PER_PAGE + col + row * COLS;
                    // The loop variable page is not effectively final, so it is copied for the
                    // anonymous slot to capture.
                    int finalPage = page;

                    // Both pages use the same positions, 18 px per cell starting at (8, 18), so
                    // the pages overlap on screen.
                    this.addSlot(new Slot(container, index, 8 + col * 18, 18 + row * 18) {
                        @Override
                        public boolean isActive() {
                            // Slot is only active when on the correct page
                            return finalPage == currentPage;
                        }
                    });
                }
            }
        }

        // 18 + 6 * 18 + 13 = 139, which starts the player inventory 13 px below the last container
        // row.
        int inventoryYStart = 18 + ROWS_PER_PAGE * 18 + 13;
        this.addStandardInventorySlots(inventory, 116, inventoryYStart);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return PAGES;
    }

    public void setPage(int page) {
        // Out-of-range values and the current page are ignored, so nothing is broadcast for them.
        if (page >= 0 && page < PAGES && page != currentPage) {
            this.currentPage = page;
            this.broadcastChanges();
        }
    }

    public void nextPage() {
        // Wraps around: with 2 pages, page 1 goes to (1 + 1) % 2 = 0.
        setPage((currentPage + 1) % PAGES);
    }

    public void previousPage() {
        // Adding PAGES before the modulo keeps the result non-negative: page 0 gives (0 - 1 + 2) %
        // 2 = 1.
        setPage((currentPage - 1 + PAGES) % PAGES);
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

        // Menu indices below 252 are container slots; the rest are the player slots added after
        // them.
        if (index < CONTAINER_SIZE) {
            // Fills player slots from the end backwards. If nothing moves, returning EMPTY ends
            // the shift-click.
            if (!this.moveItemStackTo(slotStack, CONTAINER_SIZE, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(slotStack, 0, CONTAINER_SIZE, false)) {
            return ItemStack.EMPTY;
        }

        // moveItemStackTo shrinks slotStack in place, so an empty stack means everything moved and
        // the slot is cleared.
        if (slotStack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // The copy taken before the move is returned so the caller sees what the slot held.
        return result;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.container.stopOpen(player);
    }
}
