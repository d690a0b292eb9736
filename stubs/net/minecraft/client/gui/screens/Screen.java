// Stand-in for Minecraft's Screen: Esc (256) closes it; render and mouseClicked do nothing by default.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    /**
     * The title is dropped; Minecraft's Screen keeps it.
     */
    protected Screen(Component title) {
    }

    // keyPressed(keyCode, scanCode, modifiers)
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256) return false;
        Minecraft.m_91087_().m_91152_(null);
        return true;
    }

    // render(guiGraphics, mouseX, mouseY, partialTick)
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    // mouseClicked(mouseX, mouseY, button)
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }
}
