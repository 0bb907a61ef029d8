// Stand-in for Minecraft's client Main: boots the one-world game with the mod loaded; main() is the start.
package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class Main {

    private static MinecraftServer server;
    private static Minecraft minecraft;

    public static synchronized void boot() {
        if (server != null) return;
        FabricLoader loader = FabricLoader.getInstance();
        server = new MinecraftServer();
        ServerLevel level = server.overworld();
        minecraft = new Minecraft(server);
        LocalPlayer player = new LocalPlayer(level);
        level.addFreshEntity(player);
        minecraft.player = player;
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        minecraft.reloadResources();
    }

    public static void tick() {
        server.tickServer();
        minecraft.tick();
    }

    public static void main(String[] args) {
        boot();
        // Runs exactly five ticks and exits, unlike Minecraft's Main, which parses its arguments
        // and runs until the game is closed.
        for (int i = 0; i < 5; i++) {
            tick();
        }
        System.exit(0);
    }
}
