/*
 * Serverbound payload carrying a single pressed flag, encoded as one boolean byte.
 * ServerPacketHandler registers it and stores the value in PlayerCtrlState.
 */
package com.dravevia.shippyships.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CtrlStatePayload(boolean pressed) implements CustomPacketPayload {
    public static final Type<CtrlStatePayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("shippy-ships", "ctrl_state")
    );

    /**
     * Writes and reads only the boolean, so both sides must agree on this one-field layout.
     */
    public static final StreamCodec<ByteBuf, CtrlStatePayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeBoolean(payload.pressed()),
            buf -> new CtrlStatePayload(buf.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
