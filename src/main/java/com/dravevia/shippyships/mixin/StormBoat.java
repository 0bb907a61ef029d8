/*
 * Mixin applied to every AbstractBoat that, during thunderstorms on the server, periodically
 * removes plain vanilla boats and rafts floating in water in biomes tagged deep_waters. Each boat
 * keeps its own countdown of 100 to 400 ticks. When the countdown reaches zero it is rerolled, and
 * if the boat is in water in such a biome, a wood-hit sound plays and the boat is discarded.
 */
package com.dravevia.shippyships.mixin;

import com.dravevia.shippyships.ShippyShips;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.entity.vehicle.boat.ChestRaft;
import net.minecraft.world.entity.vehicle.boat.Raft;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractBoat.class)
public abstract class StormBoat {

    /**
     * Per-boat initial delay: Math.random() * 301 truncates to 0..300, giving 100..400 ticks.
     */
    @Unique
    private int stormTimer = 100 + (int) (Math.random() * 301);

    @Unique // Checks if vanilla boat
    private boolean isVanillaBoat() {
        // Exact class comparison, so any subclass of these four boat types is excluded.
        Class<?> clazz = this.getClass();
        return clazz == Boat.class || clazz == Raft.class
                || clazz == ChestBoat.class || clazz == ChestRaft.class;
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void StormBoatTick(CallbackInfo ci) {
        if (!isVanillaBoat()) return;
        // The config flag is checked each tick, so turning it off stops sinking at once.
        if (!ShippyShips.CONFIG.storm_boats) return;

        AbstractBoat self = (AbstractBoat) (Object) this;
        Level level = self.level();
        // The countdown only advances while it is thundering on the server; otherwise it pauses
        // rather than resets.
        if (level.isClientSide() || !level.isThundering()) return;

        stormTimer--;
        if (stormTimer > 0) return;

        // Rerolled on every expiry, whether or not the boat sinks. A dry boat or one in another
        // biome waits another 100..400 ticks.
        stormTimer = 100 + self.getRandom().nextInt(301);

        boolean inDeepWater = level.getBiome(self.blockPosition()).is(
                TagKey.create(Registries.BIOME,
                        Identifier.fromNamespaceAndPath("shippy-ships", "deep_waters")));

        if (self.isInWater() && inDeepWater) {
            // Pitch varies between 0.4 and 0.6. A null player sends the sound to everyone nearby.
            level.playSound(null, self.getX(), self.getY(), self.getZ(),
                    SoundEvents.WOOD_HIT, self.getSoundSource(), 1.0F,
                    0.4F + 0.2F * self.getRandom().nextFloat());
            // The sound is played first because its position is read from the boat before removal.
            self.discard();
        }
    }
}
