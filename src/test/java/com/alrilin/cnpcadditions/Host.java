package com.alrilin.cnpcadditions;

import com.alrilin.cnpcadditions.overlay.OverlayManager;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

import noppes.npcs.api.NpcAPI;

// The stand-in host as the launcher starts it: the mod loaded, a server, the client joined as the first player.
class Host {
    /**
     * Each call builds a new server with Steve first and Alex second. It joins the client as Steve
     * and clears overlays left by earlier tests.
     */
    static MinecraftServer start() throws Exception {
        ModLoader.loadMods();
        // Dialogs are loaded only while none exist, so repeated starts reuse them.
        if (NpcAPI.Instance().getDialogs().isEmpty()) NpcAPI.Instance().loadDialogs(Path.of("example/dialogs"));
        MinecraftServer server = new MinecraftServer("Steve", "Alex");
        Minecraft.m_91087_().join(server.players.get(0));
        OverlayManager.closeAll();
        return server;
    }

    static List<Draw> frame() {
        // A new frame is rendered on every call, so fades advance between calls.
        return Minecraft.m_91087_().renderFrame().draws;
    }

    static Draw drawn(String what) {
        return frame().stream().filter(d -> d.what().equals(what)).findFirst().orElseThrow(() -> new AssertionError(what + " not drawn"));
    }

    // A left click on the client's screen, on what is drawn there.
    static void click(String what) {
        Draw draw = drawn(what);
        // The click lands one pixel inside the drawn item's top-left corner.
        Minecraft.m_91087_().screen.m_6375_(draw.x() + 1, draw.y() + 1, 0);
    }

    // As CustomNPCs' script engine calls an NPC's methods: by name and number of arguments.
    static void call(Object target, String name, Object... args) throws Exception {
        // The first method with a matching name and argument count wins, so overloads with the
        // same count are not told apart.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // Exceptions thrown by the target arrive wrapped in InvocationTargetException.
                method.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
