// Stand-in for Fabric API's KeyMappingHelper: registers a mod key mapping (KeyMapping itself tracks its key).
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    /**
     * Registers nothing, unlike Fabric; the mapping is only returned.
     */
    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        return keyMapping;
    }
}
