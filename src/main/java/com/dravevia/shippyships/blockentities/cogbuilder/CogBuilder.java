/*
 * A horizontal-facing workbench block whose empty-hand use walks a CogBuilderEntity through a
 * numbered build: step 0 takes a log that fixes the wood type and summons an unfinished cog
 * entity, and steps 1 to 5 take configured amounts of logs, planks and three tagged materials.
 * After every completed step the linked ship's step is synced, and finishing step 5 releases the
 * ship and resets the builder. Each use first runs checkShipIntegrity, so a builder whose ship has
 * vanished starts over. The collision shape is two low rails rotated to match FACING.
 */
package com.dravevia.shippyships.blockentities.cogbuilder;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ShippyShips;
import com.dravevia.shippyships.entities.cog.CogEntity;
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

public class CogBuilder extends BaseEntityBlock {
    /**
     * Reuses the vanilla horizontal facing property, so FACING only ever holds NORTH, SOUTH, EAST
     * or WEST.
     */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    public CogBuilder(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block faces back toward the placer: a player looking north places it with FACING
        // south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new CogBuilderEntity(blockPos, blockState);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        Direction dir = state.getValue(FACING);

        // Two rails 6/16 tall spanning the full X width, at Z 1/16 to 7/16 and 9/16 to 15/16,
        // leaving a 2/16 gap between them; NORTH uses this shape unrotated.
        VoxelShape primum = Shapes.box(0.0D, 0.0D, 0.0625D, 1.0D, 0.375D, 0.4375D);
        VoxelShape secundus = Shapes.box(0.0D, 0.0D, 0.5625D, 1.0D, 0.375D, 0.9375D);

        VoxelShape shape = Shapes.or(primum, secundus);

        return switch (dir) {
            case NORTH -> shape;
            // Each rotation step is a quarter turn, so SOUTH takes two and EAST and WEST take one
            // and three.
            case SOUTH -> rotateShape(shape, 2);
            case EAST -> rotateShape(shape, 1);
            case WEST -> rotateShape(shape, 3);
            default -> Shapes.block();
        };
    }

