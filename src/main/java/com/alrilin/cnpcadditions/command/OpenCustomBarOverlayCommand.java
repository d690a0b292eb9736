/*
 * Registers shine open CustomMessageOverlay and, when run, reads its seven values and sends each
 * target player an OpenCustomBarOverlayPacket through NetworkHandler. The packet carries the
 * message, name, color and icon strings, the two maxSymbols values as integers, and the
 * iconVisible flag. What the client does with the packet is decided by the packet's own handler.
 */
package com.alrilin.cnpcadditions.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.alrilin.cnpcadditions.network.NetworkHandler;
import com.alrilin.cnpcadditions.network.OpenCustomBarOverlayPacket;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class OpenCustomBarOverlayCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Each value is nested inside the previous one, and executes sits only on the innermost
        // node, so the command runs only when every value through iconVisible is given, in this
        // order. Several other command classes also register the root shine; Brigadier merges
        // nodes with the same name, so these trees coexist.
        dispatcher.register(Commands.m_82127_("shine")
                .then(Commands.m_82127_("open")
                        .then(Commands.m_82127_("CustomMessageOverlay")
                                .then(Commands.m_82129_("player", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("message", StringArgumentType.string())
                                                .then(Commands.m_82129_("name", StringArgumentType.string())
                                                        .then(Commands.m_82129_("color", StringArgumentType.string())
                                                                .then(Commands.m_82129_("icon", StringArgumentType.string())
                                                                        .then(Commands.m_82129_("maxSymbolsFirstLine", FloatArgumentType.floatArg())
                                                                                .then(Commands.m_82129_("maxSymbolsOtherLines", FloatArgumentType.floatArg())
                                                                                        .then(Commands.m_82129_("iconVisible", BoolArgumentType.bool())
                                                                                                .executes(OpenCustomBarOverlayCommand::executeCommand)
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Always returns 1, however many players were targeted.
     */
    private static int executeCommand(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "player");
        String message = StringArgumentType.getString(context, "message");
        String name = StringArgumentType.getString(context, "name");
        String color = StringArgumentType.getString(context, "color");
        String icon = StringArgumentType.getString(context, "icon");

        // 获取浮动值并转换为整数
        int maxSymbolsFirstLine = (int) FloatArgumentType.getFloat(context, "maxSymbolsFirstLine");
        int maxSymbolsOtherLines = (int) FloatArgumentType.getFloat(context, "maxSymbolsOtherLines");

        // 获取 boolean 值
        boolean iconVisible = BoolArgumentType.getBool(context, "iconVisible");

        // 发送数据包给所有目标玩家
        for (ServerPlayer player : players) {
            // A fresh packet is built for each player, but all of them carry identical values.
            OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(
                    message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible
            );
            // Each packet goes only to this one player; anyone outside the resolved collection
            // receives nothing.
            NetworkHandler.sendToPlayer(player, packet);
        }

        return 1;
    }
}
