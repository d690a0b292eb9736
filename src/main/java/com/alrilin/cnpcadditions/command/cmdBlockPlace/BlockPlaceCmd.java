/*
 * Registers the command shine blockplace block <player> <true|false>. Running it stores the flag
 * for that player's UUID through BlockPlaceHandler.setBlockPlaceAllowed, then reports the new
 * state to whoever ran the command.
 */
package com.alrilin.cnpcadditions.command.cmdBlockPlace;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.alrilin.cnpcadditions.network.BlockPlaceHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class BlockPlaceCmd {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The argument names "player" and "block" are the keys execute reads back, so renaming one
        // side breaks the lookup. The last node shares the name "block" with the literal above it.
        dispatcher.register(Commands.m_82127_("shine")
                .then(Commands.m_82127_("blockplace")
                        .then(Commands.m_82127_("block")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("block", BoolArgumentType.bool())
                                                .executes(context -> execute(context))
                                        )))));
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        try {
            // 获取玩家和布尔值参数
            ServerPlayer player = EntityArgument.m_91474_(context, "player"); // 获取单个玩家
            boolean blockPlace = BoolArgumentType.getBool(context, "block");

            // 设置方块放置权限
            BlockPlaceHandler.setBlockPlaceAllowed(player.m_20148_(), blockPlace);

            // 根据布尔值设置颜色和标记
            String message;
            if (blockPlace) {
                message = "§a[✔]§f The " + player.m_7755_().getString() + " player can place blocks!";
            } else {
                message = "§c[✘]§f The " + player.m_7755_().getString() + " player cannot place blocks.";
            }

            // 发送消息给命令执行者
            context.getSource().m_288197_(() -> Component.m_237113_(message), true);

            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            context.getSource().m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
