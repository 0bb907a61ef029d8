/*
 * Server-side record of which players currently have the ctrl flag set, keyed by UUID. Only true
 * is stored and false removes the entry, so an absent entry means not pressed.
 */
package com.dravevia.shippyships.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public class PlayerCtrlState {

    /**
     * ConcurrentHashMap allows lookups from other threads while entries are added or removed.
     */
    private static final Map<UUID, Boolean> CTRL_DOWN = new ConcurrentHashMap<>();

    public static void set(UUID playerId, boolean pressed) {
        if (pressed) {
            CTRL_DOWN.put(playerId, true);
        } else {
            CTRL_DOWN.remove(playerId);
        }
    }

    public static boolean isDown(Player player) {
        return CTRL_DOWN.getOrDefault(player.getUUID(), false);
    }

    /**
     * Same effect as set(id, false).
     */
    public static void clear(UUID playerId) {
        CTRL_DOWN.remove(playerId);
    }
}
