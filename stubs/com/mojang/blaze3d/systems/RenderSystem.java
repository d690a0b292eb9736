// Stand-in for Blaze3D's RenderSystem: keeps the render state (shader, texture, blend, shader
// colour) that a draw reads.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static Supplier<String> shader;
    private static ResourceLocation shaderTexture;
    private static boolean blend;
    private static final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};

    public static void setShader(Supplier<String> shader) {
        RenderSystem.shader = shader;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTexture = texture;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * This stub does nothing here, whereas Blaze3D's defaultBlendFunc sets the standard alpha
     * blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }
}
