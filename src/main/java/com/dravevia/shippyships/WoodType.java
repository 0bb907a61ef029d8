/*
 * Lists the supported wood kinds and maps each one to texture identifiers built from its
 * lower-cased constant name.
 */
package com.dravevia.shippyships;

import net.minecraft.resources.Identifier;

public enum WoodType {
    OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK, MANGROVE, CHERRY, PALE_OAK, BAMBOO;

    public Identifier getTexture() {
        // For example, DARK_OAK gives textures/entity/dark_oak_mesh208.png in the mod's namespace.
        return Identifier.fromNamespaceAndPath(ShippyShips.MOD_ID, "textures/entity/" + this.name().toLowerCase() + "_mesh208.png");
    }

    /**
     * Matching ignores case, so "spruce" and "SPRUCE" both give SPRUCE.
     */
    public static WoodType fromString(String name) {
        for (WoodType type : WoodType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        // Any name that matches no constant, including null, gives null, so callers must check the
        // result.
        return null;
    }

    public Identifier getSourcePlanksId() {
        // For example, CHERRY gives minecraft:textures/block/cherry_planks.png.
        return Identifier.fromNamespaceAndPath("minecraft",
                "textures/block/" + this.name().toLowerCase() + "_planks.png");
    }

    public Identifier getSourceStrippedId() {
        String woodName = this.name().toLowerCase();
        // Bamboo has no stripped log texture, so it uses the stripped bamboo block instead
        if (this == BAMBOO) {
            return Identifier.fromNamespaceAndPath("minecraft", "textures/block/stripped_bamboo_block.png");
        }
        // For example, BIRCH gives minecraft:textures/block/stripped_birch_log.png.
        return Identifier.fromNamespaceAndPath("minecraft", "textures/block/stripped_" + woodName + "_log.png");
    }
}
