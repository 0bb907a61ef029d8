// Stand-in for Minecraft's ResourceManager: opens assets/<namespace>/<path> (the game's one reads the class path).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface ResourceManager {
    ResourceManager CLASS_PATH = id -> {
        InputStream in = ResourceManager.class.getClassLoader()
                .getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath());
        if (in == null) throw new FileNotFoundException(id.toString());
        return in;
    };

    InputStream open(Identifier id) throws IOException;
}
