package com.dravevia.shippyships;

import static org.junit.jupiter.api.Assertions.*;

import com.dravevia.ingeniumapi.api.ShipMountable;
import com.dravevia.shippyships.entities.subentities.HullPartInterface;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShipEntityTest {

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
        for (int x = -halfWidth; x <= halfWidth; x++) {
            for (int z = -halfWidth; z <= length; z++) {
                level().setBlock(new BlockPos(x, 62, z), Blocks.WATER.defaultBlockState(), 3);
            }
        }
    }

    private static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level());
        entity.setPos(x, 62.5, z);
        level().addFreshEntity(entity);
        return entity;
    }

    private static Player crew(AbstractShipEntity ship) {
        Player player = new Player(level());
        level().addFreshEntity(player);
        assertTrue(player.startRiding(ship));
        return player;
    }

    private static void keys(boolean forward, boolean left) {
        TestGame.player().input.keyPresses = new Input(forward, false, left, false, false, false, false);
    }

    private static double speed(Entity ship) {
        return ship.getDeltaMovement().horizontalDistance();
    }

    private static ItemStack stack(String id, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(id)), count);
    }

    private static List<Entity> parts(AbstractShipEntity ship) {
        return ship.getPassengers().stream().filter(p -> p instanceof HullPartInterface).toList();
    }

    private static AbstractShipEntity boardedSailboat() {
        sea(4, 200);
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        assertEquals(InteractionResult.SUCCESS, ship.interact(TestGame.player(), InteractionHand.MAIN_HAND, Vec3.ZERO));
        TestGame.tick(1);
        return ship;
    }

    @Test
    void captainSailsAndSteersThroughInputPackets() {
        AbstractShipEntity ship = boardedSailboat();
        assertSame(TestGame.player(), ship.getPassengers().get(0));
        assertEquals(ship.getMaxHealth(), ship.getHealth());
        keys(true, false);
        TestGame.tick(60);
        assertEquals(100F, ship.getopenSail());
        assertTrue(ship.getZ() > 0.5 && Math.abs(ship.getX()) < 1.0E-6, "moves along its heading (+z)");
        keys(true, true);
        TestGame.tick(20);
        assertEquals(-30F, ship.getRudderAngle());
        assertTrue(ship.getYRot() < -10F && ship.getX() > 0, "left turns it toward +x");
        assertTrue(ship.getRoll() > 0F);
        keys(false, false);
        TestGame.tick(20);
        assertEquals(0F, ship.getRudderAngle(), 1.0E-6F);
        TestGame.player().input.keyPresses = new Input(false, true, false, false, false, false, false);
        TestGame.tick(55);
        assertEquals(0F, ship.getopenSail());
    }

    @Test
    void crewFactorCapsTheSpeed() {
        AbstractShipEntity ship = boardedSailboat();
        keys(true, false);
        TestGame.tick(300);
        assertEquals(0.35 * 0.75, speed(ship), 1.0E-4, "captain alone: desired crew");
        crew(ship);
        TestGame.tick(100);
        assertEquals(0.35, speed(ship), 1.0E-4, "optimal crew");

        TestGame.reset();
        sea(6, 40);
        AbstractShipEntity caravel = spawn(ModEntities.OAK_CARAVEL, 0, 0);
        TestGame.player().startRiding(caravel);
        keys(true, false);
        TestGame.tick(80);
        assertEquals(0.0, speed(caravel), 1.0E-9, "below minimal crew");
        ShippyShips.CONFIG.enable_simplified_ship_managment = true;
        TestGame.tick(10);
        assertEquals(0.005, speed(caravel), 1.0E-4, "simplified management: full crew factor");
    }

    @Test
    void seatsHullPartsAndEquipment() {
        AbstractShipEntity ship = boardedSailboat();
        ship.setYRot(90F);
        Player mate = crew(ship);
        TestGame.tick(1);
        assertEquals(2, parts(ship).size());
        Entity rammer = parts(ship).stream().filter(p -> ((HullPartInterface) p).getMountSlot() == 0).findFirst().orElseThrow();
        assertEquals(ship.getX() - 1.25, rammer.getX(), 1.0E-4);
        assertEquals(ship.getZ(), rammer.getZ(), 1.0E-4);
        assertEquals(ship.getX() + 0.4, TestGame.player().getX(), 0.05);
        assertEquals(ship.getX() - 0.4, mate.getX(), 0.05);
        assertEquals(ship.getY() + 0.375, mate.getY(), 0.05);
        assertFalse(new Player(level()).startRiding(ship), "two crew seats");
        assertFalse(spawn(ModEntities.SAILBOAT_HULL_PART, 0, 0).startRiding(ship), "two hull parts");
        rammer.stopRiding();
        TestGame.tick(5);
        assertEquals(2, parts(ship).size(), "a lost part is replaced");
        assertTrue(rammer.isRemoved());

        TestGame.reset();
        sea(5, 10);
        AbstractShipEntity cog = spawn(ModEntities.OAK_COG, 0, 0);
        Gear gear = new Gear(level());
        level().addFreshEntity(gear);
        assertTrue(gear.startRiding(cog));
        assertFalse(new Gear(level()).startRiding(cog), "one equipment slot");
        for (int i = 0; i < 11; i++) {
            crew(cog);
        }
        assertFalse(new Player(level()).startRiding(cog), "the equipment takes a shared crew seat");
        TestGame.tick(1);
        assertEquals(5, parts(cog).size());
        assertEquals(3, gear.getZ() - cog.getZ(), 0.1);
        assertEquals(cog.rideHeight() - 0.1, gear.getY() - cog.getY(), 0.05);
    }

    @Test
    void hitsWreckAndDestroyTheShip() {
        AbstractShipEntity ship = boardedSailboat();
        Player player = TestGame.player();
        Entity part = parts(ship).get(0);
        assertTrue(part.hurtServer(level(), level().damageSources().playerAttack(player), 30F));
        assertEquals(50F, ship.getHealth());
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 29F);
        assertFalse(ship.getSinkedStatus(), "above the wreck health");
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 1F);
        assertTrue(ship.getSinkedStatus(), "at the wreck health");
        player.stopRiding();
        assertEquals(InteractionResult.PASS, ship.interact(player, InteractionHand.MAIN_HAND, Vec3.ZERO));
        TestGame.tick(10);
        assertEquals(0F, ship.getopenSail());
        assertEquals(0.5F, ship.getRoll(), 0.01F);
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 20F);
        assertTrue(ship.isRemoved());
        List<ItemEntity> drops = level().getEntitiesOfClass(ItemEntity.class, new AABB(ship.blockPosition()).inflate(2));
        assertEquals(1, drops.size());
        assertEquals(16, drops.get(0).getItem().getCount());
        assertSame(Items.OAK_PLANKS, drops.get(0).getItem().getItem());
    }

    @Test
    void creativeOneShotOnlyWithTheOption() {
        sea(4, 4);
        Player player = TestGame.player();
        player.getAbilities().instabuild = true;
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 1F);
        assertEquals(79F, ship.getHealth());
        ShippyShips.CONFIG.creative_oneshot = true;
        ship.hurtServer(level(), level().damageSources().playerAttack(player), 1F);
        assertTrue(ship.isRemoved());
    }

    @Test
    void shipUnderConstructionIsInert() {
        AbstractShipEntity ship = spawn(ModEntities.OAK_SAILBOAT, 0, 0);
        ship.setConstructionStatus(true);
        level().setBlock(new BlockPos(0, 62, 0), ModBlocks.SHIP_BUILDER.defaultBlockState(), 3);
        TestGame.tick(3);
        assertFalse(ship.isRemoved());
        assertTrue(parts(ship).isEmpty());
        assertEquals(InteractionResult.PASS, ship.interact(TestGame.player(), InteractionHand.MAIN_HAND, Vec3.ZERO));
        assertFalse(ship.hurtServer(level(), level().damageSources().playerAttack(TestGame.player()), 5F));
        level().removeBlock(new BlockPos(0, 62, 0), false);
        TestGame.tick(1);
        assertTrue(ship.isRemoved(), "gone with its builder");
    }

    @Test
    void rammerHurtsAndPushesWhatItHits() {
        AbstractShipEntity ship = boardedSailboat();
        AbstractShipEntity other = spawn(ModEntities.OAK_SAILBOAT, 0, 14);
        other.setYRot(90F);
        Boat boat = spawn(EntityType.OAK_BOAT, 0.9, 13.9);
        keys(true, false);
        for (int i = 0; i < 300 && other.getHealth() == other.getMaxHealth(); i++) {
            TestGame.tick(1);
        }
        float hit = other.getMaxHealth() - other.getHealth();
        assertTrue(hit > 10F * 0.1F / 0.35F && hit < 10F, "ram damage scales with speed: " + hit);
        assertEquals(ship.getMaxHealth() - 2F * 2, ship.getHealth(), 1.0E-4, "collision damage per rammed entity");
        assertTrue(boat.getDeltaMovement().x > 0, "the boat is pushed away");
    }

    @Test
    void blocksStopShipsOnlyWithTheOption() {
        for (boolean collisions : new boolean[] {false, true}) {
            AbstractShipEntity ship = boardedSailboat();
            ShippyShips.CONFIG.enable_block_collisions = collisions;
            level().setBlock(new BlockPos(0, 62, 14), ModBlocks.SHIP_BUILDER_DECO.defaultBlockState(), 3);
            keys(true, false);
            TestGame.tick(250);
            if (collisions) {
                assertTrue(ship.getZ() < 13 && speed(ship) < 0.01);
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
        level().setThundering(true);
        TestGame.tick(410);
        assertEquals(ship.getMaxHealth(), ship.getHealth(), "not in deep water");
        level().setBiome(Biomes.DEEP_OCEAN);
        TestGame.tick(401);
        float hits = (ship.getMaxHealth() - ship.getHealth()) / (ship.getMaxHealth() * 0.1F);
        assertTrue(hits >= 1 && Math.abs(hits - Math.round(hits)) < 1.0E-3, "10% per storm hit: " + hits);
        assertEquals(caravel.getMaxHealth(), caravel.getHealth(), "caravels resist storms");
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
        assertEquals(2, player.getMainHandItem().getCount());
        player.getAbilities().instabuild = true;
        player.setItemInHand(InteractionHand.MAIN_HAND, stack("red_dye", 3));
        ship.interact(player, InteractionHand.MAIN_HAND, Vec3.ZERO);
        assertEquals(DyeColor.RED, ship.getPatternColor());
        assertEquals(3, player.getMainHandItem().getCount(), "creative keeps the dye");
        assertFalse(ship.hasPassenger(player), "customising does not board");
    }
}
