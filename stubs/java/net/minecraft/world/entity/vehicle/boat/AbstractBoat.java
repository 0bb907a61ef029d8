// Stand-in for Minecraft's AbstractBoat: floatBoat() keeps a boat on water, lets it fall in air and fades deltaRotation.
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class AbstractBoat extends Entity {
    private float deltaRotation;

    protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level, Supplier<Item> dropItem) {
        super(type, level);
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

    // Floating, moving and turning are left to the subclass that calls floatBoat().
    @Override
    public void tick() {
        // Only the entity tick runs; Minecraft's boat also floats and moves here.
        super.tick();
    }

    // In water the boat keeps its height; out of it, it falls. Motion and turning fade by friction.
    private void floatBoat() {
        double dy = isInWater() ? 0.0 : getDeltaMovement().y - 0.04;
        setDeltaMovement(getDeltaMovement().x * 0.9, dy, getDeltaMovement().z * 0.9);
        deltaRotation *= 0.9F;
    }
}
