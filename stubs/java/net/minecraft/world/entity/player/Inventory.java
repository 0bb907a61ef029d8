// Stand-in for Minecraft's Inventory: a player's 36 slots (0-8 hotbar) with a selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;
    private int selected;

    public Inventory(Player player) {
        // 36 slots, with slot 0 always selected; the game's also holds armour and offhand.
        super(36);
        this.player = player;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }
}
