package com.dravevia.shippyships;

import net.minecraft.resources.Identifier;

/**
 * Represents the unique sail patterns options.
 */
public enum SailPattern {
    /**
     * Each lowercased name, NONE included, builds two texture paths. Renaming or adding a constant
     * needs files under both sail_pattern and raw_pattern.
     */
    NONE, CHECKER, LARGE_CHECKER, STRIPES, LARGE_STRIPES, STRAIGHT_CROSS, SKULL, FLOWER, CIRCLE, CREEPER, CROSS, FLOW, GLOBE, GUSTER, MOJANG, PIGLIN, RHOMBUS, BRICKS, SMALL_STRIPES;

    // Helper to get the GPU texture path (e.g., "shippy-ships:textures/entity/sail_pattern/small_stripes.png")
    public Identifier getTexture() {
        return Identifier.fromNamespaceAndPath("shippy-ships","textures/entity/sail_pattern/" + this.name().toLowerCase() + ".png");
    }

    // Helper to get the raw source pattern texture ID (e.g., small_stripes.png)
    public Identifier getSourcePatternId() {
        return Identifier.fromNamespaceAndPath("shippy-ships","textures/entity/raw_pattern/" + this.name().toLowerCase() + ".png");
    }

    /**
     * Matching is case-insensitive, for example "small_stripes" gives SMALL_STRIPES. A null or
     * unmatched name returns null.
     */
    public static SailPattern fromString(String name) {
        for (SailPattern type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null; // Returns null if the string is invalid/not found
    }
}
