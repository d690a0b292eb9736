/*
 * Checks the message bar overlay on Steve's HUD: the colour and placement of the name, the wrapped
 * text, the icon and the background, and the bar's fade over time. It also checks that
 * OverlayManager's fades act on one component only and that partial alpha is handled correctly.
 */
package com.alrilin.cnpcadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrilin.cnpcadditions.overlay.OverlayLabel;
import com.alrilin.cnpcadditions.overlay.OverlayManager;
import com.mojang.blaze3d.systems.RenderSystem;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.server.MinecraftServer;

class MessageBarTest {
    @Test
    void theBarShowsOnTheHudAndFades() throws Exception {
        MinecraftServer server = Host.start();
        server.runCommand(null, "shine open CustomMessageOverlay Steve \"The north road is closed until dawn, traveller.\" Guard #FFAA00 npc 36 31 true");
        Draw name = Host.drawn("text \"[Guard]§f:\"");
        assertEquals(0xFFAA00, name.color() & 0xFFFFFF);
        Draw first = Host.drawn("text \" The north road is closed\"");
        Draw second = Host.drawn("text \"until dawn, traveller.\"");
        assertEquals(0xFFFFFF, first.color() & 0xFFFFFF);
        // The text begins right after the name on the first line. The wrapped second line starts
        // back at the name's x, 10 px lower.
        assertEquals(name.x() + name.width(), first.x());
        assertEquals(name.x(), second.x());
        assertEquals(name.y() + 10, second.y());
        Host.drawn("blit cnpcadditions:textures/overlay/message/icons/npc.png");
        Host.drawn("blit cnpcadditions:textures/overlay/message/actionbar_message.png");
        Thread.sleep(1000);
        float alpha = Host.drawn("blit cnpcadditions:textures/overlay/message/actionbar_message.png").alpha();
        // After one second the background is partly faded but still well visible.
        assertTrue(alpha > 0.8f && alpha < 0.95f, "alpha " + alpha);
        // A second bar with a three-word quoted name shows the whole name in its brackets.
        server.runCommand(null, "shine open CustomMessageOverlay Steve Halt \"Captain of the Watch\" #FFAA00 npc 20 31 true");
        Host.drawn("text \"[Captain of the Watch]§f:\"");
    }

    @Test
    void aComponentAddedAgainOutlivesTheFadeOfTheOneItReplaced() throws Exception {
        Host.start();
        OverlayManager.addLabel(7, "old", 0, 0, "#FFFFFF");
        // The 100 ms fade is started on the old label, which the next line then replaces under the
        // same id.
        OverlayManager.fadeOutComponent(7, 100);
        OverlayManager.addLabel(7, "new", 0, 0, "#FFFFFF");
        Thread.sleep(400);
        // Well past the old fade's 100 ms, the new label is still fully opaque, so the old fade
        // does not carry over to it.
        assertEquals(1.0f, Host.drawn("text \"new\"").alpha());
    }

    @Test
    void aFadingBarStaysTranslucentAndLeavesTheShaderColourOpaque() throws Exception {
        MinecraftServer server = Host.start();
        // Here the colour is given without its leading #.
        server.runCommand(null, "shine open CustomMessageOverlay Steve Halt Guard FFAA00 npc 36 31 true");
        Thread.sleep(500);
        Host.frame();
        // After a frame drawn mid-fade, the shader alpha is back to 1, so later drawing is not
        // left translucent.
        assertEquals(1.0f, RenderSystem.getShaderColor()[3]);
        OverlayLabel label = new OverlayLabel("Halt", 0, 0, 0xFFFFFF);
        label.setAlpha(0.01f);
        GuiGraphics graphics = new GuiGraphics();
        label.render(graphics, graphics.m_280168_(), Minecraft.m_91087_().f_91062_);
        // At alpha 0.01 every draw the label makes must stay nearly invisible.
        assertTrue(graphics.draws.stream().allMatch(d -> d.alpha() < 0.05f), graphics.draws.toString());
    }
}
