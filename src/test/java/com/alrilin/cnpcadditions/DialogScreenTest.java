/*
 * Opens dialogs on Steve's client through both dialog commands and checks what the screen draws,
 * how option buttons behave and the chat errors for missing dialogs. Dialogs come from
 * example/dialogs, which Host.start loads. Draws are matched by their exact text, so these checks
 * also pin where lines wrap.
 */
package com.alrilin.cnpcadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

class DialogScreenTest {
    private final Minecraft client = Minecraft.m_91087_();

    @Test
    void bothDialogCommandsOpenTheDialogScreen() throws Exception {
        // Each command form gets a fresh host and the same checks.
        for (String command : new String[] {"shine open CustomDialogGui Steve 1 \"Old Man\"", "shine dialog show Steve 1 \"Old Man\""}) {
            MinecraftServer server = Host.start();
            server.runCommand(null, command);
            assertNotNull(client.screen);
            // The mask drops the alpha byte, so for example 0xFFC0C0C0 compares as 0xC0C0C0.
            assertEquals(0xC0C0C0, Host.drawn("text \"[Old Man]§f:\"").color() & 0xFFFFFF);
            // The greeting names the player and wraps after "Old", so it is drawn as two separate
            // text draws.
            Host.drawn("text \" Hello Steve, I am Old\"");
            Host.drawn("text \"Man. §aWelcome!\"");
            assertEquals(0xFFAA00, Host.drawn("text \"Give me your tools\"").color() & 0xFFFFFF);
            // Counts every draw of the texture in one frame, since drawn() only finds the first.
            assertEquals(4, Host.frame().stream().filter(d -> d.what().equals("blit cnpcadditions:textures/gui/bg.png")).count());
            // Showing dialog 1 leaves Steve unable to place blocks, while Alex still can.
            assertFalse(server.players.get(0).placeBlock());
            assertTrue(server.players.get(1).placeBlock());
        }
    }

    @Test
    void optionButtonsOpenTheNextDialogSendTheirCommandAndClose() throws Exception {
        MinecraftServer server = Host.start();
        server.runCommand(null, "shine dialog show Steve 1 \"Old Man\"");
        Host.click("text \"Tell me more\"");
        Host.drawn("text \" The north road is closed\"");
        Host.drawn("text \"Which road should I take instead,\"");
        // The dialog is shown again because the last click moved the screen to another dialog.
        server.runCommand(null, "shine dialog show Steve 1 \"Old Man\"");
        Host.click("text \"Give me your tools\"");
        // This option's command takes block breaking from Steve only.
        assertFalse(server.players.get(0).breakBlock());
        assertTrue(server.players.get(1).breakBlock());
        Host.click("text \"Goodbye\"");
        assertNull(client.screen);
        server.runCommand(null, "shine dialog show Steve 1 \"Old Man\"");
        // Pressing key code 256 closes the screen just as the Goodbye option did.
        client.screen.m_7933_(256, 0, 0);
        assertNull(client.screen);
    }

    @Test
    void theTestScreenOpensItsNextDialogThroughItsOwnCommand() throws Exception {
        MinecraftServer server = Host.start();
        server.runCommand(null, "shine open CustomGuiTest1 Steve 1 \"Old Man\"");
        Host.drawn("text \" Hello Steve, I am Old\"");
        Host.click("text \"Tell me more\"");
        // testPacket wraps option titles at 40 characters, CustomDialogPacket at 36.
        Host.drawn("text \"Which road should I take instead, then?\"");
    }

    @Test
    void unknownDialogsGiveTheirChatErrorsAndLongNamesStillOpen() throws Exception {
        MinecraftServer server = Host.start();
        // Unknown dialog 99 opens no screen and sends a chat error to the client's player instead.
        server.runCommand(null, "shine dialog show Steve 99 \"Old Man\"");
        assertNull(client.screen);
        assertEquals("Ошибка: Диалог не найден.", client.f_91074_.messages.get(0).getString());
        server.runCommand(null, "shine dialog show Steve 2 \"Old Man\"");
        // Dialog 2's option points to a dialog that does not exist, which gives the second chat
        // error.
        Host.click("text \"Which road should I take instead,\"");
        assertEquals("Ошибка: Следующий диалог не найден.", client.f_91074_.messages.get(1).getString());
        // A long name without spaces needs no quotes and is still drawn whole in its brackets.
        server.runCommand(null, "shine dialog show Steve 1 Bartholomew_the_Keeper_of_the_Old_Bridge");
        Host.drawn("text \"[Bartholomew_the_Keeper_of_the_Old_Bridge]§f:\"");
        for (String command : new String[] {"shine dialog show", "shine open CustomGuiTest1"}) {
            server.runCommand(null, command + " Steve 1 \"Captain of the Northern Watch Guard\"");
            Host.drawn("text \"[Captain of the Northern Watch Guard]§f:\"");
            // Closing after each route means the next command starts with no screen open.
            client.screen.m_7933_(256, 0, 0);
        }
    }
}
