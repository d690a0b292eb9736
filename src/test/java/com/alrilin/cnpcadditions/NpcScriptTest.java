/*
 * Calls the extra script methods of a CustomNPCs NPC wrapper by name and argument count through
 * Host.call, the way scripts reach them. It checks chat messages, the glowing flag and the message
 * bar. Each test builds a fresh host and a Guard NPC, then reads results from players' messages
 * and drawn frames.
 */
package com.alrilin.cnpcadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import noppes.npcs.api.wrapper.NPCWrapper;
import noppes.npcs.api.wrapper.PlayerWrapper;
import noppes.npcs.entity.EntityNPCInterface;

// Steve stands 5 blocks from the NPC Guard, Alex 35.
class NpcScriptTest {
    /**
     * Both fields are set by startWithGuard, which each test calls first.
     */
    private MinecraftServer server;
    private EntityNPCInterface guard;

    private Object startWithGuard() throws Exception {
        server = Host.start();
        guard = new EntityNPCInterface(server.level, "Guard", 5, 64, 0);
        // Returned as a plain Object, so the tests reach the NPC's methods only through
        // reflection.
        return new NPCWrapper<>(guard);
    }

    @Test
    void eSayReachesPlayersInRangeAndESayToItsPlayerAnywhere() throws Exception {
        Object npc = startWithGuard();
        ServerPlayer steve = server.players.get(0), alex = server.players.get(1);
        Host.call(npc, "eSay", "Halt!", "#FF5555");
        // Without a colour, eSay uses #C0C0C0 for the name.
        Host.call(npc, "eSay", "Halt!");
        assertEquals("<#FF5555>[Guard]</>§f: Halt!", steve.messages.get(0).toString());
        assertEquals("<#C0C0C0>[Guard]</>§f: Halt!", steve.messages.get(1).toString());
        // eSay reaches Steve but not Alex, who stands further away.
        assertTrue(alex.messages.isEmpty());
        // eSayTo reaches Alex despite the distance, while Steve's message count stays at 2.
        Host.call(npc, "eSayTo", new PlayerWrapper(alex), "Psst.", "#55FFFF");
        Host.call(npc, "eSayTo", new PlayerWrapper(alex), "Psst.");
        assertEquals("<#55FFFF>[Guard]</>§f: Psst.", alex.messages.get(0).toString());
        assertEquals("<#C0C0C0>[Guard]</>§f: Psst.", alex.messages.get(1).toString());
        assertEquals(2, steve.messages.size());
    }

    @Test
    void eSetGlowingSetsTheNpcsGlowingFlag() throws Exception {
        Object npc = startWithGuard();
        Host.call(npc, "eSetGlowing", true);
        assertTrue(guard.isGlowing());
        Host.call(npc, "eSetGlowing", false);
        assertEquals(false, guard.isGlowing());
    }

    @Test
    void eSayBarShowsTheBarUnderAFakeNameAndESayBarIWithoutIcon() throws Exception {
        Object npc = startWithGuard();
        PlayerWrapper steve = new PlayerWrapper(server.players.get(0));
        // The arguments are the player, the text, the name shown, the name colour and the icon
        // name. Here the name shown differs from the NPC's own.
        Host.call(npc, "eSayBar", steve, "Move along.", "Captain", "#00FF00", "npc");
        assertEquals(0x00FF00, Host.drawn("text \"[Captain]§f:\"").color() & 0xFFFFFF);
        Draw icon = Host.drawn("blit cnpcadditions:textures/overlay/message/icons/npc.png");
        assertTrue(icon.x() < Host.drawn("text \"[Captain]§f:\"").x());
        // eSayBarI takes no name, so the bar shows the NPC's own name.
        Host.call(npc, "eSayBarI", steve, "Move along.", "#00FF00");
        Draw name = Host.drawn("text \"[Guard]§f:\"");
        Draw background = Host.drawn("blit cnpcadditions:textures/overlay/message/actionbar_message.png");
        // With no icon, the name starts 5 px inside the background.
        assertEquals(background.x() + 5, name.x());
        // In this case the icon drawn is the invisible one, placed below y 240.
        assertTrue(Host.drawn("blit cnpcadditions:textures/overlay/message/icons/invisible.png").y() > 240);
    }

    @Test
    void aColourThatIsNotHexThrowsToTheScriptAndSendsNothing() throws Exception {
        Object npc = startWithGuard();
        // The NumberFormatException from the bad hex digits reaches the caller, wrapped by
        // reflection in InvocationTargetException.
        InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> Host.call(npc, "eSay", "Halt!", "#GG0000"));
        assertInstanceOf(NumberFormatException.class, e.getCause());
        assertThrows(InvocationTargetException.class, () -> Host.call(npc, "eSayTo", new PlayerWrapper(server.players.get(1)), "Psst.", "#GG0000"));
        // Neither call delivered a message, so the colour is parsed before anything is sent.
        server.players.forEach(player -> assertTrue(player.messages.isEmpty()));
    }
}
