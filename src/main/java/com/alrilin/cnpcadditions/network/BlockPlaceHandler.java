package com.alrilin.cnpcadditions.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Класс для управления разрешением на установку блоков
@Mod.EventBusSubscriber
public class BlockPlaceHandler {

    /**
     * Same rule as BlockBreakHandler: no entry means placing is allowed, and only an explicit
     * false denies it.
     */
    private static final Map<UUID, Boolean> blockPlacePermissions = new HashMap<>();

    // Метод для установки разрешения на установку блоков
    public static void setBlockPlaceAllowed(UUID playerUUID, boolean allowed) {
        blockPlacePermissions.put(playerUUID, allowed);
    }

    // Обработчик события установки блока
    @SubscribeEvent
    public static void onPlayerPlaceBlock(PlayerInteractEvent.RightClickBlock event) {
        // Проверяем, что мир не является клиентским
        if (event.getLevel().f_46443_) {
            // Only the server decides, because the map is filled on the server.
            return; // Если это клиентская сторона, выходим
        }

        // Проверяем, что событие инициировано серверным игроком
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getEntity();

            // Проверяем разрешение
            if (blockPlacePermissions.containsKey(player.m_20148_()) &&
                    !blockPlacePermissions.get(player.m_20148_())) {
                // Cancelling the right-click on a block also blocks other block interactions, not
                // just placing.
                event.setCanceled(true); // Отменяем установку блока
            }
        }
    }
}
