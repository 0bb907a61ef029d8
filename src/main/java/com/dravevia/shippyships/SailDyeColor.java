package com.dravevia.shippyships;

import net.minecraft.resources.Identifier;

/**
 * Represents the 16 vanilla dye colors available for sails.
 */
public enum SailDyeColor {
    /**
     * Each constant's lowercased name is built into two texture paths. Renaming a constant
     * therefore requires texture files with the matching name.
     */
    WHITE, BLACK, GRAY, LIGHT_GRAY,
    BLUE, LIGHT_BLUE, CYAN,
    RED, ORANGE, YELLOW,
    PURPLE, MAGENTA, PINK,
    GREEN, LIME,
    BROWN;

    // Helper to get the GPU texture path (e.g., "shippy-ships:textures/entity/sail/blue_sail_mask.png")
    public Identifier getSailTexture() {
        return Identifier.fromNamespaceAndPath("shippy-ships","textures/entity/sail/" + this.name().toLowerCase() + "_sail_mask.png");
    }

    // Helper to get the source wool texture ID (e.g., cyan_wool.png)
    public Identifier getSourceWoolId() {
        // Target the source texture files (e.g., cyan_wool.png)
        return Identifier.fromNamespaceAndPath("minecraft", "textures/block/" + this.name().toLowerCase() + "_wool.png");
    }

    /**
     * Matching is a case-insensitive linear scan. Unknown names, and null, return null, so callers
     * must check the result.
     */
    public static SailDyeColor fromString(String name) {
        for (SailDyeColor type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null; // Returns null if the string is invalid/not found
    }
}
