/*
 * Keeps a per-player flag keyed by UUID and, whenever a server-side player left-clicks a block,
 * cancels that event if the player's stored flag is false. Players with no entry are left alone.
 */
package com.alrilin.cnpcadditions.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Класс для управления разрешением на разрушение блоков
@Mod.EventBusSubscriber
public class BlockBreakHandler {

    /**
     * A missing key means no restriction; only an explicit false blocks. The map is static, so it
     * is shared by all players and nothing here removes entries.
     */
    private static final Map<UUID, Boolean> blockBreakPermissions = new HashMap<>();

    // Метод для установки разрешения на разрушение блоков
    public static void setBlockBreakAllowed(UUID playerUUID, boolean allowed) {
        // Overwrites any earlier value, so passing true lifts an earlier ban.
        blockBreakPermissions.put(playerUUID, allowed);
    }

    // Обработчик события разрушения блока
    @SubscribeEvent
    public static void onPlayerBreakBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getEntity();

            // Проверяем разрешение
            if (blockBreakPermissions.containsKey(player.m_20148_()) &&
                    !blockBreakPermissions.get(player.m_20148_())) {
                event.setCanceled(true); // Отменяем разрушение блока
            }
        }
    }
}
