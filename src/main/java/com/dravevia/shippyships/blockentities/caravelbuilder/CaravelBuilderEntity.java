/*
 * Holds the per-block state of a caravel build and persists it: wood type, current step, progress
 * within the step, a click counter and the UUID of the ship under construction. Each mutator calls
 * setChanged so the new values are saved.
 */
package com.dravevia.shippyships.blockentities.caravelbuilder;

import com.dravevia.shippyships.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class CaravelBuilderEntity extends BlockEntity {

    // UUID of the CaravelEntity this builder is constructing
    private UUID shipEntityUUID = null;

    public UUID getShipEntityUUID() { return this.shipEntityUUID; }
    public void setShipEntityUUID(UUID uuid) { this.shipEntityUUID = uuid; this.setChanged(); }

    private int clicks = 0;

    /**
     * "none" means no wood has been chosen yet; otherwise it holds a key such as "oak" set when
     * the build starts.
     */
    private String woodType = "none";

    /**
     * step runs from 0, meaning no build, to 5; progress counts items added within the current
     * step and is reset when the step advances.
     */
    private int step = 0;
    private int progress = 0;

    public String getWoodType() {
        return this.woodType;
    }

    public void setWoodType(String wood) {
        this.woodType = wood;
        this.setChanged();
    }

    public CaravelBuilderEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CARAVEL_BUILDER_ENTITY, pos, state);
    }

    public int getStep() {
        return this.step;
    }

    public void incrementStep() {
        this.step++;
        this.setChanged();
    }

    public void resetStep() {
        this.step = 0;
        this.setChanged();
    }

    public int getProgress() {
        return this.progress;
    }

    public void resetProgress() {
        this.progress = 0;
        this.setChanged();
    }

    public void incrementProgress() {
        this.progress++;
        this.setChanged();
    }

    public void addProgress(int amount) {
        this.progress += amount;
        this.setChanged();
    }

    public int getClicks() {
        return this.clicks;
    }

    public void incrementClicks() {
        this.clicks++;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putInt("clicks", this.clicks);
        output.putString("woodType", this.woodType);
        output.putInt("step", this.step);
        output.putInt("progress", this.progress);
        // The UUID is written as two longs and left out when no ship is tracked.
        if (this.shipEntityUUID != null) {
            output.putLong("shipUUIDMost", this.shipEntityUUID.getMostSignificantBits());
            output.putLong("shipUUIDLeast", this.shipEntityUUID.getLeastSignificantBits());
        }
        super.saveAdditional(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.clicks = input.getIntOr("clicks", 0);
        this.woodType = input.getStringOr("woodType", "none");
        this.step = input.getIntOr("step", 0);
        this.progress = input.getIntOr("progress", 0);
        // Absent keys default to 0, and both halves being 0 is read back as no tracked ship.
        long most = input.getLongOr("shipUUIDMost", 0L);
        long least = input.getLongOr("shipUUIDLeast", 0L);
        this.shipEntityUUID = (most == 0L && least == 0L) ? null : new UUID(most, least);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // The update tag carries the full saved data, so clients receive wood, step and progress
        // when the block entity syncs.
        return saveWithoutMetadata(registryLookup);
    }

}
