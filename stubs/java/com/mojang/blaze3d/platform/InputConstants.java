// Stand-in for Blaze3D's InputConstants: the kind of input a key code belongs to.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM }
}
