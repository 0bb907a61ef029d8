/*
 * Thirteen sail patterns taken from vanilla banner textures. Each constant derives a banner source
 * path and a raw-pattern output path from its lowercased name; for example, SMALL_STRIPES reads
 * textures/entity/banner/small_stripes.png. Each supplies its image through
 * VanillaPatternRawBuilder.
 */
package com.dravevia.shippyships.client.mesh;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public enum FromVanillaPattern implements PatternSource {
    SKULL,
    FLOWER,
    CIRCLE,
    CREEPER,
    CROSS,
    FLOW,
    GLOBE,
    GUSTER,
    MOJANG,
    PIGLIN,
    RHOMBUS,
    BRICKS,
    SMALL_STRIPES;

    public Identifier getTexture() {
        return Identifier.fromNamespaceAndPath("shippy-ships",
                "textures/entity/raw_pattern/" + this.name().toLowerCase() + ".png");
    }

    public Identifier getSourcePatternId() {
        return Identifier.fromNamespaceAndPath("minecraft",
                "textures/entity/banner/" + this.name().toLowerCase() + ".png");
    }

    @Override
    public NativeImage getImage(ResourceManager manager) {
        return VanillaPatternRawBuilder.buildRawPattern(manager, this);
    }

    /**
     * Case-insensitive lookup by constant name, so "small_stripes" gives SMALL_STRIPES. Any
     * unmatched name, null included, returns null.
     */
    public static FromVanillaPattern fromString(String name) {
        for (FromVanillaPattern pattern : values()) {
            if (pattern.name().equalsIgnoreCase(name)) {
                return pattern;
            }
        }
        return null;
    }
}
