// Stand-in for Minecraft's Raft: a vanilla boat kind (the StormBoat mixin tells it by class).
package net.minecraft.world.entity.vehicle.boat;

/**
 * Extends nothing; Minecraft's Raft is an AbstractBoat entity.
 */
public class Raft {
}
