/*
 * Registers the three serverbound payloads and their receivers. Each receiver moves onto the
 * server thread with execute before touching entities. Steering and passenger ejection are
 * accepted only from a ship's first passenger, which is treated as the controller, while the ctrl
 * state is stored for any player.
 */
package com.dravevia.shippyships.network;

import com.dravevia.ingeniumapi.api.ShipMountable;
import com.dravevia.shippyships.AbstractShipEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerPacketHandler {
    public static void register() {
        // A payload type must be registered with its codec before a receiver can be bound to it.
        PayloadTypeRegistry.serverboundPlay().register(ShipInputPacket.TYPE, ShipInputPacket.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ShipInputPacket.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                Player player = context.player();
                Entity vehicle = context.player().getVehicle();
                if (vehicle instanceof AbstractShipEntity ship) {
                    // Index 0 is the first passenger. Input from any other rider is dropped
                    // without reply.
                    if (ship.getPassengers().indexOf(player) == 0){
                        ship.setInput(payload.forward(), payload.sideways());
                    }
                }
            });
        });

        PayloadTypeRegistry.serverboundPlay().register(EjectPassengersPayload.TYPE, EjectPassengersPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(EjectPassengersPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                Player player = context.player();
                Entity vehicle = player.getVehicle();
                if (vehicle instanceof AbstractShipEntity ship) {
                    if (ship.getPassengers().indexOf(player) == 0) {
                        // Copied because stopRiding removes entries from the live passenger list
                        // during the loop.
                        List<Entity> passengers = new ArrayList<>(ship.getPassengers());
                        for (Entity passenger : passengers) {
                            // Checks the position in the live list, so the sender stays at index 0
                            // and keeps its seat, and ShipMountable passengers are kept too. For
                            // example, [pilot, player B, mountable] becomes [pilot, mountable].
                            if (ship.getPassengers().indexOf(passenger) != 0 && !(passenger instanceof ShipMountable)) {
                                passenger.stopRiding();
                            }
                        }
                    }
                }
            });
        });

        PayloadTypeRegistry.serverboundPlay().register(CtrlStatePayload.TYPE, CtrlStatePayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(CtrlStatePayload.TYPE, (payload, context) -> {
            // No vehicle check here: the flag is recorded for the sender whether or not it is
            // riding anything.
            context.server().execute(() ->PlayerCtrlState.set(context.player().getUUID(), payload.pressed()));
        });
    }
}
