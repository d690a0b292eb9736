/*
 * Registers shine open CustomGuiTest1, which takes target players, an integer id and a name, and
 * sends each resolved player a testPacket through NetworkHandler. Unlike the dialog commands, this
 * packet gets a third value: a text form of the targeted players.
 */
package com.alrilin.cnpcadditions.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.alrilin.cnpcadditions.network.NetworkHandler;
import com.alrilin.cnpcadditions.network.testPacket;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class cmdTestGui {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("shine")
                .then(Commands.m_82127_("open")
                        .then(Commands.m_82127_("CustomGuiTest1")
                                .then(Commands.m_82129_("player", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("dialogId", IntegerArgumentType.integer())
                                .then(Commands.m_82129_("name", StringArgumentType.string())
                                        .executes(cmdTestGui::executeCommand)
                                )))
                        )
                )
        );
    }

    private static int executeCommand(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "player");
        int dialogId = IntegerArgumentType.getInteger(context, "dialogId");
        String dialogName = StringArgumentType.getString(context, "name");
        // The player argument is resolved a second time and the whole collection is turned into
        // text with toString. The result is one string shared by all targets, not the name of the
        // player in the loop below.
        String playerName = EntityArgument.m_91477_(context, "player").toString();

        for (ServerPlayer player : players) {
            // The constructor takes the id, then the player text, then the dialog name; this
            // differs from the order in which the values are read above, so keep it when editing.
            testPacket packet = new testPacket(dialogId, playerName, dialogName);
            NetworkHandler.sendToPlayer(player, packet);
        }

        return 1;
    }
}
