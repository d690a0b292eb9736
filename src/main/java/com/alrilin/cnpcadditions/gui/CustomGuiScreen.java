/*
 * Holds labels, images and textured buttons in one insertion-ordered map keyed by id. Rendering
 * walks the map three times to draw them in layers, and a left click runs the handler of the first
 * button under the cursor. Because a LinkedHashMap keeps a key's first slot on a repeated put, a
 * replaced component keeps its old place in the drawing and click order.
 */
package com.alrilin.cnpcadditions.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

// Экран диалога: надписи, картинки и кнопки по id; новый компонент с тем же id заменяет старый
public class CustomGuiScreen extends Screen {
    private final Map<Integer, Object> components = new LinkedHashMap<>();

    public CustomGuiScreen(LocalPlayer player) {
        super(Component.m_237113_(""));
    }

    public void addLabel(int id, String text, int x, int y, int color) {
        components.put(id, new Label(text, x, y, color));
    }

    public void addImage(int id, int x, int y, ResourceLocation texture, int width, int height) {
        components.put(id, new Image(x, y, texture, width, height));
    }

    /**
     * The button is returned so the caller can attach a handler with setOnClick. Without a
     * handler, clicks on it fall through to Screen's default handling.
     */
    public TexturedButton addTexturedButton(int id, String label, int x, int y, int width, int height, ResourceLocation texture) {
        TexturedButton button = new TexturedButton(label, x, y, width, height, texture);
        components.put(id, button);
        return button;
    }

    // Сначала картинки, потом кнопки, сверху надписи
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Object component : components.values()) {
            if (component instanceof Image image) {
                // The u and v of 0 take the image from the texture's top-left corner, width by
                // height pixels.
                guiGraphics.m_280218_(image.texture, image.x, image.y, 0, 0, image.width, image.height);
            }
        }
        for (Object component : components.values()) {
            if (component instanceof TexturedButton button) {
                guiGraphics.m_280218_(button.texture, button.x, button.y, 0, 0, button.width, button.height);
                // The caption sits 5 px right of and below the button's corner, in white. For
                // example, a button at (20, 40) gets its caption at (25, 45). An empty caption is
                // skipped.
                if (!button.label.isEmpty()) drawLabel(guiGraphics, button.label, button.x + 5, button.y + 5, 0xFFFFFF);
            }
        }
        for (Object component : components.values()) {
            if (component instanceof Label label) drawLabel(guiGraphics, label.text, label.x, label.y, label.color);
        }
    }

    // Левый клик по кнопке запускает её обработчик
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Object component : components.values()) {
            // Only mouse button 0 counts. The hit box is half-open, so a button at x 10 with width
            // 20 takes clicks from 10 up to, but not including, 30. The first match in map order
            // wins, and returning true stops the search.
            if (button == 0 && component instanceof TexturedButton b && b.onClick != null
                    && mouseX >= b.x && mouseX < b.x + b.width && mouseY >= b.y && mouseY < b.y + b.height) {
                b.onClick.accept(b);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private static void drawLabel(GuiGraphics guiGraphics, String text, int x, int y, int color) {
        // Uses the client's font from the Minecraft singleton, and the false argument draws the
        // text without a shadow.
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237113_(text), x, y, color, false);
    }

    private record Label(String text, int x, int y, int color) {
    }

    private record Image(int x, int y, ResourceLocation texture, int width, int height) {
    }

    /**
     * The constructor is package-private, so outside code gets buttons only from
     * addTexturedButton. Every field except onClick is fixed at creation.
     */
    public static class TexturedButton {
        private final String label;
        private final int x, y, width, height;
        private final ResourceLocation texture;
        private Consumer<TexturedButton> onClick;

        TexturedButton(String label, int x, int y, int width, int height, ResourceLocation texture) {
            this.label = label;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.texture = texture;
        }

        /**
         * Replaces any earlier handler. Passing null makes the button ignore clicks, because the
         * click check skips buttons whose handler is null.
         */
        public void setOnClick(Consumer<TexturedButton> onClick) {
            this.onClick = onClick;
        }
    }
}
