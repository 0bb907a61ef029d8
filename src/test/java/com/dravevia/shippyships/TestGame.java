/*
 * Boots the game once per JVM and gives tests the client, the integrated server, its overworld and
 * the local player, along with a way to run whole game ticks. boot deletes the mod's JSON config
 * before the first Main.boot(), so each run starts with no config file. Every accessor calls boot
 * first, so any of them can be the first call. reset returns the shared world and its static state
 * to the booted baseline before each test, then runs one tick so the changes take effect.
 */
package com.dravevia.shippyships;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// The game as the tests drive it: one boot per JVM (a first start: no config file yet), one shared world reset per test.
public final class TestGame {

    /**
     * A box reaching 3.0E7 blocks from the origin on every axis, so one query finds every entity
     * in the level.
     */
    private static final AABB EVERYWHERE = new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);
    /**
     * Only boot reads or writes this flag, and boot is synchronized, so two threads cannot both
     * boot the game.
     */
    private static boolean booted;

    private TestGame() {
    }

    public static synchronized void boot() {
        // The flag is set before Main.boot() runs, so a boot that throws is not tried again on a
        // later call.
        if (booted) return;
        booted = true;
        try {
            // The config file must go before the game boots, because boot is where a missing file
            // counts as a first start.
            Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve(ShippyShips.MOD_ID + ".json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Main.boot();
    }

    public static Minecraft mc() {
        boot();
        return Minecraft.getInstance();
    }

    public static MinecraftServer server() {
        return mc().getSingleplayerServer();
    }

    public static ServerLevel level() {
        return server().overworld();
    }

    public static LocalPlayer player() {
        return mc().player;
    }

    /**
     * Each pass is one full Main.tick(), and boot runs first so that ticking can start the game;
     * with n of 0 only the boot can happen.
     */
    public static void tick(int n) {
        boot();
        for (int i = 0; i < n; i++) {
            Main.tick();
        }
    }

    // Back to the world as booted: only the player, on foot at the origin with empty hands, no blocks, clear sky, defaults.
    public static void reset() {
        LocalPlayer player = player();
        ServerLevel level = level();
        mc().setScreen(null);
        player.closeContainer();
        player.stopRiding();
        // getEntities leaves out the player, so the loop stops once the player is the only entity
        // left. It repeats because entities that appear during a pass, such as spilled items, are
        // only found by the next query.
        while (!level.getEntities(player, EVERYWHERE).isEmpty()) { // a discarded ship spills its hold
            for (Entity entity : level.getEntities(player, EVERYWHERE)) {
                // Passengers are ejected before the discard so that a riding entity is freed and
                // picked up by the next query.
                entity.ejectPassengers();
                entity.discard();
            }
        }
        player.setPos(Vec3.ZERO);
        player.setDeltaMovement(Vec3.ZERO);
        player.setShiftKeyDown(false);
        player.getAbilities().instabuild = false;
        player.getInventory().clearContent();
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        player.getOverlayMessages().clear();
        player.input.keyPresses = Input.EMPTY;
        mc().options.setCameraType(CameraType.FIRST_PERSON);
        level.setThundering(false);
        level.setBiome(Biomes.PLAINS);
        // These two maps on Level have no public clear, so reflection empties them. A missing
        // field or a denied access turns into an IllegalStateException that fails the test.
        for (String name : new String[] {"blocks", "blockEntities"}) {
            try {
                Field field = Level.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(level)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Tests change the static config directly, so a new ModConfig puts its defaults back
        // before the next test runs.
        ShippyShips.CONFIG = new ModConfig();
        // One tick lets the client and server pick up the cleared state before the test starts.
        tick(1);
    }
}
