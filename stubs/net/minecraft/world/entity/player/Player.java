// Stand-in for Minecraft's Player: an entity that keeps the system messages it receives.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, String name, double x, double y, double z) {
        super(level, name, x, y, z);
    }

    // sendSystemMessage(message)
    public void m_213846_(Component message) {
        messages.add(message);
    }
}
