// Stand-in for Fabric API's ClientPlayNetworking: sends a payload to the integrated server through its codec.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPlayNetworking {

    public static void send(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        CustomPacketPayload received = PayloadTypeRegistry.serverboundPlay().transfer(payload, new FriendlyByteBuf());
        // Runs the receiver at once on this thread; Fabric sends it over the connection instead.
        ServerPlayNetworking.receive(received, new ServerPlayNetworking.Context(client.getSingleplayerServer(), client.player));
    }
}
