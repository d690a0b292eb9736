// Stand-in for Minecraft's ServerPlayer: a player on the server, whose clicks on blocks go through
// Forge's PlayerInteractEvent, and who keeps the packets sent to a client that isn't in this JVM.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final List<FriendlyByteBuf> packets = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, String name, double x, double y, double z) {
        super(server.level, name, x, y, z);
        this.server = server;
    }

    // A left click on a block: true when the break goes ahead.
    public boolean breakBlock() {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this));
    }

    // A right click on a block: true when the place goes ahead.
    public boolean placeBlock() {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this));
    }
}
