/*
 * Wires the mod into Forge. The constructor subscribes this instance to the game event bus so
 * onRegisterCommands runs when commands are built, and hooks setup onto the mod bus to register
 * network messages. On the client side only, it also subscribes ClientEventHandler. Every command
 * class registered here starts at the same root word shine, and the packets those commands send
 * depend on setup having registered the messages first.
 */
package com.alrilin.cnpcadditions;

import com.mojang.brigadier.CommandDispatcher;
import com.alrilin.cnpcadditions.client.ClientEventHandler;
import com.alrilin.cnpcadditions.command.OpenCustomBarOverlayCommand;
import com.alrilin.cnpcadditions.command.cmdBlockBreak.BlockBreakCmd;
import com.alrilin.cnpcadditions.command.cmdBlockPlace.BlockPlaceCmd;
import com.alrilin.cnpcadditions.command.cmdCustomDialog;
import com.alrilin.cnpcadditions.command.cmdOpenDialogGui;
import com.alrilin.cnpcadditions.command.cmdTestGui;
import com.alrilin.cnpcadditions.network.NetworkHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("cnpcadditions")
public class CNPCAdditions {
    public static final String MODID = "cnpcadditions";

    public CNPCAdditions() {
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);

        // The dist check keeps the client-only render handler from being registered on a dedicated
        // server, where its GuiGraphics type is not available.
        if (FMLEnvironment.dist == Dist.CLIENT) MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
    }

    private void setup(final FMLCommonSetupEvent event) {
        NetworkHandler.registerMessages();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        BlockBreakCmd.register(dispatcher);
        BlockPlaceCmd.register(dispatcher);
        OpenCustomBarOverlayCommand.register(event.getDispatcher());//打开自定义的悬浮message
        cmdOpenDialogGui.register(dispatcher);
        cmdCustomDialog.register(dispatcher);
        cmdTestGui.register(dispatcher);
    }
}
