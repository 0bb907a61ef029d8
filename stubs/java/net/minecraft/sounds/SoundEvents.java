// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent WOOD_PLACE = new SoundEvent();
    public static final SoundEvent WOOD_HIT = new SoundEvent();
    public static final SoundEvent IRON_HIT = new SoundEvent();
    public static final SoundEvent WOOL_PLACE = new SoundEvent();
    public static final SoundEvent HONEYCOMB_WAX_ON = new SoundEvent();
}
