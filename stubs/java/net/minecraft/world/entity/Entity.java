// Stand-in for Minecraft's Entity: position, motion, rotation, box, synced data, riding and saving in the stand-in world.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData entityData;
    private final RandomSource random = RandomSource.create();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public int tickCount;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean removed;
    private boolean shiftKeyDown;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        this.dimensions = type.getDimensions();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(ValueInput input);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
    }

    public void saveWithoutId(ValueOutput output) {
        // Only the UUID, as a string, is written besides subclass data; the game's entity also
        // saves position, motion and rotation and writes the UUID as an int array.
        output.putString("UUID", uuid.toString());
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        uuid = UUID.fromString(input.getStringOr("UUID", uuid.toString()));
        readAdditionalSaveData(input);
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getDisplayName() {
        return Component.translatable(type.getDescriptionId());
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /**
     * Empty here; the game's Entity.tick runs baseTick, which handles fluids, fire and portals.
     */
    public void tick() {
    }

    /**
     * Unlike the game's rideTick, this never asks the vehicle to position the rider after its
     * tick.
     */
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
    }

    public void setOldRot() {
        yRotO = yRot;
    }

    // position, motion, rotation

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(getX(), getY(), getZ());
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(position);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    // Moves freely, except that a fall stops on top of a block that is neither air nor water.
    public void move(MoverType type, Vec3 motion) {
        double dy = motion.y;
        int floorY = (int) Math.floor(bb.minY + dy);
        if (dy < 0 && bb.minY >= floorY + 1) {
            for (BlockPos pos : blocksIn(bb.move(motion.x, 0, motion.z), floorY, floorY)) {
                BlockState state = level.getBlockState(pos);
                if (!state.isAir() && !state.is(Blocks.WATER)) {
                    dy = floorY + 1 - bb.minY;
                    setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
                    break;
                }
            }
        }
        setPos(getX() + motion.x, getY() + dy, getZ() + motion.z);
    }

    private static List<BlockPos> blocksIn(AABB box, int y0, int y1) {
        List<BlockPos> list = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    list.add(new BlockPos(x, y, z));
                }
            }
        }
        return list;
    }

    /**
     * Checks block types under the box on each call; the game's isInWater returns a flag updated
     * each tick from fluid heights.
     */
    public boolean isInWater() {
        AABB box = bb.deflate(0.001);
        for (BlockPos pos : blocksIn(box, (int) Math.floor(box.minY), (int) Math.ceil(box.maxY) - 1)) {
            if (level.getBlockState(pos).is(Blocks.WATER)) {
                return true;
            }
        }
        return false;
    }

    public float getYRot() {
        return yRot;
    }

    public float getYRot(float partialTick) {
        return partialTick == 1.0F ? yRot : yRotO + (yRot - yRotO) * partialTick;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    // size and box

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public Pose getPose() {
        // Fixed here; the game reads the pose from synced entity data.
        return Pose.STANDING;
    }

    public void refreshDimensions() {
        dimensions = getDimensions(getPose());
        setPos(position);
    }

    public float getBbWidth() {
        return dimensions.width();
    }

    public float getBbHeight() {
        return dimensions.height();
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean canBeCollidedWith(Entity other) {
        return false;
    }

    // life

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        removed = true;
        stopRiding();
        ejectPassengers();
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        return InteractionResult.PASS;
    }

    /**
     * Sets no pickup delay on the dropped item, unlike the game's version.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    // riding

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        for (Entity e = vehicle.vehicle; e != null; e = e.vehicle) {
            if (e == this) {
                return false;
            }
        }
        if (!force && !vehicle.canAddPassenger(this)) {
            return false;
        }
        stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : getPassengers()) {
            passenger.stopRiding();
        }
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    /**
     * Takes any entity here; the game throws IllegalStateException unless the passenger's vehicle
     * is already this entity.
     */
    protected void addPassenger(Entity passenger) {
        if (passenger instanceof Player && !(getFirstPassenger() instanceof Player)) {
            passengers.add(0, passenger);
        } else {
            passengers.add(passenger);
        }
    }

    /**
     * The game throws IllegalStateException if the passenger still names this as its vehicle; this
     * stub just removes it.
     */
    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public Entity getRootVehicle() {
        return vehicle == null ? this : vehicle.getRootVehicle();
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public enum RemovalReason {
        DISCARDED
    }

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        return new Vec3(0, dimensions.height(), 0);
    }

    public void positionRider(Entity passenger) {
        if (hasPassenger(passenger)) {
            // The rider is placed at the attachment point as is; the game also subtracts the
            // rider's own vehicle attachment offset.
            passenger.setPos(position.add(getPassengerAttachmentPoint(passenger, getDimensions(getPose()), 1.0F)));
        }
    }
}
