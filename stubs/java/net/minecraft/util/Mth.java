// Stand-in for Minecraft's Mth: the math constant the mod uses.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
}
