/*
 * Draws a fixed 16 by 16 texture region, with its top-left corner at the component's position and
 * its size multiplied by the scale. It saves the pose, moves to the position, scales, draws at the
 * origin and then restores the pose, so x and y are not scaled. Alpha is applied through the
 * shader colour, as in the background.
 */
package com.alrilin.cnpcadditions.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

//一个图片组件，它在叠加层中显示图片。
public class OverlayImage extends OverlayComponent {


    private final ResourceLocation texture;
    /**
     * Multiplies the 16-pixel size, so 2.0 draws 32 by 32 and 0.5 draws 8 by 8.
     */
    private final float scale;

    public OverlayImage(ResourceLocation texture, int x, int y, float scale) {
        super(x, y);
        this.texture = texture;
        this.scale = scale;
    }

    @Override
    public void render(GuiGraphics guiGraphics, PoseStack poseStack, Font font) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);

        // Alpha goes through the shader color.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, this.alpha);
        // 推送当前的姿态矩阵
        poseStack.m_85836_();

        // 平移到目标坐标
        poseStack.m_252880_(x, y, 0.0f);

        // 根据设定的比例放大图像
        poseStack.m_85841_(scale, scale, 1.0f);

        // 绘制图像
        guiGraphics.m_280218_(texture, 0, 0, 0, 0, 16, 16);

        // 弹出之前的姿态矩阵，恢复到之前状态
        poseStack.m_85849_();
        // Resetting full opacity after drawing keeps later overlay components from taking on this
        // image's fade.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
    }
}
