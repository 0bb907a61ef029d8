/*
 * Renders each of three ship kinds through the TestGame client and checks the list of submissions
 * that one renderEntity call yields. The checks cover the model class, the order of textures, the
 * pattern tint, which parts show at each build step, and how rudder, pitch, roll and sail
 * rotations follow the ship. Ships are changed through the same hand interactions and setters the
 * game uses, then rendered again. TestGame is reset before every test, and also on each pass of
 * the steering loop.
 */
package com.dravevia.shippyships.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ModEntities;
import com.dravevia.shippyships.SailDyeColor;
import com.dravevia.shippyships.SailPattern;
import com.dravevia.shippyships.ShippyShips;
import com.dravevia.shippyships.TestGame;
import com.dravevia.shippyships.WoodType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShipRenderingTest {

    // Each kind with its model and the model part that holds its sail bands.
    private record Kind(EntityType<? extends AbstractShipEntity> type, Class<?> model, String... sail) {}

    /**
     * Each sail path is read under the "all" part. The names without the last one lead to the sail
     * whose visibility is checked, and the full path leads to the band whose xRot shows how far
     * the sail is open.
     */
    private static final List<Kind> KINDS = List.of(
            new Kind(ModEntities.SPRUCE_SAILBOAT, SailboatModel.class, "vela", "fase_3"),
            new Kind(ModEntities.OAK_COG, CogModel.class, "vela", "fase_5"),
            new Kind(ModEntities.BIRCH_CARAVEL, CaravelModel.class, "vela_media", "fasi_medie", "mfase21"));

    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    /**
     * Tests use step 5 for a ship with every part shown and step 1 for one that shows none of
     * keel, hull, mast or sail.
     */
    private static AbstractShipEntity spawn(EntityType<? extends AbstractShipEntity> type, int step) {
        AbstractShipEntity ship = type.create(TestGame.level());
        ship.setPos(new Vec3(3, 0, 3));
        ship.setStep(step);
        TestGame.level().addFreshEntity(ship);
        return ship;
    }

    private static List<Submission> render(Entity entity) {
        // Submissions keep their submission order: index 0 is the hull model with the wood
        // texture, 1 is the sail mask, and 2, when present, is the pattern overlay.
        return TestGame.mc().renderEntity(entity).submissions();
    }

    private static ModelPart part(List<Submission> frame, String... path) {
        // The walk starts at the "all" child of the first submission's model root, so an empty
        // path gives "all" itself, which carries pitch and roll; for example part(frame, "vela",
        // "fase_3") returns all, then vela, then fase_3.
        ModelPart part = frame.get(0).model().root().getChild("all");
        for (String name : path) part = part.getChild(name);
        return part;
    }

    private static void use(AbstractShipEntity ship, String item) {
        // The item id is parsed and looked up in the item registry, and each call replaces the
        // main-hand stack before interacting.
        TestGame.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(item))));
        ship.interact(TestGame.player(), InteractionHand.MAIN_HAND, Vec3.ZERO);
    }

    @Test
    void shipsRenderHullSailMaskAndPatternOverlayOnlyWithAPattern() {
        for (Kind kind : KINDS) {
            AbstractShipEntity ship = spawn(kind.type(), 5);
            WoodType wood = ship.getWoodType();
            List<Submission> frame = render(ship);
            assertInstanceOf(kind.model(), frame.get(0).model());
            assertEquals(List.of(wood.getTexture(), SailDyeColor.WHITE.getSailTexture()), frame.stream().map(Submission::texture).toList());

            // Order matters: wool recolours the sail, the pattern item adds the overlay, and the
            // dye then tints that overlay, which the third submission's color shows.
            use(ship, "minecraft:red_wool");
            use(ship, "shippy-ships:creeper_sail_pattern");
            use(ship, "minecraft:blue_dye");
            frame = render(ship);
            assertEquals(List.of(wood.getTexture(), SailDyeColor.RED.getSailTexture(), SailPattern.CREEPER.getTexture()),
                    frame.stream().map(Submission::texture).toList());
            assertEquals(DyeColor.BLUE.getTextureDiffuseColor(), frame.get(2).color());

            // The base pattern leaves pattern NONE, so only hull and sail are drawn again.
            use(ship, "shippy-ships:base_sail_pattern");
            assertEquals(2, render(ship).size(), kind.type() + ": no overlay with pattern NONE");
        }
    }

    @Test
    void partsFollowBuildStepConstructionAndWreck() {
        for (Kind kind : KINDS) {
            AbstractShipEntity ship = spawn(kind.type(), 1);
            ship.setConstructionStatus(true);
            List<Submission> frame = render(ship);
            assertTrue(part(frame, "supporti").visible);
            assertEquals(List.of(false, false, false, false), visible(frame, kind));
            ship.setStep(3);
            frame = render(ship);
            assertEquals(List.of(true, true, false, false), visible(frame, kind));
            ship.setStep(5);
            frame = render(ship);
            assertEquals(List.of(true, true, true, true), visible(frame, kind));
            assertTrue(part(frame, "supporti").visible, "still on its supports while under construction");
            ship.setConstructionStatus(false);
            assertFalse(part(render(ship), "supporti").visible);

            // Health at the relict value makes the ship a wreck: the mast stays and only the sail
            // is hidden.
            ship.setHealth(ship.getRelictHealth());
            frame = render(ship);
            assertEquals(List.of(true, true, true, false), visible(frame, kind), kind.type() + ": a wreck shows no sail");
        }
    }

    // keel (step 2), hull (step 3), mast (step 4), sail (step 5, not a wreck)
    private static List<Boolean> visible(List<Submission> frame, Kind kind) {
        // Drops the band name so visibility is read on the sail part itself; for the caravel,
        // vela_media, fasi_medie, mfase21 becomes vela_media, fasi_medie.
        String[] sail = Arrays.copyOf(kind.sail(), kind.sail().length - 1);
        return List.of(part(frame, "chiglia").visible, part(frame, "scafo").visible, part(frame, "albero").visible, part(frame, sail).visible);
    }

    @Test
    void rudderSailRollAndPitchFollowTheSteeredShip() {
        for (Kind kind : KINDS) {
            // Reset inside the loop as well, since @BeforeEach runs once per test and each pass
            // leaves the player riding, water placed and the config changed.
            TestGame.reset();
            AbstractShipEntity ship = spawn(kind.type(), 5);
            TestGame.level().setBlock(new BlockPos(3, 0, 3), Blocks.WATER.defaultBlockState(), 3);
            ShippyShips.CONFIG.enable_simplified_ship_managment = true;
            TestGame.player().startRiding(ship);
            // Input's first and third flags are forward and left, so the player drives forward
            // while turning, which must give a nonzero rudder angle and roll.
            TestGame.player().input.keyPresses = new Input(true, false, true, false, false, false, false);
            TestGame.tick(10);
            List<Submission> frame = render(ship);
            assertNotEquals(0F, ship.getRudderAngle());
            // The rudder angle is in degrees and reaches the timone part in radians, so 10 degrees
            // gives about 0.1745; pitch and roll reach "all" unchanged.
            assertEquals(ship.getRudderAngle() * (float) Math.PI / 180F, part(frame, "timone").yRot, 1e-5);
            assertEquals(ship.getPitch(), part(frame).xRot, 1e-6);
            assertNotEquals(0F, ship.getRoll());
            assertEquals(ship.getRoll(), part(frame).zRot, 1e-6);
            // Ten more ticks must widen the band's rotation, so the sail is still opening.
            float openBefore = Math.abs(part(frame, kind.sail()).xRot);
            assertTrue(ship.getOpenSail() > 0 && openBefore > 0);
            TestGame.tick(10);
            assertTrue(Math.abs(part(render(ship), kind.sail()).xRot) > openBefore, kind.type() + ": the sail opens further");
        }
    }

    @Test
    void hullPartsRenderNothing() {
        for (EntityType<?> type : List.of(ModEntities.SAILBOAT_HULL_PART, ModEntities.SAILBOAT_RAMMER, ModEntities.COG_HULL_PART,
                ModEntities.COG_UPPER_HULL_PART, ModEntities.COG_RAMMER, ModEntities.COG_RAMMER_SMALL, ModEntities.CARAVEL_HULL_PART,
                ModEntities.CARAVEL_UPPER_HULL_PART, ModEntities.CARAVEL_UPPER_HULL_PART_SMALL, ModEntities.CARAVEL_RAMMER)) {
            Entity part = type.create(TestGame.level());
            TestGame.level().addFreshEntity(part);
            assertEquals(List.of(), render(part), type.toString());
        }
    }
}
