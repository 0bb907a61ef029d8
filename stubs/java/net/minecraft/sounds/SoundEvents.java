// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent WOOD_PLACE = of("block.wood.place");
    public static final SoundEvent WOOD_HIT = of("block.wood.hit");
    public static final SoundEvent IRON_HIT = of("block.iron.hit");
    public static final SoundEvent WOOL_PLACE = of("block.wool.place");
    public static final SoundEvent HONEYCOMB_WAX_ON = of("item.honeycomb.wax_on");

    private static SoundEvent of(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }
}
