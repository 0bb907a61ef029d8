// Stand-in for Minecraft's Level: block states by position (air where unset), block entities, an entity list
// that ticks (vehicles, then their riders), thunder and one biome for the whole level, both settable.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private boolean thundering;
    private Holder<Biome> biome;

    protected Level() {
        setBiome(Biomes.PLAINS);
    }

    /**
     * Fixed to false here, whereas in Minecraft it is true on client levels.
     */
    public boolean isClientSide() {
        return false;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    // blocks

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The flags are ignored, and no neighbour updates, block callbacks or client sync happen. The
     * result is always true, whereas Minecraft returns false when nothing changed or the position
     * is outside the world.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // Always leaves air, whereas Minecraft leaves the fluid that was at the position, such as
        // water from a waterlogged block.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // entities

    public boolean addFreshEntity(Entity entity) {
        // Always accepts the entity, whereas Minecraft's server level refuses an entity whose UUID
        // is already present.
        entities.add(entity);
        return true;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(uuid) && !entity.isRemoved()) {
                return entity;
            }
        }
        return null;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (Entity entity : getEntities(null, box, type::isInstance)) {
            if (predicate.test(type.cast(entity))) {
                result.add(type.cast(entity));
            }
        }
        return result;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    // Vehicles tick first, each followed by its riders (rideTick, then placed by positionRider); removed entities leave.
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && !entity.isPassenger()) {
                entity.setOldRot();
                entity.tickCount++;
                entity.tick();
                tickPassengers(entity);
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : vehicle.getPassengers()) {
            if (!passenger.isRemoved() && passenger.getVehicle() == vehicle) {
                passenger.setOldRot();
                passenger.tickCount++;
                passenger.rideTick();
                if (passenger.getVehicle() == vehicle) {
                    vehicle.positionRider(passenger);
                    tickPassengers(passenger);
                }
            }
        }
    }

    // weather, biome, sound

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public void setBiome(ResourceKey<Biome> key) {
        biome = new Holder<>(key);
    }

    /**
     * Neither playSound overload plays anything here.
     */
    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }

    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }
}
