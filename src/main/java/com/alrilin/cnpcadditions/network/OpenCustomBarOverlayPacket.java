/*
 * Carries a speaker message to the client and rebuilds an on-screen message bar there through
 * OverlayManager. encode and decode move the fields in one fixed order. handle then runs its work
 * on the main thread through enqueueWork: it clears component ids 0–499 and wraps "[name]§f:
 * message" into at most seven lines with splitMessage. It measures those lines with the client
 * font to size and centre a background, then adds labels, an icon image and the background under
 * fixed ids. Finally every id in that range is given the same fade of 10000.
 */
package com.alrilin.cnpcadditions.network;

import com.alrilin.cnpcadditions.overlay.OverlayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenCustomBarOverlayPacket {
    private final String message;
    private final String name;
    private final String color;
    private final String icon;
    /**
     * Character limits handed to splitMessage for the first line and for later lines; the
     * first-line limit is raised to the name prefix's length when that is longer.
     */
    private final int maxSymbolsFirstLine;
    private final int maxSymbolsOtherLines;
    private final boolean iconVisible;

    public OpenCustomBarOverlayPacket(String message, String name, String color, String icon, int maxSymbolsFirstLine, int maxSymbolsOtherLines, boolean iconVisible) {
        this.message = message;
        this.name = name;
        this.color = color;
        this.icon = icon;
        this.maxSymbolsFirstLine = maxSymbolsFirstLine;
        this.maxSymbolsOtherLines = maxSymbolsOtherLines;
        this.iconVisible = iconVisible;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public int getMaxSymbolsFirstLine() {
        return maxSymbolsFirstLine;
    }

    public int getMaxSymbolsOtherLines() {
        return maxSymbolsOtherLines;
    }

    public boolean getIconVisible() {
        return iconVisible;
    }

    /**
     * Reads the four strings, two ints and the boolean in exactly the order encode writes them;
     * changing the order on one side only would shift every later field.
     */
    public static OpenCustomBarOverlayPacket decode(FriendlyByteBuf buf) {
        return new OpenCustomBarOverlayPacket(
                buf.m_130277_(), // message
                buf.m_130277_(), // name
                buf.m_130277_(), // color
                buf.m_130277_(), // icon
                buf.readInt(),   // maxSymbolsFirstLine
                buf.readInt(),   // maxSymbolsOtherLines
                buf.readBoolean() // iconVisible
        );
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(message);
        buf.m_130070_(name);
        buf.m_130070_(color);
        buf.m_130070_(icon);
        buf.writeInt(maxSymbolsFirstLine);
        buf.writeInt(maxSymbolsOtherLines);
        buf.writeBoolean(iconVisible);
    }

    /**
     * The body is deferred through enqueueWork so client state and OverlayManager are touched on
     * the main thread; the packet is marked handled straight away, before that work runs.
     */
    public static void handle(OpenCustomBarOverlayPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            String message = packet.getMessage();
            String name = packet.getName();
            String color = packet.getColor();
            String icon = packet.getIcon();
            boolean iconVisible = packet.getIconVisible();

            Font font = Minecraft.m_91087_().f_91062_;

            // Clear any previously shown overlay components
            for (int i = 0; i < 500; i++) {
                OverlayManager.removeComponent(i);
            }

            String formattedMessage = "[" + name + "]\u00A7f: " + message;
            // The first-line limit is at least the prefix length: for name "Bob" the prefix
            // "[Bob]§f: " is 9 characters, so a first-line limit of 5 becomes 9. Output is capped
            // at seven lines, and words past that are dropped.
            String[] lines = packet.splitMessage(formattedMessage, Math.max(packet.getMaxSymbolsFirstLine(), formattedMessage.length() - message.length()), packet.getMaxSymbolsOtherLines(), 7);

            int maxMessageWidth = 0;
            for (String line : lines) {
                int lineWidth;
                // The first line is measured as "[name] " plus the text after the prefix, so the
                // two-character colour code and the colon do not add to the width.
                if (line.equals(lines[0])) {
                    String fullLine = "[" + name + "] " + line.replace("[" + name + "]\u00A7f: ", "");
                    lineWidth = font.m_92895_(fullLine);
                } else {
                    lineWidth = font.m_92895_(line);
                }
                maxMessageWidth = Math.max(maxMessageWidth, lineWidth);
            }

            int padding = 5;
            int iconWidth = 16;

            // Example: a widest line of 150 with the icon shown gives 150 + 10 + 21 = 181; without
            // the icon it gives 160.
            int backgroundWidth = maxMessageWidth + 2 * padding + (iconVisible ? iconWidth + padding : 0);

            int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
            int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();

            // Centres the panel, then shifts it 12 to the left: with screen width 480 and panel
            // width 181 this gives 149 - 12 = 137.
            int bgX = (screenWidth - backgroundWidth) / 2;
            bgX -= 12;
            int bgY = screenHeight - 90;

            int textX = bgX + padding + (iconVisible ? iconWidth + padding : 0) ;
            int textY = bgY + 5;
            int iconX = bgX + padding / 2;
            int iconY = bgY + 3;
            // With no icon the image is still added below, but at y 1000 instead of beside the
            // text.
            if (!iconVisible) {
                iconY = 1000;
            }

            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                // Here the first line begins with the prefix, so it is cut into the coloured name
                // (id 1, packet colour) and the rest (id 2, white), drawn just after the name's
                // measured width; later lines use ids 3 upward, 10 pixels apart.
                if (i == 0) {
                    String coloredName = "[" + name + "]\u00A7f:";
                    String whiteMessage = line.substring(coloredName.length());
                    OverlayManager.addLabel(1, coloredName, textX, textY, color);
                    OverlayManager.addLabel(2, whiteMessage, textX + font.m_92895_(coloredName), textY, "#FFFFFF");
                } else {
                    OverlayManager.addLabel(i + 2, line, textX, textY + 10 * i, "#FFFFFF");
                }
            }

            String iconPath;
            // "non" and "npc" each map to a bundled texture, "invisible" and "off" share a third,
            // and any other value is used as the image path as given.
            switch (icon) {
                case "non":
                    iconPath = "cnpcadditions:textures/overlay/message/icons/non.png";
                    break;
                case "npc":
                    iconPath = "cnpcadditions:textures/overlay/message/icons/npc.png";
                    break;
                case "invisible":
                case "off":
                    iconPath = "cnpcadditions:textures/overlay/message/icons/invisible.png";
                    break;
                default:
                    iconPath = icon;
            }
            OverlayManager.addImage(101, iconPath, iconX, iconY-1-4, 1.375f);

            int linesCount = lines.length;
            // Height grows by 10 per extra line: 1 line gives 19, and 3 lines give 39.
            int backgroundHeight = (linesCount == 1) ? 19 : 19 + (linesCount - 1) * 10;

            // The background is drawn 20 wider than the computed panel width.
            OverlayManager.addBackground(102, "cnpcadditions:textures/overlay/message/actionbar_message.png", bgX, bgY, backgroundWidth + 20, backgroundHeight);

            // Every id in the cleared range gets the same fade, including ids that were never
            // filled, so the whole bar disappears together.
            for (int i = 0; i < 500; i++) {
                OverlayManager.fadeOutComponent(i, 10000);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Greedy word wrap on single spaces. The current text keeps a trailing space, and a word
     * starts a new line when that text plus the word plus one more would pass the limit. Example
     * with limit 10 and "aa bbb cccc": "aa " (3) takes "bbb" since 3+3+1=7, then "cccc" needs 12 >
     * 10, giving "aa bbb" and "cccc". A word longer than the limit fills a line alone. Once
     * maxLines lines exist, the loop stops and the pending word and all later words are lost.
     */
    private String[] splitMessage(String message, int maxSymbolsFirstLine, int maxSymbolsOtherLines, int maxLines) {
        String[] words = message.split(" ");
        List<String> lines = new ArrayList<>();
        StringBuilder currentLine = new StringBuilder();
        int maxSymbols = maxSymbolsFirstLine;

        for (String word : words) {
            if (currentLine.length() > 0 && currentLine.length() + word.length() + 1 > maxSymbols) {
                lines.add(currentLine.toString().trim());
                currentLine = new StringBuilder();
                maxSymbols = maxSymbolsOtherLines;
                if (lines.size() == maxLines) {
                    break;
                }
            }
            currentLine.append(word).append(" ");
        }

        // Leftover words are added only if the loop did not already reach the cap.
        if (currentLine.length() > 0 && lines.size() < maxLines) {
            lines.add(currentLine.toString().trim());
        }

        return lines.toArray(new String[0]);
    }
}
