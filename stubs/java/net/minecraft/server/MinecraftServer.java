// Stand-in for Minecraft's MinecraftServer: one ServerLevel, a task queue run each tick, loot tables and commands.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ReloadableServerRegistries.Holder registries = new ReloadableServerRegistries.Holder();
    private final Commands commands = new Commands();

    public ServerLevel overworld() {
        return overworld;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Drains every queued task, then ticks the one level; the game's server takes a time-left
     * check and ticks all its levels.
     */
    public void tickServer() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        overworld.tick();
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return registries;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(overworld, Vec3.ZERO, false);
    }
}
