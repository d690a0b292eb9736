// Stand-in for CustomNPCs' EntityLivingWrapper: an entity as scripts see it.
package noppes.npcs.api.wrapper;

import net.minecraft.world.entity.Entity;

public class EntityLivingWrapper<T extends Entity> {
    protected T entity;

    public EntityLivingWrapper(T entity) {
        this.entity = entity;
    }

    public String getName() {
        return entity.m_7755_().getString();
    }

    public T getMCEntity() {
        return entity;
    }
}
