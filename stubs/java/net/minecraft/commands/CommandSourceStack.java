// Stand-in for Minecraft's CommandSourceStack: where and in which level a command runs.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final Vec3 position;
    private final boolean silent;

    public CommandSourceStack(ServerLevel level, Vec3 position, boolean silent) {
        this.level = level;
        this.position = position;
        this.silent = silent;
    }

    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(level, position, silent);
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(level, position, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(level, position, true);
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Vec3 getPosition() {
        return position;
    }

    /**
     * Prints to standard error unless silenced; Minecraft sends the message to the command's
     * source.
     */
    public void sendFailure(String message) {
        if (!silent) System.err.println(message);
    }
}
