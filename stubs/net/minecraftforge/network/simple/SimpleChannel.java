// Stand-in for Forge's SimpleChannel: messages registered by index, written as the index and their
// encoding into bytes, then read, decoded and handled on the one client in this JVM; a packet for
// another player is kept, encoded, on that ServerPlayer.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(type, encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Map.Entry<Integer, Message<?>> entry = messages.entrySet().stream()
                .filter(e -> e.getValue().type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        buf.writeVarInt(entry.getKey());
        encode(entry.getValue(), message, buf);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // Forge writes the bytes to the player's connection, and the receiving side handles them
        // on its network thread. Here the bytes are decoded and handled at once, on this thread,
        // when the target is the local client's player.
        if (client != null && client.f_108617_.player == target.player()) {
            receive(messages.get(buf.readVarInt()), buf);
        } else {
            target.player().packets.add(buf);
        }
    }

    private static <M> void encode(Message<M> message, Object value, FriendlyByteBuf buf) {
        message.encoder().accept(message.type().cast(value), buf);
    }

    private static <M> void receive(Message<M> message, FriendlyByteBuf buf) {
        NetworkEvent.Context context = new NetworkEvent.Context();
        message.handler().accept(message.decoder().apply(buf), () -> context);
    }
}
