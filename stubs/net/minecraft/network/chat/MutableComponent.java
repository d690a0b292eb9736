// Stand-in for Minecraft's MutableComponent: literal text with a style and the components appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    // setStyle(style)
    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    // append(sibling)
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(sibling -> all.append(sibling.getString()));
        return all.toString();
    }

    // As the stand-in host prints it: a coloured part stands in <#RRGGBB>…</>.
    @Override
    public String toString() {
        StringBuilder all = new StringBuilder(style.color == null ? text : "<" + style.color + ">" + text + "</>");
        siblings.forEach(all::append);
        return all.toString();
    }
}
