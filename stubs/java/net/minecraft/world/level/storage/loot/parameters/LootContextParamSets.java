// Stand-in for Minecraft's LootContextParamSets: the entity loot parameter set.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final ContextKeySet ENTITY = new ContextKeySet();
}
