// Stand-in for Minecraft's Containers: spills a container's items as item entities where an entity stands.
package net.minecraft.world;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public final class Containers {
    public static void dropContents(Level level, Entity entity, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) {
                // Drops each whole stack at the exact spot; the game splits and scatters it.
                level.addFreshEntity(new ItemEntity(level, entity.getX(), entity.getY(), entity.getZ(), container.getItem(i)));
            }
        }
    }
}
