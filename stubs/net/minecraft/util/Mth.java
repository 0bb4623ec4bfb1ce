// Stand-in for the game.
package net.minecraft.util;

public class Mth
{
    public static float m_14036_(float value, float min, float max)
    {
        return Math.max(min, Math.min(max, value));
    }

    public static int m_14045_(int value, int min, int max)
    {
        return Math.max(min, Math.min(max, value));
    }
}
