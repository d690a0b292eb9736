// Stand-in for CustomNPCs' NPCWrapper: an NPC as scripts see it. The mod's MixinNpcWrapper adds
// its methods here; scripts reach them by reflection, as CustomNPCs' script engine does.
package noppes.npcs.api.wrapper;

import noppes.npcs.entity.EntityNPCInterface;

public class NPCWrapper<T extends EntityNPCInterface> extends EntityLivingWrapper<T> {
    public NPCWrapper(T npc) {
        super(npc);
    }
}
