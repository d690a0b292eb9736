// Stand-in for Minecraft's LocalPlayer: the client's own player, with its connection to the server.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    // connection
    public final ClientPacketListener f_108617_;

    public LocalPlayer(ServerPlayer player) {
        super(new Level(true), player.m_7755_().getString(), 0, 0, 0);
        this.f_108617_ = new ClientPacketListener(player);
    }
}
