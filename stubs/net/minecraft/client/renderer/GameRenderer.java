// Stand-in for Minecraft's GameRenderer: the shaders, by name.
package net.minecraft.client.renderer;

public class GameRenderer {
    // getPositionTexShader()
    public static String m_172817_() {
        // This is a name, not a ShaderInstance.
        return "position_tex";
    }
}
