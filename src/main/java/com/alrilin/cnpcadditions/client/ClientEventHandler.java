/*
 * On the client, each time a post-render GUI overlay event fires, passes the event's GuiGraphics
 * to OverlayManager.renderOverlays so the overlays draw after the game's own overlay has rendered.
 */
package com.alrilin.cnpcadditions.client;

import com.alrilin.cnpcadditions.CNPCAdditions;
import com.alrilin.cnpcadditions.overlay.OverlayManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CNPCAdditions.MODID, value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        GuiGraphics guiGraphics = event.getGuiGraphics();
        OverlayManager.renderOverlays(guiGraphics);
    }

}
