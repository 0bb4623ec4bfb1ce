// Stand-in for the game.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance
{
    public double value = 0.10D;

    /**
     * Sets the value that is read back; the game applies modifiers to this base.
     */
    public void m_22100_(double value)
    {
        this.value = value;
    }
}
