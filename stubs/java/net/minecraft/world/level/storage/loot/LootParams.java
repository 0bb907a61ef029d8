// Stand-in for Minecraft's LootParams: the parameters of a loot roll (the stand-in's tables need none).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

public class LootParams {
    private LootParams() {
    }

    public static class Builder {
        public Builder(ServerLevel level) {
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            return this;
        }

        /**
         * No check; Minecraft rejects missing required parameters.
         */
        public LootParams create(ContextKeySet set) {
            return new LootParams();
        }
    }
}
