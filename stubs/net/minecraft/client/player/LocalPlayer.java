// Stand-in for the game.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class LocalPlayer
{
    public boolean f_35935_;
    public boolean f_35937_;
    public boolean m_5833_;
    private float m_35942_ = 0.05F;
    private float m_35947_ = 0.10F;
    private final AttributeInstance attribute = new AttributeInstance();

    public boolean m_5833_()
    {
        return m_5833_;
    }

    public LocalPlayer m_150110_()
    {
        return this;
    }

    public float m_35942_()
    {
        return m_35942_;
    }

    public void m_35943_(float value)
    {
        m_35942_ = value;
    }

    public float m_35947_()
    {
        return m_35947_;
    }

    public void m_35948_(float value)
    {
        m_35947_ = value;
    }

    public AttributeInstance m_21051_(Object attribute)
    {
        return attribute == Attributes.f_22279_ ? this.attribute : null;
    }

    public void m_6885_()
    {
        System.out.println("m_35942_ " + m_35942_ + ", m_35947_ " + m_35947_ + ", f_22279_ " + (float) attribute.value);
    }

    /**
     * Ignores the flag and labels every message as action bar, while the game puts the message in
     * chat when the flag is false.
     */
    public void m_5661_(Component message, boolean value)
    {
        System.out.println("action bar: " + message);
    }
}
