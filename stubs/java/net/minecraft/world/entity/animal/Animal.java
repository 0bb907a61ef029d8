// Stand-in for Minecraft's Animal: the base of animal mobs (the ships seat them a little differently).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Animal extends Entity {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }
}
