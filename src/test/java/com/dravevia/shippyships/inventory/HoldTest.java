/*
 * Opens each ship's hold as a sneaking player does, then checks the menu and screen classes, the
 * slot count, shift-click moves between hold and player inventory, a full hold refusing items, and
 * the caravel's page buttons. Each test resets TestGame and reuses its local player, whose
 * containerMenu and the client screen are what the interaction opens.
 */
package com.dravevia.shippyships.inventory;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.TestGame;
import com.dravevia.shippyships.client.ShipContainerScreen;
import com.dravevia.shippyships.client.ShipDoubleLargeContainerScreen;
import com.dravevia.shippyships.client.ShipLargeContainerScreen;

import java.util.stream.Stream;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class HoldTest {
    LocalPlayer player;

    @BeforeEach
    void setUp() {
        TestGame.reset();
        player = TestGame.player();
    }

    // A finished ship next to the player, opened as a player does it: sneak + right-click.
    AbstractShipEntity openHold(String ship) {
        // Looks the ship up by path in the shippy-ships namespace and spawns it one block from the
        // player; the cast fails for a type that does not create an AbstractShipEntity.
        AbstractShipEntity s = (AbstractShipEntity) BuiltInRegistries.ENTITY_TYPE
                .getValue(Identifier.fromNamespaceAndPath("shippy-ships", ship)).create(TestGame.level());
        s.setPos(1, 0, 0);
        TestGame.level().addFreshEntity(s);
        TestGame.tick(1);
        player.setShiftKeyDown(true);
        s.interact(player, InteractionHand.MAIN_HAND, s.position());
        return s;
    }

    static Stream<Arguments> holds() {
        return Stream.of(arguments("oak_sailboat", ShipContainerMenu.class, ShipContainerScreen.class, 27),
                arguments("oak_cog", ShipLargeContainerMenu.class, ShipLargeContainerScreen.class, 126),
                arguments("oak_caravel", ShipDoubleLargeContainerMenu.class, ShipDoubleLargeContainerScreen.class, 252));
    }

    @ParameterizedTest
    @MethodSource("holds")
    void holdOpensAndTakesItemsMovedByShiftClick(String ship, Class<?> menuClass, Class<?> screenClass, int size) {
        AbstractShipEntity s = openHold(ship);
        AbstractContainerMenu menu = player.containerMenu;
        assertInstanceOf(menuClass, menu);
        assertInstanceOf(screenClass, TestGame.mc().screen);
        // Menu slots hold the ship's slots first, then 27 main inventory slots, then 9 hotbar
        // slots. So size + 27 is hotbar slot 0 and size + 35 is hotbar slot 8; for the sailboat
        // these are 54 and 62.
        assertEquals(size + 36, menu.slots.size());
        assertEquals(size, s.getContainerSize());
        player.getInventory().setItem(0, new ItemStack(Items.OAK_PLANKS, 64));
        menu.quickMoveStack(player, size + 27); // hotbar slot 0 -> hold
        assertTrue(player.getInventory().getItem(0).isEmpty());
        assertEquals(64, s.getItem(0).getCount());
        menu.quickMoveStack(player, 0); // hold -> inventory (hotbar filled from the end)
        assertTrue(s.getItem(0).isEmpty());
        assertEquals(64, player.getInventory().getItem(8).getCount());
        // Slot size + 35 is inventory item 8, where the stack just landed, so it goes back to hold
        // slot 0.
        menu.quickMoveStack(player, size + 35);
        assertEquals(64, s.getItem(0).getCount());

        player.closeContainer();
        assertNull(TestGame.mc().screen);
    }

    @Test
    void fullHoldRefusesMore() {
        AbstractShipEntity s = openHold("oak_sailboat");
        // Fills all 27 sailboat slots with full stacks of another item, so the planks can neither
        // merge nor find room.
        for (int i = 0; i < 27; i++) s.setItem(i, new ItemStack(Items.IRON_NUGGET, 64));
        player.getInventory().setItem(0, new ItemStack(Items.OAK_PLANKS, 64));
        // Slot 54 is hotbar slot 0; an empty result means nothing moved.
        assertTrue(player.containerMenu.quickMoveStack(player, 27 + 27).isEmpty());
        assertEquals(64, player.getInventory().getItem(0).getCount());
        assertEquals(Items.IRON_NUGGET, s.getItem(0).getItem());
    }

    @Test
    void caravelPageButtonsSwitchActiveSlots() {
        openHold("oak_caravel");
        ShipDoubleLargeContainerMenu menu = (ShipDoubleLargeContainerMenu) player.containerMenu;
        ShipDoubleLargeContainerScreen screen = (ShipDoubleLargeContainerScreen) TestGame.mc().screen;
        AbstractWidget prev = button(screen, "<");
        AbstractWidget next = button(screen, ">");
        // The 252 slots are split into two pages of 126; only the current page's slots are active,
        // and slot 126 starts page 1.
        assertTrue(menu.slots.get(0).isActive());
        assertFalse(menu.slots.get(126).isActive());
        // Clicks one pixel inside the button's top-left corner with mouse button 0.
        assertTrue(screen.mouseClicked(next.getX() + 1, next.getY() + 1, 0));
        assertEquals(1, menu.getCurrentPage());
        assertFalse(menu.slots.get(0).isActive());
        assertTrue(menu.slots.get(126).isActive());
        // With two pages, next on the last page wraps to page 0, and previous on page 0 wraps to
        // page 1.
        screen.mouseClicked(next.getX() + 1, next.getY() + 1, 0);
        assertEquals(0, menu.getCurrentPage());
        screen.mouseClicked(prev.getX() + 1, prev.getY() + 1, 0);
        assertEquals(1, menu.getCurrentPage());
    }

    static AbstractWidget button(ShipDoubleLargeContainerScreen screen, String label) {
        // Takes the first child whose label text matches; orElseThrow fails the test if there is
        // no such button.
        return screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }
}
