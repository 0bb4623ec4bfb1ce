// Stand-in for the mod loader.
package net.minecraftforge.eventbus.api;

public class Event
{
    boolean canceled;

    public void setCanceled(boolean canceled)
    {
        this.canceled = canceled;
    }
}
