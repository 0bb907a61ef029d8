// Stand-in for Minecraft's AbstractChestBoat: a boat with a hold (a Container saved with it) opened by sneak + use, spilled when it is removed.
package net.minecraft.world.entity.vehicle.boat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractChestBoat extends AbstractBoat implements Container, MenuProvider {
    private List<ItemStack> itemStacks;

    protected AbstractChestBoat(EntityType<? extends AbstractChestBoat> type, Level level, Supplier<Item> dropItem) {
        super(type, level, dropItem);
    }

    private List<ItemStack> items() {
        if (itemStacks == null) {
            itemStacks = new ArrayList<>(Collections.nCopies(getContainerSize(), ItemStack.EMPTY));
        }
        return itemStacks;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        if (player.isSecondaryUseActive()) {
            player.openMenu(this);
            return InteractionResult.SUCCESS;
        }
        return player.startRiding(this) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        ValueOutput list = output.child("Items");
        for (int i = 0; i < items().size(); i++) {
            ItemStack stack = items().get(i);
            if (!stack.isEmpty()) {
                list.putString(i + ".id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                list.putInt(i + ".count", stack.getCount());
            }
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        clearContent();
        input.child("Items").ifPresent(list -> {
            for (int i = 0; i < items().size(); i++) {
                int slot = i;
                list.getString(i + ".id").ifPresent(id -> items().set(slot,
                        new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), list.getIntOr(slot + ".count", 1))));
            }
        });
    }

    /**
     * Spills the hold on every removal reason, whereas Minecraft spills it only when the reason
     * destroys the boat, not when it is unloaded.
     */
    @Override
    public void remove(RemovalReason reason) {
        if (!level().isClientSide()) {
            Containers.dropContents(level(), this, this);
        }
        super.remove(reason);
    }

    /**
     * Loot tables are not supported here: this always gives null and unpackLootTable does nothing,
     * whereas Minecraft's chest boat can hold a loot table and fill its slots from it.
     */
    public ResourceKey<LootTable> getContainerLootTable() {
        return null;
    }

    public void unpackLootTable(Player player) {
    }

    @Override
    public int getContainerSize() {
        return 27;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items().get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items().set(slot, stack);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return !isRemoved() && position().distanceTo(player.position()) < 8.0 + getBbWidth();
    }

    @Override
    public void clearContent() {
        Collections.fill(items(), ItemStack.EMPTY);
    }
}
