/*
 * Opens a custom dialog screen on the client for a dialog id sent in the packet, built from that
 * dialog's data in NpcAPI. handle runs on the main thread and looks the dialog up. It runs the
 * dialog's command with @dp replaced by the local player's name and wraps "[dialogName]§f: text"
 * into label lines over a background image. Each option then gets one textured button with wrapped
 * labels. Clicking a button acts by option type and chains to the next dialog through a command
 * carrying the next id and the quoted dialog name. After the screen is set, a "noppes dialog read"
 * command is sent for the player and dialog id.
 */
package com.alrilin.cnpcadditions.network;

import com.alrilin.cnpcadditions.gui.CustomGuiScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

import noppes.npcs.api.NpcAPI;
import noppes.npcs.api.handler.data.IDialog;
import noppes.npcs.api.handler.data.IDialogOption;
import noppes.npcs.controllers.data.DialogOption;

public class testPacket {
    private final int dialogId;
    private final String playerName;
    private final String dialogName;

    public testPacket(int dialogId, String playerName, String dialogName) {
        this.dialogId = dialogId;
        this.playerName = playerName;
        this.dialogName = dialogName;
    }

    public int getDialogId() {
        return dialogId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getDialogName() {
        return dialogName;
    }

    /**
     * Field order must match encode: the int id, then the player name, then the dialog name.
     */
    public static testPacket decode(FriendlyByteBuf buf) {
        int dialogId = buf.readInt();
        String playerName = buf.m_130277_();
        String dialogName = buf.m_130277_();
        return new testPacket(dialogId, playerName, dialogName);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(dialogId);
        buf.m_130070_(playerName);
        buf.m_130070_(dialogName);
    }

    public static void handle(testPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            // Everything below needs the local player; with no player, the packet does nothing.
            if (minecraft.f_91074_ != null) {
                String playerName = minecraft.f_91074_.m_7755_().getString();
                boolean escEnabled = true;

                // For an unknown id, an error text goes to the player and the handler returns
                // before any screen is built.
                IDialog dialog = NpcAPI.Instance().getDialogs().get(packet.getDialogId());
                if (dialog == null) {
                    minecraft.f_91074_.m_213846_(Component.m_237113_("Ошибка: Диалог не найден."));
                    return;
                }

// обработка комманд при игроке в диалогах
                String dialogCommand = dialog.getCommand();
                // Only a non-empty dialog command runs, and each @dp becomes the local player's
                // name, not the packet's playerName.
                if (!dialogCommand.isEmpty()) {
                    String commandWithPlayer = dialogCommand.replace("@dp", playerName);
                    minecraft.f_91074_.f_108617_.m_246623_(commandWithPlayer);
                }


                // Placeholders are filled, newlines become spaces so splitMessage sees one run of
                // words, and & becomes §.
                String dialogMessage = dialog.getText()
                        .replace("{player}", playerName)
                        .replace("{name}", packet.getDialogName())
                        .replace("\n", " ")
                        .replace("&", "§");

                List<IDialogOption> dialogOptions = dialog.getOptions();

                // Anonymous subclass that catches key presses: key code 256 is consumed only while
                // escEnabled is false, and otherwise keys go on to CustomGuiScreen.
                CustomGuiScreen gui = new CustomGuiScreen(minecraft.f_91074_) {
                    @Override
                    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
                        if (!escEnabled && keyCode == 256) {
                            return true;
                        }
                        return super.m_7933_(keyCode, scanCode, modifiers);
                    }
                };

                Font font = Minecraft.m_91087_().f_91062_;


                int maxLines = 10;
                int maxSymbolsFirstLine = 39;
                int maxSymbolsOtherLines = 34;


                int textX = 100;
                int bgWidth = 200;
                int GlobalY = 15;
                int bgX = 90;
                int overlayCentre = 0;

                ResourceLocation bgTexture = new ResourceLocation("cnpcadditions", "textures/gui/bg.png");



                // Positions come from the screen centre and bottom: with height 240 the text
                // starts at y 156 and the background at y 150 after the -15 below. Text x ends up
                // at width/2 - 95 after the +20-15 offset.
                int xi = Minecraft.m_91087_().m_91268_().m_85445_() / 2 - textX + overlayCentre;
                int yi = Minecraft.m_91087_().m_91268_().m_85446_() - 99 + GlobalY;
                int x = Minecraft.m_91087_().m_91268_().m_85445_() / 2 - bgX + overlayCentre;
                int y = Minecraft.m_91087_().m_91268_().m_85446_() - 90 + GlobalY;


                String MsgWithName = "[" + packet.getDialogName() + "]\u00A7f: " + dialogMessage;
                // Uses the same wrapping as the bar packet, but with up to ten lines, 39
                // characters on the first and 34 after.
                String[] lines = packet.splitMessage(MsgWithName, Math.max(maxSymbolsFirstLine, MsgWithName.length() - dialogMessage.length()), maxSymbolsOtherLines, maxLines);

                if (lines.length > 0) {
                    String line = lines[0];
                    String coloredName = "[" + packet.getDialogName() + "]\u00A7f:";
                    // The first line starts with the prefix here, so cutting off its length leaves
                    // the message part, which is drawn right after the silver-grey name at its
                    // measured width.
                    String whiteMessage = line.substring(coloredName.length());
                    gui.addLabel(1, coloredName,xi+20-15, yi, 0xC0C0C0);
                    gui.addLabel(2, whiteMessage, xi+20 + font.m_92895_(coloredName)-15, yi, 0xFFFFFF);
                }

                for (int i = 1; i < lines.length; i++) {
                    String line = lines[i];
                    gui.addLabel(i+2, line, xi+20-15, yi + 10 * i, 0xFFFFFF);
                }

                // Height follows the bar overlay: 19 for one line plus 10 per extra line, while
                // the width stays fixed at 200.
                int backgroundHeight = (lines.length == 1) ? 19 : 19 + (lines.length - 1) * 10;
                gui.addImage(100, x-10, y-15, bgTexture, bgWidth, backgroundHeight);




                // This works out to yi - 155; each option index i moves down 30, so skipped
                // options leave gaps.
                int buttonY = yi + 50 - 200 - 5;
                int fixedYOffset = 30;



                for (int i = 0; i < dialogOptions.size(); i++) {
                    IDialogOption option = dialogOptions.get(i);
                    String optionText = option.getName();
                    int optionType = option.getType();

                    // Type 2 options get no button; other types get one only if the option is a
                    // DialogOption, whose fields are read below.
                    if (optionType == 2) {

                        continue;
                    }else{
                        if (option instanceof DialogOption dialogOption) {
                            // Button ids are 101 plus the option index, so they never reuse the
                            // background image's id 100.
                            int buttonId = 101 + i;
                            String[] optionLines = packet.splitMessage(optionText, 40, 40, maxLines);
                            // Width follows only the first wrapped line; height is 11.5 per line,
                            // truncated, so 1, 2 and 3 lines give 11, 23 and 34.
                            int buttonWidth = font.m_92895_(optionLines[0]) + 10;
                            int buttonHeight = (int) (optionLines.length * 11.5);
                            int windowWidth = Minecraft.m_91087_().m_91268_().m_85445_();
                            // Buttons are right-aligned, 25 in from the right edge.
                            int buttonX = (windowWidth - buttonWidth - 25);

                            int currentButtonY = buttonY + i * fixedYOffset;

                            String dialogName = "\"" + packet.getDialogName() + "\"";


                            gui.addTexturedButton(buttonId, "", buttonX, currentButtonY, buttonWidth, buttonHeight, bgTexture)
                                    .setOnClick(btn -> {
                                        // Type 1 chains to the next dialog by command instead of
                                        // building it here, after checking the id is set and
                                        // exists. Type 4 runs the option's own command with @dp
                                        // replaced. Type 0 passes null to the same call that shows
                                        // this screen.
                                        if (optionType == 1) {
                                            int nextDialogId = dialogOption.dialogId;
                                            if (nextDialogId != -1) {
                                                IDialog nextDialog = NpcAPI.Instance().getDialogs().get(nextDialogId);
                                                if (nextDialog != null) {
                                                    minecraft.f_91074_.f_108617_.m_246623_("shine open CustomGuiTest1 " + playerName + " " + nextDialogId + " " + dialogName);

                                                } else {
                                                    minecraft.f_91074_.m_213846_(Component.m_237113_("Ошибка: Следующий диалог не найден."));
                                                }
                                            } else {
                                                minecraft.f_91074_.m_213846_(Component.m_237113_("Нет следующего диалога."));
                                            }
                                        } else if (optionType == 4) {
                                            String command = dialogOption.command.replace("@dp", playerName);
                                            minecraft.f_91074_.f_108617_.m_246623_(command);
                                        } else if (optionType == 0) {
                                            Minecraft.m_91087_().m_91152_(null);
                                        }

                                    });

                            double labelYOffset = 4.5;
                            for (int j = 0; j < optionLines.length; j++) {
                                // A zero optionColor falls back to white.
                                int color = dialogOption.optionColor != 0 ? dialogOption.optionColor : 0xFFFFFF;
                                // Label ids are 300 + 10·i + j; with at most ten lines per option,
                                // j stays 0–9, so options never share ids. Each line sits 1 + 10·j
                                // below the button top.
                                gui.addLabel(300 + i * 10 + j, optionLines[j], buttonX + 5, currentButtonY + j * 10 + 5 - (int) labelYOffset, color);
                            }
                        }
                    }
                }

                // The screen is set only after all labels, images and buttons are added, and the
                // read command follows right after.
                Minecraft.m_91087_().m_91152_(gui);
                minecraft.f_91074_.f_108617_.m_246623_("noppes dialog read " + playerName + " " + packet.getDialogId());
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Greedy word wrap with a trailing-space length check. Example with limit 5 and "ab cd ef":
     * "ab " is 3 and "cd" needs 6 > 5, so "ab" is flushed; the same happens for "cd", giving "ab",
     * "cd", "ef". An overlong word takes a line alone, and words after maxLines lines are lost.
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

        // The remaining text is kept only while fewer than maxLines lines exist.
        if (currentLine.length() > 0 && lines.size() < maxLines) {
            lines.add(currentLine.toString().trim());
        }

        return lines.toArray(new String[0]);
    }
}
