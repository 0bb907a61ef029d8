/*
 * Implements a sailing ship on top of the vanilla chest boat. Under construction it is pinned to a
 * builder block; once built, player input slowly opens a sail and turns a rudder, and these drive
 * a private speed value that tick turns into velocity. Health, sinking, build step, sail looks and
 * the sail, rudder, roll and pitch animation values live in synced entity data so the client
 * renderer can read them, and they round-trip through save data. Passengers are split into hull
 * parts, mounted equipment and crew, each with its own slot limit and attachment point. Damage
 * from rams, block hits and storms over deep water all goes through damage(), which sinks the ship
 * at the relict health floor and drops loot and removes it at zero.
 */
package com.dravevia.shippyships;

import com.dravevia.ingeniumapi.api.ShipMountable;
import com.dravevia.shippyships.blockentities.shipbuilder.ShipBuilderEntity;
import com.dravevia.shippyships.entities.subentities.HullPartInterface;
import com.dravevia.shippyships.inventory.ShipContainerMenu;
import com.dravevia.shippyships.mixin.AbstractBoatAccessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Subclasses must supply getWoodType; the public getters below return default tuning values that
 * tick, collision handling and canAddPassenger read on every use.
 */
public abstract class AbstractShipEntity extends AbstractChestBoat {

