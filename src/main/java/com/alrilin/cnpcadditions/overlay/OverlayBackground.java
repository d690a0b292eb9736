/*
 * Draws a textured rectangle at the component's position and fades it by the inherited alpha
 * through the shader colour. Afterwards it resets the colour and blending, so the next draw is not
 * affected.
 */
package com.alrilin.cnpcadditions.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

public class OverlayBackground extends OverlayComponent {
    private final ResourceLocation texture;
    /**
     * Stored as a float but cast to int when drawn, which truncates toward zero, so 100.9 gives a
     * width of 100.
     */
    private final float width;
    private final int height;

    public OverlayBackground(ResourceLocation texture, int x, int y, float width, int height) {
        super(x, y);
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    @Override
    public void render(GuiGraphics guiGraphics, PoseStack poseStack, Font font) {
        // 设置着色器
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);
        // Without blending, the alpha given to the shader colour below would not make the texture
        // translucent.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 计算当前的透明度
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, this.alpha); // 设置透明度

        // 绘制背景，使用 width 和 height
        guiGraphics.m_280218_(texture, x, y, 0, 0, (int)width, height); // 在 (x, y) 位置绘制背景

        // 结束透明度渲染
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Shader colour and blend state are global, so leaving them set would fade or blend
        // whatever renders next.
        RenderSystem.disableBlend();
    }
}
