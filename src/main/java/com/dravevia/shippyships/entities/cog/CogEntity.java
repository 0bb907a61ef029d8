/*
 * Defines the behaviour shared by the cog ships: hitbox, a large container menu, seat and mount
 * positions, hull sub-entity layout, handling stats and destruction. Subclasses supply only
 * getWoodType, which drives getDefaultHealth and the loot table rolled when the ship is destroyed.
 * Passenger placement branches on the rider's kind: hull parts, ShipMountable equipment, or crew.
 * Each kind gets a ship-local offset that is then rotated into world orientation. damage lowers
 * health directly and, on the server, drops loot before the entity is discarded.
 */
package com.dravevia.shippyships.entities.cog;

import com.dravevia.ingeniumapi.api.ShipMountable;
import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ModEntities;
import com.dravevia.shippyships.blockentities.cogbuilder.CogBuilderEntity;
import com.dravevia.shippyships.entities.subentities.HullPartInterface;
import com.dravevia.shippyships.inventory.ShipLargeContainerMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public abstract class CogEntity extends AbstractShipEntity {
    public CogEntity(EntityType<? extends AbstractChestBoat> type, Level level) {
        super(type, level);
    }

    @Override
    public EntityDimensions getDimensions(Pose pPose) {
        // While under construction the hitbox narrows to 0.3 wide. Once built it is 3.5 wide. Both
        // are 2 tall.
        if(this.getConstructionStatus()) {
            return EntityDimensions.fixed(0.3F, 2.0F);
        }
        return EntityDimensions.fixed(3.5F, 2.0F);
    }

    @Override
    public int getContainerSize() {
        return 126;
    }

    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {

        // A spectator gets no menu, through a null return, while a loot table is still pending.
        // Anyone else first unpacks the loot, so the menu shows the rolled contents.
        if (this.getContainerLootTable() != null && pPlayer.isSpectator()) {
            return null;
        }
        unpackLootTable(pPlayerInventory.player);
        return new ShipLargeContainerMenu(pContainerId, pPlayerInventory, this);
    }

    @Override
    protected double rideHeight(EntityDimensions pSize){
        // Seats and mounts are measured from the full box height, 2.0 once built.
        return pSize.height();
    }

    @Override
    public int getSharedSlot() {
        return 1;
    }

    @Override
    public int getMaxCrewSlot() {
        // The crew seat table in getPassengerAttachmentPoint gives distinct positions for indices
        // 0 through 11, which is twelve seats.
        return 12;
    }

    @Override
    public int getSubSlot() {
        return 5;
    }

    @Override
    public List<Vec3> getEquipmentMountPoints() {
        // There is one equipment mount, 0.1 below ride height at ship-local z = 3.
        return List.of(new Vec3(0, this.rideHeight() - 0.1, 3));
    }


    @Override
    public List<HullConfig> getHullConfig() {
        // Offsets are measured from l = 3.5. For example, the rammers sit at x ±0.875 with z =
        // 2.625, and the small rammer at z = 4.0. The hull part sits at z = -2.55, and the upper
        // hull part at y 2 with z = -4.13.
        double l = 3.5;
        return List.of(
                new HullConfig(new Vec3(0.875, 0, l - 0.875), ModEntities.COG_RAMMER),
                new HullConfig(new Vec3(-0.875, 0, l - 0.875), ModEntities.COG_RAMMER),
                new HullConfig(new Vec3(0, 0, l + 0.5), ModEntities.COG_RAMMER_SMALL),
                new HullConfig(new Vec3(0, 0, l - 6.05), ModEntities.COG_HULL_PART),
                new HullConfig(new Vec3(0, 2, l - 7.63), ModEntities.COG_UPPER_HULL_PART)
        );
    }

    @Override
    public boolean coreRamming() {
        return true;
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity pEntity, EntityDimensions pSize, float pPartialTicks) {

        if (pEntity instanceof HullPartInterface part) {
            // Hull parts turn with yaw only, so they stay level while the ship pitches or rolls.
            return this.getHullAttachmentPoint(part).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
        }
        else if(pEntity instanceof ShipMountable mountable) {
            return this.getEquipmentAttachmentPoint(mountable).xRot(-this.getPitch()).zRot(this.getRoll()).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
        } else {
            // These defaults serve index 0 and any index outside 1 to 11. That includes -1 from
            // indexOf when the rider is not crew, which gives x 0, y 3.1 and z -3.75 once built.
            double x = 0;
            double y = rideHeight(pSize) + 1.1;
            double z = -3.75;

            int index = this.getCrewPassengers().indexOf(pEntity);

            // Example: index 6 maps to x -1.25 and z -1.8, then below to y = 2.0 - 0.1 = 1.9.
            x = switch (index) {
                case 1 -> 0;
                case 2, 7, 9 -> 1.25;
                case 3, 6, 8 -> -1.25;
                case 4, 5, 10, 11 -> 0;
                default -> x;
            };

            z = switch (index) {
                case 1 -> -4.75;
                case 2, 3, 4 -> -0.8;
                case 5, 6, 7 -> -1.8;
                case 8, 9, 10 -> 1.5;
                case 11 -> 2.8;
                default -> z;
            };

            // Index 1 keeps the raised default height of 3.1, while indices 2 to 11 sit lower at
            // 1.9.
            y = switch (index) {
                case 1 -> rideHeight(pSize) + 1.1;
                case 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> rideHeight(pSize) - 0.1;
                default -> y;
            };

            // Animals are nudged 0.2 further along local z than a player in the same seat.
            if(pEntity instanceof Animal) {
                z += 0.2f;
            }
            // The offset is rotated by pitch, then roll, then yaw. Only yaw is converted from
            // degrees to radians here.
            return new Vec3(x, y, z).xRot(-this.getPitch()).zRot(this.getRoll()).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
        }
    }


    @Override
    public float getDefaultHealth() {
        // With no default branch, this switch expression compiles only while every WoodType
        // constant is listed.
        float hp =  switch (this.getWoodType()) {
            case OAK -> 120.0f;
            case SPRUCE -> 60.0f;
            case BIRCH -> 116.0f;
            case JUNGLE -> 110.0f;
            case ACACIA -> 160.0f;
            case DARK_OAK -> 150.0f;
            case PALE_OAK -> 150.0f;
            case MANGROVE -> 170.0f;
            case CHERRY -> 120.0f;
            case BAMBOO -> 20.0f;
        };

        // The relict bonus is added on top of the wood base. For example, mangrove gives 170 plus
        // getRelictHealth().
        return hp + this.getRelictHealth();
    }

    @Override
    public int minimalCrew() {
        return 1;
    }

    @Override
    public int desiredCrew() {
        return 2;
    }

    @Override
    public int optimalCrew() {
        return 5;
    }


    @Override
    public float getBaseRotationMultiplier() {
        return 0.1f;
    }

    @Override
    public float getBaseAcceleration() {
        return 0.0005f;
    }

    @Override
    public float getBaseMaxSpeed() {
        return 0.5f;
    }

    @Override
    public boolean getAffectedBySlowdown() {
        return false;
    }
    @Override
    public float collisionSlowdown() {
        return 0.9f;
    }
    @Override
    public float baseCollisionDamage() {
        // Collision damage falls as max health rises. At 60 it is 4 × 1.5 = 6, at 120 it is 4, and
        // at 240 it is 0.
        return 4f * (2f - this.getMaxHealth() / 120f);
    }

    @Override
    public float getRollRecover() {
        return 0.35f;
    }

    @Override
    public float baseRamDamage() {
        return 30.0f;
    }

    @Override
    public boolean hasValidBlockEntityBelow(BlockPos below){
        // A cog is placeable or valid only above a CogBuilderEntity block entity.
        return level().getBlockEntity(below) instanceof CogBuilderEntity;
    }

    @Override
    public float getMaxRoll() {return 0.2f;}

    @Override
    public void damage(float pAmount, DamageSource pDamageSource) {
        // The full amount comes straight off health, and any result at or below zero destroys the
        // ship.
        this.setHealth(this.getHealth() - pAmount);
        if (this.getHealth() <= 0) {
            // The ServerLevel cast and the loot roll happen only on the server. The client side
            // just discards.
            if (!this.level().isClientSide()) {
                ServerLevel serverlevel = (ServerLevel) this.level();

                // The table id comes from the wood name. For example, DARK_OAK becomes
                // shippy-ships:entities/dark_oak_cog.
                LootTable loottable = serverlevel.getServer().reloadableRegistries().getLootTable(ResourceKey.create(LootDataType.TABLE.registryKey(), Identifier.fromNamespaceAndPath("shippy-ships", "entities/" + this.getWoodType().name().toLowerCase() + "_cog")));

                LootParams lootparams = new LootParams.Builder(serverlevel).withParameter(LootContextParams.THIS_ENTITY, this).withParameter(LootContextParams.ORIGIN, this.position()).withParameter(LootContextParams.DAMAGE_SOURCE, pDamageSource).create(LootContextParamSets.ENTITY);

                List<ItemStack> list = loottable.getRandomItems(lootparams);

                for(ItemStack item : list){
                    this.spawnAtLocation(serverlevel, item);
                }
            }
            // Discard runs after the drops are spawned, on both sides.
            this.discard();
        }
    }

}
