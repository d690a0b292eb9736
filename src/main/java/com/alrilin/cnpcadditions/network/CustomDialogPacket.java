/*
 * Carries a dialog id and a speaker name to the client and turns them into a dialog screen there.
 * The handler looks the dialog up through NpcAPI and sends the dialog's own command as a chat
 * command. It then builds a CustomGuiScreen with the wrapped text over a background image and a
 * textured button per option, shows it, and sends a command marking the dialog as read.
 * splitMessage wraps both the dialog text and the option labels.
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

public class CustomDialogPacket {
    /**
     * Looked up in NpcAPI's dialog registry on the receiving side; it also replaces {id} in option
     * commands.
     */
    private final int dialogId;
    /**
     * Shown as the bracketed speaker prefix, replaces {name} in the text, and is passed quoted to
     * the next-dialog command.
     */
    private final String dialogName;

    // Конструктор
    public CustomDialogPacket(int dialogId, String dialogName) {
        this.dialogId = dialogId;
        this.dialogName = dialogName;
    }

    // Геттеры для получения данных
    public int getDialogId() {
        return this.dialogId;
    }

    public String getDialogName() {
        return this.dialogName;
    }

    // Декодирование данных пакета
    public static CustomDialogPacket decode(FriendlyByteBuf buf) {
        // Reads the int id first and then the name, the same order encode writes them; any other
        // order would misread the buffer.
        int dialogId = buf.readInt();
        String dialogName = buf.m_130277_();
        return new CustomDialogPacket(dialogId, dialogName);
    }

    // Кодирование данных пакета
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.dialogId);
        buf.m_130070_(this.dialogName);
    }

    // Обработчик пакета
    public static void handle(CustomDialogPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Screen and chat calls are queued with enqueueWork so they run on the client main thread;
        // the packet is marked handled right after queuing, without waiting for that work.
        ctx.get().enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ != null) {
                String dialogId = String.valueOf(packet.getDialogId());
                String playerName = minecraft.f_91074_.m_7755_().getString();
                boolean escEnabled = true;
                IDialog dialog = NpcAPI.Instance().getDialogs().get(packet.getDialogId());

                // The lookup uses this client's copy of the dialog registry; an unknown id ends
                // with a chat error and no screen.
                if (dialog == null) {
                    minecraft.f_91074_.m_213846_(Component.m_237113_("Ошибка: Диалог не найден."));
                    return;
                }

                // A non-empty dialog command is sent before the screen is built, with @dp replaced
                // by the local player's name.
                String dialogCommand = dialog.getCommand();
                if (!dialogCommand.isEmpty()) {
                    String commandWithPlayer = dialogCommand.replace("@dp", playerName);
                    minecraft.f_91074_.f_108617_.m_246623_(commandWithPlayer);
                }

                // Получаем сообщение диалога и заменяем плейсхолдеры
                String dialogMessage = dialog.getText()
                        .replace("{player}", playerName)
                        .replace("{name}", packet.getDialogName())
                        .replace("\n", " ")
                        .replace("&", "§");

                List<IDialogOption> dialogOptions = dialog.getOptions();

                // Создаём кастомный GUI
                CustomGuiScreen gui = new CustomGuiScreen(minecraft.f_91074_) {
                    @Override
                    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
                        // 256 - клавиша Esc
                        if (!escEnabled && keyCode == 256) return true;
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

                // Позиция для текста и фона
                int xi = Minecraft.m_91087_().m_91268_().m_85445_() / 2 - textX + overlayCentre;
                int yi = Minecraft.m_91087_().m_91268_().m_85446_() - 99 + GlobalY;
                int x = Minecraft.m_91087_().m_91268_().m_85445_() / 2 - bgX + overlayCentre;
                int y = Minecraft.m_91087_().m_91268_().m_85446_() - 90 + GlobalY;

                // Prefix and text share one string, so wrapping counts the prefix against the
                // first line's width.
                String MsgWithName = "[" + packet.getDialogName() + "]§f: " + dialogMessage;
                // The first line is made long enough for the whole name prefix, so lines[0] begins with it.
                String[] lines = packet.splitMessage(MsgWithName, Math.max(maxSymbolsFirstLine, MsgWithName.length() - dialogMessage.length()), maxSymbolsOtherLines, maxLines);

                // Рендерим текст диалога
                if (lines.length > 0) {
                    String line = lines[0];
                    String coloredName = "[" + packet.getDialogName() + "]§f:";
                    // Strips the prefix up to the colon. The rest of the first line, starting with
                    // its space, is drawn in white just after the grey name label, shifted right
                    // by the name's pixel width.
                    String whiteMessage = line.substring(coloredName.length());

                    gui.addLabel(1, coloredName, xi + 20 - 15, yi, 0xC0C0C0);
                    gui.addLabel(2, whiteMessage, xi + 20 + font.m_92895_(coloredName) - 15, yi, 0xFFFFFF);
                }

                for (int i = 1; i < lines.length; i++) {
                    String line = lines[i];
                    gui.addLabel(i + 2, line, xi + 20 - 15, yi + (10 * i), 0xFFFFFF);
                }

                // Each extra line adds 10: one line gives 19, three lines give 39.
                int backgroundHeight = lines.length == 1 ? 19 : 19 + (lines.length - 1) * 10;
                gui.addImage(100, x - 10, y - 15, bgTexture, bgWidth, backgroundHeight);

                // Создаём кнопки
                int buttonY = yi + 50 - 200 - 5;
                // Buttons start 155 pixels above the text row and move down 30 pixels per option
                // index; because i counts every option, a skipped type-2 option leaves a gap.
                int fixedYOffset = 30;

                for (int i = 0; i < dialogOptions.size(); i++) {
                    IDialogOption option = dialogOptions.get(i);
                    String optionText = option.getName();
                    int optionType = option.getType();

                    // Type 2 options get no button. Only DialogOption instances are used, since
                    // the click handler reads their dialogId, command and optionColor fields.
                    if (optionType != 2 && option instanceof DialogOption) {
                        DialogOption dialogOption = (DialogOption) option;
                        // Ids from 101 keep buttons apart from label ids 1 to 11 and the
                        // background image id 100.
                        int buttonId = 101 + i;
                        String[] optionLines = packet.splitMessage(optionText, 36, 36, maxLines);
                        int buttonWidth = font.m_92895_(optionLines[0]) + 10;
                        // 11.5 per line, truncated: one line gives 11, two give 23.
                        int buttonHeight = (int) (optionLines.length * 11.5);
                        int windowWidth = Minecraft.m_91087_().m_91268_().m_85445_();
                        int buttonX = windowWidth - buttonWidth - 25;
                        int currentButtonY = buttonY + (i * fixedYOffset);

                        String dialogName = "\"" + packet.getDialogName() + "\"";

                        gui.addTexturedButton(buttonId, "", buttonX, currentButtonY, buttonWidth, buttonHeight, bgTexture)
                                .setOnClick((btn) -> {
                                    // Type 1 opens the linked dialog through a chat command naming
                                    // the player, the next id and the quoted speaker, but only if
                                    // the id is not -1 and the dialog exists on this client. Type
                                    // 4 sends the option's command with @dp and {id} filled in.
                                    // Type 0 closes the screen, and any other type does nothing on
                                    // click.
                                    if (optionType == 1) {
                                        int nextDialogId = dialogOption.dialogId;
                                        if (nextDialogId != -1) {
                                            IDialog nextDialog = NpcAPI.Instance().getDialogs().get(nextDialogId);
                                            if (nextDialog != null) {
                                                minecraft.f_91074_.f_108617_.m_246623_("shine dialog show " + playerName + " " + nextDialogId + " " + dialogName);
                                            } else {
                                                minecraft.f_91074_.m_213846_(Component.m_237113_("Ошибка: Следующий диалог не найден."));
                                            }
                                        } else {
                                            minecraft.f_91074_.m_213846_(Component.m_237113_("Нет следующего диалога."));
                                        }
                                    } else if (optionType == 4) {
                                        String command = dialogOption.command.replace("@dp", playerName).replace("{id}", dialogId);
                                        minecraft.f_91074_.f_108617_.m_246623_(command);
                                    } else if (optionType == 0) {
                                        Minecraft.m_91087_().m_91152_(null);
                                    }
                                });

                        double labelYOffset = 4.5;

                        for (int j = 0; j < optionLines.length; j++) {
                            // An optionColor of 0 falls back to white.
                            int color = dialogOption.optionColor != 0 ? dialogOption.optionColor : 0xFFFFFF;
                            // Label ids 300 + i*10 + j stay distinct within an option because
                            // splitMessage returns at most 10 lines here, so j stays below 10.
                            gui.addLabel(300 + i * 10 + j, optionLines[j], buttonX + 5, currentButtonY + j * 10 + 5 - (int) labelYOffset, color);
                        }
                    }
                }

                // Показываем GUI игроку
                Minecraft.m_91087_().m_91152_(gui);

                // Отправляем серверу команду о том, что диалог был прочитан
                minecraft.f_91074_.f_108617_.m_246623_("noppes dialog read " + playerName + " " + packet.getDialogId());
            }
        });
        ctx.get().setPacketHandled(true);
    }

    // Метод для разбивки сообщения на строки
    private String[] splitMessage(String message, int maxSymbolsFirstLine, int maxSymbolsOtherLines, int maxLines) {
        // Wraps on single spaces, counting each word plus one trailing space against the limit.
        // With a limit of 10 and "aaaa bbbb cccc", "aaaa bbbb " reaches exactly 10 and fits, but
        // adding "cccc" would need 15, so the first line is "aaaa bbbb".
        String[] words = message.split(" ");
        List<String> lines = new ArrayList<>();
        StringBuilder currentLine = new StringBuilder();

        // The first line gets its own limit; every later line uses maxSymbolsOtherLines.
        int maxSymbols = maxSymbolsFirstLine;

        for (String word : words) {
            // The check is skipped while the line is empty, so a word longer than the limit goes
            // whole onto its own line instead of being split.
            if (currentLine.length() > 0 && currentLine.length() + word.length() + 1 > maxSymbols) {
                lines.add(currentLine.toString().trim());
                currentLine = new StringBuilder();
                maxSymbols = maxSymbolsOtherLines;

                // Once maxLines lines exist the loop stops, dropping the current word and
                // everything after it.
                if (lines.size() == maxLines) {
                    break;
                }
            }
            currentLine.append(word).append(" ");
        }

        // The size check keeps the leftover line out when the loop stopped at maxLines.
        if (currentLine.length() > 0 && lines.size() < maxLines) {
            lines.add(currentLine.toString().trim());
        }

        return lines.toArray(new String[0]);
    }
}
