/*
 * Builds ships on builder blocks in the shared test world, driving everything through the same
 * clicks and key presses a player would use and checking the overlay message that each click
 * leaves. place puts a builder down, use and feed click it with an item in hand, and shipAt and
 * builder read back the ship entity and the builder's block entity. Step sizes come from the live
 * config, so the expected counts follow whatever defaults ModConfig has. Each test starts from
 * TestGame.reset with Ctrl released.
 */
package com.dravevia.shippyships.blockentities;

import static org.junit.jupiter.api.Assertions.*;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ShippyShips;
import com.dravevia.shippyships.TestGame;
import com.dravevia.shippyships.blockentities.shipbuilder.ShipBuilderEntity;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class BuildingTest {

    LocalPlayer player;

    @BeforeEach
    void setUp() {
        // reset leaves no blocks, so each test places its own builders.
        TestGame.reset();
        player = TestGame.player();
        // PlayerCtrlState lives on the server, so Ctrl is released through the normal key path and
        // not only on the client.
        ctrl(false);
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }

    static void ctrl(boolean down) {
        // Two ticks give the key state time to go from client to server before the next click.
        KeyMapping.set(341, down); // left Ctrl: the client sends CtrlStatePayload, the server applies it
        TestGame.tick(2);
    }

    // Places the builder block item on the ground at x, the player looking east (so the builder faces west).
    BlockPos place(String builder, int x) {
        BlockPos ground = new BlockPos(x, 0, 0);
        // A yaw of -90 faces the player toward +X (east), so the builder placed from here faces
        // back west.
        player.setYRot(-90);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item("shippy-ships:" + builder)));
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
        // An empty hand shows that the single builder item was used up, so the block really was
        // placed.
        assertTrue(player.getMainHandItem().isEmpty());
        // The builder sits on top of the clicked ground block, so clicks go to the position above
        // it.
        return ground.above();
    }

    String use(BlockPos pos, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return use(pos);
    }

    String use(BlockPos pos) {
        // useWithoutItem is called on the block state, but the builder reads the player's hand.
        // That is why the held item is set on the player beforehand, not passed in.
        TestGame.level().getBlockState(pos).useWithoutItem(TestGame.level(), player,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        List<?> messages = player.getOverlayMessages();
        // The reply is the newest overlay message. A click that shows nothing fails here with an
        // IndexOutOfBoundsException on the empty list.
        return messages.get(messages.size() - 1).toString();
    }

    static ItemStack stack(String id, int count) {
        return new ItemStack(item("minecraft:" + id), count);
    }

    AbstractShipEntity shipAt(BlockPos pos) {
        // Inflating the block box by 0.4 keeps ships from a neighbouring builder out of the
        // search, and the count of one asserts that each builder holds only one ship.
        List<AbstractShipEntity> ships = TestGame.level().getEntitiesOfClass(AbstractShipEntity.class, new AABB(pos).inflate(0.4));
        assertEquals(1, ships.size());
        return ships.get(0);
    }

    // Feeds n items one per click, a fresh stack of 64 whenever the hand runs out.
    String feed(BlockPos pos, String id, int n) {
        String message = null;
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(id, 64));
        for (int i = 0; i < n; i++) {
            // Only the empty hand gets a new stack, so a Ctrl click that takes several items is
            // still covered. With n of 0 the method returns null.
            if (player.getMainHandItem().isEmpty()) player.setItemInHand(InteractionHand.MAIN_HAND, stack(id, 64));
            message = use(pos);
        }
        return message;
    }

    @ParameterizedTest
    @CsvSource({
            "ship_builder, sailboat, spruce, spruce_log, spruce_planks, Spruce",
            "cog_builder, cog, birch, birch_wood, birch_planks, Birch",
            "caravel_builder, caravel, bamboo, bamboo_block, bamboo_planks, Bamboo"})
    void buildsShipFromLogToReady(String builder, String ship, String wood, String log, String planks, String woodName) throws Exception {
        // ship_builder is the builder that makes sailboats, so its config fields use the sailboat
        // prefix.
        String prefix = builder.equals("ship_builder") ? "sailboat" : ship;
        int[] steps = new int[5];
        // Fields are looked up by name, from prefix_step_1 to prefix_step_5. For the sailboat,
        // sailboat_step_1 is 10, so steps[0] is 10.
        for (int i = 0; i < 5; i++) steps[i] = ShippyShips.CONFIG.getClass().getField(prefix + "_step_" + (i + 1)).getInt(ShippyShips.CONFIG);
        BlockPos pos = place(builder, 0);
        assertEquals(Direction.WEST, TestGame.level().getBlockState(pos).getValue(com.dravevia.shippyships.blockentities.shipbuilder.ShipBuilder.FACING));

        assertTrue(use(pos).startsWith("Right-click with a log"));
        // The first log both picks the wood and counts as the first log of step 1, which leaves 63
        // of the 64 in hand.
        assertEquals(woodName + " " + ship + " started", use(pos, stack(log, 64)));
        assertEquals(63, player.getMainHandItem().getCount());
        AbstractShipEntity s = shipAt(pos);
        assertEquals("shippy-ships:" + wood + "_" + ship, BuiltInRegistries.ENTITY_TYPE.getKey(s.getType()).toString());
        assertTrue(s.getConstructionStatus());
        assertEquals(1, s.getStep());
        assertEquals(Direction.WEST.toYRot(), s.getYRot());
        // The logs still in hand add one more. With sailboat steps[0] = 10, the count reads 2 / 10
        // and then the empty-hand status reads 2 added.
        assertEquals("Progress: 2 / " + steps[0], use(pos));
        assertEquals("Building: " + woodName + " " + ship + ": Add logs (2 added)", use(pos, ItemStack.EMPTY));

        // steps[0] - 2 more logs finish step 1. For the sailboat that is 8 logs, from 2 up to 10.
        assertEquals("Step complete! Next: Add planks", feed(pos, log, steps[0] - 2));
        assertEquals(2, s.getStep());
        String[] items = {planks, "iron_nugget", "white_wool", "honeycomb"};
        String[] next = {"Add iron nuggets", "Add wool", "Add honeycomb"};
        for (int i = 0; i < 3; i++) {
            assertEquals("Step complete! Next: " + next[i], feed(pos, items[i], steps[i + 1]));
            assertEquals(i + 3, s.getStep());
        }
        // One honeycomb short of steps[4] keeps the ship under construction, and the next click,
        // with honeycomb still in hand, finishes it.
        assertTrue(feed(pos, "honeycomb", steps[4] - 1).startsWith("Progress: "));
        assertTrue(s.getConstructionStatus());
        assertEquals("The " + ship + " is ready!", use(pos));
        assertFalse(s.getConstructionStatus());
        assertEquals(5, s.getStep());
        // After two ticks the finished ship still exists and the builder takes a new log as a
        // fresh start. The old ship keeps step 5 and stays finished.
        TestGame.tick(2);
        assertFalse(s.isRemoved());
        assertTrue(use(pos, ItemStack.EMPTY).startsWith("Right-click with a log"));
        assertEquals(woodName + " " + ship + " started", use(pos, stack(log, 64)));
        assertFalse(s.getConstructionStatus(), "the finished ship on the builder stays finished");
        assertEquals(5, s.getStep());
    }

    ShipBuilderEntity builder(BlockPos pos) {
        BlockEntity be = TestGame.level().getBlockEntity(pos);
        return (ShipBuilderEntity) be;
    }

    @Test
    void wrongWoodWrongItemAndEmptyHand() {
        BlockPos pos = place("ship_builder", 0);
        assertEquals("Wrong item: Right-click with a log to choose the wood of the sailboat", use(pos, stack("iron_nugget", 5)));
        // Any log that is not one of the listed woods starts an oak ship.
        assertEquals("Oak sailboat started", use(pos, stack("crimson_stem", 5)), "another log counts as oak");
        assertEquals("Wrong wood: this ship is made of Oak", use(pos, stack("birch_log", 5)));
        // A rejected click leaves the hand as it was, both for the wrong wood and for the wrong
        // item.
        assertEquals(5, player.getMainHandItem().getCount());
        assertEquals("Wrong item: Add logs", use(pos, stack("oak_planks", 5)));
        assertEquals(5, player.getMainHandItem().getCount());
        assertEquals(1, builder(pos).getProgress());
        assertEquals("Building: Oak sailboat: Add logs (1 added)", use(pos, ItemStack.EMPTY));
    }

    @Test
    void ctrlPutsWholeStackCappedAtWhatIsNeeded() {
        BlockPos pos = place("ship_builder", 0);
        use(pos, stack("oak_log", 1));
        // With Ctrl held, one click puts in the whole stack but no more than the step still needs.
        ctrl(true);
        assertEquals("Step complete! Next: Add planks", use(pos, stack("oak_log", 64)));
        // From progress 1 of the sailboat's 10 logs, 9 are taken and 55 stay in hand.
        assertEquals(64 - 9, player.getMainHandItem().getCount());
        assertEquals("Progress: 40 / 64", use(pos, stack("oak_planks", 40)));
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals("Step complete! Next: Add iron nuggets", use(pos, stack("oak_planks", 64)));
        // Step 2 needs 64 planks. After the first 40, the 64-plank stack gives only 24, so 40 are
        // left.
        assertEquals(40, player.getMainHandItem().getCount());
        ctrl(false);
        // With Ctrl released, a click puts in just one nugget again.
        assertEquals("Progress: 1 / 64", use(pos, stack("iron_nugget", 64)));
        assertEquals(63, player.getMainHandItem().getCount());
    }

    @Test
    void creativePlayerKeepsItems() {
        BlockPos pos = place("ship_builder", 0);
        player.getAbilities().instabuild = true;
        use(pos, stack("oak_log", 5));
        use(pos);
        // Creative (instabuild) clicks count toward progress, but no items are taken from the
        // stack.
        assertEquals(5, player.getMainHandItem().getCount());
        assertEquals(2, builder(pos).getProgress());
    }

    @Test
    void destroyedShipResetsBuilder() {
        BlockPos pos = place("ship_builder", 0);
        use(pos, stack("oak_log", 5));
        use(pos);
        shipAt(pos).discard();
        // Once the ship entity is gone, the next click resets the builder to step 0 with wood
        // "none", and any log can start a new ship.
        assertEquals("The sailboat was destroyed; the builder has been reset", use(pos));
        assertEquals(0, builder(pos).getStep());
        assertEquals("none", builder(pos).getWoodType());
        assertEquals("Birch sailboat started", use(pos, stack("birch_log", 5)));
        assertFalse(shipAt(pos).isRemoved());
    }

    @Test
    void buildersSideBySideKeepTheirOwnShips() {
        BlockPos a = place("ship_builder", 0);
        BlockPos b = place("ship_builder", 1);
        use(a, stack("oak_log", 5));
        use(b, stack("birch_log", 5));
        // Each builder keeps its own ship UUID, and the level finds the right entity type for each
        // one.
        assertNotEquals(builder(a).getShipEntityUUID(), builder(b).getShipEntityUUID());
        Entity shipA = TestGame.level().getEntity(builder(a).getShipEntityUUID());
        Entity shipB = TestGame.level().getEntity(builder(b).getShipEntityUUID());
        assertEquals("shippy-ships:oak_sailboat", BuiltInRegistries.ENTITY_TYPE.getKey(shipA.getType()).toString());
        assertEquals("shippy-ships:birch_sailboat", BuiltInRegistries.ENTITY_TYPE.getKey(shipB.getType()).toString());
        // b already had 1 log, so 9 more make 10 and move only b's ship on to step 2.
        feed(b, "birch_log", 9);
        assertEquals(2, ((AbstractShipEntity) shipB).getStep());
        assertEquals(1, ((AbstractShipEntity) shipA).getStep());
        // a still counts its own progress: it goes from 1 to 2 of 10.
        assertEquals("Progress: 2 / 10", use(a, stack("oak_log", 5)));
    }
}
