// Stand-in for Minecraft's chat Style: the colour alone.
package net.minecraft.network.chat;

public class Style {
    // EMPTY
    public static final Style f_131099_ = new Style(null);

    final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    // withColor(color)
    public Style m_131148_(TextColor color) {
        return new Style(color);
    }
}
