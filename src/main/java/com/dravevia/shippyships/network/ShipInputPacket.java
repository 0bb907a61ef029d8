/*
 * Serverbound steering input made of forward and sideways axis values as two floats.
 * ServerPacketHandler passes them to setInput on the ship the sender pilots.
 */
package com.dravevia.shippyships.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShipInputPacket(float forward, float sideways) implements CustomPacketPayload {
    public static final Type<ShipInputPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("shippy-ships", "ship_input")
    );

    /**
     * Encodes forward and then sideways as 4-byte floats, 8 bytes in all, and decodes them in the
     * same order into the record constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, ShipInputPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, ShipInputPacket::forward,
            ByteBufCodecs.FLOAT, ShipInputPacket::sideways,
            ShipInputPacket::new);

    @Override
    public Type<ShipInputPacket> type(){
        return TYPE;
    }
}
