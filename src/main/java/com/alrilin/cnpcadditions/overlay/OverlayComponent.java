/*
 * Base for overlay parts, holding a screen position and an opacity that subclasses read in render.
 * The opacity is volatile because a scheduled fade task lowers it off the render thread.
 */
package com.alrilin.cnpcadditions.overlay;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

//一个叠加层组件，叠加层中的其他组件应继承该类。
public abstract class OverlayComponent {
    protected int x, y;
    protected volatile float alpha = 1.0f; // 初始透明度

    public OverlayComponent(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // 减少透明度的方法
    public void reduceAlpha(float amount) {
        // Clamped at zero, so 0.03 minus 0.05 gives 0 and a fade that checks for alpha at or below
        // zero stops there.
        this.alpha = Math.max(0.0f, this.alpha - amount); // 确保透明度不低于0
    }

    // 获取透明度
    public float getAlpha() {
        return alpha;
    }

    // 设置透明度
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public abstract void render(GuiGraphics guiGraphics, PoseStack poseStack, Font font);
}
