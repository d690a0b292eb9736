/*
 * Builds the mod's single SimpleChannel and registers three message types on it. sendToPlayer
 * addresses one player's connection. Both sides must report the same protocol string to connect.
 */
package com.alrilin.cnpcadditions.network;

import com.alrilin.cnpcadditions.CNPCAdditions;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

// Канал мода: все пакеты идут от сервера к игроку
public class NetworkHandler {
    /**
     * Client and server accept each other only when both report exactly this string.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(CNPCAdditions.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void registerMessages() {
        // Ids follow the call order, giving 0, 1 and 2. Each id is written first on the wire, so
        // reordering or inserting a line changes which class decodes an incoming packet.
        int id = 0;
        CHANNEL.registerMessage(id++, OpenCustomBarOverlayPacket.class, OpenCustomBarOverlayPacket::encode, OpenCustomBarOverlayPacket::decode, OpenCustomBarOverlayPacket::handle);
        CHANNEL.registerMessage(id++, CustomDialogPacket.class, CustomDialogPacket::encode, CustomDialogPacket::decode, CustomDialogPacket::handle);
        CHANNEL.registerMessage(id++, testPacket.class, testPacket::encode, testPacket::decode, testPacket::handle);
    }

    // Отправка пакета одному игроку
    public static <MSG> void sendToPlayer(ServerPlayer player, MSG message) {
        // PacketDistributor.PLAYER targets just this player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
