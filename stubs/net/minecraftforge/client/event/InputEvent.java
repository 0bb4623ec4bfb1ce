// Stand-in for the mod loader.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event
{
    public static class MouseScrollingEvent extends InputEvent
    {
        private final double scrollDelta;

        /**
         * Takes only the delta; Forge's event also carries button states and mouse position.
         */
        public MouseScrollingEvent(double scrollDelta)
        {
            this.scrollDelta = scrollDelta;
        }

        public double getScrollDelta()
        {
            return scrollDelta;
        }
    }

    public static class MouseButton extends InputEvent
    {
        private final int button;
        private final int action;

        public MouseButton(int button, int action)
        {
            this.button = button;
            this.action = action;
        }

        public int getButton()
        {
            return button;
        }

        public int getAction()
        {
            return action;
        }
    }
}
