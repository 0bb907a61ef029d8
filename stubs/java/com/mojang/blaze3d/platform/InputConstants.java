// Stand-in for Blaze3D's InputConstants: the kind of input a key code belongs to, and the key codes the mod binds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_DOWN = 264;
    public static final int KEY_UP = 265;
    public static final int KEY_PAGEUP = 266;
    public static final int KEY_LCONTROL = 341;

    public enum Type { KEYSYM }
}
