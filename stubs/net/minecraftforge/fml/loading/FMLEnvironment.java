// Stand-in for Forge's FMLEnvironment: the physical side the game runs on; the stand-in host is a client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
