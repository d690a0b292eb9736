// Stand-in for Minecraft's EntityArgument: a player's name, @a or @s, found among the server's
// players when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    // players()
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    // player()
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    @Override
    public String parse(String word) {
        // Any word is accepted here; Minecraft parses the selector and rejects a malformed one at
        // parse time.
        return word;
    }

    // getPlayers(context, name)
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> found = new ArrayList<>();
        for (ServerPlayer player : source.getServer().players) {
            if (selector.equals("@a") || (selector.equals("@s") ? player == source.getPlayer()
                    : player.m_7755_().getString().equals(selector))) {
                found.add(player);
            }
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }

    // getPlayer(context, name)
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<ServerPlayer> players = m_91477_(context, name);
        if (players.size() > 1) throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return players.iterator().next();
    }
}
