// Stand-in for CustomNPCs' PlayerWrapper: the IPlayer of a server player.
package noppes.npcs.api.wrapper;

import net.minecraft.server.level.ServerPlayer;

import noppes.npcs.api.entity.IPlayer;

public class PlayerWrapper implements IPlayer {
    private final ServerPlayer player;

    public PlayerWrapper(ServerPlayer player) {
        this.player = player;
    }

    @Override
    public ServerPlayer getMCEntity() {
        return player;
    }
}