    /**
     * Each key gets its default in defineSynchedData. Sail color and pattern are stored as enum
     * name() strings and the pattern color as the dye's name, and the getters parse them back.
     */
    private static final EntityDataAccessor<Boolean> CONSTRUCTION_STATUS = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> STEP = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Boolean> SINKED_STATUS = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<String> SAIL_COLOR = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<String> SAIL_PATTERN = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<String> PATTERN_COLOR = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.STRING);
    /**
     * OPEN_SAIL is a 0 to 100 value and RUDDER_ANGLE is in degrees, which tick moves toward -30, 0
     * or 30. ROLL and PITCH are fed straight into xRot/zRot, so they act as radians.
     */
    private static final EntityDataAccessor<Float> OPEN_SAIL = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> RUDDER_ANGLE = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROLL = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> PITCH = SynchedEntityData.defineId(AbstractShipEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Biome tag that tickStorm checks: storm damage only lands while the ship is in water inside
     * one of these biomes.
     */
    private static final TagKey<Biome> DEEP_WATERS = TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("shippy-ships", "deep_waters"));

    /**
     * Only the sign of each input is read by tick, and both are reset to zero every tick unless
     * the first passenger is a player.
     */
    private float inputForward;
    private float inputSideways;
    /**
     * Forward speed in blocks per tick. It is a plain field, so it is neither synced nor saved,
     * and it starts at zero after a load.
     */
    private float speed;
    /**
     * Ticks left until the next storm check. It counts down only while thundering and is reset to
     * 100 to 400 after each check.
     */
    private int stormTimer = 100 + (int) (Math.random() * 301);
    /**
     * Maps an entity id to the tickCount of its last ram. tick drops entries after 20 ticks, so
     * the same entity is rammed at most once per 20 ticks.
     */
    private final Map<Integer, Integer> rammed = new HashMap<>();

    /**
     * Offset is in ship-local axes, where +z points the way the ship sails at yaw 0. A config's
     * index in getHullConfig is the mount slot that hull parts carry.
     */
    public record HullConfig(Vec3 offset, EntityType<?> type) {}

    /**
     * Health starts at getMaxHealth, which already calls the subclass's getWoodType. The chest
     * boat's drop item supplier is AIR.
     */
    public AbstractShipEntity(EntityType<? extends AbstractChestBoat> type, Level level) {
        super(type, level, () -> Items.AIR);
        this.setHealth(this.getMaxHealth());
    }

    public abstract WoodType getWoodType();

    /**
     * Health is defined as 0 here, and the constructor raises it to full right after.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(CONSTRUCTION_STATUS, false);
        builder.define(STEP, 0);
        builder.define(HEALTH, 0F);
        builder.define(SINKED_STATUS, false);
        builder.define(SAIL_COLOR, SailDyeColor.WHITE.name());
        builder.define(SAIL_PATTERN, SailPattern.NONE.name());
        builder.define(PATTERN_COLOR, DyeColor.WHITE.getName());
        builder.define(OPEN_SAIL, 0F);
        builder.define(RUDDER_ANGLE, 0F);
        builder.define(ROLL, 0F);
        builder.define(PITCH, 0F);
    }

    /**
     * When the construction flag changes, the dimensions are recomputed on both sides, so the
     * bounding box switches between 0.3 and 1.5 wide.
     */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (CONSTRUCTION_STATUS.equals(key)) {
            this.refreshDimensions();
        }
    }

    /**
     * Key names must match the ones readAdditionalSaveData looks up.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("ConstructionStatus", this.getConstructionStatus());
        output.putInt("Step", this.getStep());
        output.putFloat("Health", this.getHealth());
        output.putBoolean("Sinked", this.getSinkedStatus());
        output.putString("SailColor", this.getSailColor().name());
        output.putString("SailPattern", this.getSailPattern().name());
        output.putString("PatternColor", this.getPatternColor().getName());
        output.putFloat("OpenSail", this.getOpenSail());
        output.putFloat("RudderAngle", this.getRudderAngle());
        output.putFloat("Roll", this.getRoll());
        output.putFloat("Pitch", this.getPitch());
    }

    /**
     * Missing keys fall back to an unbuilt, healthy, unsunk ship. Unknown sail color, pattern or
     * pattern color strings fall back to WHITE, NONE and WHITE.
     */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.setConstructionStatus(input.getBooleanOr("ConstructionStatus", false));
        this.setStep(input.getIntOr("Step", 0));
        this.setHealth(input.getFloatOr("Health", this.getMaxHealth()));
        // Written after setHealth, so the saved sinking flag replaces whatever setHealth derived
        // from the loaded health.
        this.entityData.set(SINKED_STATUS, input.getBooleanOr("Sinked", false));
        SailDyeColor color = SailDyeColor.fromString(input.getStringOr("SailColor", ""));
        this.entityData.set(SAIL_COLOR, (color != null ? color : SailDyeColor.WHITE).name());
        SailPattern pattern = SailPattern.fromString(input.getStringOr("SailPattern", ""));
        this.entityData.set(SAIL_PATTERN, (pattern != null ? pattern : SailPattern.NONE).name());
        this.entityData.set(PATTERN_COLOR, DyeColor.byName(input.getStringOr("PatternColor", ""), DyeColor.WHITE).getName());
        this.entityData.set(OPEN_SAIL, input.getFloatOr("OpenSail", 0F));
        this.entityData.set(RUDDER_ANGLE, input.getFloatOr("RudderAngle", 0F));
        this.entityData.set(ROLL, input.getFloatOr("Roll", 0F));
        this.entityData.set(PITCH, input.getFloatOr("Pitch", 0F));
    }

    public boolean getConstructionStatus() {
        return this.entityData.get(CONSTRUCTION_STATUS);
    }

    public void setConstructionStatus(boolean status) {
        this.entityData.set(CONSTRUCTION_STATUS, status);
    }

    public int getStep() {
        return this.entityData.get(STEP);
    }

    public void setStep(int step) {
        this.entityData.set(STEP, step);
    }

    public float getHealth() {
        return this.entityData.get(HEALTH);
    }

    /**
     * Marks the ship sunk once health is at or below getRelictHealth. This method only ever sets
     * the flag to true. For example, an oak ship has 80 max health and sinks at 20, after taking
     * 60 damage.
     */
    public void setHealth(float health) {
        this.entityData.set(HEALTH, health);
        if (health <= this.getRelictHealth()) {
            this.entityData.set(SINKED_STATUS, true);
        }
    }

    public float getMaxHealth() {
        return this.getDefaultHealth();
    }

    public boolean getSinkedStatus() {
        return this.entityData.get(SINKED_STATUS);
    }

    public float getOpenSail() {
        return this.entityData.get(OPEN_SAIL);
    }

    public float getRudderAngle() {
        return this.entityData.get(RUDDER_ANGLE);
    }

    public float getRoll() {
        return this.entityData.get(ROLL);
    }

    public float getPitch() {
        return this.entityData.get(PITCH);
    }

    public SailDyeColor getSailColor() {
        return SailDyeColor.fromString(this.entityData.get(SAIL_COLOR));
    }

    public SailPattern getSailPattern() {
        return SailPattern.fromString(this.entityData.get(SAIL_PATTERN));
    }

    public DyeColor getPatternColor() {
        return DyeColor.byName(this.entityData.get(PATTERN_COLOR), DyeColor.WHITE);
    }

    /**
     * Stores raw steering input; tick turns it into sail and rudder changes on the next tick.
     */
    public void setInput(float forward, float sideways) {
        this.inputForward = forward;
        this.inputSideways = sideways;
    }

    /**
     * A ship under construction gets a thin 0.3-wide box instead of the 1.5-wide sailing box. The
     * height is 0.75 either way.
     */
    @Override
    public EntityDimensions getDimensions(Pose pose) {
        if (this.getConstructionStatus()) {
            return EntityDimensions.fixed(0.3F, 0.75F);
        }
        return EntityDimensions.fixed(1.5F, 0.75F);
    }

    /**
     * Half the current height, so 0.375 for both dimension sets; crew sit at this height.
     */
    public double rideHeight() {
        return this.rideHeight(this.getDimensions(this.getPose()));
    }

    protected double rideHeight(EntityDimensions dimensions) {
        return dimensions.height() / 2;
    }

    /**
     * Spectators cannot open a chest whose loot table has not been rolled yet. Otherwise the loot
     * is unpacked before the menu is built, so the menu sees the filled inventory.
     */
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        if (this.getContainerLootTable() != null && player.isSpectator()) {
            return null;
        }
        this.unpackLootTable(playerInventory.player);
        return new ShipContainerMenu(id, playerInventory, this);
    }

    /**
     * By default there are no equipment slots, two crew slots and two hull-part slots.
     * canAddPassenger combines these counts.
     */
    public int getSharedSlot() {
        return 0;
    }

    public int getMaxCrewSlot() {
        return 2;
    }

    public int getSubSlot() {
        return 2;
    }

    public int getPrivateEquipmentSlot() {
        return 0;
    }

    public List<Vec3> getEquipmentMountPoints() {
        return List.of();
    }

    /**
     * By default slot 0 is a rammer 1.25 blocks ahead of the center and slot 1 is a hull part 1.25
     * blocks behind it. keepHullParts creates one entity per entry.
     */
    public List<HullConfig> getHullConfig() {
        return List.of(
                new HullConfig(new Vec3(0, 0, 1.25), ModEntities.SAILBOAT_RAMMER),
                new HullConfig(new Vec3(0, 0, -1.25), ModEntities.SAILBOAT_HULL_PART)
        );
    }

    /**
     * The part's mount slot indexes getHullConfig, so it must be below the list size.
     */
    public Vec3 getHullAttachmentPoint(HullPartInterface part) {
        return this.getHullConfig().get(part.getMountSlot()).offset();
    }

    /**
     * The mount point is chosen by the mountable's position among mounted ShipMountable
     * passengers, so getEquipmentMountPoints needs at least as many entries as there is mounted
     * equipment.
     */
    public Vec3 getEquipmentAttachmentPoint(ShipMountable mountable) {
        return this.getEquipmentMountPoints().get(this.getPassengers().stream().filter(p -> p instanceof ShipMountable).toList().indexOf(mountable));
    }

    /**
     * Crew is every passenger that is neither a hull part nor equipment, in passenger order.
     */
    public List<Entity> getCrewPassengers() {
        return this.getPassengers().stream().filter(p -> !(p instanceof HullPartInterface) && !(p instanceof ShipMountable)).toList();
    }

    public boolean coreRamming() {
        return false;
    }

    /**
     * Hull parts follow only the yaw, so they stay level. Equipment and crew also tilt with the
     * ship's pitch and roll before the yaw is applied.
     */
    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        if (passenger instanceof HullPartInterface part) {
            return this.getHullAttachmentPoint(part).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
        }
        if (passenger instanceof ShipMountable mountable) {
            return this.getEquipmentAttachmentPoint(mountable).xRot(-this.getPitch()).zRot(this.getRoll()).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
        }
        // The second crew member sits 0.4 forward. Everyone else, including the first, sits 0.4
        // back.
        double z = this.getCrewPassengers().indexOf(passenger) == 1 ? 0.4 : -0.4;
        return new Vec3(0, this.rideHeight(dimensions), z).xRot(-this.getPitch()).zRot(this.getRoll()).yRot(-this.getYRot() * Mth.DEG_TO_RAD);
    }

    /**
     * Nothing may board during construction. Equipment beyond the private slots uses shared slots
     * that would otherwise hold crew. For example, with 2 shared, 1 private and 4 crew slots, 3
     * mounted items leave 2 shared items taken, so crew may board only while fewer than 2 are
     * aboard.
     */
    @Override
    protected boolean canAddPassenger(Entity passenger) {
        if (this.getConstructionStatus()) {
            return false;
        }
        List<Entity> passengers = this.getPassengers();
        long parts = passengers.stream().filter(p -> p instanceof HullPartInterface).count();
        long mountables = passengers.stream().filter(p -> p instanceof ShipMountable).count();
        if (passenger instanceof HullPartInterface) {
            return parts < this.getSubSlot();
        }
        if (passenger instanceof ShipMountable) {
            return mountables < this.getSharedSlot() + this.getPrivateEquipmentSlot();
        }
        long sharedTaken = Math.max(0, mountables - this.getPrivateEquipmentSlot());
        return this.getCrewPassengers().size() < this.getMaxCrewSlot() - sharedTaken;
    }

    /**
     * Wood base health plus the relict floor. For example, spruce gives 30 + 20 = 50, so the ship
     * sinks after 30 damage and breaks after 50.
     */
    public float getDefaultHealth() {
        float hp = switch (this.getWoodType()) {
            case OAK -> 60.0F;
            case SPRUCE -> 30.0F;
            case BIRCH -> 58.0F;
            case JUNGLE -> 55.0F;
            case ACACIA -> 80.0F;
            case DARK_OAK -> 75.0F;
            case PALE_OAK -> 75.0F;
            case MANGROVE -> 85.0F;
            case CHERRY -> 60.0F;
            case BAMBOO -> 10.0F;
        };
        return hp + this.getRelictHealth();
    }

    /**
     * Health floor below which setHealth marks the ship sunk. The ship is only destroyed at zero.
     */
    public float getRelictHealth() {
        return 20.0F;
    }

    /**
     * Thresholds for crewFactor. With the defaults, two crew give full speed, one gives 0.75 and
     * none gives 0.
     */
    public int minimalCrew() {
        return 1;
    }

    public int desiredCrew() {
        return 1;
    }

    public int optimalCrew() {
        return 2;
    }

    /**
     * Per-tick tuning. Acceleration is added to speed each tick, so with the defaults going from 0
     * to 0.35 takes 350 ticks.
     */
    public float getBaseRotationMultiplier() {
        return 0.15F;
    }

    public float getBaseAcceleration() {
        return 0.001F;
    }

    public float getBaseMaxSpeed() {
        return 0.35F;
    }

    public boolean getAffectedBySlowdown() {
        return true;
    }

    public float collisionSlowdown() {
        return 0.7F;
    }

    public float baseCollisionDamage() {
        return 2.0F;
    }

    /**
     * Fraction of the gap to the target roll closed each tick.
     */
    public float getRollRecover() {
        return 0.5F;
    }

    public float baseRamDamage() {
        return 10.0F;
    }

    public float getMaxRoll() {
        return 0.25F;
    }

    public float getSinkedRoll() {
        return 0.5F;
    }

    public float getDampingFactor() {
        return 1.0F;
    }

    public boolean isSusceptibleToStorms() {
        return true;
    }

    /**
     * Used during construction, where the ship is discarded once the block half a block below is
     * no longer a ShipBuilderEntity.
     */
    public boolean hasValidBlockEntityBelow(BlockPos below) {
        return this.level().getBlockEntity(below) instanceof ShipBuilderEntity;
    }

    /**
     * Multiplier on the target speed. The simplified-management config option forces 1.0 even with
     * no crew aboard.
     */
    private float crewFactor() {
        int crew = this.getCrewPassengers().size();
        if (ShippyShips.CONFIG.enable_simplified_ship_managment || crew >= this.optimalCrew()) {
            return 1.0F;
        }
        if (crew >= this.desiredCrew()) {
            return 0.75F;
        }
        return crew >= this.minimalCrew() ? 0.5F : 0.0F;
    }

    /**
     * Uses the held item's registry path. Pattern items set the pattern without being used up,
     * wool sets the sail color and a dye sets the pattern color, and the last two consume one item
     * outside creative. Synced data is only written on the server, while the client still answers
     * SUCCESS. A sunken ship ignores other use unless the player is sneaking, and only then falls
     * through to the chest boat.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 vec) {
        if (this.getConstructionStatus()) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.getItemInHand(hand);
        String name = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        // For example, "brick_sail_pattern" is stripped to "brick" and mapped to BRICKS. Names
        // without an alias go through SailPattern.fromString, and an unknown name falls through to
        // the color checks.
        if (name.endsWith("_sail_pattern")) {
            name = name.substring(0, name.length() - "_sail_pattern".length());
            SailPattern pattern = switch (name) {
                case "base" -> SailPattern.NONE;
                case "brick" -> SailPattern.BRICKS;
                case "vanilla_stripes" -> SailPattern.SMALL_STRIPES;
                default -> SailPattern.fromString(name);
            };
            if (pattern != null) {
                if (!this.level().isClientSide()) {
                    this.entityData.set(SAIL_PATTERN, pattern.name());
                }
                return InteractionResult.SUCCESS;
            }
        }
        // Wool is matched by tag with "_wool" removed, and dyes by the "_dye" suffix. If both
        // apply, the sail color wins.
        SailDyeColor sailColor = stack.is(ItemTags.WOOL) ? SailDyeColor.fromString(name.replace("_wool", "")) : null;
        DyeColor dyeColor = name.endsWith("_dye") ? DyeColor.byName(name.replace("_dye", ""), null) : null;
        if (sailColor != null || dyeColor != null) {
            if (!this.level().isClientSide()) {
                if (sailColor != null) {
                    this.entityData.set(SAIL_COLOR, sailColor.name());
                } else {
                    this.entityData.set(PATTERN_COLOR, dyeColor.getName());
                }
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
            }
            return InteractionResult.SUCCESS;
        }
        if (this.getSinkedStatus() && !player.isSecondaryUseActive()) {
            return InteractionResult.PASS;
        }
        return super.interact(player, hand, vec);
    }

    /**
     * Ships under construction or already removed take no damage. With creative_oneshot on, a
     * creative player's hit deals the full current health, which breaks the ship at once.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (this.getConstructionStatus() || this.isRemoved()) {
            return false;
        }
        if (ShippyShips.CONFIG.creative_oneshot && source.getEntity() instanceof Player player && player.getAbilities().instabuild) {
            this.damage(this.getHealth(), source);
        } else {
            this.damage(amount, source);
        }
        return true;
    }

    /**
     * Every damage path ends here. At zero or below, the server rolls the loot table named after
     * the wood type (an oak ship uses "entities/oak_sailboat") and then the ship is discarded on
     * either side.
     */
    public void damage(float amount, DamageSource source) {
        this.setHealth(this.getHealth() - amount);
        if (this.getHealth() <= 0) {
            if (!this.level().isClientSide()) {
                ServerLevel serverLevel = (ServerLevel) this.level();
                LootTable table = serverLevel.getServer().reloadableRegistries().getLootTable(ResourceKey.create(LootDataType.TABLE.registryKey(), Identifier.fromNamespaceAndPath("shippy-ships", "entities/" + this.getWoodType().name().toLowerCase() + "_sailboat")));
                LootParams lootParams = new LootParams.Builder(serverLevel)
                        .withParameter(LootContextParams.THIS_ENTITY, this)
                        .withParameter(LootContextParams.ORIGIN, this.position())
                        .withParameter(LootContextParams.DAMAGE_SOURCE, source).create(LootContextParamSets.ENTITY);
                table.getRandomItems(lootParams).forEach(stack -> this.spawnAtLocation(serverLevel, stack));
            }
            this.discard();
        }
    }

    /**
     * A hit hull part is swapped for the ship it rides, so ramming another ship damages that ship.
     * The ship skips anything it rides with, entities rammed in the last 20 ticks and everything
     * once speed is 0.1 or less. The cast to ServerLevel requires a server-side call.
     */
    public void checkEntityCollisionsFor(AABB box) {
        for (Entity hit : this.level().getEntities(this, box)) {
            Entity entity = hit instanceof HullPartInterface && hit.getVehicle() != null ? hit.getVehicle() : hit;
            if (this.speed <= 0.1F || entity instanceof HullPartInterface || entity.getRootVehicle() == this || this.rammed.containsKey(entity.getId())) {
                continue;
            }
            // Scales with speed relative to max speed. For example, at 0.175 of 0.35 the hit deals
            // 10 * 0.5 = 5.
            float ramDamage = this.baseRamDamage() * this.speed / this.getBaseMaxSpeed();
            entity.hurtServer((ServerLevel) this.level(), this.damageSources().generic(), ramDamage);
            Vec3 away = new Vec3(entity.getX() - this.getX(), 0, entity.getZ() - this.getZ()).normalize().scale(this.speed);
            entity.push(away.x, 0.1, away.z);
            // Each hit costs the ship 2 health and multiplies its speed by 0.7. From 0.35 the
            // speeds go 0.245, 0.17, 0.12 and then 0.084, so one call rams at most four entities.
            // The loop stops if the self-damage removed the ship.
            this.rammed.put(entity.getId(), this.tickCount);
            this.damage(this.baseCollisionDamage(), this.damageSources().generic());
            if (this.getAffectedBySlowdown()) {
                this.speed *= this.collisionSlowdown();
            }
            if (this.isRemoved()) {
                return;
            }
        }
    }

    /**
     * Turned off by config. Any block in the box that blocks motion stops the ship dead, but
     * damage only applies above a speed of 0.1.
     */
    public void checkBlockCollisionFor(AABB box) {
        if (!ShippyShips.CONFIG.enable_block_collisions) {
            return;
        }
        boolean hit = BlockPos.betweenClosedStream(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ)).anyMatch(pos -> this.level().getBlockState(pos).blocksMotion());
        if (hit) {
            if (this.speed > 0.1F) {
                this.damage(this.baseCollisionDamage(), this.damageSources().generic());
            }
            this.speed = 0;
        }
    }

    /**
     * Runs every server tick. Each hull slot without a mounted part of that slot gets a fresh
     * entity tagged with the slot and mounted with force. Created entities that are not
     * HullPartInterface are never added to the level.
     */
    private void keepHullParts() {
        List<HullConfig> config = this.getHullConfig();
        for (int i = 0; i < config.size(); i++) {
            int slot = i;
            if (this.getPassengers().stream().anyMatch(p -> p instanceof HullPartInterface part && part.getMountSlot() == slot)) {
                continue;
            }
            Entity entity = config.get(i).type().create(this.level(), EntitySpawnReason.TRIGGERED);
            if (entity instanceof HullPartInterface part) {
                part.setMountSlot(i);
                entity.setPos(this.getX(), this.getY(), this.getZ());
                this.level().addFreshEntity(entity);
                entity.startRiding(this, true);
            }
        }
    }

    /**
     * Only counts down while thundering. When the timer hits zero it is rerolled to 100 to 400
     * ticks, and a ship in deep-water biome water loses 10% of max health (8 for oak).
     */
    private void tickStorm() {
        if (!this.isSusceptibleToStorms() || !this.level().isThundering()) {
            return;
        }
        if (--this.stormTimer > 0) {
            return;
        }
        this.stormTimer = 100 + this.getRandom().nextInt(301);
        if (this.isInWater() && this.level().getBiome(this.blockPosition()).is(DEEP_WATERS)) {
            this.damage(this.getMaxHealth() * 0.1F, this.damageSources().generic());
        }
    }

    /**
     * Moves value toward target by at most step without overshooting. For example, approach(99,
     * 100, 2) gives 100.
     */
    private static float approach(float value, float target, float step) {
        return value < target ? Math.min(value + step, target) : Math.max(value - step, target);
    }

    /**
     * Vanilla boat logic runs first. Then the server does cleanup, ramming and storms, and both
     * sides update the sail, rudder, roll and pitch and move the ship along its yaw at the current
     * speed.
     */
    @Override
    public void tick() {
        if (this.getConstructionStatus()) {
            this.setDeltaMovement(Vec3.ZERO);
            // The construction check looks half a block below the entity's position.
            if (!this.level().isClientSide() && !this.hasValidBlockEntityBelow(BlockPos.containing(this.getX(), this.getY() - 0.5, this.getZ()))) {
                this.discard();
            }
            return;
        }
        super.tick();
        if (!this.level().isClientSide()) {
            this.rammed.values().removeIf(tick -> this.tickCount - tick >= 20);
            this.keepHullParts();
            if (this.coreRamming()) {
                this.checkEntityCollisionsFor(this.getBoundingBox().inflate(0.2));
            }
            this.tickStorm();
            // Ramming or storm damage may have discarded the ship this tick, so nothing below
            // should run on a removed entity.
            if (this.isRemoved()) {
                return;
            }
        }
        if (!(this.getFirstPassenger() instanceof Player)) {
            this.setInput(0, 0);
        }
        AbstractBoatAccessor boat = (AbstractBoatAccessor) this;
        // Calls the boat's own buoyancy step through the accessor. It sets the vertical motion
        // that the final setDeltaMovement keeps.
        boat.invokeFloatBoat();
        if (this.getSinkedStatus()) {
            this.entityData.set(OPEN_SAIL, 0F);
            this.speed = 0;
            // A sunken ship loses its sail and speed and eases toward getSinkedRoll. With the
            // defaults, roll goes 0, 0.25, 0.375 and so on.
            this.entityData.set(ROLL, this.getRoll() + (this.getSinkedRoll() - this.getRoll()) * this.getRollRecover());
        } else {
            // The sail moves 2 per tick: it opens toward 100 on forward input, closes toward 0 on
            // backward input and holds otherwise, so fully opening takes 50 ticks. Without
            // sideways input the rudder recenters to 0.
            this.entityData.set(OPEN_SAIL, approach(this.getOpenSail(), this.inputForward > 0 ? 100 : this.inputForward < 0 ? 0 : this.getOpenSail(), 2));
            this.entityData.set(RUDDER_ANGLE, approach(this.getRudderAngle(), this.inputSideways > 0 ? -30 : this.inputSideways < 0 ? 30 : 0, 2));
            // For example, a half-open sail with one crew aims for 0.35 * 0.5 * 0.75 = 0.13125.
            // Outside water, speed drops straight to zero.
            float target = this.getBaseMaxSpeed() * this.getOpenSail() / 100F * this.crewFactor();
            this.speed = this.isInWater() ? approach(this.speed, target, this.getBaseAcceleration()) : 0;
            // The rudder feeds the boat's rotation delta. At 30 degrees, 0.45 is added each tick
            // before it is applied to the yaw.
            boat.setDeltaRotation(boat.getDeltaRotation() + this.getRudderAngle() * this.getBaseRotationMultiplier() * 0.1F);
            this.setYRot(this.getYRot() + boat.getDeltaRotation());
            // Leans against the rudder in proportion to speed. A -30 rudder at full speed targets
            // a roll of 0.25.
            float rollTarget = -this.getRudderAngle() / 30F * this.getMaxRoll() * (this.speed / this.getBaseMaxSpeed());
            this.entityData.set(ROLL, this.getRoll() + (rollTarget - this.getRoll()) * this.getRollRecover());
        }
        // A gentle bob of amplitude 0.02 times the damping factor, repeating about every 126
        // ticks. It runs even when sunk.
        this.entityData.set(PITCH, 0.02F * (float) Math.sin(this.tickCount / 20.0) * this.getDampingFactor());
        double yaw = Math.toRadians(this.getYRot());
        // Yaw is in degrees, and at 0 the ship moves along +z. Vertical motion from floating is
        // kept.
        this.setDeltaMovement(-Math.sin(yaw) * this.speed, this.getDeltaMovement().y, Math.cos(yaw) * this.speed);
        this.move(MoverType.SELF, this.getDeltaMovement());
    }
}
