/*
 * Serverbound request with no fields. StreamCodec.unit writes no bytes and always decodes to the
 * same instance, so the type id alone carries the meaning. The server handler uses it to unseat a
 * ship's other passengers.
 */
package com.dravevia.shippyships.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record EjectPassengersPayload() implements CustomPacketPayload {
    public static final Type<EjectPassengersPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("shippy-ships", "eject_passengers")
    );

    public static final StreamCodec<ByteBuf, EjectPassengersPayload> STREAM_CODEC =
            StreamCodec.unit(new EjectPassengersPayload());

    @Override
    public Type<EjectPassengersPayload> type() {
        return TYPE;
    }
}
