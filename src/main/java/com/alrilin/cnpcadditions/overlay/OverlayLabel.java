package com.alrilin.cnpcadditions.overlay;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Text alpha is packed into the top byte of an ARGB color.
 */
public class OverlayLabel extends OverlayComponent {
    private String message;
    private int color;

    public OverlayLabel(String message, int x, int y, int color) {
        super(x, y);
        this.message = message;
        this.color = color;
    }

    @Override
    public void render(GuiGraphics guiGraphics, PoseStack poseStack, Font font) {
        // 计算当前的透明度
        int alphaColor = ((int)(this.alpha * 255) << 24) | (color & 0xFFFFFF); // 设置透明度
        // The font draws a colour whose alpha is below 4 as opaque, so a label faded that far is not drawn.
        if ((alphaColor & 0xFC000000) == 0) return;
        guiGraphics.m_280614_(font, Component.m_237113_(message), x, y, alphaColor,false);
    }
}
