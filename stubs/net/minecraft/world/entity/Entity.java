// Stand-in for Minecraft's Entity: a named thing with a UUID, a position in a level, a 0.6 x 1.8
// bounding box and a glowing flag.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private final Level level;
    private final double x, y, z;
    private boolean glowing;

    // Enters the level at (x, y, z).
    public Entity(Level level, String name, double x, double y, double z) {
        this.level = level;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        level.add(this);
    }

    // getUUID()
    public UUID m_20148_() {
        return uuid;
    }

    // getName()
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    // level()
    public Level m_9236_() {
        return level;
    }

    // getBoundingBox()
    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    // setGlowingTag(glowing)
    public void m_146915_(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isGlowing() {
        return glowing;
    }
}
