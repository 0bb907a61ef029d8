// Stand-in for Fabric API's SimpleReloadListener: prepare, then apply what was prepared.
package net.fabricmc.fabric.api.resource.v1.reloader;

import net.minecraft.server.packs.resources.PreparableReloadListener;

public abstract class SimpleReloadListener<T> implements PreparableReloadListener {
    protected abstract T prepare(SharedState store);

    protected abstract void apply(T prepared, SharedState store);

    @Override
    public void reload(SharedState store) {
        // Both steps run synchronously, unlike Fabric's background prepare.
        apply(prepare(store), store);
    }
}