    // Rotates the shape by 90 degrees around the vertical axis, once per step
    private static VoxelShape rotateShape(VoxelShape shape, int times) {
        // The lambda below cannot assign a local variable, so the array holds the shape being
        // rotated in slot 0 and the result being built in slot 1.
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.empty()};
        for (int i = 0; i < times; i++) {
            // Maps (x, z) to (1 - z, x): the first rail's Z range 0.0625 to 0.4375 becomes X
            // 0.5625 to 0.9375 with Z now spanning 0 to 1, turning the rails to run along Z.
            buffer[0].forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.or(buffer[1], Shapes.box(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX))
            );
            buffer[0] = buffer[1];
            buffer[1] = Shapes.empty();
        }
        return buffer[0];
    }

    @Override
    public boolean useShapeForLightOcclusion(BlockState state) {
        // Together with the empty occlusion shape below, this keeps the open frame from darkening
        // or hiding the faces of neighbouring blocks.
        return false;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState state) {
        return Shapes.empty();
    }

    private static TagKey<Item> shipTag(String path) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("shippy-ships", path));
    }

    /**
     * Map.ofEntries gives no fixed iteration order, so an item carrying more than one of these
     * tags may resolve to either wood type.
     */
    private static final Map<TagKey<Item>, String> TAG_TO_WOODTYPE = Map.ofEntries(
            Map.entry(shipTag("oak_like_wood"), "oak"),
            Map.entry(shipTag("birch_like_wood"), "birch"),
            Map.entry(shipTag("spruce_like_wood"), "spruce"),
            Map.entry(shipTag("jungle_like_wood"), "jungle"),
            Map.entry(shipTag("dark_oak_like_wood"), "dark_oak"),
            Map.entry(shipTag("pale_oak_like_wood"), "pale_oak"),
            Map.entry(shipTag("acacia_like_wood"), "acacia"),
            Map.entry(shipTag("cherry_like_wood"), "cherry"),
            Map.entry(shipTag("mangrove_like_wood"), "mangrove"),
            Map.entry(shipTag("bamboo_like_wood"), "bamboo")
    );

    private static final TagKey<Item> COG_STAGE_3 = shipTag("cog_stage_3");
    private static final TagKey<Item> COG_STAGE_4 = shipTag("cog_stage_4");
    private static final TagKey<Item> COG_STAGE_5 = shipTag("cog_stage_5");

    /**
     * Returns the wood of the first matching tag from TAG_TO_WOODTYPE, or "none" when no rule
     * applies.
     */
    private static String getWoodTypeFromItem(ItemStack stack) {
        for (Map.Entry<TagKey<Item>, String> entry : TAG_TO_WOODTYPE.entrySet()) {
            if (stack.is(entry.getKey())) {
                return entry.getValue();
            }
        }
        // Any log or plank outside the mod's wood tags counts as oak.
        if (stack.is(ItemTags.LOGS) || stack.is(ItemTags.PLANKS)) {
            return "oak";
        }
        return "none";
    }

    /**
     * Any other string, including "none", falls back to the oak key.
     */
    private static String getWoodTranslationKey(String woodType) {
        return switch (woodType) {
            case "oak" -> "info.shippy-ships.wood.oak";
            case "birch" -> "info.shippy-ships.wood.birch";
            case "spruce" -> "info.shippy-ships.wood.spruce";
            case "jungle" -> "info.shippy-ships.wood.jungle";
            case "dark_oak" -> "info.shippy-ships.wood.dark_oak";
            case "pale_oak" -> "info.shippy-ships.wood.pale_oak";
            case "acacia" -> "info.shippy-ships.wood.acacia";
            case "cherry" -> "info.shippy-ships.wood.cherry";
            case "mangrove" -> "info.shippy-ships.wood.mangrove";
            case "bamboo" -> "info.shippy-ships.wood.bamboo";
            default -> "info.shippy-ships.wood.oak";
        };
    }

    /**
     * Without control held, one item per click; with it, the whole stack up to what the step still
     * needs. With 7 still needed, a stack of 32 yields 7 and a stack of 3 yields 3.
     */
    private static int amountToConsume(Player player, ItemStack heldItem, int stillNeeded) {
        if (stillNeeded <= 0) return 0;
        if (!PlayerCtrlState.isDown(player)) {
            return Math.min(1, stillNeeded);
        }
        return Math.min(heldItem.getCount(), stillNeeded);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof CogBuilderEntity builder) {

            // On the server a vanished ship resets the builder, and the click does nothing more.
            if (!checkShipIntegrity(builder, level, player)) {
                return InteractionResult.SUCCESS;
            }

            builder.incrementClicks();

            ItemStack heldItem = player.getMainHandItem();
            String wood = getWoodTypeFromItem(heldItem);

            // Both the overlay status and the error at the end name the material for the current
            // step; step 0 and any value outside 1 to 5 ask for a log.
            int step = builder.getStep();
            String information = switch (step) {
                case 1 -> "info.shippy-ships.cog_builder.add_logs";
                case 2 -> "info.shippy-ships.cog_builder.add_planks";
                case 3 -> "info.shippy-ships.cog_builder.add_iron_nuggets";
                case 4 -> "info.shippy-ships.cog_builder.add_wool";
                case 5 -> "info.shippy-ships.cog_builder.add_wax";
                default -> "info.shippy-ships.cog_builder.choose_log";
            };

            // An empty hand only reports status: the wood, the wanted material and the current
            // progress.
            if (heldItem.isEmpty()) {
                if (builder.getWoodType().equals("none")) {
                    player.sendOverlayMessage(Component.translatable("info.shippy-ships.cog_builder.choose_log"));
                } else {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.building",
                            Component.translatable(getWoodTranslationKey(builder.getWoodType())),
                            Component.translatable(information),
                            builder.getProgress()
                    ));
                }
                return InteractionResult.SUCCESS;
            }

            // Step 0 needs a log or bamboo block that resolves to a real wood type. It consumes
            // one item and sets both step and progress to 1, so this first log already counts
            // toward cog_step_1.
            if ((heldItem.is(ItemTags.LOGS) || heldItem.is(ItemTags.BAMBOO_BLOCKS)) && step == 0 && !wood.equals("none")) {
                builder.setWoodType(wood);
                if (!player.getAbilities().instabuild) {
                    // Creative players keep their items, but progress still advances.
                    heldItem.shrink(1);
                }
                // The player argument is excluded from hearing the sound on the server; the client
                // side of the same use plays it for that player.
                level.playSound(player, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                builder.incrementStep();
                builder.incrementProgress();
                player.sendOverlayMessage(Component.translatable(
                        "info.shippy-ships.cog_builder.wood_set",
                        Component.translatable(getWoodTranslationKey(wood))
                ));
                if (!level.isClientSide()) {
                    // Only the server summons and links the ship; the client just mirrors the step
                    // and progress changes.
                    getOrSpawnShip(builder, (ServerLevel) level, pos);
                }
                return InteractionResult.SUCCESS;
            }

            if ((heldItem.is(ItemTags.LOGS) || heldItem.is(ItemTags.BAMBOO_BLOCKS)) && step == 1) {
                // Later logs must resolve to the same wood chosen at step 0, otherwise nothing is
                // consumed.
                if (!builder.getWoodType().equals(wood)) {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.wrong_wood",
                            Component.translatable(getWoodTranslationKey(builder.getWoodType()))
                    ));
                } else {
                    // If cog_step_1 were 8, progress starts at 1 after step 0; a plain click
                    // brings it to 2, while a control-click with 64 logs takes 7 and completes the
                    // step.
                    int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.cog_step_1 - builder.getProgress());
                    if (!player.getAbilities().instabuild) {
                        heldItem.shrink(amount);
                    }
                    level.playSound(player, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                    builder.addProgress(amount);
                    // On completion the step advances and progress restarts at 0; the ship entity
                    // is told the new step so it can match the build.
                    if (builder.getProgress() >= ShippyShips.CONFIG.cog_step_1) {
                        builder.incrementStep();
                        builder.resetProgress();
                        player.sendOverlayMessage(Component.translatable(
                                "info.shippy-ships.cog_builder.step_complete",
                                Component.translatable("info.shippy-ships.cog_builder.add_planks")
                        ));
                        if (!level.isClientSide()) {
                            updateShip(builder, (ServerLevel) level, builder.getStep());
                        }
                    } else {
                        player.sendOverlayMessage(Component.translatable(
                                "info.shippy-ships.cog_builder.progress",
                                builder.getProgress(), ShippyShips.CONFIG.cog_step_1
                        ));
                    }
                }
                return InteractionResult.SUCCESS;
            }

            if (heldItem.is(ItemTags.PLANKS) && step == 2) {
                // Planks go through the same wood check as logs, using the tag lookup in
                // getWoodTypeFromItem.
                if (!builder.getWoodType().equals(wood)) {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.wrong_wood",
                            Component.translatable(getWoodTranslationKey(builder.getWoodType()))
                    ));
                } else {
                    int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.cog_step_2 - builder.getProgress());
                    if (!player.getAbilities().instabuild) {
                        heldItem.shrink(amount);
                    }
                    level.playSound(player, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                    builder.addProgress(amount);
                    if (builder.getProgress() >= ShippyShips.CONFIG.cog_step_2) {
                        builder.incrementStep();
                        builder.resetProgress();
                        player.sendOverlayMessage(Component.translatable(
                                "info.shippy-ships.cog_builder.step_complete",
                                Component.translatable("info.shippy-ships.cog_builder.add_iron_nuggets")
                        ));
                        if (!level.isClientSide()) {
                            updateShip(builder, (ServerLevel) level, builder.getStep());
                        }
                    } else {
                        player.sendOverlayMessage(Component.translatable(
                                "info.shippy-ships.cog_builder.progress",
                                builder.getProgress(), ShippyShips.CONFIG.cog_step_2
                        ));
                    }
                }
                return InteractionResult.SUCCESS;
            }

            // Steps 3 to 5 accept any item carrying the step's tag and do not check wood type.
            if (heldItem.is(COG_STAGE_3) && step == 3) {
                int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.cog_step_3 - builder.getProgress());
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(amount);
                }
                level.playSound(player, pos, SoundEvents.IRON_HIT, SoundSource.BLOCKS, 1.0F, 1.0F);
                builder.addProgress(amount);
                if (builder.getProgress() >= ShippyShips.CONFIG.cog_step_3) {
                    builder.incrementStep();
                    builder.resetProgress();
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.step_complete",
                            Component.translatable("info.shippy-ships.cog_builder.add_wool")
                    ));
                    if (!level.isClientSide()) {
                        updateShip(builder, (ServerLevel) level, builder.getStep());
                    }
                } else {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.progress",
                            builder.getProgress(), ShippyShips.CONFIG.cog_step_3
                    ));
                }
                return InteractionResult.SUCCESS;
            }

            if (heldItem.is(COG_STAGE_4) && step == 4) {
                int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.cog_step_4 - builder.getProgress());
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(amount);
                }
                level.playSound(player, pos, SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                builder.addProgress(amount);
                if (builder.getProgress() >= ShippyShips.CONFIG.cog_step_4) {
                    builder.incrementStep();
                    builder.resetProgress();
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.step_complete",
                            Component.translatable("info.shippy-ships.cog_builder.add_wax")
                    ));
                    if (!level.isClientSide()) {
                        updateShip(builder, (ServerLevel) level, builder.getStep());
                    }
                } else {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.progress",
                            builder.getProgress(), ShippyShips.CONFIG.cog_step_4
                    ));
                }
                return InteractionResult.SUCCESS;
            }

            if (heldItem.is(COG_STAGE_5) && step == 5) {
                int amount = amountToConsume(player, heldItem, ShippyShips.CONFIG.cog_step_5 - builder.getProgress());
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(amount);
                }
                level.playSound(player, pos, SoundEvents.HONEYCOMB_WAX_ON, SoundSource.BLOCKS, 1.0F, 1.0F);
                builder.addProgress(amount);
                // The final step does not advance the step counter; the builder instead unlinks
                // the ship and clears everything back to step 0 with no wood.
                if (builder.getProgress() >= ShippyShips.CONFIG.cog_step_5) {
                    player.sendOverlayMessage(Component.translatable("info.shippy-ships.cog_builder.ship_ready"));
                    if (!level.isClientSide()) {
                        // Normally finds the already linked ship by UUID; if none is found, a new
                        // cog is summoned and is marked finished straight away.
                        AbstractShipEntity ship = getOrSpawnShip(builder, (ServerLevel) level, pos);
                        if (ship != null) {
                            ship.setConstructionStatus(false);
                            ship.setStep(5);
                        }
                        // Unlinking means the finished ship is no longer watched, so later uses do
                        // not reset the builder when it sails away.
                        builder.setShipEntityUUID(null);
                    }
                    builder.resetProgress();
                    builder.resetStep();
                    builder.setWoodType("none");
                } else {
                    player.sendOverlayMessage(Component.translatable(
                            "info.shippy-ships.cog_builder.progress",
                            builder.getProgress(), ShippyShips.CONFIG.cog_step_5
                    ));
                }
                return InteractionResult.SUCCESS;
            }

            // Reached when the held item fits no branch for the current step, such as planks
            // during step 1.
            player.sendOverlayMessage(Component.translatable(
                    "info.shippy-ships.cog_builder.error",
                    Component.translatable(information)
            ));
            return InteractionResult.SUCCESS;
        }
        // Without a CogBuilderEntity at this position, the default block behaviour applies.
        return super.useWithoutItem(state, level, pos, player, hit);
    }

    /**
     * Returns the linked cog if it is loaded in this level; otherwise summons one and links it, or
     * returns null when no candidate is found.
     */
    private @Nullable CogEntity getOrSpawnShip(CogBuilderEntity builder, ServerLevel level, BlockPos pos) {
        UUID uuid = builder.getShipEntityUUID();
        if (uuid != null) {
            Entity entity = level.getEntity(uuid);
            if (entity instanceof CogEntity ship) {
                return ship;
            }
        }
        String woodType = builder.getWoodType();
        // Spawns at the block's centre, raised a quarter block.
        Vec3 spawnPos = Vec3.atCenterOf(pos).add(0, 0.25, 0);
        // Collects ships already linked to any builder within 3 blocks horizontally and 1
        // vertically, so a nearby builder's ship is not taken over by mistake.
        Set<UUID> alreadyClaimed = new HashSet<>();
        BlockPos.betweenClosedStream(pos.offset(-3, -1, -3), pos.offset(3, 1, 3))
                .forEach(p -> {
                    BlockEntity be = level.getBlockEntity(p);
                    if (be instanceof CogBuilderEntity other) {
                        UUID otherUUID = other.getShipEntityUUID();
                        if (otherUUID != null) {
                            alreadyClaimed.add(otherUUID);
                        }
                    }
                });
        // The summon command does not return the entity, so the new ship has to be found
        // afterwards by searching around the block.
        level.getServer().getCommands().performPrefixedCommand(
                level.getServer().createCommandSourceStack()
                        .withPosition(spawnPos)
                        .withLevel(level)
                        .withSuppressedOutput(),
                "summon shippy-ships:" + woodType + "_cog");
        // Candidates lie within the block's box grown by one block, are unclaimed, and report step
        // 0; ships linked by this code are at step 1 or higher, so only an unlinked cog at step 0
        // qualifies.
        CogEntity ship = level.getEntitiesOfClass(CogEntity.class,
                        new AABB(pos).inflate(1.0D))
                .stream()
                .filter(s -> !alreadyClaimed.contains(s.getUUID()) && s.getStep() == 0)
                .findFirst()
                .orElse(null);
        if (ship != null) {
            ship.setConstructionStatus(true);
            // Step 1 matches the builder, which has just moved to step 1.
            ship.setStep(1);
            builder.setShipEntityUUID(ship.getUUID());
            Direction facing = level.getBlockState(pos).getValue(FACING);
            // Turns the ship to the yaw of the builder's FACING.
            ship.setYRot(facing.toYRot());
        }
        return ship;
    }

    /**
     * Does nothing when the builder has no linked ship or the ship is not loaded in this level.
     */
    private void updateShip(CogBuilderEntity builder, ServerLevel level, int newStep) {
        UUID uuid = builder.getShipEntityUUID();
        if (uuid == null) return;
        Entity entity = level.getEntity(uuid);
        if (entity instanceof CogEntity ship) {
            ship.setStep(newStep);
        }
    }

    /**
     * Checked only on the server and only while a ship is linked; client calls always return true.
     */
    private boolean checkShipIntegrity(CogBuilderEntity builder, Level level, Player player) {
        if (!level.isClientSide() && builder.getShipEntityUUID() != null) {
            Entity entity = ((ServerLevel) level).getEntity(builder.getShipEntityUUID());
            // A linked ship that cannot be found among the level's loaded entities, or has been
            // removed, wipes the build, so its materials are lost.
            if (entity == null || entity.isRemoved()) {
                builder.setShipEntityUUID(null);
                builder.resetStep();
                builder.resetProgress();
                builder.setWoodType("none");
                player.sendOverlayMessage(Component.translatable("info.shippy-ships.cog_builder.destroyed"));
                return false;
            }
        }
        return true;
    }
}
