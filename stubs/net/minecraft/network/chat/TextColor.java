// Stand-in for Minecraft's TextColor: an RGB value.
package net.minecraft.network.chat;

public class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    // fromRgb(value)
    public static TextColor m_131266_(int value) {
        return new TextColor(value);
    }

    @Override
    public String toString() {
        return String.format("#%06X", value);
    }
}
