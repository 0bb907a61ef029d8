// Stand-in for Minecraft's SoundEvent: a sound (sounds play nothing here).
package net.minecraft.sounds;

public final class SoundEvent {
}
