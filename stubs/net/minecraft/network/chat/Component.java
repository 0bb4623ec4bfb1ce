// Stand-in for the game.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component
{
    private final String text;
    private final List<ChatFormatting> formats = new ArrayList<>();
    private String parts = "";

    private Component(String text)
    {
        this.text = text;
    }

    public static Component m_237113_(String text)
    {
        return new Component(text);
    }

    public Component m_130940_(ChatFormatting format)
    {
        return m_130944_(format);
    }

    public Component m_130944_(ChatFormatting... formats)
    {
        this.formats.addAll(Arrays.asList(formats));
        return this;
    }

    public Component m_7220_(Component part)
    {
        parts += part;
        return this;
    }

    /**
     * Prints the format list, the text, then the parts, as in [GOLD, BOLD]6/100, unlike the game's
     * string form.
     */
    @Override
    public String toString()
    {
        return formats + text + parts;
    }
}
