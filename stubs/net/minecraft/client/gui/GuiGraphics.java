// Stand-in for Minecraft's GuiGraphics: records each blit and string, placed by the pose's translate
// and scale, for the host to print and tests to read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    // A blit names its texture and takes the alpha of the shader colour; a string takes its colour's.
    public record Draw(String what, float x, float y, float width, float height, int color, float alpha) {
        @Override
        public String toString() {
            return String.format("%s at %.1f,%.1f size %.1fx%.1f colour %06X alpha %.2f", what, x, y, width, height, color & 0xFFFFFF, alpha);
        }
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    // pose()
    public PoseStack m_280168_() {
        return pose;
    }

    // blit(texture, x, y, u, v, width, height)
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        // u and v are ignored here; Minecraft samples the texture at them.
        add("blit " + texture, x, y, width, height, 0xFFFFFF, RenderSystem.getShaderColor()[3]);
    }

    // drawString(font, text, x, y, color, dropShadow)
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        int width = font.m_92895_(text.getString());
        // As Minecraft's font does, a colour without alpha is drawn opaque.
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        add("text \"" + text.getString() + "\"", x, y, width, 9, color, (color >>> 24) / 255.0f);
        return x + width;
    }

    private void add(String what, int x, int y, int width, int height, int color, float alpha) {
        float[] p = pose.last();
        draws.add(new Draw(what, p[0] + p[2] * x, p[1] + p[3] * y, p[2] * width, p[3] * height, color, alpha));
    }
}
