/*
 * Sends the local player's control input to the server once per client tick. A Ctrl-key state
 * packet goes out only when the key state changes. When the player is the first passenger of a
 * ship, the forward and sideways axes are applied locally and also sent every tick.
 * sendEjectPassengers sends a single request with no payload data.
 */
package com.dravevia.shippyships.client;

import com.dravevia.shippyships.AbstractShipEntity;
import com.dravevia.shippyships.network.CtrlStatePayload;
import com.dravevia.shippyships.network.EjectPassengersPayload;
import com.dravevia.shippyships.network.ShipInputPacket;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.world.entity.Entity;

public class ClientPacketHandler {
    /**
     * Last sent Ctrl state, kept between ticks. Because it starts false, nothing is sent until the
     * key is first pressed.
     */
    private static boolean lastCtrlState = false;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing runs without a player, for example on the title screen.
            if (client.player == null) return;
            
            boolean ctrlDown = ShippyShipsClient.isPressingCtrl.isDown();
            if (ctrlDown != lastCtrlState) {
                lastCtrlState = ctrlDown;
                // Send ctrl state whenever it changes
                ClientPlayNetworking.send(new CtrlStatePayload(ctrlDown));
            }

            Entity vehicle = client.player.getVehicle();
            if (vehicle instanceof AbstractShipEntity ship) {
                // Only controller (first passenger) sends input packets
                if (ship.getPassengers().indexOf(client.player) == 0) {
                    // Each axis is -1, 0 or 1. Forward wins over backward when both keys are held.
                    float forward = client.player.input.keyPresses.forward() ? 1.0F : (client.player.input.keyPresses.backward() ? -1.0F : 0.0F);
                    // Left gives 1 and right gives -1, and left wins when both keys are held.
                    float sideways = client.player.input.keyPresses.left() ? 1.0F : (client.player.input.keyPresses.right() ? -1.0F : 0.0F);

                    // The input is applied locally as well as sent, so the ship responds before
                    // the server replies.
                    ship.setInput(forward, sideways);
                    ClientPlayNetworking.send(new ShipInputPacket(forward, sideways));
                }
            }
        });
    }

    public static void sendEjectPassengers() {
        ClientPlayNetworking.send(new EjectPassengersPayload());
    }
}
