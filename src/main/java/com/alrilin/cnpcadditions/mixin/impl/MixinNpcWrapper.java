package com.alrilin.cnpcadditions.mixin.impl;

import com.alrilin.cnpcadditions.network.NetworkHandler;
import com.alrilin.cnpcadditions.network.OpenCustomBarOverlayPacket;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import noppes.npcs.api.entity.IPlayer;
import noppes.npcs.api.wrapper.EntityLivingWrapper;
import noppes.npcs.api.wrapper.NPCWrapper;
import noppes.npcs.entity.EntityNPCInterface;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

// Mixin для NPCWrapper, добавляющий методы вывода сообщений
@Mixin(NPCWrapper.class)
public abstract class MixinNpcWrapper<T extends EntityNPCInterface>
        extends EntityLivingWrapper<T> {

    // Конструктор, вызывающий конструктор родительского класса
    public MixinNpcWrapper() {
        // The mixin constructor is never run; it only satisfies the Java compiler, so passing null
        // here has no effect at runtime.
        super(null);
    }

    // Мир, в котором находится NPC
    public Level level() {
        return entity.m_9236_();
    }

    // Границы NPC
    public AABB getBoundingBox() {
        return entity.m_20191_();
    }

    // Публичный метод eSay для всех игроков поблизости
    @Unique
    public void eSay(String message, String hexColor) {
        // Each nearby player gets "[name]" in the given colour followed by ": message" in white,
        // because of the "§f" code.
        String name = getName();
        // The leading "#" is optional; any text that is not valid hex, or an empty string, makes
        // Integer.parseInt throw NumberFormatException and no message is sent.
        TextColor color = TextColor.m_131266_(Integer.parseInt(hexColor.replace("#", ""), 16));

        // Создаем сообщение с цветом для имени NPC
        Component coloredName = Component.m_237113_("[" + name + "]")
                .m_6270_(Style.f_131099_.m_131148_(color));  // Имя окрашено в указанный цвет

        // Основное сообщение белым цветом
        Component finalMessage = ((MutableComponent) coloredName).m_7220_(Component.m_237113_("§f: " + message));

        // Получаем список игроков рядом с NPC в радиусе 15 блоков
        List<Player> inRange = level().m_45976_(Player.class,
                getBoundingBox().m_82377_(15.0D, 15.0D, 15.0D));

        // The box is the NPC's own bounds grown by 15 blocks on every axis, so the range is a
        // cube, not a sphere; if nobody is inside, nothing happens.
        for (Player player : inRange) {
            // Отправляем сообщение каждому игроку
            player.m_213846_(finalMessage);
        }
    }

    // Публичный метод eSay с одним параметром для игроков поблизости
    @Unique
    public void eSay(String message) {
        // Same as eSay(message, hexColor), with the name fixed to grey 0xC0C0C0.
        String name = getName();
        String hexColor = "#C0C0C0"; // Серый цвет по умолчанию
        TextColor color = TextColor.m_131266_(Integer.parseInt(hexColor.replace("#", ""), 16));

        // Создаем сообщение с цветом для имени NPC
        Component coloredName = Component.m_237113_("[" + name + "]")
                .m_6270_(Style.f_131099_.m_131148_(color));  // Имя окрашено в указанный цвет

        // Основное сообщение белым цветом
        Component finalMessage = ((MutableComponent) coloredName).m_7220_(Component.m_237113_("§f: " + message));

        // Получаем список игроков рядом с NPC в радиусе 15 блоков
        List<Player> inRange = level().m_45976_(Player.class,
                getBoundingBox().m_82377_(15.0D, 15.0D, 15.0D));

        for (Player player : inRange) {
            // Отправляем сообщение каждому игроку
            player.m_213846_(finalMessage);
        }
    }

    // Публичный метод eSayTo для конкретного игрока
    @Unique
    public void eSayTo(IPlayer player, String message, String hexColor) {
        // Sends only to the given player, ignoring distance; the colour rules match eSay.
        String name = getName();
        TextColor color = TextColor.m_131266_(Integer.parseInt(hexColor.replace("#", ""), 16));

        // Создаем сообщение с цветом для имени NPC
        Component coloredName = Component.m_237113_("[" + name + "]")
                .m_6270_(Style.f_131099_.m_131148_(color));  // Имя окрашено в указанный цвет

        // Основное сообщение белым цветом
        Component finalMessage = ((MutableComponent) coloredName).m_7220_(Component.m_237113_("§f: " + message));

        // Отправляем сообщение игроку
        player.getMCEntity().m_213846_(finalMessage);
    }

    // Публичный метод eSayTo с одним параметром для конкретного игрока
    @Unique
    public void eSayTo(IPlayer player, String message) {
        // Grey-name variant of eSayTo, with the same 0xC0C0C0 default as eSay(message).
        String name = getName();
        String hexColor = "#C0C0C0"; // Серый цвет по умолчанию
        TextColor color = TextColor.m_131266_(Integer.parseInt(hexColor.replace("#", ""), 16));

        // Создаем сообщение с цветом для имени NPC
        Component coloredName = Component.m_237113_("[" + name + "]")
                .m_6270_(Style.f_131099_.m_131148_(color));  // Имя окрашено в указанный цвет

        // Основное сообщение белым цветом
        Component finalMessage = ((MutableComponent) coloredName).m_7220_(Component.m_237113_("§f: " + message));

        // Отправляем сообщение игроку
        player.getMCEntity().m_213846_(finalMessage);
    }

    /**
     * Toggles the glowing outline on the NPC entity itself.
     */
    @Unique
    public void eSetGlowing(boolean glow) {
        getMCEntity().m_146915_(glow);
    }

    // Публичный метод eSayBar для конкретного игрока
    @Unique
    public void eSayBar(IPlayer iPlayer, String message, String fakeName, String hexColor, String icon) {
        // The bar shows fakeName instead of the NPC's real name; the text layout is left to the
        // client.
        String name = fakeName;

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();

        // The colour is sent as hex text without "#" and is not parsed here, so a bad value fails
        // on the client, not on the server.
        String color = hexColor.replace("#", "");

        // Default wrap widths for the bar: 36 characters on the first line, 31 on the following
        // ones.
        int maxSymbolsFirstLine = 36;
        int maxSymbolsOtherLines = 31;

        boolean iconVisible = true;

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }

    // Публичный метод eSayBar для конкретного игрока
    @Unique
    public void eSayBar(IPlayer iPlayer, String message, String fakeName, String hexColor, String icon, int maxSymbolsFirstLine, int maxSymbolsOtherLines) {
        // Same as the overload above, but the caller picks the wrap widths.
        String name = fakeName;

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();

        String color = hexColor.replace("#", "");

        boolean iconVisible = true;

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }

    @Unique
    public void eSayBar(IPlayer iPlayer, String message, String hexColor, String icon) {
        // Uses the NPC's real name with the default widths 36 and 31, and shows the icon.
        String name = getName();

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();

        String color = hexColor.replace("#", "");
        int maxSymbolsFirstLine = 36;
        int maxSymbolsOtherLines = 31;
        boolean iconVisible = true;

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }

    @Unique
    public void eSayBar(IPlayer iPlayer, String message, String hexColor, String icon, int maxSymbolsFirstLine, int maxSymbolsOtherLines) {
        // Uses the real name, shows the icon, and takes the wrap widths from the caller.
        String name = getName();

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();

        String color = hexColor.replace("#", "");

        boolean iconVisible = true;

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }

    /**
     * The "I" variants hide the icon: iconVisible is false and "off" goes in the icon field.
     */
    @Unique
    public void eSayBarI(IPlayer iPlayer, String message, String fakeName, String hexColor) {
        String name = fakeName;

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();

        String color = hexColor.replace("#", "");
        int maxSymbolsFirstLine = 36;
        int maxSymbolsOtherLines = 31;
        boolean iconVisible = false;
        String icon = "off";

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }

    @Unique
    public void eSayBarI(IPlayer iPlayer, String message, String fakeName, String hexColor, int maxSymbolsFirstLine, int maxSymbolsOtherLines) {
        String name = fakeName;

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();

        String color = hexColor.replace("#", "");

        boolean iconVisible = false;
        String icon = "off";

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }

    @Unique
    public void eSayBarI(IPlayer iPlayer, String message, String hexColor) {
        // Icon-less bar with the real name and default widths.
        String name = getName();

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();
        String color = hexColor.replace("#", "");
        int maxSymbolsFirstLine = 36;
        int maxSymbolsOtherLines = 31;
        boolean iconVisible = false;
        String icon = "off";

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }

    @Unique
    public void eSayBarI(IPlayer iPlayer, String message, String hexColor, int maxSymbolsFirstLine, int maxSymbolsOtherLines) {
        // Icon-less bar with the real name and caller-chosen widths.
        String name = getName();

        // Получаем игрока
        ServerPlayer player = iPlayer.getMCEntity();

        String color = hexColor.replace("#", "");

        boolean iconVisible = false;
        String icon = "off";

        OpenCustomBarOverlayPacket packet = new OpenCustomBarOverlayPacket(message, name, color, icon, maxSymbolsFirstLine, maxSymbolsOtherLines, iconVisible);
        NetworkHandler.sendToPlayer(player, packet);
    }
}
