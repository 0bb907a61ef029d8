/*
 * Defines the shared caravel on top of AbstractShipEntity; the wood subclasses only supply
 * getWoodType. It sets the hitbox, a 252-slot container opened through
 * ShipDoubleLargeContainerMenu, crew and equipment limits, and movement and roll tuning. It also
 * gives local positions for hull parts, mounted equipment and crew seats, which
 * getPassengerAttachmentPoint rotates to follow the ship. Health is the wood type's base plus
 * relict health, and damage that takes health to zero rolls a per-wood loot table on the server
 * before the entity is removed.
 */
package com.dravevia.shippyships.entities.caravel;

import com.dravevia.ingeniumapi.api.ShipMountable;
import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ModEntities;
import com.dravevia.shippyships.blockentities.caravelbuilder.CaravelBuilderEntity;
import com.dravevia.shippyships.entities.subentities.HullPartInterface;
import com.dravevia.shippyships.inventory.ShipDoubleLargeContainerMenu;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public abstract class CaravelEntity extends AbstractShipEntity {

    public CaravelEntity(EntityType<? extends AbstractChestBoat> type, Level level) {
        super(type, level);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        // While under construction the hitbox is a 0.3-wide column; otherwise it is 6.5 wide and
        // 4.75 high.
        if (getConstructionStatus()) {
            return EntityDimensions.fixed(0.3F, 4.5F);
        }
        return EntityDimensions.fixed(6.5F, 4.75F);
    }

    @Override
    public int getContainerSize() {
        return 252;
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        // Spectators get no menu while a loot table is still attached; for anyone else the table
        // is unpacked into the container before the menu is built.
        if (getContainerLootTable() != null && player.isSpectator()) {
            return null;
        } else {
            this.unpackLootTable(playerInventory.player);
            return new ShipDoubleLargeContainerMenu(id, playerInventory, this);
        }
    }

    @Override
    protected double rideHeight(EntityDimensions dimensions) {
        // The ride height equals the full hitbox height, 4.75 when built, and every deck offset
        // below builds on it.
        return dimensions.height();
    }

    @Override
    public int getSharedSlot() {
        return 0;
    }

    @Override
    public int getMaxCrewSlot() {
        return 29;
    }

    @Override
    public int getSubSlot() {
        return 12;
    }

    @Override
    public int getPrivateEquipmentSlot() {
        return 6;
    }

    @Override
    public List<Vec3> getEquipmentMountPoints() {
        // Six mounts, three per side at x = ±2.5 and z = 2, 0 and -2, each 0.625 above the ride
        // height.
        return List.of(
                new Vec3(2.5, rideHeight() + 0.625, 2.0),
                new Vec3(-2.5, rideHeight() + 0.625, 2.0),
                new Vec3(2.5, rideHeight() + 0.625, 0),
                new Vec3(-2.5, rideHeight() + 0.625, 0),
                new Vec3(2.5, rideHeight() + 0.625, -2.0),
                new Vec3(-2.5, rideHeight() + 0.625, -2.0)
        );
    }

    @Override
    public List<HullConfig> getHullConfig() {
        // l = 5.75, which puts the front side parts at z = ±4.3125, the bow at 7.1875, and the
        // rear upper parts at -8.625 and -10.0625. Every positive-z entry is a rammer; the others
        // are plain or upper hull parts.
        double l = 5.5 + 0.25;
        return List.of(
            new HullConfig(new Vec3(l/4, 0, l*0.75), ModEntities.CARAVEL_RAMMER),
            new HullConfig(new Vec3(-l/4, 0, l*0.75), ModEntities.CARAVEL_RAMMER),
            new HullConfig(new Vec3(l/4, 0, -l*0.75), ModEntities.CARAVEL_HULL_PART),
            new HullConfig(new Vec3(-l/4, 0, -l*0.75), ModEntities.CARAVEL_HULL_PART),
            new HullConfig(new Vec3(0, 0, l*1.25), ModEntities.CARAVEL_RAMMER),
            new HullConfig(new Vec3(0, 0, -l*1.25), ModEntities.CARAVEL_HULL_PART),
            new HullConfig(new Vec3(l/4, rideHeight(), -l*1.25), ModEntities.CARAVEL_UPPER_HULL_PART),
            new HullConfig(new Vec3(-l/4, rideHeight(), -l*1.25), ModEntities.CARAVEL_UPPER_HULL_PART),
            new HullConfig(new Vec3(l/4, rideHeight(), -l*1.75), ModEntities.CARAVEL_UPPER_HULL_PART),
            new HullConfig(new Vec3(-l/4, rideHeight(), -l*1.75), ModEntities.CARAVEL_UPPER_HULL_PART),
            new HullConfig(new Vec3(0, rideHeight(), -l*1.5), ModEntities.CARAVEL_UPPER_HULL_PART),
            new HullConfig(new Vec3(0, rideHeight(), -l), ModEntities.CARAVEL_UPPER_HULL_PART_SMALL)
        );
    }

    @Override
    public boolean coreRamming() {
        return true;
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTickTime) {
        if(passenger instanceof HullPartInterface part){
            // Hull parts turn only with yaw; pitch and roll are not applied to them, unlike
            // equipment and crew. Yaw is negated and converted from degrees to radians.
            return getHullAttachmentPoint(part).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
        }
        if(passenger instanceof ShipMountable mountable){
            return getEquipmentAttachmentPoint(mountable).xRot(-this.getPitch()).zRot(this.getRoll()).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
        }

        // indexOf gives -1 for a passenger not in the crew list; that case and slot 0 both fall to
        // the defaults, x 0, z -5.75, 1.1 above the deck.
        int slot = this.getCrewPassengers().indexOf(passenger);

        // Example: slot 13 maps to x -1.25, z -2.5 at ride height. Slots 1-9 form a raised rear
        // block, 10-28 cover the main deck, and 29-34 sit at x = ±2, raised 0.5.
        final double xOff = switch (slot) {
            case 2, 4, 7, 12, 15, 18, 21, 24, 27 -> 1.25;
            case 3, 6, 9, 10, 13, 16, 19, 22, 25 -> -1.25;
            case 31, 32, 34 -> 2;
            case 29, 30, 33 -> -2;
            default -> 0;
        };

        final double zOff = switch (slot) {
            case 1, 2, 3 -> -7.15;
            case 4, 5, 6 -> -8.4;
            case 7, 8, 9 -> -9.65;
            case 10, 11, 12 -> -3.75;
            case 13, 14, 15 -> -2.5;
            case 16, 17, 18 -> -1.25;
            case 19, 20, 21 -> 1.25;
            case 22, 23, 24 -> 2.5;
            case 25, 26, 27 -> 3.75;
            case 28 -> 5;
            case 29, 30 -> 2.5;
            case 31, 32 -> 0;
            case 33, 34 -> -2.5;
            default -> -5.75; //steerer
        };

        final double yOff = switch (slot) {
            case 1, 2, 3, 4, 5, 6, 7, 8, 9 -> rideHeight(dimensions) + 1.1;
            case 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> rideHeight(dimensions);
            case 29, 30, 31, 32, 33, 34 -> rideHeight(dimensions) + 0.5;
            default -> rideHeight(dimensions) + 1.1;
        };

        // Animals are moved 0.2 along local z before the offset is tilted by pitch and roll and
        // then turned by yaw.
        return (passenger instanceof Animal ? new Vec3(xOff, yOff, zOff + 0.2F) : new Vec3(xOff, yOff, zOff))
                .xRot(-this.getPitch()).zRot(this.getRoll()).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
    }

    @Override
    public float getDefaultHealth() {
        // This switch expression has no default, so any new WoodType constant must get a case
        // here.
        float base = switch (this.getWoodType()) {
            case OAK -> 240.0F;
            case SPRUCE -> 120.0F;
            case BIRCH -> 238.0F;
            case JUNGLE -> 220.0F;
            case ACACIA -> 320.0F;
            case DARK_OAK -> 300.0F;
            case PALE_OAK -> 300.0F;
            case MANGROVE -> 340.0F;
            case CHERRY -> 240.0F;
            case BAMBOO -> 40.0F;
        };
        // Example: acacia with no relict health gives 320.
        return base + getRelictHealth();
    }

    @Override
    public int minimalCrew() {
        return 3;
    }

    @Override
    public int desiredCrew() {
        return 6;
    }

    @Override
    public int optimalCrew() {
        return 9;
    }

    @Override
    public float getBaseRotationMultiplier() {
        return 0.10F;
    }

    @Override
    public float getBaseAcceleration() {
        return 0.0005F;
    }

    @Override
    public float getBaseMaxSpeed() {
        return 0.75F;
    }

    @Override
    public boolean getAffectedBySlowdown() {
        return false;
    }

    @Override
    public float collisionSlowdown() {
        return 0.9F;
    }

    @Override
    public float baseCollisionDamage() {
        // Collision damage falls as max health rises: 240 gives 2, 320 gives about 1.33, 40 about
        // 3.67, and 480 gives 0.
        return 2 * (2 - (this.getMaxHealth() / 240));
    }

    @Override
    public float getRollRecover() {
        return 0.7F;
    }

    @Override
    public float baseRamDamage() {
        return 60;
    }

    @Override
    public boolean hasValidBlockEntityBelow(BlockPos pos) {
        // Only a CaravelBuilderEntity at that position counts as a valid block entity.
        return this.level().getBlockEntity(pos) instanceof CaravelBuilderEntity;
    }

    @Override
    public float getMaxRoll() {
        return 0.17F;
    }

    @Override
    public float getSinkedRoll(){
        return 0.3F;
    }

    @Override
    public float getDampingFactor() {
        return 1f/3f;
    }

    @Override
    public boolean isSusceptibleToStorms() {
        return false;
    }

    @Override
    public void damage(float damage, DamageSource damageSource) {
        // Health is not clamped, so it can drop below zero before the check.
        this.setHealth(this.getHealth() - damage);
        if (this.getHealth() <= 0) {
            if (!this.level().isClientSide()) {
                ServerLevel serverLevel = (ServerLevel) this.level();
                // The loot table id comes from the wood name, for example
                // shippy-ships:entities/dark_oak_caravel.
                LootTable table = serverLevel.getServer().reloadableRegistries().getLootTable(ResourceKey.create(LootDataType.TABLE.registryKey(), Identifier.fromNamespaceAndPath("shippy-ships", "entities/" + this.getWoodType().name().toLowerCase() + "_caravel")));
                LootParams lootParams = new LootParams.Builder(serverLevel)
                        .withParameter(LootContextParams.THIS_ENTITY, this)
                        .withParameter(LootContextParams.ORIGIN, this.position())
                        .withParameter(LootContextParams.DAMAGE_SOURCE, damageSource).create(LootContextParamSets.ENTITY);
                // Each rolled stack is dropped at the ship's position.
                table.getRandomItems(lootParams).forEach((itemstack) -> {
                    this.spawnAtLocation(serverLevel, itemstack);
                });
            }
            // Discard runs on both sides; only the loot roll is limited to the server.
            this.discard();
        }
    }
}
