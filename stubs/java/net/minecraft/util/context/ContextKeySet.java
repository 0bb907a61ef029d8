// Stand-in for Minecraft's ContextKeySet: a loot parameter set (the stand-in's loot rolls need none).
package net.minecraft.util.context;

public final class ContextKeySet {
}
