// Stand-in for Minecraft's ChestBoat: a vanilla boat kind (the StormBoat mixin tells it by class).
package net.minecraft.world.entity.vehicle.boat;

/**
 * Extends nothing and is abstract; Minecraft's ChestBoat is an AbstractChestBoat entity.
 */
public abstract class ChestBoat {
}
