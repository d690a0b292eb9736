// Stand-in for the game's launcher, doing the host's part and no more: it loads the mod with the
// stand-in loader (which starts Mixin), starts the server with the players named on the command
// line, joins the client as the first of them, then reads console commands from standard input.
// After each line it prints what the console, each player and the client's chat received, and the
// client's frame. Lines starting with # do what a player or the game would:
//   #break PLAYER, #place PLAYER        a left or right click on a block
//   #click X Y, #key CODE               a left click or a key on the client's open screen
//   #npc NAME X Y Z                     an NPC enters the level
//   #script NPC METHOD ARGS...          an NPC script calls a method on the NPC's NPCWrapper
//   #wait SECONDS                       time passes
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

import noppes.npcs.api.NpcAPI;
import noppes.npcs.api.entity.IPlayer;
import noppes.npcs.api.wrapper.NPCWrapper;
import noppes.npcs.api.wrapper.PlayerWrapper;
import noppes.npcs.entity.EntityNPCInterface;

public class Main {
    private static final Map<String, NPCWrapper<EntityNPCInterface>> npcs = new HashMap<>();
    private static final Map<Object, Integer> printed = new IdentityHashMap<>();

    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        Path dialogs = Path.of(System.getProperty("dialogs", "example/dialogs"));
        if (Files.isDirectory(dialogs)) NpcAPI.Instance().loadDialogs(dialogs);
        MinecraftServer server = new MinecraftServer(args);
        Minecraft client = Minecraft.m_91087_();
        client.join(server.players.get(0));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                run(server, client, line.startsWith("/") ? line.substring(1) : line);
            } catch (Exception e) {
                System.out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
            print("console", server.console);
            for (ServerPlayer player : server.players) {
                print(player.m_7755_().getString(), player.messages);
                print(player.m_7755_().getString() + " packets kept", player.packets);
            }
            print("client chat", client.f_91074_.messages);
            GuiGraphics frame = client.renderFrame();
            System.out.println("[client frame] " + (client.screen == null ? "no screen" : "screen open"));
            frame.draws.forEach(draw -> System.out.println("  " + draw));
        }
    }

    private static void run(MinecraftServer server, Minecraft client, String line) throws Exception {
        List<String> words = new ArrayList<>();
        Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (matcher.find()) words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        switch (words.get(0)) {
            case "#break" -> System.out.println(words.get(1) + (server.getPlayer(words.get(1)).breakBlock() ? " breaks the block" : ": break cancelled"));
            case "#place" -> System.out.println(words.get(1) + (server.getPlayer(words.get(1)).placeBlock() ? " places the block" : ": place cancelled"));
            case "#click" -> client.screen.m_6375_(Double.parseDouble(words.get(1)), Double.parseDouble(words.get(2)), 0);
            case "#key" -> client.screen.m_7933_(Integer.parseInt(words.get(1)), 0, 0);
            case "#wait" -> Thread.sleep((long) (Double.parseDouble(words.get(1)) * 1000));
            case "#npc" -> npcs.put(words.get(1), new NPCWrapper<>(new EntityNPCInterface(server.level, words.get(1),
                    Double.parseDouble(words.get(2)), Double.parseDouble(words.get(3)), Double.parseDouble(words.get(4)))));
            case "#script" -> script(server, npcs.get(words.get(1)), words.get(2), words.subList(3, words.size()));
            default -> server.runCommand(null, line);
        }
    }

    // As CustomNPCs' script engine does: the method of that name and number of arguments, called by reflection.
    private static void script(MinecraftServer server, Object npc, String name, List<String> args) throws Exception {
        for (Method method : npc.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.size()) continue;
            Object[] values = new Object[args.size()];
            for (int i = 0; i < values.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                String arg = args.get(i);
                values[i] = type == IPlayer.class ? new PlayerWrapper(server.getPlayer(arg)) : type == int.class ? Integer.parseInt(arg)
                        : type == boolean.class ? Boolean.parseBoolean(arg) : arg;
            }
            method.invoke(npc, values);
            return;
        }
        throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
    }

    // What a list received since it was last printed.
    private static void print(String who, List<?> received) {
        int from = printed.getOrDefault(received, 0);
        for (Object item : received.subList(from, received.size())) System.out.println("[" + who + "] " + item);
        printed.put(received, received.size());
    }
}
