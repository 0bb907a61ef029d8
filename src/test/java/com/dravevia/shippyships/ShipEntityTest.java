/*
 * Behaviour tests for ship entities in TestGame's level, which is reset before each test. They
 * cover sailing and steering through captain input, speed caps set by crew size, seats, hull parts
 * and equipment, damage, wreck and destruction, the creative one-shot, ships under construction,
 * ramming, block collisions, storms, and sail customisation. Helpers build strips of water, spawn
 * entities at y 62.5, seat players or Gear, set the captain's keys, and round-trip a ship through
 * save and load. Several tests change ShippyShips.CONFIG flags mid-test, and some call
 * TestGame.reset partway through to start a second scene.
 */
package com.dravevia.shippyships;

import static org.junit.jupiter.api.Assertions.*;

import com.dravevia.ingeniumapi.api.ShipMountable;
import com.dravevia.shippyships.entities.subentities.HullPartInterface;
import com.dravevia.shippyships.entities.subentities.caravel.CaravelUpperHullPartSmall;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShipEntityTest {

    /**
     * Minimal ShipMountable entity: an oak boat whose drop item supplier returns air. The tests
     * seat it on ships as equipment.
     */
    static class Gear extends Boat implements ShipMountable {
        Gear(Level level) {
            super(EntityType.OAK_BOAT, level, () -> Items.AIR);
        }
    }

    @BeforeEach
    void setUp() {
        TestGame.reset();
    }

    private static ServerLevel level() {
        return TestGame.level();
    }

    // A strip of sea at y 62 along +z; ships float in it at y 62.5.
    private static void sea(int halfWidth, int length) {
        // Both loops are inclusive: sea(4, 200) covers x −4..4 and z −4..200, which is 9 × 205
        // water blocks. Flag 3 updates neighbours and sends the change to clients.
        for (int x = -halfWidth; x <= halfWidth; x++) {
            for (int z = -halfWidth; z <= length; z++) {
                level().setBlock(new BlockPos(x, 62, z), Blocks.WATER.defaultBlockState(), 3);
            }
        }
    }

    private static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level());
        // Every entity spawned here starts at y 62.5, half a block above the water layer.
        entity.setPos(x, 62.5, z);
        level().addFreshEntity(entity);
        return entity;
    }

    private static Player crew(AbstractShipEntity ship) {
        Player player = new Player(level());
        level().addFreshEntity(player);
        // Boarding must succeed here, so crew fails the test when seats are full. Tests that
        // expect a refusal call startRiding on a new Player directly.
        assertTrue(player.startRiding(ship));
        return player;
    }

    private static Gear gear(AbstractShipEntity ship) {
        Gear gear = new Gear(level());
        level().addFreshEntity(gear);
        assertTrue(gear.startRiding(ship));
        return gear;
    }

    private static void keys(boolean forward, boolean left) {
        // Input's flags are forward, backward, left, right, jump, shift, sprint; this helper sets
        // only the first and third.
        TestGame.player().input.keyPresses = new Input(forward, false, left, false, false, false, false);
    }

    private static double speed(Entity ship) {
        // Speed in blocks per tick, ignoring vertical motion.
        return ship.getDeltaMovement().horizontalDistance();
    }

    private static ItemStack stack(String id, int count) {
        // Looks the item up by path in the vanilla namespace, such as "blue_wool".
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(id)), count);
    }

    private static List<Entity> parts(AbstractShipEntity ship) {
        // Hull parts are found among the ship's passengers by their interface, not by a separate
        // list.
        return ship.getPassengers().stream().filter(p -> p instanceof HullPartInterface).toList();
    }

    // The ship as a save and a load bring it back.
    private static AbstractShipEntity reloaded(AbstractShipEntity ship) {
        // The copy is created but never added to the level; only its loaded fields are read.
        CompoundTag tag = new CompoundTag();
        ship.saveWithoutId(new ValueOutput(tag));
        AbstractShipEntity copy = (AbstractShipEntity) ship.getType().create(level());
        copy.load(new ValueInput(tag));
        return copy;
    }

    private static AbstractShipEntity boardedSailboat() {
        sea(4, 200);
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        // An empty-handed interact boards the test player, and one tick lets the boarding take
        // effect.
        assertEquals(InteractionResult.SUCCESS, ship.interact(TestGame.player(), InteractionHand.MAIN_HAND, Vec3.ZERO));
        TestGame.tick(1);
        return ship;
    }

    // Ticks the game, each time undoing the input that the client wrote on the shared ship itself: only the payload steers it.
    private static void sail(AbstractShipEntity ship, int ticks) {
        for (int i = 0; i < ticks; i++) {
            TestGame.tick(1);
            ship.setInput(0, 0);
        }
    }

    @Test
    void captainSailsAndSteersThroughInputPackets() {
        AbstractShipEntity ship = boardedSailboat();
        assertSame(TestGame.player(), ship.getPassengers().get(0));
        assertEquals(ship.getMaxHealth(), ship.getHealth());
        keys(true, false);
        sail(ship, 60);
        // Sixty ticks of forward input open the sail all the way to 100.
        assertEquals(100F, ship.getOpenSail());
        assertTrue(ship.getZ() > 0.5 && Math.abs(ship.getX()) < 1.0E-6, "moves along its heading (+z)");
        // Pitch follows the swell exactly: 0.02 × sin(tickCount / 20).
        assertEquals(0.02F * (float) Math.sin(ship.tickCount / 20.0), ship.getPitch(), 1.0E-6F);
        assertNotEquals(0F, ship.getPitch(), "the swell pitches it");
        keys(true, true);
        sail(ship, 20);
        // The left key sets the rudder to −30. The yaw drops below −10 and the ship drifts toward
        // +x while it rolls to a positive angle.
        assertEquals(-30F, ship.getRudderAngle());
        assertTrue(ship.getYRot() < -10F && ship.getX() > 0, "left turns it toward +x");
        assertTrue(ship.getRoll() > 0F);
        keys(false, false);
        sail(ship, 20);
        // With no keys held the rudder returns to 0 within 20 ticks.
        assertEquals(0F, ship.getRudderAngle(), 1.0E-6F);
        // The backward key alone reefs the sail, and 55 ticks bring it from 100 down to 0.
        TestGame.player().input.keyPresses = new Input(false, true, false, false, false, false, false);
        sail(ship, 55);
        assertEquals(0F, ship.getOpenSail());

        keys(true, false);
        TestGame.tick(1);
        // The captain leaves after one tick of forward input. The sail must then stay at that
        // value for five ticks, since no captain means no input.
        TestGame.player().stopRiding();
        float open = ship.getOpenSail();
        TestGame.tick(5);
        assertEquals(open, ship.getOpenSail(), "without a captain the last input is dropped");
    }

    @Test
    void crewFactorCapsTheSpeed() {
        AbstractShipEntity ship = boardedSailboat();
        keys(true, false);
        TestGame.tick(300);
        // A sailboat's top speed is 0.35, held at 0.35 × 0.75 ≈ 0.2625 with only the captain
        // aboard, and reaching the full 0.35 once one crew member joins.
        assertEquals(0.35 * 0.75, speed(ship), 1.0E-4, "captain alone: desired crew");
        crew(ship);
        TestGame.tick(100);
        assertEquals(0.35, speed(ship), 1.0E-4, "optimal crew");

        TestGame.reset();
        sea(6, 100);
        AbstractShipEntity cog = spawn(ModEntities.OAK_COG, 0, 0);
        TestGame.player().startRiding(cog);
        keys(true, false);
        TestGame.tick(550);
        // A cog with only the captain is held to half its 0.5 top speed, 0.25.
        assertEquals(0.5 * 0.5, speed(cog), 1.0E-4, "captain alone: minimal crew");

        TestGame.reset();
        sea(6, 40);
        AbstractShipEntity caravel = spawn(ModEntities.OAK_CARAVEL, 0, 0);
        TestGame.player().startRiding(caravel);
        keys(true, false);
        TestGame.tick(80);
        // A caravel with only the captain does not move at all. With the simplified management
        // option on it starts to accelerate, reaching 0.005 after ten ticks.
        assertEquals(0.0, speed(caravel), 1.0E-9, "below minimal crew");
        ShippyShips.CONFIG.enable_simplified_ship_managment = true;
        TestGame.tick(10);
        assertEquals(0.005, speed(caravel), 1.0E-4, "simplified management: full crew factor");
    }

    @Test
    void seatsHullPartsAndEquipment() {
        AbstractShipEntity ship = boardedSailboat();
        // A yaw of 90 points the ship toward −x, which is why the rammer sits at x − 1.25 and the
        // captain and mate sit 0.4 to either side along x.
        ship.setYRot(90F);
        Player mate = crew(ship);
        TestGame.tick(1);
        assertEquals(2, parts(ship).size());
        // Mount slot 0 identifies the rammer among the sailboat's two hull parts.
        Entity rammer = parts(ship).stream().filter(p -> ((HullPartInterface) p).getMountSlot() == 0).findFirst().orElseThrow();
        assertEquals(ship.getX() - 1.25, rammer.getX(), 1.0E-4);
        assertEquals(ship.getZ(), rammer.getZ(), 1.0E-4);
        assertEquals(ship.getX() + 0.4, TestGame.player().getX(), 0.05);
        assertEquals(ship.getX() - 0.4, mate.getX(), 0.05);
        assertEquals(ship.getY() + 0.375, mate.getY(), 0.05);
        // A third player and a third hull part are both refused: the sailboat has two crew seats
        // and two hull parts.
        assertFalse(new Player(level()).startRiding(ship), "two crew seats");
        assertFalse(spawn(ModEntities.SAILBOAT_HULL_PART, 0, 0).startRiding(ship), "two hull parts");
        // A detached part is removed and a new one takes its place within five ticks.
        rammer.stopRiding();
        TestGame.tick(5);
        assertEquals(2, parts(ship).size(), "a lost part is replaced");
        assertTrue(rammer.isRemoved());

        TestGame.reset();
        sea(5, 10);
        AbstractShipEntity cog = spawn(ModEntities.OAK_COG, 0, 0);
        Gear gear = gear(cog);
        assertFalse(new Gear(level()).startRiding(cog), "one equipment slot");
        for (int i = 0; i < 11; i++) {
            crew(cog);
        }
        // Gear plus 11 crew fill the cog, so a twelfth player is refused because the equipment
        // used up one shared seat.
        assertFalse(new Player(level()).startRiding(cog), "the equipment takes a shared crew seat");
        TestGame.tick(1);
        assertEquals(5, parts(cog).size());
        // The cog's equipment rides 3 blocks along z from the ship and 0.1 below its ride height.
        assertEquals(3, gear.getZ() - cog.getZ(), 0.1);
        assertEquals(cog.rideHeight() - 0.1, gear.getY() - cog.getY(), 0.05);

        AbstractShipEntity caravel = spawn(ModEntities.OAK_CARAVEL, 0, 0);
        for (int i = 0; i < 6; i++) {
            gear(caravel);
        }
        // A caravel takes six pieces of equipment and refuses a seventh. It still takes 29 crew
        // because its equipment slots do not use crew seats.
        assertFalse(new Gear(level()).startRiding(caravel), "six private equipment slots");
        for (int i = 0; i < 29; i++) {
            crew(caravel);
        }
        assertFalse(new Player(level()).startRiding(caravel), "private equipment takes no crew seat");
        TestGame.tick(1);
        // A seated caravel has 12 hull parts, including a small upper part.
        assertEquals(12, parts(caravel).size());
        assertTrue(parts(caravel).stream().anyMatch(p -> p instanceof CaravelUpperHullPartSmall));
    }

    @Test
    void hitsWreckAndDestroyTheShip() {
        AbstractShipEntity ship = boardedSailboat();
        Player player = TestGame.player();
        Entity part = parts(ship).get(0);
        // Hitting a hull part damages the ship: maximum health 80 minus 30 gives 50.
        assertTrue(part.hurtServer(level(), level().damageSources().playerAttack(player), 30F));
        assertEquals(50F, ship.getHealth());
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 29F);
        // 50 − 29 = 21 is still afloat, and one more point, reaching 20, wrecks the ship.
        assertFalse(ship.getSinkedStatus(), "above the wreck health");
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 1F);
        assertTrue(ship.getSinkedStatus(), "at the wreck health");
        // The wreck state survives a reload, and the reloaded ship's health is the value
        // getRelictHealth reports.
        assertTrue(reloaded(ship).getSinkedStatus());
        assertEquals(ship.getRelictHealth(), reloaded(ship).getHealth());
        player.stopRiding();
        // A wreck refuses boarding. Within ten ticks its sail closes to 0 and it settles at a roll
        // of 0.5.
        assertEquals(InteractionResult.PASS, ship.interact(player, InteractionHand.MAIN_HAND, Vec3.ZERO));
        TestGame.tick(10);
        assertEquals(0F, ship.getOpenSail());
        assertEquals(0.5F, ship.getRoll(), 0.01F);
        // Slot 5 of the hold gets seven iron nuggets. The next 20 damage removes the ship,
        // dropping 16 oak planks first and the nuggets second, checked in that order.
        ship.setItem(5, new ItemStack(Items.IRON_NUGGET, 7));
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 20F);
        assertTrue(ship.isRemoved());
        List<ItemStack> drops = level().getEntitiesOfClass(ItemEntity.class, new AABB(ship.blockPosition()).inflate(2)).stream().map(ItemEntity::getItem).toList();
        assertEquals(2, drops.size(), "the loot and the hold");
        assertEquals(16, drops.get(0).getCount());
        assertSame(Items.OAK_PLANKS, drops.get(0).getItem());
        assertEquals(7, drops.get(1).getCount());
        assertSame(Items.IRON_NUGGET, drops.get(1).getItem());
    }

    @Test
    void creativeOneShotOnlyWithTheOption() {
        sea(4, 4);
        Player player = TestGame.player();
        player.getAbilities().instabuild = true;
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        // A creative player's 1-point hit only lowers health from 80 to 79 until creative_oneshot
        // is set; with it set, the same hit removes the ship.
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 1F);
        assertEquals(79F, ship.getHealth());
        ShippyShips.CONFIG.creative_oneshot = true;
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 1F);
        assertTrue(ship.isRemoved());
    }

    @Test
    void shipUnderConstructionIsInert() {
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        // Construction status and step are both saved, as the reloads show.
        ship.setConstructionStatus(true);
        ship.setStep(3);
        assertTrue(reloaded(ship).getConstructionStatus());
        assertEquals(3, reloaded(ship).getStep());
        // The ship builder block sits under the ship, at the spot the test later clears.
        level().setBlock(new BlockPos(0, 62, 0), ModBlocks.SHIP_BUILDER.defaultBlockState(), 3);
        TestGame.tick(3);
        assertFalse(ship.isRemoved());
        // While under construction the ship gets no hull parts, refuses interaction and refuses
        // damage.
        assertTrue(parts(ship).isEmpty());
        assertEquals(InteractionResult.PASS, ship.interact(TestGame.player(), InteractionHand.MAIN_HAND, Vec3.ZERO));
        assertFalse(ship.hurtServer(level(), level().damageSources().playerAttack(TestGame.player()), 5F));
        level().removeBlock(new BlockPos(0, 62, 0), false);
        // Removing the builder block removes the ship within one tick.
        TestGame.tick(1);
        assertTrue(ship.isRemoved(), "gone with its builder");
    }

    @Test
    void rammerHurtsAndPushesWhatItHits() {
        AbstractShipEntity ship = boardedSailboat();
        // A second sailboat lies 14 blocks ahead, turned 90 degrees. A vanilla boat sits beside it
        // at x 0.9, z 13.9.
        AbstractShipEntity other = spawn(ModEntities.OAK_SAILBOAT, 0, 14);
        other.setYRot(90F);
        Boat boat = spawn(EntityType.OAK_BOAT, 0.9, 13.9);
        keys(true, false);
        TestGame.tick(125);
        KeyMapping.set(266, true); // Page Up: the captain ejects, the hull parts drop loose
        KeyMapping.set(266, false);
        TestGame.tick(5);
        // After ejection the two hull parts stay attached as passengers, and the ship is unharmed.
        assertEquals(2, parts(ship).size());
        assertEquals(ship.getMaxHealth(), ship.getHealth(), "loose hull parts are no obstacle");
        // Waits up to 300 ticks for the first hit on the other ship.
        for (int i = 0; i < 300 && other.getHealth() == other.getMaxHealth(); i++) {
            TestGame.tick(1);
        }
        float hit = other.getMaxHealth() - other.getHealth();
        // Ram damage falls between 10 × 0.1 / 0.35 ≈ 2.86 and 10, consistent with 10 at the full
        // 0.35 speed scaled down by the speed at impact.
        assertTrue(hit > 10F * 0.1F / 0.35F && hit < 10F, "ram damage scales with speed: " + hit);
        // The rammer loses 2 per entity it hits; here the other ship and the boat cost 4.
        assertEquals(ship.getMaxHealth() - 2F * 2, ship.getHealth(), 1.0E-4, "collision damage per rammed entity");
        assertTrue(boat.getDeltaMovement().x > 0, "the boat is pushed away");

        TestGame.reset();
        ship = boardedSailboat();
        level().setBlock(new BlockPos(0, 62, 9), ModBlocks.SHIP_BUILDER.defaultBlockState(), 3);
        AbstractShipEntity unfinished = spawn(ModEntities.OAK_SAILBOAT, 0, 9);
        unfinished.setConstructionStatus(true);
        keys(true, false);
        TestGame.tick(200);
        assertTrue(ship.getZ() > 10);
        // The ship sails past the unfinished ship at z 9, and the unfinished ship keeps full
        // health.
        assertEquals(unfinished.getMaxHealth(), unfinished.getHealth(), "an unfinished ship takes no ram damage");

        TestGame.reset();
        sea(6, 60);
        AbstractShipEntity cog = spawn(ModEntities.OAK_COG, 0, 0);
        TestGame.player().startRiding(cog);
        spawn(EntityType.OAK_BOAT, 0, 25);
        keys(true, false);
        List<Integer> rams = new ArrayList<>();
        // Records each tick index at which the cog's health dropped. The checks below require at
        // least two such ticks and at least 20 ticks between consecutive ones.
        for (int i = 0; i < 450; i++) {
            float health = cog.getHealth();
            TestGame.tick(1);
            if (cog.getHealth() < health) rams.add(i);
        }
        assertTrue(rams.size() >= 2, "rammed again after the cooldown: " + rams);
        for (int i = 1; i < rams.size(); i++) {
            assertTrue(rams.get(i) - rams.get(i - 1) >= 20, "once per 20 ticks: " + rams);
        }
    }

    @Test
    void blocksStopShipsOnlyWithTheOption() {
        // Runs the same scene with block collisions off, then on, resetting the game at the end of
        // each pass.
        for (boolean collisions : new boolean[] {false, true}) {
            AbstractShipEntity ship = boardedSailboat();
            ShippyShips.CONFIG.enable_block_collisions = collisions;
            level().setBlock(new BlockPos(0, 62, 14), ModBlocks.SHIP_BUILDER_DECO.defaultBlockState(), 3);
            // The seagrass at z 7 must not stop the ship; only the deco block at z 14 does.
            level().setBlock(new BlockPos(0, 62, 7), Blocks.SEAGRASS.defaultBlockState(), 3);
            keys(true, false);
            TestGame.tick(250);
            if (collisions) {
                // With collisions on, the ship stops between z 8 and 13 and loses 2 health; with
                // them off, it passes z 16 unharmed.
                assertTrue(ship.getZ() > 8 && ship.getZ() < 13 && speed(ship) < 0.01, "plants do not stop it: " + ship.getZ());
                assertEquals(ship.getMaxHealth() - 2F, ship.getHealth());
            } else {
                assertTrue(ship.getZ() > 16);
                assertEquals(ship.getMaxHealth(), ship.getHealth());
            }
            TestGame.reset();
        }
    }

    @Test
    void stormsHurtSusceptibleShipsAndSinkVanillaBoats() {
        sea(8, 8);
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        AbstractShipEntity caravel = spawn(ModEntities.OAK_CARAVEL, 0, 0);
        Boat boat = spawn(EntityType.OAK_BOAT, 3, 3);
        // The deco block at y 61 gives the ship at (20, 20) something to rest on outside the water
        // strip.
        level().setBlock(new BlockPos(20, 61, 20), ModBlocks.SHIP_BUILDER_DECO.defaultBlockState(), 3);
        AbstractShipEntity ashore = spawn(ModEntities.OAK_SAILBOAT, 20, 20);
        level().setThundering(true);
        // Thunder over an ordinary biome does no damage in 410 ticks. The storm checks start only
        // after the biome becomes deep ocean.
        TestGame.tick(410);
        assertEquals(ship.getMaxHealth(), ship.getHealth(), "not in deep water");
        level().setBiome(Biomes.DEEP_OCEAN);
        TestGame.tick(401);
        // Each storm hit costs 10 % of maximum health, so the loss divided by that share must be a
        // whole number of at least 1. For example, 16 lost of 80 is 16 / 8 = 2 hits.
        float hits = (ship.getMaxHealth() - ship.getHealth()) / (ship.getMaxHealth() * 0.1F);
        assertTrue(hits >= 1 && Math.abs(hits - Math.round(hits)) < 1.0E-3, "10% per storm hit: " + hits);
        assertEquals(caravel.getMaxHealth(), caravel.getHealth(), "caravels resist storms");
        assertEquals(ashore.getMaxHealth(), ashore.getHealth(), "not in water");
        // The vanilla boat survives storms until storm_boats is turned on, then is removed within
        // 401 ticks.
        assertFalse(boat.isRemoved(), "storm_boats is off");
        ShippyShips.CONFIG.storm_boats = true;
        TestGame.tick(401);
        assertTrue(boat.isRemoved());
    }

    @Test
    void itemsCustomiseTheSail() {
        sea(4, 4);
        Player player = TestGame.player();
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        // Pairs each pattern item with the pattern it sets; the held stack count must stay at 1,
        // so patterns are not used up.
        Object[][] patterns = {{ModItems.BASE_SAIL_PATTERN, SailPattern.NONE}, {ModItems.BRICK_SAIL_PATTERN, SailPattern.BRICKS},
                {ModItems.VANILLA_STRIPES_SAIL_PATTERN, SailPattern.SMALL_STRIPES}, {ModItems.CREEPER_SAIL_PATTERN, SailPattern.CREEPER}};
        for (Object[] p : patterns) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack((Item) p[0], 1));
            ship.interact(player, InteractionHand.MAIN_HAND, Vec3.ZERO);
            assertEquals(p[1], ship.getSailPattern());
            assertEquals(1, player.getMainHandItem().getCount(), "patterns are kept");
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, stack("blue_wool", 3));
        ship.interact(player, InteractionHand.MAIN_HAND, Vec3.ZERO);
        assertEquals(SailDyeColor.BLUE, ship.getSailColor());
        // Wool sets the sail colour and uses one item, leaving 2 of 3.
        assertEquals(2, player.getMainHandItem().getCount());
        player.getAbilities().instabuild = true;
        player.setItemInHand(InteractionHand.MAIN_HAND, stack("red_dye", 3));
        ship.interact(player, InteractionHand.MAIN_HAND, Vec3.ZERO);
        assertEquals(DyeColor.RED, ship.getPatternColor());
        // In creative mode the dye sets the pattern colour without using the stack.
        assertEquals(3, player.getMainHandItem().getCount(), "creative keeps the dye");
        assertFalse(ship.hasPassenger(player), "customising does not board");
        AbstractShipEntity copy = reloaded(ship);
        // A reload keeps the sail colour, the last pattern applied (creeper) and the pattern
        // colour.
        assertEquals(List.of(SailDyeColor.BLUE, SailPattern.CREEPER, DyeColor.RED), List.of(copy.getSailColor(), copy.getSailPattern(), copy.getPatternColor()));
    }
}
