// Stand-in for the game.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft
{
    private static Minecraft instance;
    public final LocalPlayer f_91074_;
    private final String name;
    private final long window;

    public Minecraft(String name, long window, LocalPlayer player)
    {
        this.name = name;
        this.window = window;
        f_91074_ = player;
        instance = this;
    }

    public static Minecraft m_91087_()
    {
        return instance;
    }

    /**
     * Returns this Minecraft itself, where the game returns a separate object.
     */
    public Minecraft m_91094_()
    {
        return this;
    }

    public String m_92546_()
    {
        return name;
    }

    public Minecraft m_91268_()
    {
        return this;
    }

    public long m_85439_()
    {
        return window;
    }
}
