// Stand-in for Fabric API's ResourceLoader: the reload listeners registered for the client's resources, run in order.
package net.fabricmc.fabric.api.resource.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;

public final class ResourceLoader {
    private static final ResourceLoader CLIENT = new ResourceLoader();
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    /**
     * The type is ignored, so server data gets this client loader; Fabric keeps one loader per
     * pack type.
     */
    public static ResourceLoader get(PackType type) {
        return CLIENT;
    }

    public void registerReloadListener(Identifier id, PreparableReloadListener listener) {
        listeners.add(listener);
    }

    public void reload(ResourceManager manager) {
        PreparableReloadListener.SharedState state = new PreparableReloadListener.SharedState(manager);
        listeners.forEach(listener -> listener.reload(state));
    }
}
