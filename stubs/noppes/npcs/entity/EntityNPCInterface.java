// Stand-in for CustomNPCs' EntityNPCInterface: an NPC, an entity in the level.
package noppes.npcs.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityNPCInterface extends Entity {
    public EntityNPCInterface(Level level, String name, double x, double y, double z) {
        super(level, name, x, y, z);
    }
}
