/*
 * Holds one builder's construction state (chosen wood, current step, progress within it, click
 * count and the linked ship's UUID), which ShipBuilder reads and changes on each click. Each
 * mutator calls setChanged so the block gets saved. The values round-trip through saveAdditional
 * and loadAdditional, and getUpdateTag sends the same data to clients.
 */
package com.dravevia.shippyships.blockentities.shipbuilder;

import com.dravevia.shippyships.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ShipBuilderEntity extends BlockEntity {

    /** UUID of the ship entity currently linked to this builder (null if none). */
    private UUID shipEntityUUID = null;

    public UUID getShipEntityUUID() { return shipEntityUUID; }

    /**
     * Passing null unlinks the builder; setChanged marks the block entity for saving.
     */
    public void setShipEntityUUID(UUID uuid) {
        this.shipEntityUUID = uuid;
        setChanged();
    }

    private int clicks = 0;
    private String woodType = "none";
    private int step = 0; // 0=choose log, 1=logs, 2=planks, 3=iron nuggets, 4=wool, 5=wax
    /**
     * Items counted toward the current step; ShipBuilder resets it to 0 whenever a step completes.
     */
    private int progress = 0;

    public String getWoodType() { return woodType; }

    public void setWoodType(String wood) {
        this.woodType = wood;
        setChanged();
    }

    public ShipBuilderEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SHIP_BUILDER_ENTITY, pos, state);
    }

    public int getStep() { return step; }
    public void incrementStep() { ++step; setChanged(); }
    public void resetStep() { step = 0; setChanged(); }

    public int getProgress() { return progress; }
    public void resetProgress() { progress = 0; setChanged(); }
    public void incrementProgress() { ++progress; setChanged(); }
    public void addProgress(int amount) { progress += amount; setChanged(); }

    public int getClicks() { return clicks; }
    public void incrementClicks() { ++clicks; setChanged(); }


    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putInt("clicks", clicks);
        output.putString("woodType", woodType);
        output.putInt("step", step);
        output.putInt("progress", progress);

        // A UUID is written as two longs and omitted entirely when null.
        if (shipEntityUUID != null) {
            output.putLong("shipUUIDMost", shipEntityUUID.getMostSignificantBits());
            output.putLong("shipUUIDLeast", shipEntityUUID.getLeastSignificantBits());
        }

        super.saveAdditional(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        clicks = input.getIntOr("clicks", 0);
        woodType = input.getStringOr("woodType", "none");
        step = input.getIntOr("step", 0);
        progress = input.getIntOr("progress", 0);

        long most  = input.getLongOr("shipUUIDMost", 0L);
        long least = input.getLongOr("shipUUIDLeast", 0L);
        // Missing keys read as 0, so both halves being 0 means no link; a UUID whose two halves
        // are both 0 cannot be kept as a link.
        shipEntityUUID = (most == 0L && least == 0L) ? null : new UUID(most, least);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // Sends the full saved state to clients, so client-side clicks see the same step, wood and
        // link.
        return this.saveWithoutMetadata(registryLookup);
    }


}
