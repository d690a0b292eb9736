// Stand-in for Minecraft's CommandSourceStack: who runs a command (the console, or a player) and
// where its feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    // player is null for the console.
    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    // sendSuccess(message, broadcastToAdmins)
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored; Minecraft's also tells operators when it is true.
        send(message.get());
    }

    // sendFailure(message)
    public void m_81352_(Component message) {
        send(message);
    }

    // The console prints, a player receives a system message.
    private void send(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            server.console.add(message);
        }
    }
}
