// Stand-in for Minecraft's Font: 6 pixels a character; a § and the character after it take none.
package net.minecraft.client.gui;

public class Font {
    // width(text)
    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') {
                i++;
            } else {
                // Real glyph widths vary.
                width += 6;
            }
        }
        return width;
    }
}
