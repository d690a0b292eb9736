/*
 * Runs every shine command once for Alex. From the console and from Alex's packet queue it checks
 * which commands reply and which packet id each one sends. An unknown subcommand must fail while
 * the line is parsed.
 */
package com.alrilin.cnpcadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class LoadTest {
    @Test
    void loadingRegistersEveryShineCommandAndItsPacket() throws Exception {
        MinecraftServer server = Host.start();
        ServerPlayer alex = server.players.get(1);
        server.runCommand(null, "shine blockbreak block Alex true");
        server.runCommand(null, "shine blockplace block Alex true");
        server.runCommand(null, "shine open CustomMessageOverlay Alex hi Guard #FFAA00 npc 36 31 true");
        server.runCommand(null, "shine open CustomDialogGui Alex 1 Guard");
        server.runCommand(null, "shine dialog show Alex 1 Guard");
        server.runCommand(null, "shine open CustomGuiTest1 Alex 1 Guard");
        // Only the two block commands write to the console; the four screen commands reply by
        // packet alone.
        assertEquals(2, server.console.size());
        // Alex plays on another client: each packet is kept encoded, after the index it was registered under.
        assertEquals(4, alex.packets.size());
        // The leading VarInt is the registration index. The overlay packet gives 0, both dialog
        // commands give 1, and CustomGuiTest1 gives 2.
        assertEquals(0, alex.packets.get(0).readVarInt());
        assertEquals(1, alex.packets.get(1).readVarInt());
        assertEquals(1, alex.packets.get(2).readVarInt());
        assertEquals(2, alex.packets.get(3).readVarInt());
        server.runCommand(null, "shine open Nothing Alex");
        // The dispatcher's error names the word where parsing stopped.
        assertEquals("Unknown or incorrect argument for command at 'Nothing'", server.console.get(2).getString());
    }
}
