/*
 * A collidable, pickable entity that rides an AbstractShipEntity as one segment of its body.
 * Damage and player interaction on the part are handed to the ship it rides. Each server tick, the
 * part asks that ship to check entity and block collisions around it, unless a subclass turns this
 * off through safetyGuard. Its mount slot is synced to clients and saved with the entity, and a
 * part left without a vehicle discards itself after a few ticks.
 */
package com.dravevia.shippyships.entities.subentities;

import com.dravevia.shippyships.AbstractShipEntity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbstractHullPart extends Entity implements HullPartInterface {

    /**
     * Number of consecutive server ticks a part may spend without a vehicle before it removes
     * itself.
     */
    private static final int MAX_TIMER = 3;
    private int ticksTimer = 0;

    /**
     * Synced slot index, -1 when unset; loading a save that lacks MountSlot falls back to the same
     * -1.
     */
    private static final EntityDataAccessor<Integer> MOUNT_SLOT = SynchedEntityData.defineId(AbstractHullPart.class, EntityDataSerializers.INT);

    public AbstractHullPart(EntityType<? extends AbstractHullPart> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean canBeCollidedWith(final @Nullable Entity other) {
        return true;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    protected void defineSynchedData(final SynchedEntityData.@NotNull Builder builder) {
        builder.define(MOUNT_SLOT, -1);
    }

    public int getMountSlot() {
        return entityData.get(MOUNT_SLOT);
    }

    public void setMountSlot(int slot) {
        entityData.set(MOUNT_SLOT, slot);
    }

    @Override
    protected void readAdditionalSaveData(@NotNull ValueInput input){
        this.setMountSlot(input.getIntOr("MountSlot", -1));
    }

    @Override
    protected void addAdditionalSaveData(@NotNull ValueOutput output){
        output.putInt("MountSlot", this.getMountSlot());
    }

    /**
     * Damage to a part is applied to the whole ship; a part that rides nothing ignores the damage
     * and reports false.
     */
    @Override
    public boolean hurtServer(final @NotNull ServerLevel serverLevel, final @NotNull DamageSource damageSource, final float damageAmount) {
        if (getVehicle() instanceof AbstractShipEntity ship) {
            return ship.hurtServer(serverLevel, damageSource, damageAmount);
        }
        return false;
    }

    @Override
    public @NotNull InteractionResult interact(final @NotNull Player player, final @NotNull InteractionHand hand, final @NotNull Vec3 vec) {
        if (getVehicle() instanceof AbstractShipEntity ship) {
            return ship.interact(player, hand, vec);
        }
        return super.interact(player, hand, vec);
    }

    /**
     * Subclasses return true to skip both ship collision checks in tick.
     */
    public boolean safetyGuard() {
        return false;
    }

    /**
     * Box centred on the part: horizontally half its width plus 0.2 each way, vertically from 0.2
     * below its feet to 0.2 below its top. For a 3.0 by 2.0 part that gives ±1.7 and -0.2 to +1.8.
     */
    private AABB collisionBox() {
        AABB entityBB = getBoundingBox();
        double xzOffset = entityBB.getXsize() * 0.5 + 0.2;
        double yOffset = entityBB.getYsize() - 0.2;
        Vec3 pos = position();
        return new AABB(pos.x - xzOffset, getY() - 0.2, pos.z - xzOffset, pos.x + xzOffset, getY() + yOffset, pos.z + xzOffset);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide() && getVehicle() instanceof AbstractShipEntity ship && !safetyGuard()) {
            ship.checkEntityCollisionsFor(collisionBox());
            ship.checkBlockCollisionFor(getBoundingBox());
        }
        // Counts consecutive ticks without a vehicle: with MAX_TIMER 3, ticks one to three only
        // count and the fourth discards the part. Any tick spent riding resets the count.
        if (!level().isClientSide()) {
            if (getVehicle() == null) {
                ticksTimer++;
                if (ticksTimer > MAX_TIMER) {
                    this.discard();
                    return;
                }
            } else {
                ticksTimer = 0;
            }
        }
    }
}
