// Stand-in for Minecraft's Player: hands, inventory, abilities, sneaking, menus, and overlay messages kept for getOverlayMessages().
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final List<Component> overlayMessages = new ArrayList<>();
    private ItemStack offhand = ItemStack.EMPTY;
    private int containerCounter;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isSpectator() {
        return false;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.getSelectedSlot(), stack);
        } else {
            offhand = stack;
        }
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    public List<Component> getOverlayMessages() {
        return overlayMessages;
    }

    public void openMenu(MenuProvider provider) {
        closeContainer();
        // Counts up without wrapping; the game's server player cycles container ids from 1 to 100.
        containerCounter++;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
    }

    /**
     * Leaves containerMenu null after closing; the game's player falls back to its inventory menu
     * instead.
     */
    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
        }
    }
}
