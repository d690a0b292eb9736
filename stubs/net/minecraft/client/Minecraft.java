// Stand-in for Minecraft's client: the local player, the font, the window and the open screen,
// and one frame of GUI drawing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    // player
    public LocalPlayer f_91074_;
    // font
    public final Font f_91062_ = new Font();
    private final Window window = new Window(427, 240);
    public Screen screen;

    // getInstance()
    public static Minecraft m_91087_() {
        return instance;
    }

    // getWindow()
    public Window m_91268_() {
        return window;
    }

    // setScreen(screen); null closes it.
    public void m_91152_(Screen screen) {
        // This only swaps the field; Minecraft's setScreen also calls removed() on the old screen
        // and initialises the new one.
        this.screen = screen;
    }

    // Joins the server, playing as this player.
    public void join(ServerPlayer player) {
        f_91074_ = new LocalPlayer(player);
        screen = null;
    }

    // One frame: the HUD events, then the open screen, all drawn into one GuiGraphics.
    public GuiGraphics renderFrame() {
        GuiGraphics guiGraphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(guiGraphics));
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(guiGraphics));
        if (screen != null) screen.m_88315_(guiGraphics, 0, 0, 0.0f);
        return guiGraphics;
    }
}
