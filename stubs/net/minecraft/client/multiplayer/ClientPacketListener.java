// Stand-in for Minecraft's client connection: a command sent from the client runs on the server as
// the player at the other end.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    public final ServerPlayer player;

    public ClientPacketListener(ServerPlayer player) {
        this.player = player;
    }

    // sendCommand(command)
    public void m_246623_(String command) {
        // This runs at once; no packet is sent.
        player.server.runCommand(player, command);
    }
}
