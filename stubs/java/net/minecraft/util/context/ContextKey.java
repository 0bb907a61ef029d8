// Stand-in for Minecraft's ContextKey: a typed key for loot parameters.
package net.minecraft.util.context;

public final class ContextKey<T> {
}
