// Stand-in for Minecraft's Animal: the base of animal mobs (the ships seat them a little differently); none is made here.
package net.minecraft.world.entity.animal;

public interface Animal {
}
