/*
 * Runs a multi-step sailboat construction at a block. Each right-click reads the held item and the
 * step stored in the block's ShipBuilderEntity, consumes matching items, and advances progress
 * until the configured count for that step is reached. On the server, choosing the wood summons a
 * ship entity beside the block and links it by UUID in the block entity. Later steps push the new
 * step number to that ship, and finishing the last step marks the ship as no longer under
 * construction and unlinks it. Before any of this, checkShipIntegrity resets the builder if its
 * linked ship has vanished.
 */
package com.dravevia.shippyships.blockentities.shipbuilder;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ShippyShips;
import com.dravevia.shippyships.network.PlayerCtrlState;
import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class ShipBuilder extends BaseEntityBlock {

    /**
     * Reuses the vanilla horizontal facing property, so NORTH, SOUTH, EAST and WEST are the only
     * possible values.
     */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    public ShipBuilder(BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH is the default state's facing; getStateForPlacement replaces it when a player
        // places the block.
        this.registerDefaultState(
                this.stateDefinition.any().setValue(FACING, Direction.NORTH)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite of the player's horizontal look direction, so the block's front points back at
        // the placer; a player looking east gets a block facing WEST.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }


    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each builder block carries its own ShipBuilderEntity, which holds all construction
        // state; useWithoutItem depends on finding it at the same position.
        return new ShipBuilderEntity(pos, state);
    }

    // ── Shape ─────────────────────────────────────────────────────────────────

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        Direction dir = state.getValue(FACING);

        // Two strips, Y 0→6/16, X full width: one at Z 1/16→7/16 and one at Z 9/16→15/16
        VoxelShape primum  = Shapes.box(0, 0, 0.0625, 1, 0.375, 0.4375);
        VoxelShape secundus = Shapes.box(0, 0, 0.5625, 1, 0.375, 0.9375);
        // Union of both strips, modelled for NORTH and rebuilt on every call.
        VoxelShape shape = Shapes.or(primum, secundus);

        // Rotate to match FACING (authored facing NORTH, so rotate for others)
        return switch (dir) {
            case NORTH -> shape;
            // SOUTH is two quarter-turns from NORTH, EAST one and WEST three, matching
            // rotateShape, where one turn carries the north side to the east.
            case SOUTH -> rotateShape(shape, 2);
            case EAST  -> rotateShape(shape, 1);
            case WEST  -> rotateShape(shape, 3);
            // FACING only holds horizontal values, so this arm exists to make the switch over
            // Direction exhaustive.
            default    -> Shapes.block();
        };
    }

    /**
     * Rotates a VoxelShape by {@code times} * 90 degrees around the Y-axis.
     * Assumes the shape fits in a 1x1x1 block (all coords between 0 and 1).
     */
    private static VoxelShape rotateShape(VoxelShape shape, int times) {
        // Slot 0 holds the shape being rotated and slot 1 collects the rotated boxes; an array is
        // used because the lambda cannot assign to local variables.
        VoxelShape[] buffer = new VoxelShape[]{ shape, Shapes.empty() };
        for (int i = 0; i < times; i++) {
            // Each box gets a quarter turn, mapping (x, z) to (1 - z, x) with Y unchanged; the
            // primum strip X 0→1, Z 0.0625→0.4375 becomes X 0.5625→0.9375, Z 0→1.
            buffer[0].forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.or(buffer[1], Shapes.box(
                            1.0 - maxZ, minY, minX,
                            1.0 - minZ, maxY, maxX
                    ))
            );
            // The rotated result becomes the input of the next turn and the collector is emptied,
            // so times = 2 applies the mapping twice and times = 0 returns the shape unchanged.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.empty();
        }
        return buffer[0];
    }

    @Override
    public boolean useShapeForLightOcclusion(BlockState state) {
        return false;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState state) {
        // An empty occlusion shape means the block covers no face of its neighbours, so they stay
        // drawn behind its open gaps.
        return Shapes.empty();
    }

    // ── Interaction result ────────────────────────────────────────────────────

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        BlockEntity blockEntity = level.getBlockEntity(pos);

        // Falls back to default handling when no ShipBuilderEntity sits at this position.
        if (!(blockEntity instanceof ShipBuilderEntity sbe)) {
            return super.useWithoutItem(state, level, pos, player, hit);
        }

        // Runs first so that a builder whose ship has gone is reset and this click does nothing
        // more, not even counting as a click; the result is still SUCCESS.
        if (!checkShipIntegrity(sbe, level, player)) return InteractionResult.SUCCESS;

        // Every click that passes the integrity check is counted, whatever the held item and
        // whether or not anything is consumed.
        sbe.incrementClicks();

        ItemStack heldItem = player.getMainHandItem();
        // Derived from the held item even when it is not wood; "none" when it matches no wood tag,
        // log or plank.
        String wood = getWoodTypeFromItem(heldItem);
        int step = sbe.getStep();
        // Names what the current step needs, taken from the step before this click changes it;
        // step 0 and any unknown step map to choose_log.
        String information = switch (step) {
            case 1 -> "info.shippy-ships.ship_builder.add_logs";
            case 2 -> "info.shippy-ships.ship_builder.add_planks";
            case 3 -> "info.shippy-ships.ship_builder.add_iron_nuggets";
            case 4 -> "info.shippy-ships.ship_builder.add_wool";
            case 5 -> "info.shippy-ships.ship_builder.add_wax";
            default -> "info.shippy-ships.ship_builder.choose_log";
        };

        // An empty hand only reports status: a prompt to choose a log when no wood is set,
        // otherwise the wood, the step's need and the current progress.
        if (heldItem.isEmpty()) {
            if (sbe.getWoodType().equals("none")) {
                player.sendOverlayMessage(Component.translatable("info.shippy-ships.ship_builder.choose_log"));
            } else {
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.building",
                        Component.translatable(getWoodTranslationKey(sbe.getWoodType())),
                        Component.translatable(information),
                        sbe.getProgress()
                ));
            }
        } else if ((heldItem.is(ItemTags.LOGS) || heldItem.is(ItemTags.BAMBOO_BLOCKS)) && step == 0 && !wood.equals("none")) {
            // Step 0 → 1: set wood type, consume 1 log
            sbe.setWoodType(wood);
            // Creative players (instabuild) keep their items but still advance the build.
            if (!player.getAbilities().instabuild) heldItem.shrink(1);
            level.playSound(player, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Step becomes 1 and progress 1, so this first log already counts toward
            // sailboat_step_1.
            sbe.incrementStep();
            sbe.incrementProgress();
            player.sendOverlayMessage(Component.translatable(
                    "info.shippy-ships.ship_builder.wood_set",
                    Component.translatable(getWoodTranslationKey(wood))
            ));
            // Ship spawning happens only on the server, and the cast to ServerLevel is reached
            // only there; the client still updates its local block entity and shows messages.
            if (!level.isClientSide()) {
                getOrSpawnShip(sbe, (ServerLevel) level, pos);
            }

        } else if ((heldItem.is(ItemTags.LOGS) || heldItem.is(ItemTags.BAMBOO_BLOCKS)) && step == 1) {
            // The log must resolve to the wood picked at step 0; any other wood only shows a
            // message and consumes nothing.
            if (!sbe.getWoodType().equals(wood)) {
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.wrong_wood",
                        Component.translatable(getWoodTranslationKey(sbe.getWoodType()))
                ));

            } else {
                // Requests at most what is still missing. Example: with sailboat_step_1 = 8 and
                // progress 1 from step 0, 7 are needed; a Ctrl-click holding 64 logs consumes 7,
                // progress reaches 8 and the step completes.
                int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.sailboat_step_1 - sbe.getProgress());
                if (!player.getAbilities().instabuild) heldItem.shrink(amount);
                level.playSound(player, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                sbe.addProgress(amount);

                // Once the target is reached the step advances and progress restarts at 0 for the
                // next step.
                if (sbe.getProgress() >= ShippyShips.CONFIG.sailboat_step_1) {
                    sbe.incrementStep();
                    sbe.resetProgress();
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.ship_builder.step_complete",
                            Component.translatable("info.shippy-ships.ship_builder.add_planks")
                    ));
                    if (!level.isClientSide()) {
                        // Pushes the new step (here 2) to the linked ship; nothing happens if no
                        // ship is linked or the id no longer resolves to a ship.
                        updateShip(sbe, (ServerLevel) level, sbe.getStep());
                    }

                } else {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.ship_builder.progress",
                            sbe.getProgress(),
                            ShippyShips.CONFIG.sailboat_step_1
                    ));
                }
            }

        } else if (heldItem.is(ItemTags.PLANKS) && step == 2) {
            // Planks are checked against the chosen wood the same way; planks that match no wood
            // tag resolve to oak.
            if (!sbe.getWoodType().equals(wood)) {
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.wrong_wood",
                        Component.translatable(getWoodTranslationKey(sbe.getWoodType()))
                ));

            } else {
                // Same capped consumption as the logs step, measured against sailboat_step_2.
                int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.sailboat_step_2 - sbe.getProgress());
                if (!player.getAbilities().instabuild) heldItem.shrink(amount);
                level.playSound(player, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                sbe.addProgress(amount);

                if (sbe.getProgress() >= ShippyShips.CONFIG.sailboat_step_2) {
                    sbe.incrementStep();
                    sbe.resetProgress();
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.ship_builder.step_complete",
                            Component.translatable("info.shippy-ships.ship_builder.add_iron_nuggets")
                    ));
                    if (!level.isClientSide()) {
                        updateShip(sbe, (ServerLevel) level, sbe.getStep());
                    }

                } else {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.ship_builder.progress",
                            sbe.getProgress(),
                            ShippyShips.CONFIG.sailboat_step_2
                    ));
                }
            }

        } else if (heldItem.is(SAILBOAT_STAGE_3) && step == 3) {
            // Steps 3 to 5 accept any item in their stage tag, with no wood check.
            int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.sailboat_step_3 - sbe.getProgress());
            if (!player.getAbilities().instabuild) heldItem.shrink(amount);
            level.playSound(player, pos, SoundEvents.IRON_HIT, SoundSource.BLOCKS, 1.0F, 1.0F);
            sbe.addProgress(amount);

            if (sbe.getProgress() >= ShippyShips.CONFIG.sailboat_step_3) {
                sbe.incrementStep();
                sbe.resetProgress();
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.step_complete",
                        Component.translatable("info.shippy-ships.ship_builder.add_wool")
                ));
                if (!level.isClientSide()) {
                    updateShip(sbe, (ServerLevel) level, sbe.getStep());
                }

            } else {
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.progress",
                        sbe.getProgress(),
                        ShippyShips.CONFIG.sailboat_step_3
                ));
            }

        } else if (heldItem.is(SAILBOAT_STAGE_4) && step == 4) {
            int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.sailboat_step_4 - sbe.getProgress());
            if (!player.getAbilities().instabuild) heldItem.shrink(amount);
            level.playSound(player, pos, SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
            sbe.addProgress(amount);

            if (sbe.getProgress() >= ShippyShips.CONFIG.sailboat_step_4) {
                sbe.incrementStep();
                sbe.resetProgress();
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.step_complete",
                        Component.translatable("info.shippy-ships.ship_builder.add_wax")
                ));
                if (!level.isClientSide()) {
                    updateShip(sbe, (ServerLevel) level, sbe.getStep());
                }

            } else {
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.progress",
                        sbe.getProgress(),
                        ShippyShips.CONFIG.sailboat_step_4
                ));
            }

        } else if (heldItem.is(SAILBOAT_STAGE_5) && step == 5) {
            int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.sailboat_step_5 - sbe.getProgress());
            if (!player.getAbilities().instabuild) heldItem.shrink(amount);
            level.playSound(player, pos, SoundEvents.HONEYCOMB_WAX_ON, SoundSource.BLOCKS, 1.0F, 1.0F);
            sbe.addProgress(amount);

            // Finishing the last step does not increment step; instead the builder is reset below,
            // ready to start a new ship.
            if (sbe.getProgress() >= ShippyShips.CONFIG.sailboat_step_5) {
                player.sendOverlayMessage(Component.translatable("info.shippy-ships.ship_builder.ship_ready"));
                if (!level.isClientSide()) {
                    // Normally returns the linked ship; if that link was lost, a new ship is
                    // summoned and finished within this same call.
                    AbstractShipEntity ship = getOrSpawnShip(sbe, (ServerLevel) level, pos);
                    if (ship != null) {
                        // Marks the ship as complete; at step 5 it no longer passes
                        // getOrSpawnShip's step-0 filter, so no builder will claim it.
                        ship.setConstructionStatus(false);
                        ship.setStep(5);
                    }
                    // Unlink from builder — ship is now independent
                    sbe.setShipEntityUUID(null);
                }
                // These resets run on both sides, so the local block entity also returns to step 0
                // with no wood.
                sbe.resetProgress();
                sbe.resetStep();
                sbe.setWoodType("none");

            } else {
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.ship_builder.progress",
                        sbe.getProgress(),
                        ShippyShips.CONFIG.sailboat_step_5
                ));
            }

        } else {
            // Any other combination, such as the wrong item for the step or a non-wood item at
            // step 0, consumes nothing and repeats what the step needs.
            player.sendOverlayMessage(Component.translatable(
                    "info.shippy-ships.ship_builder.error",
                    Component.translatable(information)
            ));
        }

        // SUCCESS is returned on every path past the entity check, even when nothing was consumed.
        return InteractionResult.SUCCESS;
    }

    // ── Ship entity management ────────────────────────────────────────────────

    /**
     * Gets the linked ship entity if it still exists, otherwise summons a new one
     * and links it to this builder.
     */
    @Nullable
    private AbstractShipEntity getOrSpawnShip(ShipBuilderEntity sbe, ServerLevel level, BlockPos pos) {
        // A linked UUID is reused only while it resolves to an AbstractShipEntity; otherwise a new
        // ship is summoned.
        UUID uuid = sbe.getShipEntityUUID();
        if (uuid != null) {
            Entity e = level.getEntity(uuid);
            if (e instanceof AbstractShipEntity ship) return ship;
        }

        String woodType = sbe.getWoodType();
        // Spawn point is the block centre raised a quarter block; a builder at (10, 64, 10) spawns
        // at (10.5, 64.75, 10.5).
        Vec3 spawnPos = Vec3.atCenterOf(pos).add(0, 0.25, 0);

        // Collect UUIDs claimed by other builders within 3 blocks horizontally
        Set<UUID> alreadyClaimed = new HashSet<>();
        // Scans a 7x3x7 box that includes this builder, so a stale UUID this builder still holds
        // also counts as claimed.
        BlockPos.betweenClosedStream(
                pos.offset(-3, -1, -3),
                pos.offset(3, 1, 3)
        ).forEach(p -> {
            BlockEntity blockEntity = level.getBlockEntity(p);
            if (blockEntity instanceof ShipBuilderEntity other) {
                UUID otherUUID = other.getShipEntityUUID();
                if (otherUUID != null) alreadyClaimed.add(otherUUID);
            }
        });

        // Summons by command, so the entity id is built from the wood type: "oak" gives
        // shippy-ships:oak_sailboat; output is suppressed so no command feedback is shown.
        level.getServer().getCommands().performPrefixedCommand(
                level.getServer().createCommandSourceStack()
                        .withPosition(spawnPos)
                        .withLevel(level)
                        .withSuppressedOutput(),
                "summon shippy-ships:" + woodType + "_sailboat"
        );

        // Find an unclaimed ship near the builder
        AbstractShipEntity ship = level.getEntitiesOfClass(
                AbstractShipEntity.class,
                new AABB(pos).inflate(1.0)
        ).stream()
                .filter(s -> !alreadyClaimed.contains(s.getUUID()) && s.getStep() == 0)
                .findFirst()
                .orElse(null);

        // The summoned ship is found afterwards as the first ship in a 3x3x3 box around the block
        // whose UUID no nearby builder holds and whose step is still 0; if none matches, null is
        // returned and the builder stays unlinked.
        if (ship != null) {
            ship.setConstructionStatus(true);
            // Step 1 matches the builder, which has already moved to step 1 when this is called
            // from the step-0 branch.
            ship.setStep(1);
            sbe.setShipEntityUUID(ship.getUUID());

            // Yaw comes from the builder's FACING, so the ship lines up with the block.
            Direction facing = level.getBlockState(pos).getValue(FACING);
            ship.setYRot(facing.toYRot());
        }

        return ship;
    }

    /**
     * If a ship is linked to this builder and still exists, update its construction step.
     */
    private void updateShip(ShipBuilderEntity sbe, ServerLevel level, int newStep) {
        UUID uuid = sbe.getShipEntityUUID();
        // With no link there is nothing to update; an id that no longer resolves to a ship is
        // skipped while the builder still advances.
        if (uuid == null) return;
        Entity e = level.getEntity(uuid);
        if (e instanceof AbstractShipEntity ship) {
            ship.setStep(newStep);
        }
    }

    /**
     * Returns false and resets the builder if a ship is linked but no longer exists.
     */
    private boolean checkShipIntegrity(ShipBuilderEntity sbe, Level level, Player player) {
        // Only the server checks; the client and unlinked builders always pass.
        if (level.isClientSide() || sbe.getShipEntityUUID() == null) return true;
        Entity e = ((ServerLevel) level).getEntity(sbe.getShipEntityUUID());
        // A missing or removed ship returns the builder to step 0 with no wood, no progress and no
        // link.
        if (e == null || e.isRemoved()) {
            sbe.setShipEntityUUID(null);
            sbe.resetStep();
            sbe.resetProgress();
            sbe.setWoodType("none");
            player.sendOverlayMessage(Component.translatable("info.shippy-ships.ship_builder.destroyed"));
            return false;
        }
        return true;
    }

    // ── Wood type & translation ───────────────────────────────────────────────

    private static TagKey<Item> shipTag(String path) {
        // Builds a tag key in the shippy-ships namespace; "oak_like_wood" gives
        // shippy-ships:oak_like_wood.
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("shippy-ships", path));
    }

    /**
     * Maps each wood tag to the wood-type string used in ship entity ids and translation keys.
     * Map.ofEntries gives no fixed iteration order, so for an item in several of these tags the
     * chosen wood is not fixed.
     */
    private static final Map<TagKey<Item>, String> TAG_TO_WOODTYPE = Map.ofEntries(
            Map.entry(shipTag("oak_like_wood"),     "oak"),
            Map.entry(shipTag("birch_like_wood"),   "birch"),
            Map.entry(shipTag("spruce_like_wood"),  "spruce"),
            Map.entry(shipTag("jungle_like_wood"),  "jungle"),
            Map.entry(shipTag("dark_oak_like_wood"), "dark_oak"),
            Map.entry(shipTag("pale_oak_like_wood"), "pale_oak"),
            Map.entry(shipTag("acacia_like_wood"),  "acacia"),
            Map.entry(shipTag("cherry_like_wood"),  "cherry"),
            Map.entry(shipTag("mangrove_like_wood"), "mangrove"),
            Map.entry(shipTag("bamboo_like_wood"),  "bamboo")
    );

    private static String getWoodTypeFromItem(ItemStack stack) {
        // The wood tags are checked before the vanilla fallback, and the first matching tag wins.
        for (Map.Entry<TagKey<Item>, String> entry : TAG_TO_WOODTYPE.entrySet()) {
            if (stack.is(entry.getKey())) return entry.getValue();
        }
        // Fallback for non-tagged wood blocks
        if (stack.is(ItemTags.LOGS) || stack.is(ItemTags.PLANKS)) return "oak";
        // "none" marks a non-wood item and also serves as the builder's no-wood value.
        return "none";
    }

    private static String getWoodTranslationKey(String woodType) {
        // Unknown types, including "none", fall back to the oak key, so callers always get a
        // usable key.
        return switch (woodType) {
            case "oak"      -> "info.shippy-ships.wood.oak";
            case "birch"    -> "info.shippy-ships.wood.birch";
            case "spruce"   -> "info.shippy-ships.wood.spruce";
            case "jungle"   -> "info.shippy-ships.wood.jungle";
            case "dark_oak" -> "info.shippy-ships.wood.dark_oak";
            case "pale_oak" -> "info.shippy-ships.wood.pale_oak";
            case "acacia"   -> "info.shippy-ships.wood.acacia";
            case "cherry"   -> "info.shippy-ships.wood.cherry";
            case "mangrove" -> "info.shippy-ships.wood.mangrove";
            case "bamboo"   -> "info.shippy-ships.wood.bamboo";
            default         -> "info.shippy-ships.wood.oak";
        };
    }

    /**
     * Returns how many items to consume from the stack.
     * Holding Ctrl: the whole held stack, capped by what remains.
     * Normal click: 1.
     */
    private static int amountToConsume(Player player, ItemStack heldItem, int stillNeeded) {
        // Zero or negative need, meaning progress is already at or past the target, consumes
        // nothing.
        if (stillNeeded <= 0) {
            return 0;
        } else if (!PlayerCtrlState.isDown(player)) {
            return Math.min(1, stillNeeded);
        } else {
            // With Ctrl held the whole stack is capped by need: need 7 with 64 in hand gives 7,
            // with 3 in hand gives 3; a normal click gives 1.
            return Math.min(heldItem.getCount(), stillNeeded);
        }
    }

    // ── Item tags ─────────────────────────────────────────────────────────────

    private static final TagKey<Item> SAILBOAT_STAGE_3 = shipTag("sailboat_stage_3");
    /**
     * Item tags that decide what steps 3, 4 and 5 accept, looked up in the shippy-ships namespace
     * like the wood tags.
     */
    private static final TagKey<Item> SAILBOAT_STAGE_4 = shipTag("sailboat_stage_4");
    private static final TagKey<Item> SAILBOAT_STAGE_5 = shipTag("sailboat_stage_5");
}
