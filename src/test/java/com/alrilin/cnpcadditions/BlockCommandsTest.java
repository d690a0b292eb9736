/*
 * Drives the shine blockbreak and blockplace commands through the test host, with the players
 * Steve and Alex. It checks the reply text and that each flag stops only its own action, only for
 * the named player, until it is set back to true. Commands run with a null source reply into
 * server.console, while one run by a player replies into that player's messages.
 */
package com.alrilin.cnpcadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class BlockCommandsTest {
    @Test
    void blockbreakFalseCancelsThatPlayersLeftClicksUntilTrue() throws Exception {
        MinecraftServer server = Host.start();
        ServerPlayer steve = server.players.get(0), alex = server.players.get(1);
        server.runCommand(null, "shine blockbreak block Alex false");
        assertEquals("§c[✘]§f The Alex player cannot break blocks.", server.console.get(0).getString());
        assertFalse(alex.breakBlock());
        assertTrue(steve.breakBlock());
        // Turning off breaking leaves Alex's placing untouched.
        assertTrue(alex.placeBlock());
        server.runCommand(null, "shine blockbreak block Alex true");
        assertEquals("§a[✔]§f The Alex player can break blocks!", server.console.get(1).getString());
        assertTrue(alex.breakBlock());
    }

    @Test
    void blockplaceFalseCancelsThatPlayersRightClicksUntilTrue() throws Exception {
        MinecraftServer server = Host.start();
        ServerPlayer steve = server.players.get(0), alex = server.players.get(1);
        // @s resolves to the player running the command, so Steve gets the reply in his own
        // messages and the console gets nothing.
        server.runCommand(steve, "shine blockplace block @s false");
        assertEquals("§c[✘]§f The Steve player cannot place blocks.", steve.messages.get(0).getString());
        assertFalse(steve.placeBlock());
        assertTrue(alex.placeBlock());
        assertTrue(steve.breakBlock());
        server.runCommand(null, "shine blockplace block Steve true");
        // The console's first entry is this reply, since the earlier command wrote to Steve rather
        // than the console.
        assertEquals("§a[✔]§f The Steve player can place blocks!", server.console.get(0).getString());
        assertTrue(steve.placeBlock());
    }

    @Test
    void aPlayerWhoIsNotOnlineChangesNothing() throws Exception {
        MinecraftServer server = Host.start();
        server.runCommand(null, "shine blockbreak block Nobody false");
        server.runCommand(null, "shine blockplace block Nobody false");
        // The entry at index 1 is the blockplace command's error, after the blockbreak error at
        // index 0. Neither command changes any player's flags.
        assertEquals("No player was found", server.console.get(1).getString());
        for (ServerPlayer player : server.players) {
            assertTrue(player.breakBlock());
            assertTrue(player.placeBlock());
        }
    }
}
