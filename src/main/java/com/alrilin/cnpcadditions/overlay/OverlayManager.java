package com.alrilin.cnpcadditions.overlay;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Components are keyed by id, and adding with an existing id replaces the old component.
 */
public class OverlayManager {
    // 这里使用 Map<Integer, OverlayComponent> 存储所有的叠加层组件
    private static final Map<Integer, OverlayComponent> components = Collections.synchronizedMap(new HashMap<>());

    /**
     * 渐变消失的功能
     * @param id  组件的唯一标识
     * @param fadeOutDuration 消失的持续时间（毫秒）
     */
    public static void fadeOutComponent(int id, long fadeOutDuration) {
        OverlayComponent component = components.get(id);
        if (component != null) {
            // 使用 ScheduledExecutorService 定时执行渐变
            ScheduledExecutorService fadeOutScheduler = Executors.newScheduledThreadPool(1);
            long interval = 50; // 每次渐变的时间间隔，单位：毫秒
            // Integer division: 1000 ms gives 20 steps of 1/20 alpha. A duration under 50 ms gives
            // 0 steps, so 1.0f / 0 is infinity and alpha hits 0 on the first run.
            long totalSteps = fadeOutDuration / interval;  // 渐变的步数
            // 每50毫秒减少透明度

            fadeOutScheduler.scheduleAtFixedRate(() -> {
                // 每次减少透明度
                component.reduceAlpha(1.0f / totalSteps);

                // 当透明度小于或等于 0 时停止渐变并移除组件
                if (component.getAlpha() <= 0) {
                    // Removes only this component: one added under the same id during the fade stays.
                    components.remove(id, component);
                    fadeOutScheduler.shutdown();  // 停止渐变任务
                }
            }, 0, interval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 添加一个文本标签（Label）到叠加层
     * @param id 组件的唯一标识
     * @param message 显示的文本内容
     * @param x 组件的横坐标位置
     * @param y 组件的纵坐标位置
     * @param hexColor 显示的文本颜色（十六进制字符串，可带 '#'，如 #RRGGBB）
     */
    public static void addLabel(int id,String message, int x, int y, String hexColor) {
        // Throws NumberFormatException for a string that is not hex. A 6-digit value leaves the
        // top byte 0, and OverlayLabel replaces that byte with its own alpha.
        int rgb = hexStringToColor(hexColor);
        OverlayLabel label = new OverlayLabel(message, x, y, rgb);
        components.put(id, label);
    }

    /**
     * 添加一个图像（Image）到叠加层
     * @param id 组件的唯一标识
     * @param imagePath 图像文件的路径
     * @param x 组件的横坐标位置
     * @param y 组件的纵坐标位置
     * @param scale 图像的缩放比例
     */
    public static void addImage(int id,String imagePath, int x, int y, float scale) {
        // imagePath must be a valid resource location string, or construction throws before
        // anything is stored.
        OverlayImage image = new OverlayImage(new ResourceLocation(imagePath), x, y, scale);
        components.put(id, image);
    }

    /**
     * 添加一个背景（Background）到叠加层
     * @param id 组件的唯一标识
     * @param imagePath 背景图像文件的路径
     * @param x 组件的横坐标位置
     * @param y 组件的纵坐标位置
     * @param width 背景的宽度
     * @param height 背景的高度
     */
    public static void addBackground(int id,String imagePath, int x, int y, float width, int height) {
        OverlayBackground background = new OverlayBackground(new ResourceLocation(imagePath), x, y, width, height);
        components.put(id, background);
    }

    /**
     * 移除指定 ID 的组件
     * @param id 指定的组件 ID
     */
    public static void removeComponent(int id) {
        components.remove(id);
    }

    /**
     * 移除所有叠加层组件
     */
    public static void closeAll() {
        components.clear();
    }

    /**
     * 渲染所有叠加层组件
     * @param guiGraphics GUI 渲染上下文
     */
    public static void renderOverlays(GuiGraphics guiGraphics) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        PoseStack poseStack = guiGraphics.m_280168_();
        // Renders from a copy so that changes made by fade threads during iteration cannot break
        // the loop. Map order is unspecified, so stacking order between components is not
        // guaranteed.
        Map<Integer, OverlayComponent> componentsCopy;
        synchronized (components) {
            componentsCopy = new HashMap<>(components);
        }
        for(OverlayComponent component : componentsCopy.values()) {
            component.render(guiGraphics, poseStack, font);
        }
    }

    private static int hexStringToColor(String hexColor) {
        // Removes every '#', not only a leading one.
        hexColor = hexColor.replace("#", "");  // 移除颜色字符串中的 '#' 符号
        return Integer.parseUnsignedInt(hexColor, 16);  // 将16进制字符串转换为整数
    }

}
