// Stand-in for Minecraft's dedicated server: its players, one level of entities, the console, and
// the command dispatcher, with which Forge's RegisterCommandsEvent is posted as the server starts.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    public final Level level = new Level(false);
    public final List<ServerPlayer> players = new ArrayList<>();
    // What the console received.
    public final List<Component> console = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    // The players stand 40 blocks apart along x.
    public MinecraftServer(String... names) {
        for (int i = 0; i < names.length; i++) {
            players.add(new ServerPlayer(this, names[i], 40 * i, 64, 0));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerPlayer getPlayer(String name) {
        return players.stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst().orElse(null);
    }

    // Runs a command line as a player, or as the console for null; an error goes back to that source.
    public void runCommand(ServerPlayer player, String command) {
        CommandSourceStack source = new CommandSourceStack(this, player);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }
}
