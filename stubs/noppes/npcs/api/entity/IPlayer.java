// Stand-in for CustomNPCs' IPlayer: a player as scripts see it.
package noppes.npcs.api.entity;

import net.minecraft.server.level.ServerPlayer;

public interface IPlayer {
    ServerPlayer getMCEntity();
}
