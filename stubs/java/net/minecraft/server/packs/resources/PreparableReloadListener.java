// Stand-in for Minecraft's PreparableReloadListener: reloaded with the resource manager (synchronously here).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(SharedState state);

    record SharedState(ResourceManager resourceManager) {
    }
}
