// Stand-in for Minecraft's chat Component: text that reads back as a plain string.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    // literal(text)
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }
}
