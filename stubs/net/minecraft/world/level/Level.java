// Stand-in for Minecraft's Level: the entities of one side, client or server.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    // isClientSide
    public final boolean f_46443_;
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public void add(Entity entity) {
        entities.add(entity);
    }

    // getEntitiesOfClass(type, box): the entities of that type whose bounding box meets the box.
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && box.intersects(entity.m_20191_())) found.add(type.cast(entity));
        }
        return found;
    }
}
