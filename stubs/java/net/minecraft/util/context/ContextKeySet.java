// Stand-in for Minecraft's ContextKeySet: the loot parameters a context requires.
package net.minecraft.util.context;

import java.util.Set;

public record ContextKeySet(Set<ContextKey<?>> required) {
}
