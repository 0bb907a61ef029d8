/*
 * Checks client-side controls through real key input and game ticks: Ctrl reaching the server, the
 * captain's eject key, zoom for the third-person ship camera, the ship-health HUD and the Mod Menu
 * config screen. Ships are spawned straight into the level and boarded with startRiding. HUD
 * checks read the draw list from one renderHud call, grouped by sprite id. Config-screen tests
 * click and type into the widgets, then read the saved JSON file back. Before each test the key
 * states are released and the extra zoom goes back to 6.0. After each test the default config is
 * written out again, so a file saved by a screen test does not carry over to later tests.
 */
package com.dravevia.shippyships.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravevia.ingeniumapi.api.ShipMountable;
import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.ModConfig;
import com.dravevia.shippyships.ModEntities;
import com.dravevia.shippyships.ShippyShips;
import com.dravevia.shippyships.TestGame;
import com.dravevia.shippyships.client.modmenu.ShippyShipsConfigScreen;
import com.dravevia.shippyships.network.PlayerCtrlState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientControlsTest {
    /**
     * GLFW key codes for left Ctrl, Page Up and the up and down arrows.
     */
    private static final int CTRL = 341, PAGE_UP = 266, ZOOM_IN = 265, ZOOM_OUT = 264;
    private static final String CONTAINER = "minecraft:hud/heart/vehicle_container", FULL = "shippy-ships:hud/ship3/full", HALF = "shippy-ships:hud/ship3/half";
    /**
     * Input takes the movement keys in the order forward, backward, left, right, jump, shift,
     * sprint, so this is forward and left held.
     */
    private static final Input FORWARD_LEFT = new Input(true, false, true, false, false, false, false);

    /**
     * An ItemEntity that is ShipMountable, so it rides the ship as equipment and not as crew.
     */
    private static class Cannon extends ItemEntity implements ShipMountable {
        Cannon(Level level) {
            super(EntityType.ITEM, level);
        }
    }

    @BeforeEach
    void reset() {
        TestGame.reset();
        KeyMapping.releaseAll();
        ShipCameraState.extraDistance = 6.0F;
    }

    @AfterEach
    void restoreConfigFile() {
        ShippyShips.CONFIG = new ModConfig();
        ShippyShips.saveConfig();
    }

    private static AbstractShipEntity ship(EntityType<? extends AbstractShipEntity> type) {
        AbstractShipEntity ship = type.create(TestGame.level());
        TestGame.level().addFreshEntity(ship);
        return ship;
    }

    private static <T extends Entity> T board(T entity, AbstractShipEntity ship) {
        // The local player is already in the level, and any other entity is added first. The
        // assert fails the test if the ship refuses the rider.
        if (entity != TestGame.player()) TestGame.level().addFreshEntity(entity);
        assertTrue(entity.startRiding(ship));
        return entity;
    }

    private static void press(int key) {
        KeyMapping.set(key, true);
        // The key goes down and up before any tick runs. The zoom tests show that two such presses
        // in one tick each count.
        KeyMapping.set(key, false);
    }

    @Test
    void ctrlStateReachesTheServer() {
        KeyMapping.set(CTRL, true);
        TestGame.tick(2);
        assertTrue(PlayerCtrlState.isDown(TestGame.player()));
        KeyMapping.set(CTRL, false);
        TestGame.tick(2);
        assertFalse(PlayerCtrlState.isDown(TestGame.player()));
    }

    @Test
    void theCaptainsEjectKeyLeavesOnlyTheCaptainAndTheEquipment() {
        AbstractShipEntity ship = ship(ModEntities.OAK_COG);
        // Whoever boards first is the captain, here the local player.
        board(TestGame.player(), ship);
        Player mate = board(new Player(TestGame.level()), ship);
        Cannon cannon = board(new Cannon(TestGame.level()), ship);
        press(PAGE_UP);
        TestGame.tick(2);
        // Page Up clears the ship of crew other than the captain, but ShipMountable passengers
        // stay on board.
        assertEquals(List.of(TestGame.player()), ship.getCrewPassengers());
        assertFalse(mate.isPassenger());
        assertTrue(ship.hasPassenger(cannon));
    }

    @Test
    void aPassengerWhoIsNotTheCaptainNeitherSteersNorEjects() {
        AbstractShipEntity ship = ship(ModEntities.OAK_COG);
        // A second player boards first, which makes the local player an ordinary passenger.
        Player captain = board(new Player(TestGame.level()), ship);
        board(TestGame.player(), ship);
        TestGame.player().input.keyPresses = FORWARD_LEFT;
        press(PAGE_UP);
        TestGame.tick(2);
        assertEquals(List.of(captain, TestGame.player()), ship.getCrewPassengers());
        // Holding forward and left does not open the sail or turn the rudder, and the eject key
        // removes no one.
        assertEquals(0.0F, ship.getOpenSail(), 1.0E-6F);
        assertEquals(0.0F, ship.getRudderAngle(), 1.0E-6F);
    }

    // Distance between the camera as the options place it and the player's eyes (the first-person camera).
    private static double cameraDistance() {
        Minecraft mc = TestGame.mc();
        // setupCamera is run twice, once with the current view and once with first person, then
        // the view is set back. The result is how far the current camera is from the eye position.
        Vec3 camera = mc.setupCamera(1.0F).getPosition();
        CameraType type = mc.options.getCameraType();
        mc.options.setCameraType(CameraType.FIRST_PERSON);
        Vec3 eyes = mc.setupCamera(1.0F).getPosition();
        mc.options.setCameraType(type);
        return camera.distanceTo(eyes);
    }

    @Test
    void zoomKeysMoveTheThirdPersonCameraOnAShip() {
        board(TestGame.player(), ship(ModEntities.OAK_SAILBOAT));
        TestGame.mc().options.setCameraType(CameraType.THIRD_PERSON_BACK);
        press(ZOOM_OUT);
        press(ZOOM_OUT);
        TestGame.tick(1);
        // Each zoom-out press adds 0.5: 6.0 + 0.5 + 0.5 = 7.0. The camera then sits exactly that
        // far from the eyes.
        assertEquals(7.0F, ShipCameraState.extraDistance);
        assertEquals(7.0, cameraDistance(), 1.0E-4);
        press(ZOOM_IN);
        TestGame.tick(1);
        // One zoom-in press takes 0.5 off the distance, giving 6.5.
        assertEquals(6.5, cameraDistance(), 1.0E-4);
    }

    @Test
    void zoomStaysWithinTwoAndAHundred() {
        board(TestGame.player(), ship(ModEntities.OAK_SAILBOAT));
        TestGame.mc().options.setCameraType(CameraType.THIRD_PERSON_BACK);
        ShipCameraState.extraDistance = 2.5F;
        press(ZOOM_IN);
        press(ZOOM_IN);
        TestGame.tick(1);
        // 2.5 minus two steps of 0.5 would be 1.5, but the lower limit holds it at 2.0. In the
        // same way, 99.5 plus 1.0 is held at 100.0.
        assertEquals(2.0F, ShipCameraState.extraDistance);
        ShipCameraState.extraDistance = 99.5F;
        press(ZOOM_OUT);
        press(ZOOM_OUT);
        TestGame.tick(1);
        assertEquals(100.0F, ShipCameraState.extraDistance);
    }

    @Test
    void zoomKeysChangeNothingInFirstPersonOrOnFoot() {
        board(TestGame.player(), ship(ModEntities.OAK_SAILBOAT));
        press(ZOOM_OUT);
        TestGame.tick(1);
        assertEquals(6.0F, ShipCameraState.extraDistance);
        // In first person the key has no effect, and the camera stays at the eyes.
        assertEquals(0.0, cameraDistance(), 1.0E-4);

        KeyMapping.releaseAll();
        TestGame.player().stopRiding();
        TestGame.mc().options.setCameraType(CameraType.THIRD_PERSON_BACK);
        press(ZOOM_OUT);
        TestGame.tick(1);
        assertEquals(6.0F, ShipCameraState.extraDistance);
        // On foot the extra zoom is not changed, and the camera stays at vanilla's third-person
        // distance of 4.0.
        assertEquals(4.0, cameraDistance(), 1.0E-4);
    }

    private static Map<String, List<Draw>> hud() {
        return TestGame.mc().renderHud().draws.stream().collect(Collectors.groupingBy(draw -> draw.what().toString()));
    }

    @Test
    void hudDrawsTheShipsHeartsInRowsOfFifteen() {
        AbstractShipEntity sailboat = ship(ModEntities.BIRCH_SAILBOAT);
        board(TestGame.player(), sailboat);
        Map<String, List<Draw>> hud = hud();
        List<Draw> containers = hud.get(CONTAINER);
        // One heart per 2 health above the ship's relict health gives 29 hearts for the birch
        // sailboat.
        assertEquals(29, (int) (sailboat.getMaxHealth() - sailboat.getRelictHealth()) / 2);
        assertEquals(29, containers.size());
        assertEquals(29, hud.get(FULL).size());
        // 29 hearts split into a full row of 15 at y 201 and a row of 14 above it at y 197.
        assertEquals(Map.of(201, 15L, 197, 14L), containers.stream().collect(Collectors.groupingBy(Draw::y, Collectors.counting())));
        // Integer division gives 213 + 181 + 32 - 9 = 417 for the first container.
        assertEquals(427 / 2 + 181 + 32 - 9, containers.get(0).x());
    }

    @Test
    void hudShowsAHalfHeartForOddHealthAndNothingOnFoot() {
        AbstractShipEntity cog = ship(ModEntities.OAK_COG);
        board(TestGame.player(), cog);
        // 45 health above the relict level is 22 full hearts (44) plus 1 half, so the half heart
        // is drawn over container index 22.
        cog.setHealth(cog.getRelictHealth() + 45);
        Map<String, List<Draw>> hud = hud();
        assertEquals(22, hud.get(FULL).size());
        assertEquals(1, hud.get(HALF).size());
        Draw half = hud.get(HALF).get(0), container = hud.get(CONTAINER).get(22);
        assertEquals(List.of(container.x(), container.y()), List.of(half.x(), half.y()));

        TestGame.player().stopRiding();
        // Once the player gets off the ship, renderHud records no draws at all.
        assertTrue(hud().isEmpty());
    }

    private static Screen openConfig(Screen parent) {
        // The first modmenu entrypoint gives the factory. The parent screen is opened first so
        // that closing the config screen can go back to it.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        TestGame.mc().setScreen(parent);
        TestGame.mc().setScreen(modMenu.getModConfigScreenFactory().create(parent));
        return TestGame.mc().screen;
    }

    private static Map<String, AbstractWidget> widgets(Screen screen) {
        // Widgets are looked up by their label. Collectors.toMap throws if two widgets share a
        // label.
        return screen.children().stream().collect(Collectors.toMap(w -> w.getMessage().getString(), Function.identity()));
    }

    private static void click(Screen screen, AbstractWidget widget) {
        assertTrue(screen.mouseClicked(widget.getX() + widget.getWidth() / 2, widget.getY() + widget.getHeight() / 2, 0));
    }

    private static void type(Screen screen, AbstractWidget field, String text) {
        click(screen, field);
        // Clicking focuses the field, and the typed characters go after the existing text, so "0"
        // turns 64 into 640.
        text.chars().forEach(c -> screen.charTyped((char) c));
    }

    private static void done(Screen screen) {
        // The first Button among the children is the one that saves and closes.
        click(screen, screen.children().stream().filter(w -> w instanceof Button).findFirst().orElseThrow());
    }

    private static JsonObject configFile() throws Exception {
        return JsonParser.parseString(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("shippy-ships.json"))).getAsJsonObject();
    }

    @Test
    void modMenuConfigScreenListsScrollsAndSavesTheConfig() throws Exception {
        Screen parent = new Screen(Component.literal("Mods")) {};
        Screen screen = openConfig(parent);
        assertTrue(screen instanceof ShippyShipsConfigScreen);
        Map<String, AbstractWidget> widgets = widgets(screen);
        // 15 number fields and 4 cycle buttons make up the whole config screen.
        assertEquals(15, widgets.values().stream().filter(w -> w instanceof EditBox).count());
        assertEquals(4, widgets.values().stream().filter(w -> w instanceof CycleButton).count());
        assertEquals("64", ((EditBox) widgets.get("cog_step_1")).getValue());
        type(screen, widgets.get("cog_step_1"), "0");

        AbstractWidget first = widgets.get("sailboat_step_1"), storm = widgets.get("storm_boats");
        assertFalse(storm.visible);
        // A large downward scroll shows storm_boats inside the area 40 pixels above the bottom and
        // hides the first field. Scrolling back up puts that field at y 34.
        assertTrue(screen.mouseScrolled(0, 0, 0, -100));
        assertTrue(storm.visible && !first.visible && storm.getY() + 18 <= screen.height - 40);
        click(screen, storm);
        assertTrue(screen.mouseScrolled(0, 0, 0, 100));
        assertEquals(34, first.getY());
        assertTrue(first.visible);

        done(screen);
        // Done goes back to the parent screen and writes the typed value and the toggled boat
        // setting to the file.
        assertSame(parent, TestGame.mc().screen);
        JsonObject file = configFile();
        assertEquals(640, file.get("cog_step_1").getAsInt());
        assertTrue(file.get("storm_boats").getAsBoolean());
    }

    @Test
    void aFieldThatIsNotANumberKeepsItsOldValue() throws Exception {
        Screen screen = openConfig(null);
        Map<String, AbstractWidget> widgets = widgets(screen);
        type(screen, widgets.get("sailboat_step_1"), "x");
        type(screen, widgets.get("sailboat_step_2"), "1");
        done(screen);
        // "10x" is not a number, so sailboat_step_1 keeps 10, while "64" with "1" typed after it
        // saves 641.
        assertEquals(10, configFile().get("sailboat_step_1").getAsInt());
        assertEquals(641, configFile().get("sailboat_step_2").getAsInt());
    }
}
