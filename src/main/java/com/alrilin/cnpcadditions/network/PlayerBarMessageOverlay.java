/*
 * Draws OverlayManager's overlay components on the client: each time Forge fires
 * RenderGuiEvent.Pre, the handler passes that frame's GuiGraphics to
 * OverlayManager.renderOverlays, which is how bars built by OpenCustomBarOverlayPacket reach the
 * screen.
 */
package com.alrilin.cnpcadditions.network;

import com.alrilin.cnpcadditions.overlay.OverlayManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class PlayerBarMessageOverlay {

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        GuiGraphics guiGraphics = event.getGuiGraphics();
        OverlayManager.renderOverlays(guiGraphics);
    }

}
